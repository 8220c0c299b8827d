/*
 * Backs the ShopItem model with a row in a Realm table. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column keys resolved once into
 * ShopItemColumnInfo. Static entry points bring data into the table from three sources: a
 * JSONObject, a streaming JsonReader, or an unmanaged ShopItem (copy, copyOrUpdate, update,
 * insert, insertOrUpdate). createDetachedCopy goes the other way and builds unmanaged copies down
 * to a depth limit. Linked Image, ShopItemType and UnmanagedJSonObject values are passed to their
 * own proxy classes with a per-call identity cache, so each source object maps to one row. A proxy
 * instance only works after its proxyState has been injected from the thread's
 * BaseRealm.objectContext, which the factories set just before constructing and clear just after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.data.models.UnmanagedJSonObject;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ShopItem so a managed object can be used wherever a ShopItem is expected. The overridden
 * accessors go to the bound row and never call into ShopItem's own state. The ShopItem proxy
 * interface gives the static helpers one typed way to read and write fields on both managed
 * proxies and plain ShopItem instances.
 */
@SuppressWarnings("all")
public class com_evnorio_mypushop_data_models_ShopItemRealmProxy extends ShopItem
    implements RealmObjectProxy, com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface {

    /**
     * Holds one native column key per persisted property, looked up by name in the "ShopItem"
     * object schema. Accessors and bulk writers use these keys directly instead of searching by
     * name. Each key here must correspond to a property declared in
     * createExpectedObjectSchemaInfo, and each property declared there needs a key here and a line
     * in copy(ColumnInfo, ColumnInfo).
     */
    static final class ShopItemColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field is the key of the column with the matching name. The value is
         * opaque and only meaningful for the table of the schema it was resolved from, so keys
         * from one Realm's column info must not be used against another Realm's table.
         */
        long max_booking_timeColKey;
        long min_booking_timeColKey;
        long imagesColKey;
        long is_visibleColKey;
        long quantityColKey;
        long shopColKey;
        long price_stringColKey;
        long need_confirmationColKey;
        long descriptionColKey;
        long is_bookableColKey;
        long videoColKey;
        long is_shipsColKey;
        long timespanColKey;
        long titleColKey;
        long shop_item_typeColKey;
        long is_deletedColKey;
        long issued_dateColKey;
        long idColKey;
        long orderColKey;
        long discount_codesColKey;
        long discount_percentagesColKey;
        long share_linkColKey;
        long bookingserviceColKey;
        long reservedealColKey;
        long rentitemColKey;
        long buyproductColKey;
        long hotelroomtypeColKey;
        long courseColKey;

        /**
         * Resolves all keys from a live schema. The 28 passed to super is the number of columns
         * this map registers, which equals the number of addColumnDetails calls below and the
         * count declared in createExpectedObjectSchemaInfo.
         */
        ShopItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(28);
            // The class is looked up under the internal name "ShopItem", the same string returned
            // by getSimpleClassName and held in ClassNameHelper.INTERNAL_CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopItem");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // identical for every property here, records the pair and returns the key that is
            // stored.
            this.max_booking_timeColKey = addColumnDetails("max_booking_time", "max_booking_time", objectSchemaInfo);
            this.min_booking_timeColKey = addColumnDetails("min_booking_time", "min_booking_time", objectSchemaInfo);
            this.imagesColKey = addColumnDetails("images", "images", objectSchemaInfo);
            this.is_visibleColKey = addColumnDetails("is_visible", "is_visible", objectSchemaInfo);
            this.quantityColKey = addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.shopColKey = addColumnDetails("shop", "shop", objectSchemaInfo);
            this.price_stringColKey = addColumnDetails("price_string", "price_string", objectSchemaInfo);
            this.need_confirmationColKey = addColumnDetails("need_confirmation", "need_confirmation", objectSchemaInfo);
            this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
            this.is_bookableColKey = addColumnDetails("is_bookable", "is_bookable", objectSchemaInfo);
            this.videoColKey = addColumnDetails("video", "video", objectSchemaInfo);
            this.is_shipsColKey = addColumnDetails("is_ships", "is_ships", objectSchemaInfo);
            this.timespanColKey = addColumnDetails("timespan", "timespan", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.shop_item_typeColKey = addColumnDetails("shop_item_type", "shop_item_type", objectSchemaInfo);
            this.is_deletedColKey = addColumnDetails("is_deleted", "is_deleted", objectSchemaInfo);
            this.issued_dateColKey = addColumnDetails("issued_date", "issued_date", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.orderColKey = addColumnDetails("order", "order", objectSchemaInfo);
            this.discount_codesColKey = addColumnDetails("discount_codes", "discount_codes", objectSchemaInfo);
            this.discount_percentagesColKey = addColumnDetails("discount_percentages", "discount_percentages", objectSchemaInfo);
            this.share_linkColKey = addColumnDetails("share_link", "share_link", objectSchemaInfo);
            this.bookingserviceColKey = addColumnDetails("bookingservice", "bookingservice", objectSchemaInfo);
            this.reservedealColKey = addColumnDetails("reservedeal", "reservedeal", objectSchemaInfo);
            this.rentitemColKey = addColumnDetails("rentitem", "rentitem", objectSchemaInfo);
            this.buyproductColKey = addColumnDetails("buyproduct", "buyproduct", objectSchemaInfo);
            this.hotelroomtypeColKey = addColumnDetails("hotelroomtype", "hotelroomtype", objectSchemaInfo);
            this.courseColKey = addColumnDetails("course", "course", objectSchemaInfo);
        }

        /**
         * Copy constructor: super receives the source and the mutable flag for the ColumnInfo base
         * state, then copy(src, this) transfers each of the 28 ShopItem keys, because the base
         * class does not know these subclass fields.
         */
        ShopItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ShopItemColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShopItemColumnInfo src = (ShopItemColumnInfo) rawSrc;
            final ShopItemColumnInfo dst = (ShopItemColumnInfo) rawDst;
            dst.max_booking_timeColKey = src.max_booking_timeColKey;
            dst.min_booking_timeColKey = src.min_booking_timeColKey;
            dst.imagesColKey = src.imagesColKey;
            dst.is_visibleColKey = src.is_visibleColKey;
            dst.quantityColKey = src.quantityColKey;
            dst.shopColKey = src.shopColKey;
            dst.price_stringColKey = src.price_stringColKey;
            dst.need_confirmationColKey = src.need_confirmationColKey;
            dst.descriptionColKey = src.descriptionColKey;
            dst.is_bookableColKey = src.is_bookableColKey;
            dst.videoColKey = src.videoColKey;
            dst.is_shipsColKey = src.is_shipsColKey;
            dst.timespanColKey = src.timespanColKey;
            dst.titleColKey = src.titleColKey;
            dst.shop_item_typeColKey = src.shop_item_typeColKey;
            dst.is_deletedColKey = src.is_deletedColKey;
            dst.issued_dateColKey = src.issued_dateColKey;
            dst.idColKey = src.idColKey;
            dst.orderColKey = src.orderColKey;
            dst.discount_codesColKey = src.discount_codesColKey;
            dst.discount_percentagesColKey = src.discount_percentagesColKey;
            dst.share_linkColKey = src.share_linkColKey;
            dst.bookingserviceColKey = src.bookingserviceColKey;
            dst.reservedealColKey = src.reservedealColKey;
            dst.rentitemColKey = src.rentitemColKey;
            dst.buyproductColKey = src.buyproductColKey;
            dst.hotelroomtypeColKey = src.hotelroomtypeColKey;
            dst.courseColKey = src.courseColKey;
        }
    }

    /**
     * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo. It
     * describes the table layout this proxy expects, independent of any open Realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the Realm this proxy belongs to; set by realm$injectObjectContext and null
     * before that, so every accessor depends on injection having happened.
     */
    private ShopItemColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, its row, the default-value flag and the exclude list. Every
     * accessor dereferences it without a null check.
     */
    private ProxyState<ShopItem> proxyState;
    /**
     * Lazily created wrapper around the native images list, reused by realmGet$images so repeated
     * calls return the same RealmList instance for this proxy.
     */
    private RealmList<Image> imagesRealmList;
    /**
     * Lazily created wrappers for the two integer value lists, cached for the same reason as
     * imagesRealmList.
     */
    private RealmList<Integer> discount_codesRealmList;
    private RealmList<Integer> discount_percentagesRealmList;

    /**
     * proxyState must already be non-null when this body runs; it is filled by
     * realm$injectObjectContext from the thread's object context, otherwise this line throws
     * NullPointerException. That is why every factory sets BaseRealm.objectContext right before
     * new and clears it after. setConstructionFinished ends the phase in which setters take the
     * isUnderConstruction branch.
     */
    com_evnorio_mypushop_data_models_ShopItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with ShopItem column info, which is what
        // newProxyInstance and the update paths pass via getColumnInfo(ShopItem.class).
        this.columnInfo = (ShopItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ShopItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$max_booking_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.max_booking_timeColKey);
    }

    /**
     * Has two modes. While the proxy is under construction, the value is dropped unless default
     * values are accepted; if they are, it is written through the table with the trailing true
     * marking it as a default. After construction it is an ordinary write that first checks the
     * Realm is valid. In both modes null clears the optional column instead of storing a string.
     */
    public void realmSet$max_booking_time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // null is stored as an explicit null, which the column allows because it is declared
            // optional in createExpectedObjectSchemaInfo.
            if (value == null) {
                row.getTable().setNull(columnInfo.max_booking_timeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.max_booking_timeColKey, row.getObjectKey(), value, true);
            return;
        }
        // Ordinary write path. Realm only accepts writes inside a write transaction, and
        // checkIfValid fails first if the Realm is closed or the object was deleted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.max_booking_timeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.max_booking_timeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$min_booking_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.min_booking_timeColKey);
    }

    /**
     * Mirrors realmSet$max_booking_time on the min_booking_time column: during construction it
     * writes a default only when defaults are accepted, and afterwards it writes the value or
     * clears it on null.
     */
    public void realmSet$min_booking_time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.min_booking_timeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.min_booking_timeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.min_booking_timeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.min_booking_timeColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmList<Image> realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (imagesRealmList != null) {
            return imagesRealmList;
        } else {
            // getModelList returns the native list of links to Image rows held in this row's
            // images column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.imagesColKey);
            imagesRealmList = new RealmList<Image>(Image.class, osList, proxyState.getRealm$realm());
            return imagesRealmList;
        }
    }

    /**
     * Replaces the stored links with the contents of value. During construction it returns early
     * unless defaults are accepted and images is not excluded. An unmanaged list is then rebuilt
     * so that each unmanaged Image is first copied into this Realm, while null and already managed
     * items are kept as they are. After that branch the write code below runs in both modes.
     */
    public void realmSet$images(RealmList<Image> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // excludeFields names relations that a JSON import will set itself, so any default
            // assigned here would be replaced right after; skipping it avoids copying default
            // Image objects into the Realm.
            if (proxyState.getExcludeFields$realm().contains("images")) {
                return;
            }
            // A managed list passes through unchanged. Only an unmanaged list needs its items
            // copied, because a link can only point at a row in this Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Image> original = value;
                value = new RealmList<Image>();
                for (Image item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm creates a managed row for the item and returns its managed
                        // object, and that object is what gets linked.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The native list is fetched here instead of going through imagesRealmList, so the write
        // does not depend on whether the getter was called before.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.imagesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: stored [A,B,C] and value [C,A,B]. setRow overwrites slots 0 to 2 in place.
            // If value were the live list of this same row, clearing first would empty it before
            // it was read.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Image linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Each element must be a managed proxy. checkValidObject validates it, and the
                // cast then reads its object key, so an unmanaged Image reaching here after
                // construction fails instead of being copied.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // For different sizes the list is cleared and refilled. Example: stored [A,B,C] and
            // value [D] end as [D]. A null value ends as an empty list because the return comes
            // after removeAll.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Image linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * The column is a required boolean, so there is no null case to handle on read.
     */
    public boolean realmGet$is_visible() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_visibleColKey);
    }

    /**
     * Primitive setter: during construction it writes only when defaults are accepted, and marks
     * the write as a default; otherwise it writes after the validity check. There is no null
     * branch because boolean is primitive and the column is required.
     */
    public void realmSet$is_visible(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_visibleColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_visibleColKey, value);
    }

    /**
     * The column holds a 64-bit integer; the cast narrows it to the int the model exposes.
     */
    public int realmGet$quantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.quantityColKey);
    }

    /**
     * The int widens to long for storage, so every int value is stored exactly. Construction-time
     * writes follow the same default-value rule as the other primitive setters.
     */
    public void realmSet$quantity(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.quantityColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.quantityColKey, value);
    }

    /**
     * Read the same way as quantity: a required integer column narrowed to int.
     */
    public int realmGet$shop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.shopColKey);
    }

    /**
     * Same two-mode write as realmSet$quantity, on the shop column.
     */
    public void realmSet$shop(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.shopColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.shopColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$price_string() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.price_stringColKey);
    }

    /**
     * Two-mode string setter on price_string: defaults during construction only when accepted, a
     * plain write afterwards, and null clears the optional column in both modes.
     */
    public void realmSet$price_string(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.price_stringColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.price_stringColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.price_stringColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.price_stringColKey, value);
    }

    /**
     * Required boolean read from the need_confirmation column.
     */
    public boolean realmGet$need_confirmation() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.need_confirmationColKey);
    }

    /**
     * Two-mode boolean setter on need_confirmation, with no null branch because the column is
     * required.
     */
    public void realmSet$need_confirmation(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.need_confirmationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.need_confirmationColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
    }

    /**
     * Two-mode string setter on description; null is stored as null because the column is
     * optional.
     */
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
    }

    /**
     * Required boolean read from the is_bookable column.
     */
    public boolean realmGet$is_bookable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_bookableColKey);
    }

    /**
     * Two-mode boolean setter on is_bookable, following the same rules as realmSet$is_visible.
     */
    public void realmSet$is_bookable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_bookableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_bookableColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$video() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.videoColKey);
    }

    /**
     * Two-mode string setter on video; during construction it writes only when defaults are
     * accepted.
     */
    public void realmSet$video(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.videoColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.videoColKey, value);
    }

    /**
     * Required boolean read from the is_ships column.
     */
    public boolean realmGet$is_ships() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_shipsColKey);
    }

    /**
     * Two-mode boolean setter on is_ships.
     */
    public void realmSet$is_ships(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_shipsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_shipsColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$timespan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timespanColKey);
    }

    /**
     * Two-mode string setter on timespan; null clears the optional column.
     */
    public void realmSet$timespan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timespanColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.timespanColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timespanColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timespanColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * Two-mode string setter on title, with the same construction-time default rule as the other
     * string setters.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    @SuppressWarnings("cast")
    public ShopItemType realmGet$shop_item_type() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.shop_item_typeColKey)) {
            return null;
        }
        return (ShopItemType) proxyState.getRealm$realm().get(ShopItemType.class, proxyState.getRow$realm().getLink(columnInfo.shop_item_typeColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction it returns early unless defaults are accepted and shop_item_type is not
     * excluded; an unmanaged value is copied into this Realm first, and the link is then set with
     * the default flag. After construction only managed values can be linked. In both modes null
     * clears the link without touching the target row.
     */
    public void realmSet$shop_item_type(ShopItemType value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("shop_item_type")) {
                return;
            }
            // An unmanaged value has no row to link to, so it is copied in and the managed copy
            // replaces value before its key is read.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Clearing a link during construction uses nullifyLink on the row; unlike the
                // scalar setters, this call has no default flag.
                row.nullifyLink(columnInfo.shop_item_typeColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.shop_item_typeColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.shop_item_typeColKey);
            return;
        }
        // After construction, value must be managed; checkValidObject validates it before the cast
        // reads its object key for the link.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.shop_item_typeColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    public boolean realmGet$is_deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_deletedColKey);
    }

    public void realmSet$is_deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_deletedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_deletedColKey, value);
    }

    @SuppressWarnings("cast")
    public Date realmGet$issued_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.issued_dateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.issued_dateColKey);
    }

    /**
     * Two-mode setter for the optional date column; null clears it, otherwise the Date is stored
     * through setDate.
     */
    public void realmSet$issued_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.issued_dateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.issued_dateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.issued_dateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.issued_dateColKey, value);
    }

    public int realmGet$id() {
        // The primary key column, read as a long and narrowed to int.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * During construction the call is ignored, because the key was fixed when the row was created
     * through createObjectInternal or createRowWithPrimaryKey. After construction every call
     * throws RealmException once the Realm is confirmed valid, even if value equals the current
     * id.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // primary key fields are not allowed to be changed once the object has been added to the Realm.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public double realmGet$order() {
        // Required double read from the order column.
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.orderColKey);
    }

    /**
     * Two-mode setter for the required double column order.
     */
    public void realmSet$order(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.orderColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.orderColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmList<Integer> realmGet$discount_codes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (discount_codesRealmList != null) {
            return discount_codesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.discount_codesColKey, RealmFieldType.INTEGER_LIST);
            discount_codesRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return discount_codesRealmList;
        }
    }

    /**
     * Full replacement: the native list is always cleared, then value's elements are appended in
     * order, with nulls stored as null entries. Example: stored [5,7] and value [1,null] end as
     * [1,null]; a null value ends as an empty list. Unlike images, there is no per-item copy
     * during construction because the elements are plain integers.
     */
    public void realmSet$discount_codes(RealmList<Integer> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("discount_codes")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.discount_codesColKey, RealmFieldType.INTEGER_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Integer element = value.get(i);
            if (element == null) {
                osList.addNull();
            } else {
                osList.addLong(element);
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Integer> realmGet$discount_percentages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (discount_percentagesRealmList != null) {
            return discount_percentagesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.discount_percentagesColKey, RealmFieldType.INTEGER_LIST);
            discount_percentagesRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return discount_percentagesRealmList;
        }
    }

    /**
     * Same clear-then-append replacement as realmSet$discount_codes, on the discount_percentages
     * column.
     */
    public void realmSet$discount_percentages(RealmList<Integer> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("discount_percentages")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.discount_percentagesColKey, RealmFieldType.INTEGER_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Integer element = value.get(i);
            if (element == null) {
                osList.addNull();
            } else {
                osList.addLong(element);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$share_link() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.share_linkColKey);
    }

    /**
     * Two-mode string setter on share_link; null clears the optional column.
     */
    public void realmSet$share_link(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.share_linkColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.share_linkColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.share_linkColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.share_linkColKey, value);
    }

    @SuppressWarnings("cast")
    public UnmanagedJSonObject realmGet$bookingservice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.bookingserviceColKey)) {
            return null;
        }
        return (UnmanagedJSonObject) proxyState.getRealm$realm().get(UnmanagedJSonObject.class, proxyState.getRow$realm().getLink(columnInfo.bookingserviceColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$shop_item_type: during construction it honours the default flag and
     * the exclude list and copies an unmanaged value into the Realm; afterwards it needs a managed
     * value; null clears the link.
     */
    public void realmSet$bookingservice(UnmanagedJSonObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("bookingservice")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.bookingserviceColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.bookingserviceColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.bookingserviceColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.bookingserviceColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public UnmanagedJSonObject realmGet$reservedeal() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.reservedealColKey)) {
            return null;
        }
        return (UnmanagedJSonObject) proxyState.getRealm$realm().get(UnmanagedJSonObject.class, proxyState.getRow$realm().getLink(columnInfo.reservedealColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for reservedeal, with the same construction-time copy of unmanaged values and
     * the same post-construction managed-only rule.
     */
    public void realmSet$reservedeal(UnmanagedJSonObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reservedeal")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.reservedealColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.reservedealColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.reservedealColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.reservedealColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public UnmanagedJSonObject realmGet$rentitem() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.rentitemColKey)) {
            return null;
        }
        return (UnmanagedJSonObject) proxyState.getRealm$realm().get(UnmanagedJSonObject.class, proxyState.getRow$realm().getLink(columnInfo.rentitemColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for rentitem; the exclude check uses the name "rentitem", which must match what
     * the JSON import adds to excludeFields.
     */
    public void realmSet$rentitem(UnmanagedJSonObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("rentitem")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.rentitemColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.rentitemColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.rentitemColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.rentitemColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public UnmanagedJSonObject realmGet$buyproduct() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.buyproductColKey)) {
            return null;
        }
        return (UnmanagedJSonObject) proxyState.getRealm$realm().get(UnmanagedJSonObject.class, proxyState.getRow$realm().getLink(columnInfo.buyproductColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for buyproduct, following the same two-mode pattern as the other
     * UnmanagedJSonObject links.
     */
    public void realmSet$buyproduct(UnmanagedJSonObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("buyproduct")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.buyproductColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.buyproductColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.buyproductColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.buyproductColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public UnmanagedJSonObject realmGet$hotelroomtype() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.hotelroomtypeColKey)) {
            return null;
        }
        return (UnmanagedJSonObject) proxyState.getRealm$realm().get(UnmanagedJSonObject.class, proxyState.getRow$realm().getLink(columnInfo.hotelroomtypeColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for hotelroomtype; a null value clears the link without deleting the previously
     * linked row.
     */
    public void realmSet$hotelroomtype(UnmanagedJSonObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("hotelroomtype")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.hotelroomtypeColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.hotelroomtypeColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.hotelroomtypeColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.hotelroomtypeColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public UnmanagedJSonObject realmGet$course() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.courseColKey)) {
            return null;
        }
        return (UnmanagedJSonObject) proxyState.getRealm$realm().get(UnmanagedJSonObject.class, proxyState.getRow$realm().getLink(columnInfo.courseColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for course, the last of the six UnmanagedJSonObject links, with the same rules
     * as the others.
     */
    public void realmSet$course(UnmanagedJSonObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("course")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.courseColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.courseColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.courseColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.courseColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Declares 28 persisted properties and 0 computed ones, in the same order as the column keys.
     * For addPersistedProperty the three flags are primary key, indexed and required. id is all
     * three; the booleans, quantity, shop and order are required; the strings and issued_date are
     * optional and may hold null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShopItem", 28, 0);
        builder.addPersistedProperty("max_booking_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("min_booking_time", RealmFieldType.STRING, false, false, false);
        // Link properties name their target by internal class name. LIST is a to-many link and
        // OBJECT is a single link, which matches getModelList and getLink in the accessors.
        builder.addPersistedLinkProperty("images", RealmFieldType.LIST, "Image");
        builder.addPersistedProperty("is_visible", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("quantity", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("shop", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("price_string", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("need_confirmation", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_bookable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("video", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_ships", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("timespan", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("shop_item_type", RealmFieldType.OBJECT, "ShopItemType");
        builder.addPersistedProperty("is_deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("issued_date", RealmFieldType.DATE, false, false, false);
        // The only primary key. Its required flag is why JSON imports reject a null id and why
        // realmSet$id refuses changes after construction.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("order", RealmFieldType.DOUBLE, false, false, true);
        // Integer value lists. The false flag lets elements be null, which is why the setters and
        // the insert paths can append null entries.
        builder.addPersistedValueListProperty("discount_codes", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedValueListProperty("discount_percentages", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedProperty("share_link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("bookingservice", RealmFieldType.OBJECT, "UnmanagedJSonObject");
        builder.addPersistedLinkProperty("reservedeal", RealmFieldType.OBJECT, "UnmanagedJSonObject");
        builder.addPersistedLinkProperty("rentitem", RealmFieldType.OBJECT, "UnmanagedJSonObject");
        builder.addPersistedLinkProperty("buyproduct", RealmFieldType.OBJECT, "UnmanagedJSonObject");
        builder.addPersistedLinkProperty("hotelroomtype", RealmFieldType.OBJECT, "UnmanagedJSonObject");
        builder.addPersistedLinkProperty("course", RealmFieldType.OBJECT, "UnmanagedJSonObject");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation; no new object is created per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new key map against the given schema, so the keys reflect the columns of that
     * particular Realm.
     */
    public static ShopItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShopItemColumnInfo(schemaInfo);
    }

    /**
     * The internal class name, matching the schema name used in ShopItemColumnInfo and
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "ShopItem";
    }

    /**
     * Exposes the same internal name as a compile-time constant, for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ShopItem";
    }

    @SuppressWarnings("cast")
    public static ShopItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Collects the names of relations the JSON will set, so createObjectInternal does not
        // apply model defaults to them. The capacity of 10 matches the ten relation fields checked
        // below.
        final List<String> excludeFields = new ArrayList<String>(10);
        com_evnorio_mypushop_data_models_ShopItemRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(ShopItem.class);
            ShopItemColumnInfo columnInfo = (ShopItemColumnInfo) realm.getSchema().getColumnInfo(ShopItem.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // A null JSON id leaves rowIndex at NO_MATCH, so the object is created instead of
            // updated. The lookup reads the id with getLong, while creation below reads it with
            // getInt.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy is built with default values off, so construction does not overwrite
                // the existing columns. The finally block clears the thread's context even if
                // construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ShopItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the id.
        if (obj == null) {
            if (json.has("images")) {
                excludeFields.add("images");
            }
            if (json.has("shop_item_type")) {
                excludeFields.add("shop_item_type");
            }
            if (json.has("discount_codes")) {
                excludeFields.add("discount_codes");
            }
            if (json.has("discount_percentages")) {
                excludeFields.add("discount_percentages");
            }
            if (json.has("bookingservice")) {
                excludeFields.add("bookingservice");
            }
            if (json.has("reservedeal")) {
                excludeFields.add("reservedeal");
            }
            if (json.has("rentitem")) {
                excludeFields.add("rentitem");
            }
            if (json.has("buyproduct")) {
                excludeFields.add("buyproduct");
            }
            if (json.has("hotelroomtype")) {
                excludeFields.add("hotelroomtype");
            }
            if (json.has("course")) {
                excludeFields.add("course");
            }
            // A present but null id is passed to createObjectInternal as a null key; a missing id
            // key is rejected outright.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy) realm.createObjectInternal(ShopItem.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy) realm.createObjectInternal(ShopItem.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on every field is written through the proxy's setters. Construction is
        // finished by now, so these are ordinary writes that need a valid Realm.
        final com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) obj;
        if (json.has("max_booking_time")) {
            if (json.isNull("max_booking_time")) {
                objProxy.realmSet$max_booking_time(null);
            } else {
                objProxy.realmSet$max_booking_time((String) json.getString("max_booking_time"));
            }
        }
        if (json.has("min_booking_time")) {
            if (json.isNull("min_booking_time")) {
                objProxy.realmSet$min_booking_time(null);
            } else {
                objProxy.realmSet$min_booking_time((String) json.getString("min_booking_time"));
            }
        }
        if (json.has("images")) {
            if (json.isNull("images")) {
                objProxy.realmSet$images(null);
            } else {
                // Existing images are cleared first, then each array element is imported by
                // ImageRealmProxy with the same update flag and appended, so the stored list ends
                // in array order. Example: stored [A,B] and a JSON array of three objects end with
                // three links.
                objProxy.realmGet$images().clear();
                JSONArray array = json.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    Image item = com_evnorio_mypushop_data_models_ImageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$images().add(item);
                }
            }
        }
        if (json.has("is_visible")) {
            // Required fields: an explicit JSON null throws, while a missing key leaves the
            // current value in place.
            if (json.isNull("is_visible")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_visible' to null.");
            } else {
                objProxy.realmSet$is_visible((boolean) json.getBoolean("is_visible"));
            }
        }
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
            } else {
                // getInt reads the JSON value as an int before it is stored through the int
                // setter.
                objProxy.realmSet$quantity((int) json.getInt("quantity"));
            }
        }
        if (json.has("shop")) {
            if (json.isNull("shop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shop' to null.");
            } else {
                objProxy.realmSet$shop((int) json.getInt("shop"));
            }
        }
        if (json.has("price_string")) {
            if (json.isNull("price_string")) {
                objProxy.realmSet$price_string(null);
            } else {
                objProxy.realmSet$price_string((String) json.getString("price_string"));
            }
        }
        if (json.has("need_confirmation")) {
            if (json.isNull("need_confirmation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'need_confirmation' to null.");
            } else {
                objProxy.realmSet$need_confirmation((boolean) json.getBoolean("need_confirmation"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("is_bookable")) {
            if (json.isNull("is_bookable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_bookable' to null.");
            } else {
                objProxy.realmSet$is_bookable((boolean) json.getBoolean("is_bookable"));
            }
        }
        if (json.has("video")) {
            if (json.isNull("video")) {
                objProxy.realmSet$video(null);
            } else {
                objProxy.realmSet$video((String) json.getString("video"));
            }
        }
        if (json.has("is_ships")) {
            if (json.isNull("is_ships")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_ships' to null.");
            } else {
                objProxy.realmSet$is_ships((boolean) json.getBoolean("is_ships"));
            }
        }
        if (json.has("timespan")) {
            if (json.isNull("timespan")) {
                objProxy.realmSet$timespan(null);
            } else {
                objProxy.realmSet$timespan((String) json.getString("timespan"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("shop_item_type")) {
            if (json.isNull("shop_item_type")) {
                objProxy.realmSet$shop_item_type(null);
            } else {
                // The nested object is imported first, with the same update flag, so the link can
                // point at its managed row.
                ShopItemType shop_item_typeObj = com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("shop_item_type"), update);
                objProxy.realmSet$shop_item_type(shop_item_typeObj);
            }
        }
        if (json.has("is_deleted")) {
            if (json.isNull("is_deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_deleted' to null.");
            } else {
                objProxy.realmSet$is_deleted((boolean) json.getBoolean("is_deleted"));
            }
        }
        if (json.has("issued_date")) {
            if (json.isNull("issued_date")) {
                objProxy.realmSet$issued_date(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate; any other value is read as a
                // long of epoch milliseconds, so 1000 becomes one second after the epoch.
                Object timestamp = json.get("issued_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$issued_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$issued_date(new Date(json.getLong("issued_date")));
                }
            }
        }
        if (json.has("order")) {
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                objProxy.realmSet$order((double) json.getDouble("order"));
            }
        }
        // Both integer lists are handed to ProxyUtils.setRealmListWithJsonObject together with
        // their key name; it receives the live lists, so whatever it writes goes directly into the
        // row.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$discount_codes(), json, "discount_codes");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$discount_percentages(), json, "discount_percentages");
        if (json.has("share_link")) {
            if (json.isNull("share_link")) {
                objProxy.realmSet$share_link(null);
            } else {
                objProxy.realmSet$share_link((String) json.getString("share_link"));
            }
        }
        if (json.has("bookingservice")) {
            if (json.isNull("bookingservice")) {
                objProxy.realmSet$bookingservice(null);
            } else {
                // Each of the six UnmanagedJSonObject relations is imported through that class's
                // own JSON import with the same update flag, then linked.
                UnmanagedJSonObject bookingserviceObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("bookingservice"), update);
                objProxy.realmSet$bookingservice(bookingserviceObj);
            }
        }
        if (json.has("reservedeal")) {
            if (json.isNull("reservedeal")) {
                objProxy.realmSet$reservedeal(null);
            } else {
                UnmanagedJSonObject reservedealObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("reservedeal"), update);
                objProxy.realmSet$reservedeal(reservedealObj);
            }
        }
        if (json.has("rentitem")) {
            if (json.isNull("rentitem")) {
                objProxy.realmSet$rentitem(null);
            } else {
                UnmanagedJSonObject rentitemObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("rentitem"), update);
                objProxy.realmSet$rentitem(rentitemObj);
            }
        }
        if (json.has("buyproduct")) {
            if (json.isNull("buyproduct")) {
                objProxy.realmSet$buyproduct(null);
            } else {
                UnmanagedJSonObject buyproductObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("buyproduct"), update);
                objProxy.realmSet$buyproduct(buyproductObj);
            }
        }
        if (json.has("hotelroomtype")) {
            if (json.isNull("hotelroomtype")) {
                objProxy.realmSet$hotelroomtype(null);
            } else {
                UnmanagedJSonObject hotelroomtypeObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("hotelroomtype"), update);
                objProxy.realmSet$hotelroomtype(hotelroomtypeObj);
            }
        }
        if (json.has("course")) {
            if (json.isNull("course")) {
                objProxy.realmSet$course(null);
            } else {
                UnmanagedJSonObject courseObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("course"), update);
                objProxy.realmSet$course(courseObj);
            }
        }
        // obj is the managed proxy, whether it was found by id or newly created.
        return obj;
    }

    @SuppressWarnings("cast")
    public static ShopItem createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ShopItem obj = new ShopItem();
        final com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("max_booking_time")) {
                // peek decides between a string and a null without consuming anything. A null
                // token must still be consumed with skipValue so the reader advances to the next
                // name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$max_booking_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$max_booking_time(null);
                }
            } else if (name.equals("min_booking_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$min_booking_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$min_booking_time(null);
                }
            } else if (name.equals("images")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$images(null);
                } else {
                    // A new unmanaged list is set before filling, because obj is a plain ShopItem
                    // and its images list may be null.
                    objProxy.realmSet$images(new RealmList<Image>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested import consumes one whole element object from the stream,
                        // leaving the reader at the next element or the array end.
                        Image item = com_evnorio_mypushop_data_models_ImageRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$images().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("is_visible")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing. The exception leaves the reader
                    // inside the object, and obj is never copied into the Realm.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_visible' to null.");
                } else {
                    objProxy.realmSet$is_visible((boolean) reader.nextBoolean());
                }
            } else if (name.equals("quantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
                } else {
                    objProxy.realmSet$quantity((int) reader.nextInt());
                }
            } else if (name.equals("shop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shop' to null.");
                } else {
                    objProxy.realmSet$shop((int) reader.nextInt());
                }
            } else if (name.equals("price_string")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$price_string((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$price_string(null);
                }
            } else if (name.equals("need_confirmation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'need_confirmation' to null.");
                } else {
                    objProxy.realmSet$need_confirmation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("is_bookable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_bookable' to null.");
                } else {
                    objProxy.realmSet$is_bookable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("video")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$video((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$video(null);
                }
            } else if (name.equals("is_ships")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_ships' to null.");
                } else {
                    objProxy.realmSet$is_ships((boolean) reader.nextBoolean());
                }
            } else if (name.equals("timespan")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timespan((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timespan(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("shop_item_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shop_item_type(null);
                } else {
                    ShopItemType shop_item_typeObj = com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$shop_item_type(shop_item_typeObj);
                }
            } else if (name.equals("is_deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_deleted' to null.");
                } else {
                    objProxy.realmSet$is_deleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("issued_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$issued_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$issued_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$issued_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // obj is a plain ShopItem, so this call does not reach the proxy's
                    // realmSet$id, which would reject the change.
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                // Marks the key as seen. It is only reached after a non-null id, because the null
                // case throws first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                } else {
                    objProxy.realmSet$order((double) reader.nextDouble());
                }
            } else if (name.equals("discount_codes")) {
                // The integer list is parsed from the stream by ProxyUtils, which consumes the
                // value, and the resulting list replaces the field.
                objProxy.realmSet$discount_codes(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("discount_percentages")) {
                objProxy.realmSet$discount_percentages(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("share_link")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$share_link((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$share_link(null);
                }
            } else if (name.equals("bookingservice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bookingservice(null);
                } else {
                    UnmanagedJSonObject bookingserviceObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$bookingservice(bookingserviceObj);
                }
            } else if (name.equals("reservedeal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reservedeal(null);
                } else {
                    UnmanagedJSonObject reservedealObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$reservedeal(reservedealObj);
                }
            } else if (name.equals("rentitem")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rentitem(null);
                } else {
                    UnmanagedJSonObject rentitemObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$rentitem(rentitemObj);
                }
            } else if (name.equals("buyproduct")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$buyproduct(null);
                } else {
                    UnmanagedJSonObject buyproductObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$buyproduct(buyproductObj);
                }
            } else if (name.equals("hotelroomtype")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hotelroomtype(null);
                } else {
                    UnmanagedJSonObject hotelroomtypeObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$hotelroomtype(hotelroomtypeObj);
                }
            } else if (name.equals("course")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$course(null);
                } else {
                    UnmanagedJSonObject courseObj = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$course(courseObj);
                }
            } else {
                // Unknown names have their value skipped so the reader stays aligned on name/value
                // pairs.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The missing-id check runs only after the whole object, including nested objects, has
        // been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged graph into rows and returns the managed proxy.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The thread-local context is filled just before
     * construction and cleared just after, because the constructor reads it through
     * realm$injectObjectContext.
     */
    private static com_evnorio_mypushop_data_models_ShopItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShopItem.class), false, Collections.<String>emptyList());
        io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy obj = new io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ShopItem for object. A live proxy from the same Realm file is returned as
     * it is, and one from another thread is rejected. A source already in cache returns its
     * earlier copy. With update, a row with the same id is reused and overwritten through
     * update(); otherwise copy() creates a new row.
     */
    public static ShopItem copyOrUpdate(Realm realm, ShopItemColumnInfo columnInfo, ShopItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip these checks and are then treated like unmanaged ones, so their data
        // is copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Proxies are bound to the thread of their Realm instance, so a proxy from another
                // thread's Realm is refused before anything is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the same file, so no copy is needed. A live proxy of a
                // different file on the same thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShopItem) cachedRealmObject;
        }

        ShopItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ShopItem.class);
            long pkColumnKey = columnInfo.idColKey;
            // realmGet$id is called through the interface, so the same code works for unmanaged
            // sources and for proxies from another Realm.
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy();
                    // The proxy is cached before update() runs, so links back to this object
                    // within the graph resolve to this proxy instead of being processed again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is false either because update was false or because no row had this id; in
        // both cases a new row is created.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalar fields and integer lists go into an OsObjectBuilder
     * and are written in one step; links are set afterwards through the new proxy's setters, which
     * need the row to exist.
     */
    public static ShopItem copy(Realm realm, ShopItemColumnInfo columnInfo, ShopItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShopItem) cachedRealmObject;
        }

        com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) newObject;

        Table table = realm.getTable(ShopItem.class);
        // flags are the caller's ImportFlag options, passed to the builder and forwarded to every
        // nested copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.max_booking_timeColKey, realmObjectSource.realmGet$max_booking_time());
        builder.addString(columnInfo.min_booking_timeColKey, realmObjectSource.realmGet$min_booking_time());
        builder.addBoolean(columnInfo.is_visibleColKey, realmObjectSource.realmGet$is_visible());
        builder.addInteger(columnInfo.quantityColKey, realmObjectSource.realmGet$quantity());
        builder.addInteger(columnInfo.shopColKey, realmObjectSource.realmGet$shop());
        builder.addString(columnInfo.price_stringColKey, realmObjectSource.realmGet$price_string());
        builder.addBoolean(columnInfo.need_confirmationColKey, realmObjectSource.realmGet$need_confirmation());
        builder.addString(columnInfo.descriptionColKey, realmObjectSource.realmGet$description());
        builder.addBoolean(columnInfo.is_bookableColKey, realmObjectSource.realmGet$is_bookable());
        builder.addString(columnInfo.videoColKey, realmObjectSource.realmGet$video());
        builder.addBoolean(columnInfo.is_shipsColKey, realmObjectSource.realmGet$is_ships());
        builder.addString(columnInfo.timespanColKey, realmObjectSource.realmGet$timespan());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addBoolean(columnInfo.is_deletedColKey, realmObjectSource.realmGet$is_deleted());
        builder.addDate(columnInfo.issued_dateColKey, realmObjectSource.realmGet$issued_date());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addDouble(columnInfo.orderColKey, realmObjectSource.realmGet$order());
        builder.addIntegerList(columnInfo.discount_codesColKey, realmObjectSource.realmGet$discount_codes());
        builder.addIntegerList(columnInfo.discount_percentagesColKey, realmObjectSource.realmGet$discount_percentages());
        builder.addString(columnInfo.share_linkColKey, realmObjectSource.realmGet$share_link());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance builds the proxy with default values off, so the setters below are
        // ordinary writes that link only managed objects.
        io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either from the cache or by copying
        RealmList<Image> imagesList = realmObjectSource.realmGet$images();
        // A null source list leaves the new row's list as created. A non-null one is cleared and
        // refilled in order, so [X,Y] copies to [X',Y'].
        if (imagesList != null) {
            RealmList<Image> imagesRealmList = realmObjectCopy.realmGet$images();
            imagesRealmList.clear();
            for (int i = 0; i < imagesList.size(); i++) {
                Image imagesItem = imagesList.get(i);
                Image cacheimages = (Image) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    // Uncached items are copied, or updated when update is true, through
                    // ImageRealmProxy with this same cache, so an Image shared by several items
                    // maps to one row.
                    imagesRealmList.add(com_evnorio_mypushop_data_models_ImageRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_ImageRealmProxy.ImageColumnInfo) realm.getSchema().getColumnInfo(Image.class), imagesItem, update, cache, flags));
                }
            }
        }

        ShopItemType shop_item_typeObj = realmObjectSource.realmGet$shop_item_type();
        if (shop_item_typeObj == null) {
            // A null source link is written as an explicit null.
            realmObjectCopy.realmSet$shop_item_type(null);
        } else {
            ShopItemType cacheshop_item_type = (ShopItemType) cache.get(shop_item_typeObj);
            if (cacheshop_item_type != null) {
                realmObjectCopy.realmSet$shop_item_type(cacheshop_item_type);
            } else {
                // The nested copy receives the same cache, update flag and flags, so a
                // ShopItemType seen earlier in the graph is linked instead of copied again.
                realmObjectCopy.realmSet$shop_item_type(com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.ShopItemTypeColumnInfo) realm.getSchema().getColumnInfo(ShopItemType.class), shop_item_typeObj, update, cache, flags));
            }
        }

        UnmanagedJSonObject bookingserviceObj = realmObjectSource.realmGet$bookingservice();
        if (bookingserviceObj == null) {
            realmObjectCopy.realmSet$bookingservice(null);
        } else {
            UnmanagedJSonObject cachebookingservice = (UnmanagedJSonObject) cache.get(bookingserviceObj);
            if (cachebookingservice != null) {
                realmObjectCopy.realmSet$bookingservice(cachebookingservice);
            } else {
                // Each UnmanagedJSonObject relation follows the same order: a cached copy if one
                // exists, otherwise copyOrUpdate on that class with the shared cache.
                realmObjectCopy.realmSet$bookingservice(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), bookingserviceObj, update, cache, flags));
            }
        }

        UnmanagedJSonObject reservedealObj = realmObjectSource.realmGet$reservedeal();
        if (reservedealObj == null) {
            realmObjectCopy.realmSet$reservedeal(null);
        } else {
            UnmanagedJSonObject cachereservedeal = (UnmanagedJSonObject) cache.get(reservedealObj);
            if (cachereservedeal != null) {
                realmObjectCopy.realmSet$reservedeal(cachereservedeal);
            } else {
                realmObjectCopy.realmSet$reservedeal(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), reservedealObj, update, cache, flags));
            }
        }

        UnmanagedJSonObject rentitemObj = realmObjectSource.realmGet$rentitem();
        if (rentitemObj == null) {
            realmObjectCopy.realmSet$rentitem(null);
        } else {
            UnmanagedJSonObject cacherentitem = (UnmanagedJSonObject) cache.get(rentitemObj);
            if (cacherentitem != null) {
                realmObjectCopy.realmSet$rentitem(cacherentitem);
            } else {
                realmObjectCopy.realmSet$rentitem(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), rentitemObj, update, cache, flags));
            }
        }

        UnmanagedJSonObject buyproductObj = realmObjectSource.realmGet$buyproduct();
        if (buyproductObj == null) {
            realmObjectCopy.realmSet$buyproduct(null);
        } else {
            UnmanagedJSonObject cachebuyproduct = (UnmanagedJSonObject) cache.get(buyproductObj);
            if (cachebuyproduct != null) {
                realmObjectCopy.realmSet$buyproduct(cachebuyproduct);
            } else {
                realmObjectCopy.realmSet$buyproduct(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), buyproductObj, update, cache, flags));
            }
        }

        UnmanagedJSonObject hotelroomtypeObj = realmObjectSource.realmGet$hotelroomtype();
        if (hotelroomtypeObj == null) {
            realmObjectCopy.realmSet$hotelroomtype(null);
        } else {
            UnmanagedJSonObject cachehotelroomtype = (UnmanagedJSonObject) cache.get(hotelroomtypeObj);
            if (cachehotelroomtype != null) {
                realmObjectCopy.realmSet$hotelroomtype(cachehotelroomtype);
            } else {
                realmObjectCopy.realmSet$hotelroomtype(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), hotelroomtypeObj, update, cache, flags));
            }
        }

        UnmanagedJSonObject courseObj = realmObjectSource.realmGet$course();
        if (courseObj == null) {
            realmObjectCopy.realmSet$course(null);
        } else {
            UnmanagedJSonObject cachecourse = (UnmanagedJSonObject) cache.get(courseObj);
            if (cachecourse != null) {
                realmObjectCopy.realmSet$course(cachecourse);
            } else {
                realmObjectCopy.realmSet$course(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), courseObj, update, cache, flags));
            }
        }

        // Returned after all links are set; the same object is also stored in cache under
        // newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row without building a proxy and returns the row's object key. A row
     * with the same id makes it fail with a duplicate primary key error. Because the row is new,
     * null strings, dates and links are simply not written, which leaves those columns as the new
     * row has them.
     */
    public static long insert(Realm realm, ShopItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // An object already managed by this Realm file is not written again; its existing key
            // is returned.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ShopItem.class);
        long tableNativePtr = table.getNativePtr();
        ShopItemColumnInfo columnInfo = (ShopItemColumnInfo) realm.getSchema().getColumnInfo(ShopItem.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // The int id is boxed to Object, so the comparison with null below is on the boxed value.
        Object primaryKeyValue = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
        } else {
            // A matching id means the row already exists; insert does not overwrite it and reports
            // the duplicate key instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before any links are written, so a link back to this object reuses the
        // key instead of inserting a second row.
        cache.put(object, rowIndex);
        String realmGet$max_booking_time = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$max_booking_time();
        if (realmGet$max_booking_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.max_booking_timeColKey, rowIndex, realmGet$max_booking_time, false);
        }
        String realmGet$min_booking_time = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$min_booking_time();
        if (realmGet$min_booking_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.min_booking_timeColKey, rowIndex, realmGet$min_booking_time, false);
        }

        RealmList<Image> imagesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$images();
        if (imagesList != null) {
            // Builds a native list on the new row; each Image is inserted first unless cache
            // already has its key, then its key is appended.
            OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesColKey);
            for (Image imagesItem : imagesList) {
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = com_evnorio_mypushop_data_models_ImageRealmProxy.insert(realm, imagesItem, cache);
                }
                imagesOsList.addRow(cacheItemIndeximages);
            }
        }

        // Required columns are written unconditionally. The final false marks them as real values,
        // not defaults.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_visibleColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_visible(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.quantityColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$quantity(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$shop(), false);
        String realmGet$price_string = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$price_string();
        if (realmGet$price_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.price_stringColKey, rowIndex, realmGet$price_string, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.need_confirmationColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$need_confirmation(), false);
        String realmGet$description = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_bookableColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_bookable(), false);
        String realmGet$video = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$video();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoColKey, rowIndex, realmGet$video, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipsColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_ships(), false);
        String realmGet$timespan = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$timespan();
        if (realmGet$timespan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timespanColKey, rowIndex, realmGet$timespan, false);
        }
        String realmGet$title = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }

        // A linked ShopItemType is inserted through its own proxy unless cache already has its
        // key, then linked by that key.
        ShopItemType shop_item_typeObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$shop_item_type();
        if (shop_item_typeObj != null) {
            Long cacheshop_item_type = cache.get(shop_item_typeObj);
            if (cacheshop_item_type == null) {
                cacheshop_item_type = com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insert(realm, shop_item_typeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shop_item_typeColKey, rowIndex, cacheshop_item_type, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_deletedColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_deleted(), false);
        Date realmGet$issued_date = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$issued_date();
        if (realmGet$issued_date != null) {
            // Dates are stored as epoch milliseconds taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.issued_dateColKey, rowIndex, realmGet$issued_date.getTime(), false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$order(), false);

        // Value lists are appended to the new row's empty native list, with null elements kept as
        // null entries.
        RealmList<Integer> discount_codesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$discount_codes();
        if (discount_codesList != null) {
            OsList discount_codesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_codesColKey);
            for (Integer discount_codesItem : discount_codesList) {
                if (discount_codesItem == null) {
                    discount_codesOsList.addNull();
                } else {
                    discount_codesOsList.addLong(discount_codesItem.longValue());
                }
            }
        }

        RealmList<Integer> discount_percentagesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$discount_percentages();
        if (discount_percentagesList != null) {
            OsList discount_percentagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_percentagesColKey);
            for (Integer discount_percentagesItem : discount_percentagesList) {
                if (discount_percentagesItem == null) {
                    discount_percentagesOsList.addNull();
                } else {
                    discount_percentagesOsList.addLong(discount_percentagesItem.longValue());
                }
            }
        }
        String realmGet$share_link = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$share_link();
        if (realmGet$share_link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_linkColKey, rowIndex, realmGet$share_link, false);
        }

        // The six UnmanagedJSonObject links follow the same rule: reuse the cached key, otherwise
        // insert the target, then set the link.
        UnmanagedJSonObject bookingserviceObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$bookingservice();
        if (bookingserviceObj != null) {
            Long cachebookingservice = cache.get(bookingserviceObj);
            if (cachebookingservice == null) {
                cachebookingservice = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, bookingserviceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bookingserviceColKey, rowIndex, cachebookingservice, false);
        }

        UnmanagedJSonObject reservedealObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$reservedeal();
        if (reservedealObj != null) {
            Long cachereservedeal = cache.get(reservedealObj);
            if (cachereservedeal == null) {
                cachereservedeal = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, reservedealObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reservedealColKey, rowIndex, cachereservedeal, false);
        }

        UnmanagedJSonObject rentitemObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$rentitem();
        if (rentitemObj != null) {
            Long cacherentitem = cache.get(rentitemObj);
            if (cacherentitem == null) {
                cacherentitem = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, rentitemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.rentitemColKey, rowIndex, cacherentitem, false);
        }

        UnmanagedJSonObject buyproductObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$buyproduct();
        if (buyproductObj != null) {
            Long cachebuyproduct = cache.get(buyproductObj);
            if (cachebuyproduct == null) {
                cachebuyproduct = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, buyproductObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.buyproductColKey, rowIndex, cachebuyproduct, false);
        }

        UnmanagedJSonObject hotelroomtypeObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$hotelroomtype();
        if (hotelroomtypeObj != null) {
            Long cachehotelroomtype = cache.get(hotelroomtypeObj);
            if (cachehotelroomtype == null) {
                cachehotelroomtype = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, hotelroomtypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hotelroomtypeColKey, rowIndex, cachehotelroomtype, false);
        }

        UnmanagedJSonObject courseObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$course();
        if (courseObj != null) {
            Long cachecourse = cache.get(courseObj);
            if (cachecourse == null) {
                cachecourse = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, courseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.courseColKey, rowIndex, cachecourse, false);
        }
        // Returns the new row's key, which is also stored in cache under object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Each object not already in cache is either mapped to its existing key,
     * when it belongs to this Realm, or written as a new row with the same rules as the single
     * insert, including the duplicate id check. Objects already in cache are skipped, so a
     * repeated element is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ShopItem.class);
        long tableNativePtr = table.getNativePtr();
        ShopItemColumnInfo columnInfo = (ShopItemColumnInfo) realm.getSchema().getColumnInfo(ShopItem.class);
        long pkColumnKey = columnInfo.idColKey;
        ShopItem object = null;
        while (objects.hasNext()) {
            object = (ShopItem) objects.next();
            // Objects inserted earlier in this call, or by linked inserts, are already in cache
            // and are skipped here.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        // A proxy already in this Realm is recorded with its existing key so later
                        // links to it resolve without inserting it.
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
                } else {
                    // As in the single insert, an existing id stops the whole batch; objects
                    // written earlier in the loop stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$max_booking_time = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$max_booking_time();
                if (realmGet$max_booking_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.max_booking_timeColKey, rowIndex, realmGet$max_booking_time, false);
                }
                String realmGet$min_booking_time = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$min_booking_time();
                if (realmGet$min_booking_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.min_booking_timeColKey, rowIndex, realmGet$min_booking_time, false);
                }

                RealmList<Image> imagesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$images();
                if (imagesList != null) {
                    OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesColKey);
                    for (Image imagesItem : imagesList) {
                        Long cacheItemIndeximages = cache.get(imagesItem);
                        if (cacheItemIndeximages == null) {
                            cacheItemIndeximages = com_evnorio_mypushop_data_models_ImageRealmProxy.insert(realm, imagesItem, cache);
                        }
                        imagesOsList.addRow(cacheItemIndeximages);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_visibleColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_visible(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.quantityColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$quantity(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$shop(), false);
                String realmGet$price_string = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$price_string();
                if (realmGet$price_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.price_stringColKey, rowIndex, realmGet$price_string, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.need_confirmationColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$need_confirmation(), false);
                String realmGet$description = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_bookableColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_bookable(), false);
                String realmGet$video = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$video();
                if (realmGet$video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoColKey, rowIndex, realmGet$video, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipsColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_ships(), false);
                String realmGet$timespan = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$timespan();
                if (realmGet$timespan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timespanColKey, rowIndex, realmGet$timespan, false);
                }
                String realmGet$title = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                }

                ShopItemType shop_item_typeObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$shop_item_type();
                if (shop_item_typeObj != null) {
                    Long cacheshop_item_type = cache.get(shop_item_typeObj);
                    if (cacheshop_item_type == null) {
                        cacheshop_item_type = com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insert(realm, shop_item_typeObj, cache);
                    }
                    // This variant sets links through table.setLink; it receives the same column,
                    // row, target key and false flag as the native call in the single insert.
                    table.setLink(columnInfo.shop_item_typeColKey, rowIndex, cacheshop_item_type, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_deletedColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_deleted(), false);
                Date realmGet$issued_date = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$issued_date();
                if (realmGet$issued_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.issued_dateColKey, rowIndex, realmGet$issued_date.getTime(), false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$order(), false);

                RealmList<Integer> discount_codesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$discount_codes();
                if (discount_codesList != null) {
                    OsList discount_codesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_codesColKey);
                    for (Integer discount_codesItem : discount_codesList) {
                        if (discount_codesItem == null) {
                            discount_codesOsList.addNull();
                        } else {
                            discount_codesOsList.addLong(discount_codesItem.longValue());
                        }
                    }
                }

                RealmList<Integer> discount_percentagesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$discount_percentages();
                if (discount_percentagesList != null) {
                    OsList discount_percentagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_percentagesColKey);
                    for (Integer discount_percentagesItem : discount_percentagesList) {
                        if (discount_percentagesItem == null) {
                            discount_percentagesOsList.addNull();
                        } else {
                            discount_percentagesOsList.addLong(discount_percentagesItem.longValue());
                        }
                    }
                }
                String realmGet$share_link = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$share_link();
                if (realmGet$share_link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_linkColKey, rowIndex, realmGet$share_link, false);
                }

                UnmanagedJSonObject bookingserviceObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$bookingservice();
                if (bookingserviceObj != null) {
                    Long cachebookingservice = cache.get(bookingserviceObj);
                    if (cachebookingservice == null) {
                        cachebookingservice = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, bookingserviceObj, cache);
                    }
                    table.setLink(columnInfo.bookingserviceColKey, rowIndex, cachebookingservice, false);
                }

                UnmanagedJSonObject reservedealObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$reservedeal();
                if (reservedealObj != null) {
                    Long cachereservedeal = cache.get(reservedealObj);
                    if (cachereservedeal == null) {
                        cachereservedeal = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, reservedealObj, cache);
                    }
                    table.setLink(columnInfo.reservedealColKey, rowIndex, cachereservedeal, false);
                }

                UnmanagedJSonObject rentitemObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$rentitem();
                if (rentitemObj != null) {
                    Long cacherentitem = cache.get(rentitemObj);
                    if (cacherentitem == null) {
                        cacherentitem = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, rentitemObj, cache);
                    }
                    table.setLink(columnInfo.rentitemColKey, rowIndex, cacherentitem, false);
                }

                UnmanagedJSonObject buyproductObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$buyproduct();
                if (buyproductObj != null) {
                    Long cachebuyproduct = cache.get(buyproductObj);
                    if (cachebuyproduct == null) {
                        cachebuyproduct = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, buyproductObj, cache);
                    }
                    table.setLink(columnInfo.buyproductColKey, rowIndex, cachebuyproduct, false);
                }

                UnmanagedJSonObject hotelroomtypeObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$hotelroomtype();
                if (hotelroomtypeObj != null) {
                    Long cachehotelroomtype = cache.get(hotelroomtypeObj);
                    if (cachehotelroomtype == null) {
                        cachehotelroomtype = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, hotelroomtypeObj, cache);
                    }
                    table.setLink(columnInfo.hotelroomtypeColKey, rowIndex, cachehotelroomtype, false);
                }

                UnmanagedJSonObject courseObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$course();
                if (courseObj != null) {
                    Long cachecourse = cache.get(courseObj);
                    if (cachecourse == null) {
                        cachecourse = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, courseObj, cache);
                    }
                    table.setLink(columnInfo.courseColKey, rowIndex, cachecourse, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is overwritten instead of rejected. Every column is
     * written, and null strings, dates and links are cleared explicitly, so the row ends up
     * matching object exactly instead of being merged with its old values.
     */
    public static long insertOrUpdate(Realm realm, ShopItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ShopItem.class);
        long tableNativePtr = table.getNativePtr();
        ShopItemColumnInfo columnInfo = (ShopItemColumnInfo) realm.getSchema().getColumnInfo(ShopItem.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // No row had this id, so one is created; otherwise rowIndex points at the existing
            // row, which is overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$max_booking_time = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$max_booking_time();
        if (realmGet$max_booking_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.max_booking_timeColKey, rowIndex, realmGet$max_booking_time, false);
        } else {
            // Explicit nulls matter here: an existing row may hold an old value that must not
            // survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.max_booking_timeColKey, rowIndex, false);
        }
        String realmGet$min_booking_time = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$min_booking_time();
        if (realmGet$min_booking_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.min_booking_timeColKey, rowIndex, realmGet$min_booking_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.min_booking_timeColKey, rowIndex, false);
        }

        // The native list is opened first so its current size can be compared with the source.
        OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesColKey);
        RealmList<Image> imagesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$images();
        // Equal sizes overwrite slot by slot. Example: stored [A,B] and source [B,C] become
        // [B',C'] without emptying the list first.
        if (imagesList != null && imagesList.size() == imagesOsList.size()) {
            int objectsCount = imagesList.size();
            for (int i = 0; i < objectsCount; i++) {
                Image imagesItem = imagesList.get(i);
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = com_evnorio_mypushop_data_models_ImageRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                }
                imagesOsList.setRow(i, cacheItemIndeximages);
            }
        } else {
            // Different sizes, or a null source, clear the list first; a null source therefore
            // leaves it empty.
            imagesOsList.removeAll();
            if (imagesList != null) {
                for (Image imagesItem : imagesList) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = com_evnorio_mypushop_data_models_ImageRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                    }
                    imagesOsList.addRow(cacheItemIndeximages);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_visibleColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_visible(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.quantityColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$quantity(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$shop(), false);
        String realmGet$price_string = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$price_string();
        if (realmGet$price_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.price_stringColKey, rowIndex, realmGet$price_string, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.price_stringColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.need_confirmationColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$need_confirmation(), false);
        String realmGet$description = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_bookableColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_bookable(), false);
        String realmGet$video = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$video();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoColKey, rowIndex, realmGet$video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipsColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_ships(), false);
        String realmGet$timespan = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$timespan();
        if (realmGet$timespan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timespanColKey, rowIndex, realmGet$timespan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timespanColKey, rowIndex, false);
        }
        String realmGet$title = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }

        ShopItemType shop_item_typeObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$shop_item_type();
        if (shop_item_typeObj != null) {
            Long cacheshop_item_type = cache.get(shop_item_typeObj);
            if (cacheshop_item_type == null) {
                cacheshop_item_type = com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insertOrUpdate(realm, shop_item_typeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shop_item_typeColKey, rowIndex, cacheshop_item_type, false);
        } else {
            // A null source link clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.shop_item_typeColKey, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_deletedColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_deleted(), false);
        Date realmGet$issued_date = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$issued_date();
        if (realmGet$issued_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.issued_dateColKey, rowIndex, realmGet$issued_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.issued_dateColKey, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$order(), false);

        // Value lists are always cleared before refilling, so a null source list leaves them
        // empty.
        OsList discount_codesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_codesColKey);
        discount_codesOsList.removeAll();
        RealmList<Integer> discount_codesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$discount_codes();
        if (discount_codesList != null) {
            for (Integer discount_codesItem : discount_codesList) {
                if (discount_codesItem == null) {
                    discount_codesOsList.addNull();
                } else {
                    discount_codesOsList.addLong(discount_codesItem.longValue());
                }
            }
        }

        OsList discount_percentagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_percentagesColKey);
        discount_percentagesOsList.removeAll();
        RealmList<Integer> discount_percentagesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$discount_percentages();
        if (discount_percentagesList != null) {
            for (Integer discount_percentagesItem : discount_percentagesList) {
                if (discount_percentagesItem == null) {
                    discount_percentagesOsList.addNull();
                } else {
                    discount_percentagesOsList.addLong(discount_percentagesItem.longValue());
                }
            }
        }
        String realmGet$share_link = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$share_link();
        if (realmGet$share_link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_linkColKey, rowIndex, realmGet$share_link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.share_linkColKey, rowIndex, false);
        }

        UnmanagedJSonObject bookingserviceObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$bookingservice();
        if (bookingserviceObj != null) {
            Long cachebookingservice = cache.get(bookingserviceObj);
            if (cachebookingservice == null) {
                cachebookingservice = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, bookingserviceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bookingserviceColKey, rowIndex, cachebookingservice, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.bookingserviceColKey, rowIndex);
        }

        UnmanagedJSonObject reservedealObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$reservedeal();
        if (reservedealObj != null) {
            Long cachereservedeal = cache.get(reservedealObj);
            if (cachereservedeal == null) {
                cachereservedeal = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, reservedealObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reservedealColKey, rowIndex, cachereservedeal, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.reservedealColKey, rowIndex);
        }

        UnmanagedJSonObject rentitemObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$rentitem();
        if (rentitemObj != null) {
            Long cacherentitem = cache.get(rentitemObj);
            if (cacherentitem == null) {
                cacherentitem = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, rentitemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.rentitemColKey, rowIndex, cacherentitem, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.rentitemColKey, rowIndex);
        }

        UnmanagedJSonObject buyproductObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$buyproduct();
        if (buyproductObj != null) {
            Long cachebuyproduct = cache.get(buyproductObj);
            if (cachebuyproduct == null) {
                cachebuyproduct = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, buyproductObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.buyproductColKey, rowIndex, cachebuyproduct, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.buyproductColKey, rowIndex);
        }

        UnmanagedJSonObject hotelroomtypeObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$hotelroomtype();
        if (hotelroomtypeObj != null) {
            Long cachehotelroomtype = cache.get(hotelroomtypeObj);
            if (cachehotelroomtype == null) {
                cachehotelroomtype = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, hotelroomtypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hotelroomtypeColKey, rowIndex, cachehotelroomtype, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.hotelroomtypeColKey, rowIndex);
        }

        UnmanagedJSonObject courseObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$course();
        if (courseObj != null) {
            Long cachecourse = cache.get(courseObj);
            if (cachecourse == null) {
                cachecourse = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, courseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.courseColKey, rowIndex, cachecourse, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.courseColKey, rowIndex);
        }
        // Returns the key of the created or overwritten row, also cached under object.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It skips objects already in cache and maps same-Realm proxies
     * to their existing keys; every other object creates or overwrites its row by id with the same
     * full-overwrite rules as the single version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ShopItem.class);
        long tableNativePtr = table.getNativePtr();
        ShopItemColumnInfo columnInfo = (ShopItemColumnInfo) realm.getSchema().getColumnInfo(ShopItem.class);
        long pkColumnKey = columnInfo.idColKey;
        ShopItem object = null;
        while (objects.hasNext()) {
            object = (ShopItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Unlike the bulk insert, an existing id is not an error; the row found is
                    // reused and overwritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$max_booking_time = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$max_booking_time();
                if (realmGet$max_booking_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.max_booking_timeColKey, rowIndex, realmGet$max_booking_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.max_booking_timeColKey, rowIndex, false);
                }
                String realmGet$min_booking_time = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$min_booking_time();
                if (realmGet$min_booking_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.min_booking_timeColKey, rowIndex, realmGet$min_booking_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.min_booking_timeColKey, rowIndex, false);
                }

                OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesColKey);
                RealmList<Image> imagesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$images();
                // Same in-place overwrite for equal sizes as the single insertOrUpdate, otherwise
                // clear and append.
                if (imagesList != null && imagesList.size() == imagesOsList.size()) {
                    int objectsCount = imagesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Image imagesItem = imagesList.get(i);
                        Long cacheItemIndeximages = cache.get(imagesItem);
                        if (cacheItemIndeximages == null) {
                            cacheItemIndeximages = com_evnorio_mypushop_data_models_ImageRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                        }
                        imagesOsList.setRow(i, cacheItemIndeximages);
                    }
                } else {
                    imagesOsList.removeAll();
                    if (imagesList != null) {
                        for (Image imagesItem : imagesList) {
                            Long cacheItemIndeximages = cache.get(imagesItem);
                            if (cacheItemIndeximages == null) {
                                cacheItemIndeximages = com_evnorio_mypushop_data_models_ImageRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                            }
                            imagesOsList.addRow(cacheItemIndeximages);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_visibleColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_visible(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.quantityColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$quantity(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$shop(), false);
                String realmGet$price_string = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$price_string();
                if (realmGet$price_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.price_stringColKey, rowIndex, realmGet$price_string, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.price_stringColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.need_confirmationColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$need_confirmation(), false);
                String realmGet$description = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_bookableColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_bookable(), false);
                String realmGet$video = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$video();
                if (realmGet$video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoColKey, rowIndex, realmGet$video, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipsColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_ships(), false);
                String realmGet$timespan = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$timespan();
                if (realmGet$timespan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timespanColKey, rowIndex, realmGet$timespan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timespanColKey, rowIndex, false);
                }
                String realmGet$title = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
                }

                ShopItemType shop_item_typeObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$shop_item_type();
                if (shop_item_typeObj != null) {
                    Long cacheshop_item_type = cache.get(shop_item_typeObj);
                    if (cacheshop_item_type == null) {
                        cacheshop_item_type = com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insertOrUpdate(realm, shop_item_typeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.shop_item_typeColKey, rowIndex, cacheshop_item_type, false);
                } else {
                    // Null links clear the stored link, so a batch can remove relations as well as
                    // add them.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.shop_item_typeColKey, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_deletedColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$is_deleted(), false);
                Date realmGet$issued_date = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$issued_date();
                if (realmGet$issued_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.issued_dateColKey, rowIndex, realmGet$issued_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.issued_dateColKey, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$order(), false);

                OsList discount_codesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_codesColKey);
                discount_codesOsList.removeAll();
                RealmList<Integer> discount_codesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$discount_codes();
                if (discount_codesList != null) {
                    for (Integer discount_codesItem : discount_codesList) {
                        if (discount_codesItem == null) {
                            discount_codesOsList.addNull();
                        } else {
                            discount_codesOsList.addLong(discount_codesItem.longValue());
                        }
                    }
                }

                OsList discount_percentagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.discount_percentagesColKey);
                // Cleared before refilling, so the stored list always equals the source list or is
                // empty.
                discount_percentagesOsList.removeAll();
                RealmList<Integer> discount_percentagesList = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$discount_percentages();
                if (discount_percentagesList != null) {
                    for (Integer discount_percentagesItem : discount_percentagesList) {
                        if (discount_percentagesItem == null) {
                            discount_percentagesOsList.addNull();
                        } else {
                            discount_percentagesOsList.addLong(discount_percentagesItem.longValue());
                        }
                    }
                }
                String realmGet$share_link = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$share_link();
                if (realmGet$share_link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_linkColKey, rowIndex, realmGet$share_link, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.share_linkColKey, rowIndex, false);
                }

                UnmanagedJSonObject bookingserviceObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$bookingservice();
                if (bookingserviceObj != null) {
                    Long cachebookingservice = cache.get(bookingserviceObj);
                    if (cachebookingservice == null) {
                        cachebookingservice = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, bookingserviceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.bookingserviceColKey, rowIndex, cachebookingservice, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.bookingserviceColKey, rowIndex);
                }

                UnmanagedJSonObject reservedealObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$reservedeal();
                if (reservedealObj != null) {
                    Long cachereservedeal = cache.get(reservedealObj);
                    if (cachereservedeal == null) {
                        cachereservedeal = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, reservedealObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.reservedealColKey, rowIndex, cachereservedeal, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.reservedealColKey, rowIndex);
                }

                UnmanagedJSonObject rentitemObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$rentitem();
                if (rentitemObj != null) {
                    Long cacherentitem = cache.get(rentitemObj);
                    if (cacherentitem == null) {
                        cacherentitem = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, rentitemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.rentitemColKey, rowIndex, cacherentitem, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.rentitemColKey, rowIndex);
                }

                UnmanagedJSonObject buyproductObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$buyproduct();
                if (buyproductObj != null) {
                    Long cachebuyproduct = cache.get(buyproductObj);
                    if (cachebuyproduct == null) {
                        cachebuyproduct = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, buyproductObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.buyproductColKey, rowIndex, cachebuyproduct, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.buyproductColKey, rowIndex);
                }

                UnmanagedJSonObject hotelroomtypeObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$hotelroomtype();
                if (hotelroomtypeObj != null) {
                    Long cachehotelroomtype = cache.get(hotelroomtypeObj);
                    if (cachehotelroomtype == null) {
                        cachehotelroomtype = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, hotelroomtypeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.hotelroomtypeColKey, rowIndex, cachehotelroomtype, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.hotelroomtypeColKey, rowIndex);
                }

                UnmanagedJSonObject courseObj = ((com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) object).realmGet$course();
                if (courseObj != null) {
                    Long cachecourse = cache.get(courseObj);
                    if (cachecourse == null) {
                        cachecourse = com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, courseObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.courseColKey, rowIndex, cachecourse, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.courseColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject down to maxDepth. It returns null past the limit or
     * for a null input. The cache maps each managed object to one unmanaged copy and the smallest
     * depth at which it was filled, so shared or cyclic references resolve to the same instance.
     */
    public static ShopItem createDetachedCopy(ShopItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShopItem unmanagedObject;
        if (cachedObject == null) {
            // A new unmanaged object is registered in cache before its fields are filled, so a
            // cycle leading back here finds it instead of recursing forever.
            unmanagedObject = new ShopItem();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Encountered again at the same or a deeper depth, the earlier copy already has at
                // least as many levels filled.
                return (ShopItem)cachedObject.object;
            }
            // Example: first reached at depth 3 with maxDepth 3, the copy got null images. Reached
            // again at depth 1, the same instance is refilled and minDepth becomes 1, so its
            // images are copied this time.
            unmanagedObject = (ShopItem)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface unmanagedCopy = (com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) unmanagedObject;
        com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface realmSource = (com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$max_booking_time(realmSource.realmGet$max_booking_time());
        unmanagedCopy.realmSet$min_booking_time(realmSource.realmGet$min_booking_time());

        // Deep copy of images
        if (currentDepth == maxDepth) {
            // At the limit the to-many field is set to null, not to an empty list; single links
            // are passed one level deeper and decided by their own copy method.
            unmanagedCopy.realmSet$images(null);
        } else {
            RealmList<Image> managedimagesList = realmSource.realmGet$images();
            RealmList<Image> unmanagedimagesList = new RealmList<Image>();
            unmanagedCopy.realmSet$images(unmanagedimagesList);
            int nextDepth = currentDepth + 1;
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied one level deeper with the shared cache; an element
                // already copied is reused from the cache.
                Image item = com_evnorio_mypushop_data_models_ImageRealmProxy.createDetachedCopy(managedimagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedimagesList.add(item);
            }
        }

        unmanagedCopy.realmSet$is_visible(realmSource.realmGet$is_visible());
        unmanagedCopy.realmSet$quantity(realmSource.realmGet$quantity());
        unmanagedCopy.realmSet$shop(realmSource.realmGet$shop());
        unmanagedCopy.realmSet$price_string(realmSource.realmGet$price_string());
        unmanagedCopy.realmSet$need_confirmation(realmSource.realmGet$need_confirmation());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$is_bookable(realmSource.realmGet$is_bookable());
        unmanagedCopy.realmSet$video(realmSource.realmGet$video());
        unmanagedCopy.realmSet$is_ships(realmSource.realmGet$is_ships());
        unmanagedCopy.realmSet$timespan(realmSource.realmGet$timespan());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());

        // Deep copy of shop_item_type
        unmanagedCopy.realmSet$shop_item_type(com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.createDetachedCopy(realmSource.realmGet$shop_item_type(), currentDepth + 1, maxDepth, cache));
        // Scalar fields are copied at every depth, since they hold no references.
        unmanagedCopy.realmSet$is_deleted(realmSource.realmGet$is_deleted());
        unmanagedCopy.realmSet$issued_date(realmSource.realmGet$issued_date());
        // unmanagedCopy is a plain ShopItem, so setting id here does not reach the throwing proxy
        // setter.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());
        // Value lists are copied element by element into new unmanaged lists at every depth,
        // because they hold integers, not objects.
        unmanagedCopy.realmSet$discount_codes(new RealmList<Integer>());
        unmanagedCopy.realmGet$discount_codes().addAll(realmSource.realmGet$discount_codes());
        unmanagedCopy.realmSet$discount_percentages(new RealmList<Integer>());
        unmanagedCopy.realmGet$discount_percentages().addAll(realmSource.realmGet$discount_percentages());
        unmanagedCopy.realmSet$share_link(realmSource.realmGet$share_link());

        // Deep copy of bookingservice
        unmanagedCopy.realmSet$bookingservice(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createDetachedCopy(realmSource.realmGet$bookingservice(), currentDepth + 1, maxDepth, cache));

        // Deep copy of reservedeal
        unmanagedCopy.realmSet$reservedeal(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createDetachedCopy(realmSource.realmGet$reservedeal(), currentDepth + 1, maxDepth, cache));

        // Deep copy of rentitem
        unmanagedCopy.realmSet$rentitem(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createDetachedCopy(realmSource.realmGet$rentitem(), currentDepth + 1, maxDepth, cache));

        // Deep copy of buyproduct
        unmanagedCopy.realmSet$buyproduct(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createDetachedCopy(realmSource.realmGet$buyproduct(), currentDepth + 1, maxDepth, cache));

        // Deep copy of hotelroomtype
        unmanagedCopy.realmSet$hotelroomtype(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createDetachedCopy(realmSource.realmGet$hotelroomtype(), currentDepth + 1, maxDepth, cache));

        // Deep copy of course
        unmanagedCopy.realmSet$course(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createDetachedCopy(realmSource.realmGet$course(), currentDepth + 1, maxDepth, cache));

        // The same instance that was placed in cache, now filled.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every field of newObject in a single
     * updateExistingObject call. Nested objects are copied or updated with update set to true. A
     * null source images list becomes an empty list, and null links are written as null, so the
     * row fully mirrors the source.
     */
    static ShopItem update(Realm realm, ShopItemColumnInfo columnInfo, ShopItem realmObject, ShopItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface realmObjectTarget = (com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) realmObject;
        com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface) newObject;
        Table table = realm.getTable(ShopItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.max_booking_timeColKey, realmObjectSource.realmGet$max_booking_time());
        builder.addString(columnInfo.min_booking_timeColKey, realmObjectSource.realmGet$min_booking_time());

        RealmList<Image> imagesList = realmObjectSource.realmGet$images();
        if (imagesList != null) {
            // Source images are first resolved to managed objects (cached or copied) in a new
            // list, which the builder then writes as the row's images.
            RealmList<Image> imagesManagedCopy = new RealmList<Image>();
            for (int i = 0; i < imagesList.size(); i++) {
                Image imagesItem = imagesList.get(i);
                Image cacheimages = (Image) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesManagedCopy.add(cacheimages);
                } else {
                    imagesManagedCopy.add(com_evnorio_mypushop_data_models_ImageRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_ImageRealmProxy.ImageColumnInfo) realm.getSchema().getColumnInfo(Image.class), imagesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.imagesColKey, imagesManagedCopy);
        } else {
            // A null source list still writes an empty list, which clears any existing images.
            builder.addObjectList(columnInfo.imagesColKey, new RealmList<Image>());
        }

        builder.addBoolean(columnInfo.is_visibleColKey, realmObjectSource.realmGet$is_visible());
        builder.addInteger(columnInfo.quantityColKey, realmObjectSource.realmGet$quantity());
        builder.addInteger(columnInfo.shopColKey, realmObjectSource.realmGet$shop());
        builder.addString(columnInfo.price_stringColKey, realmObjectSource.realmGet$price_string());
        builder.addBoolean(columnInfo.need_confirmationColKey, realmObjectSource.realmGet$need_confirmation());
        builder.addString(columnInfo.descriptionColKey, realmObjectSource.realmGet$description());
        builder.addBoolean(columnInfo.is_bookableColKey, realmObjectSource.realmGet$is_bookable());
        builder.addString(columnInfo.videoColKey, realmObjectSource.realmGet$video());
        builder.addBoolean(columnInfo.is_shipsColKey, realmObjectSource.realmGet$is_ships());
        builder.addString(columnInfo.timespanColKey, realmObjectSource.realmGet$timespan());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());

        ShopItemType shop_item_typeObj = realmObjectSource.realmGet$shop_item_type();
        if (shop_item_typeObj == null) {
            // addNull clears the link column when updateExistingObject runs.
            builder.addNull(columnInfo.shop_item_typeColKey);
        } else {
            ShopItemType cacheshop_item_type = (ShopItemType) cache.get(shop_item_typeObj);
            if (cacheshop_item_type != null) {
                builder.addObject(columnInfo.shop_item_typeColKey, cacheshop_item_type);
            } else {
                builder.addObject(columnInfo.shop_item_typeColKey, com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.ShopItemTypeColumnInfo) realm.getSchema().getColumnInfo(ShopItemType.class), shop_item_typeObj, true, cache, flags));
            }
        }

        builder.addBoolean(columnInfo.is_deletedColKey, realmObjectSource.realmGet$is_deleted());
        builder.addDate(columnInfo.issued_dateColKey, realmObjectSource.realmGet$issued_date());
        // The id is written as well; it equals the row's own id because copyOrUpdate found the row
        // by it.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addDouble(columnInfo.orderColKey, realmObjectSource.realmGet$order());
        builder.addIntegerList(columnInfo.discount_codesColKey, realmObjectSource.realmGet$discount_codes());
        builder.addIntegerList(columnInfo.discount_percentagesColKey, realmObjectSource.realmGet$discount_percentages());
        builder.addString(columnInfo.share_linkColKey, realmObjectSource.realmGet$share_link());

        UnmanagedJSonObject bookingserviceObj = realmObjectSource.realmGet$bookingservice();
        if (bookingserviceObj == null) {
            builder.addNull(columnInfo.bookingserviceColKey);
        } else {
            UnmanagedJSonObject cachebookingservice = (UnmanagedJSonObject) cache.get(bookingserviceObj);
            if (cachebookingservice != null) {
                builder.addObject(columnInfo.bookingserviceColKey, cachebookingservice);
            } else {
                builder.addObject(columnInfo.bookingserviceColKey, com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), bookingserviceObj, true, cache, flags));
            }
        }

        UnmanagedJSonObject reservedealObj = realmObjectSource.realmGet$reservedeal();
        if (reservedealObj == null) {
            builder.addNull(columnInfo.reservedealColKey);
        } else {
            UnmanagedJSonObject cachereservedeal = (UnmanagedJSonObject) cache.get(reservedealObj);
            if (cachereservedeal != null) {
                builder.addObject(columnInfo.reservedealColKey, cachereservedeal);
            } else {
                builder.addObject(columnInfo.reservedealColKey, com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), reservedealObj, true, cache, flags));
            }
        }

        UnmanagedJSonObject rentitemObj = realmObjectSource.realmGet$rentitem();
        if (rentitemObj == null) {
            builder.addNull(columnInfo.rentitemColKey);
        } else {
            UnmanagedJSonObject cacherentitem = (UnmanagedJSonObject) cache.get(rentitemObj);
            if (cacherentitem != null) {
                builder.addObject(columnInfo.rentitemColKey, cacherentitem);
            } else {
                builder.addObject(columnInfo.rentitemColKey, com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), rentitemObj, true, cache, flags));
            }
        }

        UnmanagedJSonObject buyproductObj = realmObjectSource.realmGet$buyproduct();
        if (buyproductObj == null) {
            builder.addNull(columnInfo.buyproductColKey);
        } else {
            UnmanagedJSonObject cachebuyproduct = (UnmanagedJSonObject) cache.get(buyproductObj);
            if (cachebuyproduct != null) {
                builder.addObject(columnInfo.buyproductColKey, cachebuyproduct);
            } else {
                builder.addObject(columnInfo.buyproductColKey, com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), buyproductObj, true, cache, flags));
            }
        }

        UnmanagedJSonObject hotelroomtypeObj = realmObjectSource.realmGet$hotelroomtype();
        if (hotelroomtypeObj == null) {
            builder.addNull(columnInfo.hotelroomtypeColKey);
        } else {
            UnmanagedJSonObject cachehotelroomtype = (UnmanagedJSonObject) cache.get(hotelroomtypeObj);
            if (cachehotelroomtype != null) {
                builder.addObject(columnInfo.hotelroomtypeColKey, cachehotelroomtype);
            } else {
                builder.addObject(columnInfo.hotelroomtypeColKey, com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), hotelroomtypeObj, true, cache, flags));
            }
        }

        UnmanagedJSonObject courseObj = realmObjectSource.realmGet$course();
        if (courseObj == null) {
            builder.addNull(columnInfo.courseColKey);
        } else {
            UnmanagedJSonObject cachecourse = (UnmanagedJSonObject) cache.get(courseObj);
            if (cachecourse != null) {
                builder.addObject(columnInfo.courseColKey, cachecourse);
            } else {
                builder.addObject(columnInfo.courseColKey, com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.UnmanagedJSonObjectColumnInfo) realm.getSchema().getColumnInfo(UnmanagedJSonObject.class), courseObj, true, cache, flags));
            }
        }

        // All collected values are applied to the existing row at once; realmObject is the proxy
        // copyOrUpdate created for that row.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShopItem = proxy[");
        stringBuilder.append("{max_booking_time:");
        stringBuilder.append(realmGet$max_booking_time() != null ? realmGet$max_booking_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{min_booking_time:");
        stringBuilder.append(realmGet$min_booking_time() != null ? realmGet$min_booking_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append("RealmList<Image>[").append(realmGet$images().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_visible:");
        stringBuilder.append(realmGet$is_visible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        stringBuilder.append(realmGet$quantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shop:");
        stringBuilder.append(realmGet$shop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price_string:");
        stringBuilder.append(realmGet$price_string() != null ? realmGet$price_string() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{need_confirmation:");
        stringBuilder.append(realmGet$need_confirmation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_bookable:");
        stringBuilder.append(realmGet$is_bookable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(realmGet$video() != null ? realmGet$video() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_ships:");
        stringBuilder.append(realmGet$is_ships());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timespan:");
        stringBuilder.append(realmGet$timespan() != null ? realmGet$timespan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shop_item_type:");
        stringBuilder.append(realmGet$shop_item_type() != null ? "ShopItemType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_deleted:");
        stringBuilder.append(realmGet$is_deleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issued_date:");
        stringBuilder.append(realmGet$issued_date() != null ? realmGet$issued_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discount_codes:");
        stringBuilder.append("RealmList<Integer>[").append(realmGet$discount_codes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discount_percentages:");
        stringBuilder.append("RealmList<Integer>[").append(realmGet$discount_percentages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_link:");
        stringBuilder.append(realmGet$share_link() != null ? realmGet$share_link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookingservice:");
        stringBuilder.append(realmGet$bookingservice() != null ? "UnmanagedJSonObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reservedeal:");
        stringBuilder.append(realmGet$reservedeal() != null ? "UnmanagedJSonObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rentitem:");
        stringBuilder.append(realmGet$rentitem() != null ? "UnmanagedJSonObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buyproduct:");
        stringBuilder.append(realmGet$buyproduct() != null ? "UnmanagedJSonObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hotelroomtype:");
        stringBuilder.append(realmGet$hotelroomtype() != null ? "UnmanagedJSonObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{course:");
        stringBuilder.append(realmGet$course() != null ? "UnmanagedJSonObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_evnorio_mypushop_data_models_ShopItemRealmProxy aShopItem = (com_evnorio_mypushop_data_models_ShopItemRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aShopItem.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different versions compare unequal, even though their
        // hash codes match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShopItem.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aShopItem.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
