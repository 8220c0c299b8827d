package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.Payment;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_evnorio_mypushop_data_models_OrderRealmProxy extends Order
    implements RealmObjectProxy, com_evnorio_mypushop_data_models_OrderRealmProxyInterface {

    /**
     * Holds the table column key for each of the five Order properties, resolved by name from the
     * live schema so accessors can address columns without name lookups.
     */
    static final class OrderColumnInfo extends ColumnInfo {
        long idColKey;
        long in_cartColKey;
        long user_shopColKey;
        long paymentColKey;
        long buybookingColKey;

        OrderColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for five columns, matching the five addColumnDetails calls below and the
            // property count declared in createExpectedObjectSchemaInfo.
            super(5);
            // Each addColumnDetails call records the key of the named column in the "Order" object
            // schema; the Java field name and the column name are the same for every property
            // here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Order");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.in_cartColKey = addColumnDetails("in_cart", "in_cart", objectSchemaInfo);
            this.user_shopColKey = addColumnDetails("user_shop", "user_shop", objectSchemaInfo);
            this.paymentColKey = addColumnDetails("payment", "payment", objectSchemaInfo);
            this.buybookingColKey = addColumnDetails("buybooking", "buybooking", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): super records the mutable flag, and copy(src, this) then
         * transfers the five keys.
         */
        OrderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OrderColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OrderColumnInfo src = (OrderColumnInfo) rawSrc;
            final OrderColumnInfo dst = (OrderColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.in_cartColKey = src.in_cartColKey;
            dst.user_shopColKey = src.user_shopColKey;
            dst.paymentColKey = src.paymentColKey;
            dst.buybookingColKey = src.buybookingColKey;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both this and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them.
     */
    private OrderColumnInfo columnInfo;
    private ProxyState<Order> proxyState;

    /**
     * proxyState must already exist when this body runs, or this line throws NullPointerException;
     * each factory in this class that calls this constructor directly sets the object context
     * first. Marking construction finished switches the setters from their default-value branch to
     * ordinary writes.
     */
    com_evnorio_mypushop_data_models_OrderRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early so a second call cannot rebind a proxy that already has its row.
        if (this.proxyState != null) {
            return;
        }
        // The context is a per-thread slot, so it only carries useful values between a factory's
        // set and clear calls.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OrderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Order>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields decide whether the setters write field values while
        // the object is still under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Each getter checks the Realm first, so reading from an unusable Realm fails before
        // touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer and narrowed to int on read.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once set.
        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction throws once the Realm is confirmed valid, even when value
        // equals the current id; a different id means creating a different object.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public boolean realmGet$in_cart() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.in_cartColKey);
    }

    public void realmSet$in_cart(boolean value) {
        // During construction the setter writes only when defaults are accepted; newProxyInstance
        // and the existing-row paths pass false, so a row bound that way keeps the values already
        // in it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the table with the last argument true, marking this as a
            // default-value write rather than an ordinary change.
            row.getTable().setBoolean(columnInfo.in_cartColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the write goes straight to the row, which Realm allows only inside an
        // open write transaction.
        proxyState.getRow$realm().setBoolean(columnInfo.in_cartColKey, value);
    }

    public int realmGet$user_shop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.user_shopColKey);
    }

    /**
     * Same construction rules as realmSet$in_cart, applied to the integer column user_shop.
     */
    public void realmSet$user_shop(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.user_shopColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.user_shopColKey, value);
    }

    public Payment realmGet$payment() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link reads as null; otherwise the linked row's key is wrapped in a Payment object
        // from the same Realm.
        if (proxyState.getRow$realm().isNullLink(columnInfo.paymentColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Payment.class, proxyState.getRow$realm().getLink(columnInfo.paymentColKey), false, Collections.<String>emptyList());
    }

    public void realmSet$payment(Payment value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields are skipped during construction because the JSON
            // import assigns them itself right after the object is created.
            if (!proxyState.getExcludeFields$realm().contains("payment")) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                // An unmanaged Payment is first copied into this Realm, since a link can only
                // point at a row; the copy, not the caller's object, is what gets linked.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }

                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.paymentColKey);
                    return;
                }

                // The value must pass checkValidObject before its row key is read for the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.paymentColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null clears only the link column of this row.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.paymentColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Unlike the construction branch, an unmanaged value is not copied here; it is cast to
        // RealmObjectProxy, so it must already be a managed object that checkValidObject accepts.
        proxyState.getRow$realm().setLink(columnInfo.paymentColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    public BuyBooking realmGet$buybooking() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.buybookingColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BuyBooking.class, proxyState.getRow$realm().getLink(columnInfo.buybookingColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$payment, applied to the BuyBooking link column.
     */
    public void realmSet$buybooking(BuyBooking value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("buybooking")) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }

                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.buybookingColKey);
                    return;
                }

                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.buybookingColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.buybookingColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.buybookingColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Describes the schema the Realm file is expected to have: table "Order" with five persisted
     * properties and no computed ones. id is flagged primary key, indexed and required; in_cart
     * and user_shop are only required; the two links point at the Payment and BuyBooking tables.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Order", 5, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("in_cart", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("user_shop", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("payment", RealmFieldType.OBJECT, "Payment");
        builder.addPersistedLinkProperty("buybooking", RealmFieldType.OBJECT, "BuyBooking");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the schema actually in the file, so keys come from the file
     * rather than from declaration order.
     */
    public static OrderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderColumnInfo(schemaInfo);
    }

    /**
     * Imports one JSON object. With update true and a non-null id matching a row, that row is
     * reused; otherwise a new row is created with the JSON id. Only keys present in the JSON are
     * written: with {"id":7,"in_cart":true} and row 7 existing, in_cart becomes true while
     * user_shop, payment and buybooking keep their stored values.
     */
    public static Order createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link fields the JSON supplies so the construction-time setters skip them;
        // the code below sets them from the JSON instead.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_evnorio_mypushop_data_models_OrderRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Order.class);
            OrderColumnInfo columnInfo = (OrderColumnInfo) realm.getSchema().getColumnInfo(Order.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // Looks the id up as a long in the primary-key column; NO_MATCH leaves obj null so
                // a new row is created below.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false so binding a proxy to an existing row does not
                    // overwrite it with defaults; the context is cleared in finally even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Order.class), false, Collections.<String> emptyList());
                    obj = new com_evnorio_mypushop_data_models_OrderRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("payment")) {
                excludeFields.add("payment");
            }
            if (json.has("buybooking")) {
                excludeFields.add("buybooking");
            }
            if (json.has("id")) {
                // An explicit null id is passed on as a null primary key, while a missing id key
                // is rejected outright below.
                if (json.isNull("id")) {
                    obj = (com_evnorio_mypushop_data_models_OrderRealmProxy) realm.createObjectInternal(Order.class, null, true, excludeFields);
                } else {
                    // The row is created with its id already set, since the id cannot be changed
                    // afterwards; the true argument and excludeFields govern which defaults the
                    // construction-time setters apply.
                    obj = (com_evnorio_mypushop_data_models_OrderRealmProxy) realm.createObjectInternal(Order.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final com_evnorio_mypushop_data_models_OrderRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) obj;
        if (json.has("in_cart")) {
            // Explicit null is an error for these non-nullable columns, while an absent key leaves
            // the field as it is.
            if (json.isNull("in_cart")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'in_cart' to null.");
            } else {
                objProxy.realmSet$in_cart((boolean) json.getBoolean("in_cart"));
            }
        }
        if (json.has("user_shop")) {
            if (json.isNull("user_shop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_shop' to null.");
            } else {
                objProxy.realmSet$user_shop((int) json.getInt("user_shop"));
            }
        }
        if (json.has("payment")) {
            if (json.isNull("payment")) {
                objProxy.realmSet$payment(null);
            } else {
                // Nested objects are imported recursively with the same realm and update flag
                // before being linked.
                Payment paymentObj = com_evnorio_mypushop_data_models_PaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("payment"), update);
                objProxy.realmSet$payment(paymentObj);
            }
        }
        if (json.has("buybooking")) {
            if (json.isNull("buybooking")) {
                objProxy.realmSet$buybooking(null);
            } else {
                BuyBooking buybookingObj = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("buybooking"), update);
                objProxy.realmSet$buybooking(buybookingObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Order createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Order obj = new Order();
        final com_evnorio_mypushop_data_models_OrderRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing so the reader stands after the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // The primary key is only checked for presence after the loop, since JSON keys
                    // may arrive in any order.
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                hasPrimaryKey = true;
            } else if (name.equals("in_cart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'in_cart' to null.");
                } else {
                    objProxy.realmSet$in_cart((boolean) reader.nextBoolean());
                }
            } else if (name.equals("user_shop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_shop' to null.");
                } else {
                    objProxy.realmSet$user_shop((int) reader.nextInt());
                }
            } else if (name.equals("payment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$payment(null);
                } else {
                    Payment paymentObj = com_evnorio_mypushop_data_models_PaymentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$payment(paymentObj);
                }
            } else if (name.equals("buybooking")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$buybooking(null);
                } else {
                    BuyBooking buybookingObj = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$buybooking(buybookingObj);
                }
            } else {
                // Unknown keys are skipped together with their values, so extra JSON fields are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A stream without "id" fails after being fully consumed, and no Order is written.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the row and copies every field, links included.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to row with defaults disabled, used after OsObjectBuilder has already
     * written the scalar fields.
     */
    private static com_evnorio_mypushop_data_models_OrderRealmProxy newProxyInstance(BaseRealm realm,
        Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Order.class), false, Collections.<String>emptyList());
        com_evnorio_mypushop_data_models_OrderRealmProxy obj = new com_evnorio_mypushop_data_models_OrderRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed Order for object. A live proxy from this same Realm file is returned
     * unchanged and one from another thread is rejected; otherwise the cache is consulted, then
     * with update true an existing row with the same id is overwritten via update, and any other
     * case goes to copy. Example: update true and object id 5: row 5 exists gives update, no row 5
     * gives copy.
     */
    public static Order copyOrUpdate(Realm realm, OrderColumnInfo columnInfo, Order object,
        boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from the same file
                // but another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already handled in this operation to their managed
        // results; a hit means the object was reached earlier, possibly through a cycle of links.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Order) cachedRealmObject;
        } else {
            com_evnorio_mypushop_data_models_OrderRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Order.class);
                long pkColumnKey = columnInfo.idColKey;
                long rowIndex = table.findFirstLong(pkColumnKey, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$id());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_evnorio_mypushop_data_models_OrderRealmProxy();
                        // Caching the target before update runs lets links that lead back to this
                        // object resolve to it instead of recursing again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // With no matching row, the request falls back to creating a new object; the
                    // original update flag still goes to copy so linked objects are handled with
                    // it.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                // No existing object to update, so a new one is created.
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row for newObject. Scalars are written by OsObjectBuilder in one step, which
     * is why id can be set here although realmSet$id refuses changes.
     */
    public static Order copy(Realm realm, OrderColumnInfo columnInfo, Order newObject,
        boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Order) cachedRealmObject;
        }

        com_evnorio_mypushop_data_models_OrderRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) newObject;
        Table table = realm.getTable(Order.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.in_cartColKey, realmObjectSource.realmGet$in_cart());
        builder.addInteger(columnInfo.user_shopColKey, realmObjectSource.realmGet$user_shop());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_evnorio_mypushop_data_models_OrderRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached before following links: if Payment or BuyBooking leads back to this Order, the
        // recursion finds this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Payment paymentObj = realmObjectSource.realmGet$payment();
        if (paymentObj == null) {
            // The fresh proxy is past construction, so this and the link writes below are ordinary
            // writes on the new row.
            realmObjectCopy.realmSet$payment(null);
        } else {
            Payment cachepayment = (Payment) cache.get(paymentObj);
            if (cachepayment != null) {
                realmObjectCopy.realmSet$payment(cachepayment);
            } else {
                // Linked objects go through their own copyOrUpdate with the same update flag,
                // cache and flags.
                realmObjectCopy.realmSet$payment(com_evnorio_mypushop_data_models_PaymentRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_PaymentRealmProxy.PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class), paymentObj, update, cache, flags));
            }
        }

        BuyBooking buybookingObj = realmObjectSource.realmGet$buybooking();
        if (buybookingObj == null) {
            realmObjectCopy.realmSet$buybooking(null);
        } else {
            BuyBooking cachebuybooking = (BuyBooking) cache.get(buybookingObj);
            if (cachebuybooking != null) {
                realmObjectCopy.realmSet$buybooking(cachebuybooking);
            } else {
                realmObjectCopy.realmSet$buybooking(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.BuyBookingColumnInfo) realm.getSchema().getColumnInfo(BuyBooking.class), buybookingObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row and returns its object key, using raw native table calls without
     * creating proxies. An object already managed by a Realm at this path returns its existing key
     * without any write.
     */
    public static long insert(Realm realm, Order object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Order.class);
        long tableNativePtr = table.getNativePtr();
        OrderColumnInfo columnInfo = (OrderColumnInfo) realm.getSchema().getColumnInfo(Order.class);
        long pkColumnKey = columnInfo.idColKey;
        com_evnorio_mypushop_data_models_OrderRealmProxyInterface objectSource = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = objectSource.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, objectSource.realmGet$id());
        }
        // A row with the same id already present is an error here; only insertOrUpdate reuses it.
        // Example: inserting id 3 when row 3 exists throws instead of overwriting.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, objectSource.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed so a link cycle back to this object reuses rowIndex.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary writes, not default values.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.in_cartColKey, rowIndex, objectSource.realmGet$in_cart(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_shopColKey, rowIndex, objectSource.realmGet$user_shop(), false);

        Payment paymentObj = objectSource.realmGet$payment();
        // A null link is simply not written, since the row is brand new.
        if (paymentObj != null) {
            Long cachepayment = cache.get(paymentObj);
            if (cachepayment == null) {
                // Nested objects not yet seen are inserted recursively, returning the key the link
                // then stores.
                cachepayment = com_evnorio_mypushop_data_models_PaymentRealmProxy.insert(realm, paymentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.paymentColKey, rowIndex, cachepayment, false);
        }

        BuyBooking buybookingObj = objectSource.realmGet$buybooking();
        if (buybookingObj != null) {
            Long cachebuybooking = cache.get(buybookingObj);
            if (cachebuybooking == null) {
                cachebuybooking = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insert(realm, buybookingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.buybookingColKey, rowIndex, cachebuybooking, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: table, column info and key are looked up once, then each object not
     * already in the cache is written. A duplicate id throws and stops the loop, leaving the
     * objects before it written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Order.class);
        long tableNativePtr = table.getNativePtr();
        OrderColumnInfo columnInfo = (OrderColumnInfo) realm.getSchema().getColumnInfo(Order.class);
        long pkColumnKey = columnInfo.idColKey;
        Order object = null;
        while (objects.hasNext()) {
            object = (Order) objects.next();
            // Objects already in the cache, such as ones reached earlier as another object's link
            // or repeated in the iterator, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects from this Realm are recorded with their existing key and
                        // not rewritten.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.in_cartColKey, rowIndex, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$in_cart(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$user_shop(), false);

                Payment paymentObj = ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$payment();
                if (paymentObj != null) {
                    Long cachepayment = cache.get(paymentObj);
                    if (cachepayment == null) {
                        cachepayment = com_evnorio_mypushop_data_models_PaymentRealmProxy.insert(realm, paymentObj, cache);
                    }
                    table.setLink(columnInfo.paymentColKey, rowIndex, cachepayment, false);
                }

                BuyBooking buybookingObj = ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$buybooking();
                if (buybookingObj != null) {
                    Long cachebuybooking = cache.get(buybookingObj);
                    if (cachebuybooking == null) {
                        cachebuybooking = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insert(realm, buybookingObj, cache);
                    }
                    table.setLink(columnInfo.buybookingColKey, rowIndex, cachebuybooking, false);
                }

            }
        }
    }

    /**
     * Like insert, except an existing row with the same id is reused and overwritten instead of
     * raising an error.
     */
    public static long insertOrUpdate(Realm realm, Order object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Order.class);
        long tableNativePtr = table.getNativePtr();
        OrderColumnInfo columnInfo = (OrderColumnInfo) realm.getSchema().getColumnInfo(Order.class);
        long pkColumnKey = columnInfo.idColKey;
        com_evnorio_mypushop_data_models_OrderRealmProxyInterface objectSource = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = objectSource.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, objectSource.realmGet$id());
        }
        // Only a missing id creates a row; otherwise rowIndex points at the existing row, whose
        // fields are all overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, objectSource.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.in_cartColKey, rowIndex, objectSource.realmGet$in_cart(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_shopColKey, rowIndex, objectSource.realmGet$user_shop(), false);

        Payment paymentObj = objectSource.realmGet$payment();
        if (paymentObj != null) {
            Long cachepayment = cache.get(paymentObj);
            if (cachepayment == null) {
                cachepayment = com_evnorio_mypushop_data_models_PaymentRealmProxy.insertOrUpdate(realm, paymentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.paymentColKey, rowIndex, cachepayment, false);
        } else {
            // Null links are cleared explicitly, unlike insert, because a reused row may still
            // hold a link from its earlier contents.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.paymentColKey, rowIndex);
        }

        BuyBooking buybookingObj = objectSource.realmGet$buybooking();
        if (buybookingObj != null) {
            Long cachebuybooking = cache.get(buybookingObj);
            if (cachebuybooking == null) {
                cachebuybooking = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insertOrUpdate(realm, buybookingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.buybookingColKey, rowIndex, cachebuybooking, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.buybookingColKey, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules, skipping objects already in the
     * cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Order.class);
        long tableNativePtr = table.getNativePtr();
        OrderColumnInfo columnInfo = (OrderColumnInfo) realm.getSchema().getColumnInfo(Order.class);
        long pkColumnKey = columnInfo.idColKey;
        Order object = null;
        while (objects.hasNext()) {
            object = (Order) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.in_cartColKey, rowIndex, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$in_cart(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_shopColKey, rowIndex, ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$user_shop(), false);

                Payment paymentObj = ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$payment();
                if (paymentObj != null) {
                    Long cachepayment = cache.get(paymentObj);
                    if (cachepayment == null) {
                        cachepayment = com_evnorio_mypushop_data_models_PaymentRealmProxy.insertOrUpdate(realm, paymentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.paymentColKey, rowIndex, cachepayment, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.paymentColKey, rowIndex);
                }

                BuyBooking buybookingObj = ((com_evnorio_mypushop_data_models_OrderRealmProxyInterface) object).realmGet$buybooking();
                if (buybookingObj != null) {
                    Long cachebuybooking = cache.get(buybookingObj);
                    if (cachebuybooking == null) {
                        cachebuybooking = com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insertOrUpdate(realm, buybookingObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.buybookingColKey, rowIndex, cachebuybooking, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.buybookingColKey, rowIndex);
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links down to maxDepth. Each level down
     * adds one to currentDepth, and a link beyond maxDepth becomes null. The cache keeps one copy
     * per source object together with the smallest depth it has been reached at.
     */
    public static Order createDetachedCopy(Order realmObject, int currentDepth, int maxDepth,
        Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, an Order at depth 0 copies its payment at depth 1, and
        // whatever that payment links to at depth 2 comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Order unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Order();
            // Cached before its fields are filled, so a link cycle back to this object returns
            // this instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Order)cachedObject.object;
            }
            unmanagedObject = (Order)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_evnorio_mypushop_data_models_OrderRealmProxyInterface unmanagedCopy = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) unmanagedObject;
        com_evnorio_mypushop_data_models_OrderRealmProxyInterface realmSource = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$in_cart(realmSource.realmGet$in_cart());
        unmanagedCopy.realmSet$user_shop(realmSource.realmGet$user_shop());

        // Deep copy of payment
        unmanagedCopy.realmSet$payment(com_evnorio_mypushop_data_models_PaymentRealmProxy.createDetachedCopy(realmSource.realmGet$payment(), (currentDepth + 1), maxDepth, cache));

        // Deep copy of buybooking
        unmanagedCopy.realmSet$buybooking(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createDetachedCopy(realmSource.realmGet$buybooking(), (currentDepth + 1), maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, links
     * included, and returns that same proxy. Linked objects are resolved through the cache or
     * copyOrUpdate before anything is written.
     */
    static Order update(Realm realm, OrderColumnInfo columnInfo, Order realmObject,
        Order newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_evnorio_mypushop_data_models_OrderRealmProxyInterface realmObjectTarget = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) realmObject;
        com_evnorio_mypushop_data_models_OrderRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_OrderRealmProxyInterface) newObject;
        Table table = realm.getTable(Order.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.in_cartColKey, realmObjectSource.realmGet$in_cart());
        builder.addInteger(columnInfo.user_shopColKey, realmObjectSource.realmGet$user_shop());

        Payment paymentObj = realmObjectSource.realmGet$payment();
        if (paymentObj == null) {
            // A null source link is written as null, so a link stored on the row is removed.
            builder.addNull(columnInfo.paymentColKey);
        } else {
            Payment cachepayment = (Payment) cache.get(paymentObj);
            if (cachepayment != null) {
                builder.addObject(columnInfo.paymentColKey, cachepayment);
            } else {
                // Linked objects not yet cached go to copyOrUpdate with update forced to true,
                // whatever flag the caller started with.
                builder.addObject(columnInfo.paymentColKey, com_evnorio_mypushop_data_models_PaymentRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_PaymentRealmProxy.PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class), paymentObj, true, cache, flags));
            }
        }

        BuyBooking buybookingObj = realmObjectSource.realmGet$buybooking();
        if (buybookingObj == null) {
            builder.addNull(columnInfo.buybookingColKey);
        } else {
            BuyBooking cachebuybooking = (BuyBooking) cache.get(buybookingObj);
            if (cachebuybooking != null) {
                builder.addObject(columnInfo.buybookingColKey, cachebuybooking);
            } else {
                builder.addObject(columnInfo.buybookingColKey, com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.BuyBookingColumnInfo) realm.getSchema().getColumnInfo(BuyBooking.class), buybookingObj, true, cache, flags));
            }
        }

        // Applies every value collected above to the existing row in one step; the proxy already
        // bound to that row then reads the new values.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Order = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{in_cart:");
        stringBuilder.append(realmGet$in_cart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_shop:");
        stringBuilder.append(realmGet$user_shop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payment:");
        stringBuilder.append(realmGet$payment() != null ? "Payment" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buybooking:");
        stringBuilder.append(realmGet$buybooking() != null ? "BuyBooking" : "null");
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
        // The 64-bit key is folded by XOR of its high and low halves; for key 2^32+1 this gives 1
        // ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged Order never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_evnorio_mypushop_data_models_OrderRealmProxy aOrder = (com_evnorio_mypushop_data_models_OrderRealmProxy)o;

        BaseRealm otherRealm = aOrder.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Compares the underlying snapshots, so two live proxies of one row on different threads
        // differ until both see the same version.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOrder.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return proxyState.getRow$realm().getObjectKey() == aOrder.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Returns "Order", the same name used for the schema and the column-info lookup in this class.
     */
    public static String getSimpleClassName() {
        return "Order";
    }

    /**
     * Exposes the same "Order" name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Order";
    }
}
