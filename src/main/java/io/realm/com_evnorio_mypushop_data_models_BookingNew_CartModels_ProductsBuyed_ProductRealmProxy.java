/*
 * Backs the Product model with a row in a Realm table: each realmGet$ and realmSet$ accessor reads
 * or writes one column through the proxy's Row, using column keys held in ProductColumnInfo. The
 * static methods move data into the Realm along several routes: JSON objects and JSON streams,
 * copy and copyOrUpdate for whole object graphs, and insert and insertOrUpdate, which write
 * straight to native table columns and return object keys. createDetachedCopy goes the other way
 * and builds unmanaged Product copies down to a depth limit. The copy, insert and detach routes
 * recurse into the Currency, Shop_item and BuyProductAttribute proxies and pass one cache map
 * along, so an object reached twice maps to a single row or copy. A proxy must receive its Realm,
 * row and column info from the thread's object context through realm$injectObjectContext before
 * any accessor runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item;
import com.evnorio.mypushop.data.models.Currency;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A proxy instance is only ever bound to one managed row. columnInfo and proxyState stay null
 * until realm$injectObjectContext fills them, and every accessor, toString, hashCode and equals
 * dereferences proxyState, so an instance that was never injected fails on first use.
 */
public class com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy extends Product
    implements RealmObjectProxy, com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface {

    /**
     * Resolves each of Product's 13 persisted properties to its column key in the open schema. The
     * count passed to super matches the 13 addColumnDetails calls, so adding or removing a
     * property means changing this constructor, copy(ColumnInfo, ColumnInfo) and
     * createExpectedObjectSchemaInfo together.
     */
    static final class ProductColumnInfo extends ColumnInfo {
        /**
         * Column keys are opaque handles into the native table; they are valid only for the schema
         * they were read from and are not positions of the fields in the Java class.
         */
        long shopColKey;
        long is_confirmation_neededColKey;
        long base_priceColKey;
        long country_currencyColKey;
        long shop_itemColKey;
        long is_bookableColKey;
        long currencyColKey;
        long is_shipsColKey;
        long buy_statusColKey;
        long is_done_inColKey;
        long buyproductattribute_setColKey;
        long base_shipping_feeColKey;
        long is_shipping_fee_associableColKey;

        /**
         * Reads the keys from the live schema, which must already contain a class named "Product";
         * the Java field name and the stored column name are the same string for every property
         * here.
         */
        ProductColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Product");
            this.shopColKey = addColumnDetails("shop", "shop", objectSchemaInfo);
            this.is_confirmation_neededColKey = addColumnDetails("is_confirmation_needed", "is_confirmation_needed", objectSchemaInfo);
            this.base_priceColKey = addColumnDetails("base_price", "base_price", objectSchemaInfo);
            this.country_currencyColKey = addColumnDetails("country_currency", "country_currency", objectSchemaInfo);
            this.shop_itemColKey = addColumnDetails("shop_item", "shop_item", objectSchemaInfo);
            this.is_bookableColKey = addColumnDetails("is_bookable", "is_bookable", objectSchemaInfo);
            this.currencyColKey = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.is_shipsColKey = addColumnDetails("is_ships", "is_ships", objectSchemaInfo);
            this.buy_statusColKey = addColumnDetails("buy_status", "buy_status", objectSchemaInfo);
            this.is_done_inColKey = addColumnDetails("is_done_in", "is_done_in", objectSchemaInfo);
            this.buyproductattribute_setColKey = addColumnDetails("buyproductattribute_set", "buyproductattribute_set", objectSchemaInfo);
            this.base_shipping_feeColKey = addColumnDetails("base_shipping_fee", "base_shipping_fee", objectSchemaInfo);
            this.is_shipping_fee_associableColKey = addColumnDetails("is_shipping_fee_associable", "is_shipping_fee_associable", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own state and the
         * chosen mutability, then copy(src, this) fills in the 13 keys held only by this subclass.
         */
        ProductColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh ProductColumnInfo with the same keys and the requested mutability, so
         * the caller may change the copy without touching this instance.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProductColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to ProductColumnInfo, so passing column info of another model
         * class throws ClassCastException before any key is copied. Every key field must be listed
         * here, or a copied instance would keep the default 0 for the missing one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProductColumnInfo src = (ProductColumnInfo) rawSrc;
            final ProductColumnInfo dst = (ProductColumnInfo) rawDst;
            dst.shopColKey = src.shopColKey;
            dst.is_confirmation_neededColKey = src.is_confirmation_neededColKey;
            dst.base_priceColKey = src.base_priceColKey;
            dst.country_currencyColKey = src.country_currencyColKey;
            dst.shop_itemColKey = src.shop_itemColKey;
            dst.is_bookableColKey = src.is_bookableColKey;
            dst.currencyColKey = src.currencyColKey;
            dst.is_shipsColKey = src.is_shipsColKey;
            dst.buy_statusColKey = src.buy_statusColKey;
            dst.is_done_inColKey = src.is_done_inColKey;
            dst.buyproductattribute_setColKey = src.buyproductattribute_setColKey;
            dst.base_shipping_feeColKey = src.base_shipping_feeColKey;
            dst.is_shipping_fee_associableColKey = src.is_shipping_fee_associableColKey;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo; it
     * describes the schema this proxy expects, not what is actually on disk.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to, taken from the thread's object context
     * during injection.
     */
    private ProductColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row, the accept-default flag and the excluded field names; every
     * accessor routes through it.
     */
    private ProxyState<Product> proxyState;
    /**
     * Lazily filled by realmGet$buyproductattribute_set and returned as-is on later calls, so
     * repeated gets give the same RealmList instance over the same native list.
     */
    private RealmList<BuyProductAttribute> buyproductattribute_setRealmList;

    /**
     * Only ends construction: the body dereferences proxyState, so realm$injectObjectContext must
     * already have run on this instance. Clearing the under-construction flag switches the setters
     * from their default-value branch to normal writes.
     */
    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Idempotent: once proxyState is set, a second call returns at once and keeps the first
     * binding. Otherwise it copies everything from BaseRealm.objectContext, the per-thread holder
     * that newProxyInstance fills just before calling the constructor, so the context must be set
     * on the same thread.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with Product column info; any other ColumnInfo
        // type throws ClassCastException here.
        this.columnInfo = (ProductColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Product>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is still under construction are
        // written to the row; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields whose construction-time defaults must be ignored;
        // createOrUpdateUsingJsonObject fills this with the link fields present in its JSON.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The shop column is a 64-bit integer column; the setter stores an int through setLong, so the
     * narrowing cast here gives back the value that was written. checkIfValid makes the read fail
     * if the Realm is closed or used from another thread.
     */
    @SuppressWarnings("cast")
    public int realmGet$shop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.shopColKey);
    }

    /**
     * While under construction, a call comes from field initialisation on the model and is either
     * ignored or recorded as a default; afterwards the write goes straight to the row after the
     * validity check.
     */
    public void realmSet$shop(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // With accept-default off, the constructor's value is dropped and the row keeps
                // whatever the creating code wrote or will write.
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            // Writes through the table by object key with the trailing default flag set to true,
            // so the value is stored as a default rather than through the normal row setter used
            // after construction.
            row.getTable().setLong(columnInfo.shopColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A normal write; it needs the Realm to be valid, and Realm also requires an open write
        // transaction for it.
        proxyState.getRow$realm().setLong(columnInfo.shopColKey, value);
    }

    public boolean realmGet$is_confirmation_needed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.is_confirmation_neededColKey);
    }

    public void realmSet$is_confirmation_needed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_confirmation_neededColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_confirmation_neededColKey, value);
    }

    /**
     * Plain double column read; no conversion, so NaN and infinities come back as stored.
     */
    public double realmGet$base_price() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.base_priceColKey);
    }

    /**
     * Same construction rule as realmSet$shop, with setDouble in both branches.
     */
    public void realmSet$base_price(double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.base_priceColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.base_priceColKey, value);
    }

    /**
     * Returns null when the link is empty; otherwise it builds a new Currency proxy for the linked
     * object key, without the cache the list field has, so two calls give two distinct Java
     * objects for the same row.
     */
    public Currency realmGet$country_currency() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.country_currencyColKey)) {
            return null;
        }
        // The false and the empty list set accept-default off and no excluded fields for the proxy
        // being built, so creating it runs no construction-time defaults.
        return proxyState.getRealm$realm().get(Currency.class, proxyState.getRow$realm().getLink(columnInfo.country_currencyColKey), false, Collections.<String>emptyList());
    }

    /**
     * Both branches accept null to clear the link. A non-null value must end up managed by this
     * proxy's Realm before its object key can be stored.
     */
    public void realmSet$country_currency(Currency value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips a default for a link that the JSON being imported is about to set, so the
            // constructor's default is not written only to be replaced.
            if (proxyState.getExcludeFields$realm().contains("country_currency")) {
                return;
            }
            if (value != null) {
                final boolean isManagedModel = RealmObject.isManaged(value);
                if (!isManagedModel) {
                    // An unmanaged default is first copied into the Realm, since a link can only
                    // point at a stored row; the cast to Realm means this branch assumes a typed
                    // Realm, not a dynamic one.
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.country_currencyColKey);
            } else {
                // checkValidObject must accept the value before its row is read; after that the
                // link is written by object key with the default flag true.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.country_currencyColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction, unmanaged values are not copied in: checkValidObject is left to
        // reject what this Realm cannot link to.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.country_currencyColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.country_currencyColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same lookup as realmGet$country_currency against the shop_item column and the Shop_item
     * class.
     */
    public Shop_item realmGet$shop_item() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.shop_itemColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Shop_item.class, proxyState.getRow$realm().getLink(columnInfo.shop_itemColKey), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same three steps as the country_currency setter: excluded-field check, copy of
     * an unmanaged default into the Realm, then a default-flagged link write.
     */
    public void realmSet$shop_item(Shop_item value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("shop_item")) {
                return;
            }
            if (value != null) {
                final boolean isManagedModel = RealmObject.isManaged(value);
                if (!isManagedModel) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.shop_itemColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.shop_itemColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.shop_itemColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.shop_itemColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    public boolean realmGet$is_bookable() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.is_bookableColKey);
    }

    public void realmSet$is_bookable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_bookableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_bookableColKey, value);
    }

    /**
     * currency is the one nullable scalar column in this model, so this getter may return null
     * where the primitive getters cannot.
     */
    @SuppressWarnings("cast")
    public String realmGet$currency() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.currencyColKey);
    }

    /**
     * Null must go through setNull, because setString takes the value itself and has no null form;
     * both the construction branch and the normal branch split on null the same way.
     */
    public void realmSet$currency(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.currencyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currencyColKey, value);
    }

    public boolean realmGet$is_ships() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.is_shipsColKey);
    }

    public void realmSet$is_ships(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_shipsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_shipsColKey, value);
    }

    /**
     * Stored like shop in a 64-bit integer column and narrowed to int on read.
     */
    @SuppressWarnings("cast")
    public int realmGet$buy_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buy_statusColKey);
    }

    public void realmSet$buy_status(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.buy_statusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buy_statusColKey, value);
    }

    public boolean realmGet$is_done_in() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.is_done_inColKey);
    }

    public void realmSet$is_done_in(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_done_inColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_done_inColKey, value);
    }

    /**
     * The first call wraps the native list for this row and column in a RealmList and caches it.
     * Later calls reuse it, so changes made by the setter through a fresh OsList are still seen
     * through the cached wrapper.
     */
    public RealmList<BuyProductAttribute> realmGet$buyproductattribute_set() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (buyproductattribute_setRealmList != null) {
            return buyproductattribute_setRealmList;
        } else {
            // getModelList returns a native view of the link list; the RealmList built from it is
            // managed, so adding to it writes to the Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.buyproductattribute_setColKey);
            buyproductattribute_setRealmList = new RealmList<BuyProductAttribute>(BuyProductAttribute.class, osList, proxyState.getRealm$realm());
            return buyproductattribute_setRealmList;
        }
    }

    /**
     * Replaces the stored list with the elements of value. Unlike the scalar setters, the
     * construction branch does not return after preparing the value: it falls through to the same
     * write code used after construction.
     */
    public void realmSet$buyproductattribute_set(RealmList<BuyProductAttribute> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("buyproductattribute_set")) {
                return;
            }
            // A managed list is used as-is; an unmanaged one is rebuilt into a new list with every
            // unmanaged element copied into the Realm, so the write below only sees managed
            // objects or nulls.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BuyProductAttribute> original = value;
                value = new RealmList<BuyProductAttribute>();
                for (BuyProductAttribute item : original) {
                    // Null elements and elements already managed are kept unchanged; only
                    // unmanaged ones pass through copyToRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction and from the construction branch, so every write here is
        // checked against a valid Realm.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.buyproductattribute_setColKey);
        // For lists of equal lengths, set each element directly instead of clearing the receiver list.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must pass checkValidObject, so an unmanaged element reaching this
                // loop after construction stops the write partway, leaving entries already set in
                // place.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Example: a stored list of 1 and a value of 3 removes the one entry and then adds
            // three rows in the value's order.
            links.removeAll();
            // A null value leaves the stored list empty rather than absent, since a list column
            // cannot hold null.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Plain double column read, like base_price.
     */
    public double realmGet$base_shipping_fee() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.base_shipping_feeColKey);
    }

    /**
     * Same construction rule as realmSet$shop, using setDouble.
     */
    public void realmSet$base_shipping_fee(double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.base_shipping_feeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.base_shipping_feeColKey, value);
    }

    /**
     * Plain boolean column read, like the other flag getters.
     */
    public boolean realmGet$is_shipping_fee_associable() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.is_shipping_fee_associableColKey);
    }

    /**
     * Same construction rule as realmSet$shop, using setBoolean.
     */
    public void realmSet$is_shipping_fee_associable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Sync the default value to Realm
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_shipping_fee_associableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_shipping_fee_associableColKey, value);
    }

    /**
     * Describes the class Realm expects for Product: 13 properties in a fixed order. The last flag
     * of addPersistedProperty is true for every scalar column except currency, matching the Java
     * types: the primitives can never be null while the String column accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Product", 13, 0);
        builder.addPersistedProperty("shop", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_confirmation_needed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("base_price", RealmFieldType.DOUBLE, false, false, true);
        // Single-object links carry no nullability flag here; an empty link is how the getter's
        // null is stored.
        builder.addPersistedLinkProperty("country_currency", RealmFieldType.OBJECT, "Currency");
        builder.addPersistedLinkProperty("shop_item", RealmFieldType.OBJECT, "Shop_item");
        builder.addPersistedProperty("is_bookable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("currency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_ships", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("buy_status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_done_in", RealmFieldType.BOOLEAN, false, false, true);
        // A LIST link to BuyProductAttribute rows; the list column itself always exists, possibly
        // empty, so null is never stored.
        builder.addPersistedLinkProperty("buyproductattribute_set", RealmFieldType.LIST, "BuyProductAttribute");
        builder.addPersistedProperty("base_shipping_fee", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("is_shipping_fee_associable", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds key lookups against the given schema, which must contain Product, or the lookup in
     * the ProductColumnInfo constructor fails.
     */
    public static ProductColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProductColumnInfo(schemaInfo);
    }

    /**
     * The table class name Realm uses for this model; it matches
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "Product";
    }

    /**
     * Exposes the same class name as a compile-time constant, for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Product";
    }

    /**
     * Creates a managed Product first and then sets only the keys that appear in the JSON; absent
     * keys keep the values from construction. The update flag is not used for Product itself,
     * which has no primary key here, and is only passed on to the nested object creators.
     */
    public static Product createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Collects the link fields present in the JSON so that their construction-time defaults
        // are skipped; at most three entries, hence the initial capacity.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("country_currency")) {
            excludeFields.add("country_currency");
        }
        if (json.has("shop_item")) {
            excludeFields.add("shop_item");
        }
        if (json.has("buyproductattribute_set")) {
            excludeFields.add("buyproductattribute_set");
        }
        // The object exists in the Realm from this call on, so a later exception in this method
        // leaves a partly filled row unless the caller's transaction is cancelled.
        Product obj = realm.createObjectInternal(Product.class, true, excludeFields);

        final com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) obj;
        if (json.has("shop")) {
            if (json.isNull("shop")) {
                // Example: {"shop": null} throws here, while a JSON without a shop key leaves the
                // default; null is only accepted for currency and the three link fields.
                throw new IllegalArgumentException("Trying to set non-nullable field 'shop' to null.");
            } else {
                // json.getInt converts a numeric or numeric-string value and throws JSONException
                // when the value cannot be read as an int.
                objProxy.realmSet$shop((int) json.getInt("shop"));
            }
        }
        if (json.has("is_confirmation_needed")) {
            if (json.isNull("is_confirmation_needed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_confirmation_needed' to null.");
            } else {
                objProxy.realmSet$is_confirmation_needed((boolean) json.getBoolean("is_confirmation_needed"));
            }
        }
        if (json.has("base_price")) {
            if (json.isNull("base_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'base_price' to null.");
            } else {
                objProxy.realmSet$base_price((double) json.getDouble("base_price"));
            }
        }
        if (json.has("country_currency")) {
            if (json.isNull("country_currency")) {
                objProxy.realmSet$country_currency(null);
            } else {
                // The nested object is created or updated in the Realm by its own proxy before it
                // is linked, so a null JSON value clears the link and an object value always
                // produces a managed Currency.
                Currency countryCurrencyObj = com_evnorio_mypushop_data_models_CurrencyRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("country_currency"), update);
                objProxy.realmSet$country_currency(countryCurrencyObj);
            }
        }
        if (json.has("shop_item")) {
            if (json.isNull("shop_item")) {
                objProxy.realmSet$shop_item(null);
            } else {
                Shop_item shop_itemObj = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("shop_item"), update);
                objProxy.realmSet$shop_item(shop_itemObj);
            }
        }
        if (json.has("is_bookable")) {
            if (json.isNull("is_bookable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_bookable' to null.");
            } else {
                objProxy.realmSet$is_bookable((boolean) json.getBoolean("is_bookable"));
            }
        }
        if (json.has("currency")) {
            if (json.isNull("currency")) {
                // currency is nullable, so a JSON null stores null instead of throwing.
                objProxy.realmSet$currency(null);
            } else {
                objProxy.realmSet$currency((String) json.getString("currency"));
            }
        }
        if (json.has("is_ships")) {
            if (json.isNull("is_ships")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_ships' to null.");
            } else {
                objProxy.realmSet$is_ships((boolean) json.getBoolean("is_ships"));
            }
        }
        if (json.has("buy_status")) {
            if (json.isNull("buy_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'buy_status' to null.");
            } else {
                objProxy.realmSet$buy_status((int) json.getInt("buy_status"));
            }
        }
        if (json.has("is_done_in")) {
            if (json.isNull("is_done_in")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_done_in' to null.");
            } else {
                objProxy.realmSet$is_done_in((boolean) json.getBoolean("is_done_in"));
            }
        }
        if (json.has("buyproductattribute_set")) {
            if (json.isNull("buyproductattribute_set")) {
                objProxy.realmSet$buyproductattribute_set(null);
            } else {
                // The managed list is cleared first, so the JSON array replaces any default
                // entries; an empty array leaves the list empty, a JSON null calls the setter,
                // which also leaves it empty.
                objProxy.realmGet$buyproductattribute_set().clear();
                JSONArray array = json.getJSONArray("buyproductattribute_set");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; each one becomes its own managed
                    // BuyProductAttribute, appended in array order.
                    BuyProductAttribute item = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$buyproductattribute_set().add(item);
                }
            }
        }
        if (json.has("base_shipping_fee")) {
            if (json.isNull("base_shipping_fee")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'base_shipping_fee' to null.");
            } else {
                objProxy.realmSet$base_shipping_fee((double) json.getDouble("base_shipping_fee"));
            }
        }
        if (json.has("is_shipping_fee_associable")) {
            if (json.isNull("is_shipping_fee_associable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_shipping_fee_associable' to null.");
            } else {
                objProxy.realmSet$is_shipping_fee_associable((boolean) json.getBoolean("is_shipping_fee_associable"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Product and copies the finished
     * object into the Realm only at the end, so an exception partway leaves no Product row behind;
     * nested objects, however, are created by their own stream readers as they are met.
     */
    @SuppressWarnings("cast")
    public static Product createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain unmanaged Product: its setters store into Java fields, not into a row, until
        // copyToRealm runs.
        final Product obj = new Product();
        final com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("shop")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing so the reader is not left in
                    // front of an unread value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shop' to null.");
                } else {
                    // nextInt throws NumberFormatException when the number does not fit an int or
                    // has a fraction.
                    objProxy.realmSet$shop((int) reader.nextInt());
                }
            } else if (name.equals("is_confirmation_needed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_confirmation_needed' to null.");
                } else {
                    objProxy.realmSet$is_confirmation_needed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("base_price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'base_price' to null.");
                } else {
                    objProxy.realmSet$base_price((double) reader.nextDouble());
                }
            } else if (name.equals("country_currency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$country_currency(null);
                } else {
                    // The reader is positioned at the nested object's begin token; the nested
                    // creator consumes that whole object.
                    Currency countryCurrencyObj = com_evnorio_mypushop_data_models_CurrencyRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$country_currency(countryCurrencyObj);
                }
            } else if (name.equals("shop_item")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shop_item(null);
                } else {
                    Shop_item shop_itemObj = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$shop_item(shop_itemObj);
                }
            } else if (name.equals("is_bookable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_bookable' to null.");
                } else {
                    objProxy.realmSet$is_bookable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("currency")) {
                // The one scalar key whose null is accepted; the null token is skipped before
                // storing null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currency(null);
                }
            } else if (name.equals("is_ships")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_ships' to null.");
                } else {
                    objProxy.realmSet$is_ships((boolean) reader.nextBoolean());
                }
            } else if (name.equals("buy_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'buy_status' to null.");
                } else {
                    objProxy.realmSet$buy_status((int) reader.nextInt());
                }
            } else if (name.equals("is_done_in")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_done_in' to null.");
                } else {
                    objProxy.realmSet$is_done_in((boolean) reader.nextBoolean());
                }
            } else if (name.equals("buyproductattribute_set")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$buyproductattribute_set(null);
                } else {
                    // A fresh unmanaged list replaces any default, then each element read from the
                    // array is appended in order.
                    objProxy.realmSet$buyproductattribute_set(new RealmList<BuyProductAttribute>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BuyProductAttribute item = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$buyproductattribute_set().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("base_shipping_fee")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'base_shipping_fee' to null.");
                } else {
                    objProxy.realmSet$base_shipping_fee((double) reader.nextDouble());
                }
            } else if (name.equals("is_shipping_fee_associable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_shipping_fee_associable' to null.");
                } else {
                    objProxy.realmSet$is_shipping_fee_associable((boolean) reader.nextBoolean());
                }
            } else {
                // Keys that match no property are skipped whole, including nested objects or
                // arrays, so extra JSON content is tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copies the whole unmanaged graph into the Realm and returns the managed result; the
        // caller needs an open write transaction.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the per-thread object context with this Realm, the row and Product column info,
     * constructs the proxy, which injects itself from that context, and then clears the context.
     */
    private static com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Product.class), false, Collections.<String> emptyList());
        com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy obj = new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy();
        // Clearing right after construction keeps the thread-local context from leaking into the
        // next proxy built on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an existing managed object when possible and copies otherwise. The cache maps source
     * objects to their managed copies for the whole operation, so a graph where two objects point
     * at the same Product yields one row.
     */
    public static Product copyOrUpdate(Realm realm, ProductColumnInfo columnInfo, Product object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the thread and path checks entirely and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A live managed object from another thread is rejected, whatever its path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Example: an object from a Realm opened on the same file path is returned
                // unchanged; one from a different file falls through and is copied here.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Checked again in copy, so copy stays correct when called directly.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Product) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes a new Product row from newObject: scalar columns go through the builder, the row is
     * created and cached, and only then are links and the list filled, recursing with the same
     * cache, update flag and import flags.
     */
    public static Product copy(Realm realm, ProductColumnInfo columnInfo, Product newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Product) cachedRealmObject;
        }

        final com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) newObject;

        Table table = realm.getTable(Product.class);
        // The builder gathers the column values and the import flags before any native object
        // exists, so the scalar writes land together when createNewObject runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.shopColKey, realmObjectSource.realmGet$shop());
        // Values are read through the source's accessors, so a managed source is read from its own
        // row and an unmanaged one from its fields.
        builder.addBoolean(columnInfo.is_confirmation_neededColKey, realmObjectSource.realmGet$is_confirmation_needed());
        builder.addDouble(columnInfo.base_priceColKey, realmObjectSource.realmGet$base_price());
        builder.addBoolean(columnInfo.is_bookableColKey, realmObjectSource.realmGet$is_bookable());
        // A null currency is passed to the builder as is; the column accepts null.
        builder.addString(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addBoolean(columnInfo.is_shipsColKey, realmObjectSource.realmGet$is_ships());
        builder.addInteger(columnInfo.buy_statusColKey, realmObjectSource.realmGet$buy_status());
        builder.addBoolean(columnInfo.is_done_inColKey, realmObjectSource.realmGet$is_done_in());
        builder.addDouble(columnInfo.base_shipping_feeColKey, realmObjectSource.realmGet$base_shipping_fee());
        builder.addBoolean(columnInfo.is_shipping_fee_associableColKey, realmObjectSource.realmGet$is_shipping_fee_associable());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is built with accept-default off, so its construction writes nothing over the
        // values just stored.
        com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Currency country_currencyObj = realmObjectSource.realmGet$country_currency();
        if (country_currencyObj == null) {
            realmObjectCopy.realmSet$country_currency(null);
        } else {
            // A cached Currency was already copied earlier in this operation, possibly as part of
            // a cycle back to this Product, and is linked directly instead of being copied again.
            Currency cachecountry_currency = (Currency) cache.get(country_currencyObj);
            if (cachecountry_currency != null) {
                realmObjectCopy.realmSet$country_currency(cachecountry_currency);
            } else {
                com_evnorio_mypushop_data_models_CurrencyRealmProxy.CurrencyColumnInfo currencyColumnInfo = (com_evnorio_mypushop_data_models_CurrencyRealmProxy.CurrencyColumnInfo) realm.getSchema().getColumnInfo(Currency.class);
                // Anything not yet cached is handled by Currency's own copyOrUpdate, which may
                // return the object itself if it is already managed by this Realm.
                realmObjectCopy.realmSet$country_currency(com_evnorio_mypushop_data_models_CurrencyRealmProxy.copyOrUpdate(realm, currencyColumnInfo, country_currencyObj, update, cache, flags));
            }
        }
        Shop_item shop_itemObj = realmObjectSource.realmGet$shop_item();
        if (shop_itemObj == null) {
            realmObjectCopy.realmSet$shop_item(null);
        } else {
            Shop_item cacheshop_item = (Shop_item) cache.get(shop_itemObj);
            if (cacheshop_item != null) {
                realmObjectCopy.realmSet$shop_item(cacheshop_item);
            } else {
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.Shop_itemColumnInfo shop_itemColumnInfo = (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.Shop_itemColumnInfo) realm.getSchema().getColumnInfo(Shop_item.class);
                realmObjectCopy.realmSet$shop_item(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.copyOrUpdate(realm, shop_itemColumnInfo, shop_itemObj, update, cache, flags));
            }
        }

        RealmList<BuyProductAttribute> buyproductattribute_setList = realmObjectSource.realmGet$buyproductattribute_set();
        // A null source list leaves the new row's list empty.
        if (buyproductattribute_setList != null) {
            RealmList<BuyProductAttribute> buyproductattribute_setRealmList = realmObjectCopy.realmGet$buyproductattribute_set();
            // Empties any content on the new row's list first, so the result holds exactly the
            // source elements in source order.
            buyproductattribute_setRealmList.clear();
            for (int i = 0; i < buyproductattribute_setList.size(); i++) {
                BuyProductAttribute buyproductattribute_setItem = buyproductattribute_setList.get(i);
                BuyProductAttribute cachebuyproductattribute_set = (BuyProductAttribute) cache.get(buyproductattribute_setItem);
                if (cachebuyproductattribute_set != null) {
                    buyproductattribute_setRealmList.add(cachebuyproductattribute_set);
                } else {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.BuyProductAttributeColumnInfo buyProductAttributeColumnInfo = (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.BuyProductAttributeColumnInfo) realm.getSchema().getColumnInfo(BuyProductAttribute.class);
                    buyproductattribute_setRealmList.add(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.copyOrUpdate(realm, buyProductAttributeColumnInfo, buyproductattribute_setItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object into the table without building proxies and returns its object key. Unlike
     * copy it records cache entries as keys (Long) rather than proxies.
     */
    public static long insert(Realm realm, Product object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // A live object already managed by a Realm at this path is not written again; its own
            // key is returned.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Product.class);
        long tableNativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class);
        long rowIndex = OsObject.createRow(table);
        // The key is cached before links are written, so a link cycle that leads back to this
        // object reuses the row instead of inserting it twice.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$shop(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_confirmation_neededColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_confirmation_needed(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.base_priceColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$base_price(), false);

        Currency country_currencyObj = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$country_currency();
        // On this fresh row a null link or null currency is simply not written, leaving the column
        // in its empty state; insertOrUpdate writes the empty value explicitly instead.
        if (country_currencyObj != null) {
            Long cachecountry_currency = cache.get(country_currencyObj);
            if (cachecountry_currency == null) {
                // Linked objects not met yet in this operation are inserted through their own
                // proxy, which records them in the same cache.
                cachecountry_currency = com_evnorio_mypushop_data_models_CurrencyRealmProxy.insert(realm, country_currencyObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.country_currencyColKey, rowIndex, cachecountry_currency, false);
        }

        Shop_item shop_itemObj = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$shop_item();
        if (shop_itemObj != null) {
            Long cacheshop_item = cache.get(shop_itemObj);
            if (cacheshop_item == null) {
                cacheshop_item = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insert(realm, shop_itemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shop_itemColKey, rowIndex, cacheshop_item, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_bookableColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_bookable(), false);
        String realmGet$currency = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipsColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_ships(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.buy_statusColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$buy_status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_done_inColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_done_in(), false);

        RealmList<BuyProductAttribute> buyproductattribute_setList = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$buyproductattribute_set();
        // A null list leaves the row's list empty; otherwise elements are appended in source
        // order, inserting those not yet in the cache.
        if (buyproductattribute_setList != null) {
            OsList buyproductattribute_setOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.buyproductattribute_setColKey);
            for (BuyProductAttribute buyproductattribute_setItem : buyproductattribute_setList) {
                Long cachebuyproductattribute_set = cache.get(buyproductattribute_setItem);
                if (cachebuyproductattribute_set == null) {
                    cachebuyproductattribute_set = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insert(realm, buyproductattribute_setItem, cache);
                }
                buyproductattribute_setOsList.addRow(cachebuyproductattribute_set);
            }
        }

        Table.nativeSetDouble(tableNativePtr, columnInfo.base_shipping_feeColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$base_shipping_fee(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipping_fee_associableColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_shipping_fee_associable(), false);
        // The returned key identifies the row just created.
        return rowIndex;
    }

    /**
     * Batch form of insert: column keys and the table pointer are looked up once for all objects.
     * Objects already in the cache are skipped, so an object that appears twice in the iterator or
     * was reached earlier through a link is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Product.class);
        long tableNativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class);
        Product object = null;
        while (objects.hasNext()) {
            // The cast means every element must be a Product; any other model throws
            // ClassCastException here.
            object = (Product) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live managed object from the same path is recorded with its existing
                        // key and nothing is written for it.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$shop(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_confirmation_neededColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_confirmation_needed(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.base_priceColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$base_price(), false);
                Currency country_currencyObj = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$country_currency();
                if (country_currencyObj != null) {
                    Long cachecountry_currency = cache.get(country_currencyObj);
                    if (cachecountry_currency == null) {
                        cachecountry_currency = com_evnorio_mypushop_data_models_CurrencyRealmProxy.insert(realm, country_currencyObj, cache);
                    }
                    table.setLink(columnInfo.country_currencyColKey, rowIndex, cachecountry_currency, false);
                }
                Shop_item shop_itemObj = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$shop_item();
                if (shop_itemObj != null) {
                    Long cacheshop_item = cache.get(shop_itemObj);
                    if (cacheshop_item == null) {
                        cacheshop_item = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insert(realm, shop_itemObj, cache);
                    }
                    table.setLink(columnInfo.shop_itemColKey, rowIndex, cacheshop_item, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_bookableColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_bookable(), false);
                String realmGet$currency = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$currency();
                if (realmGet$currency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipsColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_ships(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.buy_statusColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$buy_status(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_done_inColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_done_in(), false);

                RealmList<BuyProductAttribute> buyproductattribute_setList = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$buyproductattribute_set();
                if (buyproductattribute_setList != null) {
                    OsList buyproductattribute_setOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.buyproductattribute_setColKey);
                    for (BuyProductAttribute buyproductattribute_setItem : buyproductattribute_setList) {
                        Long cachebuyproductattribute_set = cache.get(buyproductattribute_setItem);
                        if (cachebuyproductattribute_set == null) {
                            cachebuyproductattribute_set = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insert(realm, buyproductattribute_setItem, cache);
                        }
                        buyproductattribute_setOsList.addRow(cachebuyproductattribute_set);
                    }
                }

                Table.nativeSetDouble(tableNativePtr, columnInfo.base_shipping_feeColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$base_shipping_fee(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipping_fee_associableColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_shipping_fee_associable(), false);
            }
        }
    }

    /**
     * Same flow as insert, but absent values are written explicitly: null links are nullified,
     * null currency is set to null and the list is rebuilt, so the row matches the source exactly.
     * Linked objects go through insertOrUpdate on their own proxies.
     */
    public static long insertOrUpdate(Realm realm, Product object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Product.class);
        long tableNativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class);
        // A new row is created each time; this class declares no primary key, so there is no
        // existing row to look up.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$shop(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_confirmation_neededColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_confirmation_needed(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.base_priceColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$base_price(), false);

        Currency country_currencyObj = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$country_currency();
        if (country_currencyObj != null) {
            Long cachecountry_currency = cache.get(country_currencyObj);
            if (cachecountry_currency == null) {
                cachecountry_currency = com_evnorio_mypushop_data_models_CurrencyRealmProxy.insertOrUpdate(realm, country_currencyObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.country_currencyColKey, rowIndex, cachecountry_currency, false);
        } else {
            // Clears the link explicitly instead of relying on the fresh row's empty state.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.country_currencyColKey, rowIndex);
        }

        Shop_item shop_itemObj = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$shop_item();
        if (shop_itemObj != null) {
            Long cacheshop_item = cache.get(shop_itemObj);
            if (cacheshop_item == null) {
                cacheshop_item = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insertOrUpdate(realm, shop_itemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shop_itemColKey, rowIndex, cacheshop_item, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.shop_itemColKey, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_bookableColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_bookable(), false);
        String realmGet$currency = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipsColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_ships(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.buy_statusColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$buy_status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_done_inColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_done_in(), false);

        // The list view is opened on the row before the source list is read, so the size
        // comparison below is against the row's current list.
        OsList buyproductattribute_setOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.buyproductattribute_setColKey);
        RealmList<BuyProductAttribute> buyproductattribute_setList = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$buyproductattribute_set();
        if (buyproductattribute_setList != null && buyproductattribute_setList.size() == buyproductattribute_setOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = buyproductattribute_setList.size();
            for (int i = 0; i < objects; i++) {
                BuyProductAttribute buyproductattribute_setItem = buyproductattribute_setList.get(i);
                Long cachebuyproductattribute_set = cache.get(buyproductattribute_setItem);
                if (cachebuyproductattribute_set == null) {
                    cachebuyproductattribute_set = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insertOrUpdate(realm, buyproductattribute_setItem, cache);
                }
                buyproductattribute_setOsList.setRow(i, cachebuyproductattribute_set);
            }
        } else {
            // Example: a source of 3 items against 1 stored entry empties the stored list and
            // appends three keys; a null source leaves it empty.
            buyproductattribute_setOsList.removeAll();
            if (buyproductattribute_setList != null) {
                for (BuyProductAttribute buyproductattribute_setItem : buyproductattribute_setList) {
                    Long cachebuyproductattribute_set = cache.get(buyproductattribute_setItem);
                    if (cachebuyproductattribute_set == null) {
                        cachebuyproductattribute_set = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insertOrUpdate(realm, buyproductattribute_setItem, cache);
                    }
                    buyproductattribute_setOsList.addRow(cachebuyproductattribute_set);
                }
            }
        }

        Table.nativeSetDouble(tableNativePtr, columnInfo.base_shipping_feeColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$base_shipping_fee(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipping_fee_associableColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_shipping_fee_associable(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, following the single-object version for each object not yet in
     * the cache and skipping repeats in the same way as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Product.class);
        long tableNativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class);
        Product object = null;
        while (objects.hasNext()) {
            // The cast requires every element to be a Product.
            object = (Product) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live object managed at this path keeps its row; only its key is
                        // recorded.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$shop(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_confirmation_neededColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_confirmation_needed(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.base_priceColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$base_price(), false);
                Currency country_currencyObj = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$country_currency();
                if (country_currencyObj != null) {
                    Long cachecountry_currency = cache.get(country_currencyObj);
                    if (cachecountry_currency == null) {
                        cachecountry_currency = com_evnorio_mypushop_data_models_CurrencyRealmProxy.insertOrUpdate(realm, country_currencyObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.country_currencyColKey, rowIndex, cachecountry_currency, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.country_currencyColKey, rowIndex);
                }
                Shop_item shop_itemObj = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$shop_item();
                if (shop_itemObj != null) {
                    Long cacheshop_item = cache.get(shop_itemObj);
                    if (cacheshop_item == null) {
                        cacheshop_item = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insertOrUpdate(realm, shop_itemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.shop_itemColKey, rowIndex, cacheshop_item, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.shop_itemColKey, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_bookableColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_bookable(), false);
                String realmGet$currency = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$currency();
                if (realmGet$currency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipsColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_ships(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.buy_statusColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$buy_status(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_done_inColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_done_in(), false);

                OsList buyproductattribute_setOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.buyproductattribute_setColKey);
                RealmList<BuyProductAttribute> buyproductattribute_setList = ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$buyproductattribute_set();
                if (buyproductattribute_setList != null && buyproductattribute_setList.size() == buyproductattribute_setOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsize = buyproductattribute_setList.size();
                    for (int i = 0; i < objectsize; i++) {
                        BuyProductAttribute buyproductattribute_setItem = buyproductattribute_setList.get(i);
                        Long cachebuyproductattribute_set = cache.get(buyproductattribute_setItem);
                        if (cachebuyproductattribute_set == null) {
                            cachebuyproductattribute_set = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insertOrUpdate(realm, buyproductattribute_setItem, cache);
                        }
                        buyproductattribute_setOsList.setRow(i, cachebuyproductattribute_set);
                    }
                } else {
                    buyproductattribute_setOsList.removeAll();
                    if (buyproductattribute_setList != null) {
                        for (BuyProductAttribute buyproductattribute_setItem : buyproductattribute_setList) {
                            Long cachebuyproductattribute_set = cache.get(buyproductattribute_setItem);
                            if (cachebuyproductattribute_set == null) {
                                cachebuyproductattribute_set = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insertOrUpdate(realm, buyproductattribute_setItem, cache);
                            }
                            buyproductattribute_setOsList.addRow(cachebuyproductattribute_set);
                        }
                    }
                }

                Table.nativeSetDouble(tableNativePtr, columnInfo.base_shipping_feeColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$base_shipping_fee(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_shipping_fee_associableColKey, rowIndex, ((com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) object).realmGet$is_shipping_fee_associable(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Product down to maxDepth, recursing into links with
     * currentDepth + 1. The cache maps each managed object to its copy and the smallest depth it
     * was seen at. Example with maxDepth 1: at depth 0 the scalars, both links and the list items
     * are copied at depth 1, and there their own links return null.
     */
    public static Product createDetachedCopy(Product realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null once past the depth limit, so links beyond maxDepth end up null in the
        // copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Product unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Product();
            // The new copy is cached before its fields are filled, so a cycle back to this object
            // returns the same unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first copied at depth 3 and met again at depth 3 or deeper is
                // reused as is; met at depth 1 it is refilled below with the deeper reach that
                // depth allows.
                return (Product) cachedObject.object;
            }
            // The existing instance is reused and refilled, so references already handed out to it
            // see the deeper copy too.
            unmanagedObject = (Product) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface unmanagedCopy = (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) unmanagedObject;
        final com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface realmSource = (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$shop(realmSource.realmGet$shop());
        unmanagedCopy.realmSet$is_confirmation_needed(realmSource.realmGet$is_confirmation_needed());
        unmanagedCopy.realmSet$base_price(realmSource.realmGet$base_price());

        // Deep copy of country_currency
        unmanagedCopy.realmSet$country_currency(com_evnorio_mypushop_data_models_CurrencyRealmProxy.createDetachedCopy(realmSource.realmGet$country_currency(), currentDepth + 1, maxDepth, cache));

        // Deep copy of shop_item
        unmanagedCopy.realmSet$shop_item(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createDetachedCopy(realmSource.realmGet$shop_item(), currentDepth + 1, maxDepth, cache));
        // Scalar fields are copied by value; currency may be null.
        unmanagedCopy.realmSet$is_bookable(realmSource.realmGet$is_bookable());
        unmanagedCopy.realmSet$currency(realmSource.realmGet$currency());
        unmanagedCopy.realmSet$is_ships(realmSource.realmGet$is_ships());
        unmanagedCopy.realmSet$buy_status(realmSource.realmGet$buy_status());
        unmanagedCopy.realmSet$is_done_in(realmSource.realmGet$is_done_in());

        // Deep copy of buyproductattribute_set
        if (currentDepth == maxDepth) {
            // At the limit the list is left null instead of holding items that would all be null
            // beyond maxDepth.
            unmanagedCopy.realmSet$buyproductattribute_set(null);
        } else {
            // Reading through realmSource returns the managed list, so its size and elements come
            // from the row.
            RealmList<BuyProductAttribute> managedbuyproductattribute_setList = realmSource.realmGet$buyproductattribute_set();
            RealmList<BuyProductAttribute> unmanagedbuyproductattribute_setList = new RealmList<BuyProductAttribute>();
            // The list is attached before it is filled, so the copy's list field and the list
            // being filled are the same instance.
            unmanagedCopy.realmSet$buyproductattribute_set(unmanagedbuyproductattribute_setList);
            int nextDepth = currentDepth + 1;
            int size = managedbuyproductattribute_setList.size();
            for (int i = 0; i < size; i++) {
                // An item already cached at a lower depth comes back as the same unmanaged
                // instance, so a BuyProductAttribute shared by two lists is not duplicated.
                BuyProductAttribute item = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.createDetachedCopy(managedbuyproductattribute_setList.get(i), nextDepth, maxDepth, cache);
                unmanagedbuyproductattribute_setList.add(item);
            }
        }
        unmanagedCopy.realmSet$base_shipping_fee(realmSource.realmGet$base_shipping_fee());
        unmanagedCopy.realmSet$is_shipping_fee_associable(realmSource.realmGet$is_shipping_fee_associable());

        return unmanagedObject;
    }

    /**
     * A deleted or closed-Realm object yields "Invalid object" instead of failing in the getters.
     * Otherwise links are shown only by type name or null and the list by its size, e.g. "Product
     * = proxy[{shop:3},...,{buyproductattribute_set:RealmList<BuyProductAttribute>[2]},...]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Product = proxy[");
        stringBuilder.append("{shop:");
        stringBuilder.append(realmGet$shop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_confirmation_needed:");
        stringBuilder.append(realmGet$is_confirmation_needed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{base_price:");
        stringBuilder.append(realmGet$base_price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country_currency:");
        stringBuilder.append(realmGet$country_currency() != null ? "Currency" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shop_item:");
        stringBuilder.append(realmGet$shop_item() != null ? "Shop_item" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_bookable:");
        stringBuilder.append(realmGet$is_bookable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        // currency is read twice, once for the null test and once for the text.
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_ships:");
        stringBuilder.append(realmGet$is_ships());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buy_status:");
        stringBuilder.append(realmGet$buy_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_done_in:");
        stringBuilder.append(realmGet$is_done_in());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buyproductattribute_set:");
        stringBuilder.append("RealmList<BuyProductAttribute>[").append(realmGet$buyproductattribute_set().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{base_shipping_fee:");
        stringBuilder.append(realmGet$base_shipping_fee());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_shipping_fee_associable:");
        stringBuilder.append(realmGet$is_shipping_fee_associable());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the Realm internals access to this proxy's state; for this class it is null until
     * injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key with the usual 17 and 31 multipliers, so it
     * matches equals, which compares the same three parts. The long key is folded into an int: key
     * 5 gives 5, and key 0x100000003 gives 3 ^ 1 = 2.
     */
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

    /**
     * Two proxies are equal only when they are of this exact class and share the Realm path,
     * frozen state, Realm version, table name and object key. Example: a frozen snapshot and a
     * live proxy of the same row differ on the frozen check, and two frozen snapshots of different
     * versions differ on the version check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means an unmanaged Product is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy aProduct = (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aProduct.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs are compared as well as paths, so proxies from two live Realm instances of
        // one file are equal only while both are at the same version.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProduct.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key is the last test; objects in the same table of the same Realm version are
        // equal exactly when they point at the same row.
        if (proxyState.getRow$realm().getObjectKey() != aProduct.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
