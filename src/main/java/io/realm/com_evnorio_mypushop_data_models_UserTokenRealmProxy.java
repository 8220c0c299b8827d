/*
 * Maps the UserToken model onto a Realm table with four columns: a nullable string primary key
 * access_token, two required integer columns expires_in and expires_date, and a nullable string
 * refresh_token. A proxy instance reads and writes one row through the column keys in
 * UserTokenColumnInfo and the ProxyState that realm$injectObjectContext fills from the object
 * context that callers set just before constructing it. The static helpers build, find, copy and
 * insert rows from JSON, unmanaged objects or iterators, and they always locate an existing row by
 * primary key first. The cache maps passed to those helpers prevent the same source object from
 * being written twice within one operation.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evnorio.mypushop.data.models.UserToken;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The proxy class which will be used for interacting with {@link UserToken} model class.
 */
@SuppressWarnings("all")
public class com_evnorio_mypushop_data_models_UserTokenRealmProxy extends UserToken
    implements RealmObjectProxy, com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface {

    /**
     * Holds the table column key for each of the four persisted fields, resolved once from the
     * live schema so that getters and setters never look up columns by name.
     */
    static final class UserTokenColumnInfo extends ColumnInfo {
        long access_tokenColKey;
        long expires_inColKey;
        long expires_dateColKey;
        long refresh_tokenColKey;

        UserTokenColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 sizes the column details map to the four columns registered below; the count
            // must change if a column is added.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserToken");
            // Each call maps the Java field name to the internal column name, which are identical
            // here, and returns the key stored in the matching field.
            this.access_tokenColKey = addColumnDetails("access_token", "access_token", objectSchemaInfo);
            this.expires_inColKey = addColumnDetails("expires_in", "expires_in", objectSchemaInfo);
            this.expires_dateColKey = addColumnDetails("expires_date", "expires_date", objectSchemaInfo);
            this.refresh_tokenColKey = addColumnDetails("refresh_token", "refresh_token", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the superclass takes the shared details and
         * mutability, and copy(src, this) then brings over the four keys that the superclass does
         * not know about.
         */
        UserTokenColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserTokenColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the two arguments are instances of this class; any other
            // ColumnInfo subclass would throw ClassCastException here.
            final UserTokenColumnInfo src = (UserTokenColumnInfo) rawSrc;
            final UserTokenColumnInfo dst = (UserTokenColumnInfo) rawDst;
            dst.access_tokenColKey = src.access_tokenColKey;
            dst.expires_inColKey = src.expires_inColKey;
            dst.expires_dateColKey = src.expires_dateColKey;
            dst.refresh_tokenColKey = src.refresh_tokenColKey;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller receives the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext or realmSet$columnInfo; it stays null on an instance
     * whose context was never injected.
     */
    private UserTokenColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; every getter and setter dereferences it, so it must
     * be set before any field access.
     */
    private ProxyState<UserToken> proxyState;

    com_evnorio_mypushop_data_models_UserTokenRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext when this body runs,
        // otherwise this line throws NullPointerException; marking construction finished turns the
        // setters from default-value mode into real row writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns early, so the first context injected for this instance is never
        // overwritten.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that callers fill with objectContext.set(...) just before constructing
        // a proxy and clear() right after, which is how realm, row and column info reach the new
        // instance.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserTokenColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserToken>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default-value flag decides whether setter calls made during construction
        // write to the row; the lookup paths below pass false so that an existing row is left
        // untouched.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$access_token() {
        // checkIfValid runs before every row read, so a closed Realm or one used from the wrong
        // thread fails here instead of inside the native row access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.access_tokenColKey);
    }

    public void realmSet$access_token(String value) {
        // While under construction the primary key write is ignored, because the row was already
        // created with its key value.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must be used at the moment.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished, any attempt to change the primary key throws, even when
        // the new value equals the current one.
        throw new RealmException("Primary key field 'access_token' cannot be changed after object was created.");
    }

    public int realmGet$expires_in() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit value that the cast truncates to its low 32 bits; for example,
        // a stored 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.expires_inColKey);
    }

    public void realmSet$expires_in(int value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, a value assigned during construction is dropped and
            // the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true marks this as a default-value write made while the row is being
            // set up, unlike the plain setLong used after construction.
            row.getTable().setLong(columnInfo.expires_inColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the write goes through the row and requires an open write
        // transaction.
        proxyState.getRow$realm().setLong(columnInfo.expires_inColKey, value);
    }

    public long realmGet$expires_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.expires_dateColKey);
    }

    public void realmSet$expires_date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expires_dateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expires_dateColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$refresh_token() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refresh_tokenColKey);
    }

    public void realmSet$refresh_token(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The nullable column takes an explicit setNull for a null value, because setString is
            // only called with a non-null string.
            if (value == null) {
                row.getTable().setNull(columnInfo.refresh_tokenColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.refresh_tokenColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same null split as in construction mode, but written through the row as an ordinary
        // field update.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.refresh_tokenColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.refresh_tokenColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 4 persisted properties and 0 computed properties for the UserToken class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserToken", 4, 0);
        // The flags are primary key, indexed and required: access_token is the primary key and may
        // be null, which is why the lookups below include a findFirstNull branch.
        builder.addPersistedProperty("access_token", RealmFieldType.STRING, true, false, false);
        // expires_in and expires_date are required, so every JSON path rejects a null for them.
        builder.addPersistedProperty("expires_in", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("expires_date", RealmFieldType.INTEGER, false, false, true);
        // refresh_token is neither key nor required, so it is the only field that may be cleared
        // to null after creation.
        builder.addPersistedProperty("refresh_token", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this class's column keys against the given schema; the result feeds
     * realm$injectObjectContext through the object context.
     */
    public static UserTokenColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserTokenColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UserToken";
    }

    /**
     * Holds the table name as a constant, the same "UserToken" used when the schema is built and
     * looked up.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserToken";
    }

    @SuppressWarnings("cast")
    public static UserToken createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // With no excluded fields every column is eligible for default values when a new object is
        // created.
        final List<String> excludeFields = Collections.<String> emptyList();
        UserToken obj = null;
        // In update mode an existing row is searched by primary key; if none matches, obj stays
        // null and the creation branch below runs instead.
        if (update) {
            Table table = realm.getTable(UserToken.class);
            UserTokenColumnInfo columnInfo = (UserTokenColumnInfo) realm.getSchema().getColumnInfo(UserToken.class);
            long pkColumnKey = columnInfo.access_tokenColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is also true when the key is absent, so a JSON object without
            // access_token searches for the row whose key is null.
            if (json.isNull("access_token")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("access_token"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false acceptDefaultValue and the finally-block clear keep the shared
                    // context from leaking into any later proxy construction, even if construction
                    // throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserToken.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; creation requires the key to be present,
        // although its value may be null.
        if (obj == null) {
            if (!json.has("access_token")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'access_token'.");
            }
            // createObjectInternal is given the key so the row is created with it; the key setter
            // would ignore it anyway during construction.
            if (json.isNull("access_token")) {
                obj = (io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy) realm.createObjectInternal(UserToken.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy) realm.createObjectInternal(UserToken.class, json.getString("access_token"), true, excludeFields);
            }
        }

        // From here each field is written only when its key is present, so absent keys leave
        // existing values or defaults untouched; for example,
        // {"access_token":"a","expires_in":3600} with a matching row changes only expires_in.
        final com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) obj;
        // Explicit nulls for the two required integers throw, which can happen after a new row has
        // already been created above.
        if (json.has("expires_in")) {
            if (json.isNull("expires_in")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expires_in' to null.");
            } else {
                objProxy.realmSet$expires_in((int) json.getInt("expires_in"));
            }
        }
        if (json.has("expires_date")) {
            if (json.isNull("expires_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expires_date' to null.");
            } else {
                objProxy.realmSet$expires_date((long) json.getLong("expires_date"));
            }
        }
        // refresh_token is the one field that an explicit JSON null actually clears.
        if (json.has("refresh_token")) {
            if (json.isNull("refresh_token")) {
                objProxy.realmSet$refresh_token(null);
            } else {
                objProxy.realmSet$refresh_token((java.lang.String) json.getString("refresh_token"));
            }
        }
        // The returned object is managed: either a proxy over the matched row or the freshly
        // created object.
        return obj;
    }

    @SuppressWarnings("cast")
    public static UserToken createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether the key appeared at all, because a null key still counts as present.
        boolean jsonHasPrimaryKey = false;
        // The stream is first read into an unmanaged object and only copied into the Realm after
        // the whole JSON object has been consumed.
        final UserToken obj = new UserToken();
        final com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Field names are compared exactly, so keys with different case fall through to the
            // skip branch.
            if (name.equals("access_token")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$access_token((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$access_token(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("expires_in")) {
                // The null token is consumed before throwing, leaving the reader positioned past
                // the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expires_in' to null.");
                } else {
                    objProxy.realmSet$expires_in((int) reader.nextInt());
                }
            } else if (name.equals("expires_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expires_date' to null.");
                } else {
                    objProxy.realmSet$expires_date((long) reader.nextLong());
                }
            } else if (name.equals("refresh_token")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$refresh_token((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$refresh_token(null);
                }
            } else {
                // Unknown keys are skipped so that extra JSON fields do not break the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // This check comes only after endObject, so the whole object is read before a missing key
        // is rejected.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'access_token'.");
        }
        // copyToRealm performs the actual insert, including its own primary key handling.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an already-created row in a proxy; the caller owns the row and the returned proxy
     * reads it through the injected context.
     */
    private static com_evnorio_mypushop_data_models_UserTokenRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is read from the realm's schema rather than passed in, so the proxy uses the
        // realm's current keys.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserToken.class), false, Collections.<String> emptyList());
        io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy obj = new io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy();
        // Clearing right after construction keeps this row from being picked up by the next proxy
        // built on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed UserToken for object, reusing it unchanged when it is already managed by a
     * Realm at the same path, otherwise copying it, or updating the row with the same key when
     * update is true.
     */
    public static UserToken copyOrUpdate(Realm realm, UserTokenColumnInfo columnInfo, UserToken object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied as ordinary source data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
                // Mixing threads is rejected before the path comparison, so a same-path object
                // from another thread also throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object that already lives in a Realm at the same path is returned as it is,
                // with no copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already handled earlier in the same operation, which stops
        // repeated references from being copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserToken) cachedRealmObject;
        } else {
            UserToken realmObject = null;
            boolean canUpdate = update;
            // canUpdate starts as the caller's request and is switched off when no row has the
            // object's key, which sends control to copy().
            if (canUpdate) {
                Table table = realm.getTable(UserToken.class);
                long pkColumnKey = columnInfo.access_tokenColKey;
                long rowIndex = Table.NO_MATCH;
                String value = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) object).realmGet$access_token();
                // A null key is looked up with findFirstNull, because the key column is nullable.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstString(pkColumnKey, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Defaults are disabled because the row already exists, and the finally
                        // block clears the context even if construction fails.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy();
                        // The source is cached before update() runs, so repeated references to it
                        // resolve to this same row.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // When the key matched, the row is overwritten; otherwise a new row is created, for
            // example when update is false or the key is new.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from every field of newObject and returns a proxy for it; it does no key
     * lookup of its own, so a key that already exists is left to the builder and flags to handle.
     */
    public static UserToken copy(Realm realm, UserTokenColumnInfo columnInfo, UserToken newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserToken) cachedRealmObject;
        } else {
            com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) newObject;
            Table table = realm.getTable(UserToken.class);
            // The builder gathers all column values first and writes them in one createNewObject
            // call, including the primary key.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.access_tokenColKey, realmObjectSource.realmGet$access_token());
            builder.addInteger(columnInfo.expires_inColKey, realmObjectSource.realmGet$expires_in());
            builder.addInteger(columnInfo.expires_dateColKey, realmObjectSource.realmGet$expires_date());
            builder.addString(columnInfo.refresh_tokenColKey, realmObjectSource.realmGet$refresh_token());

            // builder.createNewObject() produces the row that newProxyInstance then wraps.
            com_evnorio_mypushop_data_models_UserTokenRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
            // Caching the result lets later references to the same source return this proxy
            // instead of a second row.
            cache.put(newObject, realmObject);

            return realmObject;
        }
    }

    /**
     * Writes object straight into the table through native calls without building a proxy, and
     * returns the object key of its row; an existing row with the same key makes it throw.
     */
    public static long insert(Realm realm, UserToken object, Map<RealmModel,Long> cache) {
        // A managed, non-frozen object from a Realm at the same path needs no write; its existing
        // object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UserToken.class);
        long tableNativePtr = table.getNativePtr();
        UserTokenColumnInfo columnInfo = (UserTokenColumnInfo) realm.getSchema().getColumnInfo(UserToken.class);
        long pkColumnKey = columnInfo.access_tokenColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) object).realmGet$access_token();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // insert never overwrites: a new row is created when the key is free, and otherwise
        // throwDuplicatePrimaryKeyException is called.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the fields are written, so the cache maps the source to its
        // row from this point on.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.expires_inColKey, rowIndex, ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$expires_in(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expires_dateColKey, rowIndex, ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$expires_date(), false);
        String realmGet$refresh_token = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$refresh_token();
        // A null refresh_token is not written, so the column keeps whatever value the newly
        // created row holds.
        if (realmGet$refresh_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refresh_tokenColKey, rowIndex, realmGet$refresh_token, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table, column keys and native pointer once and then
     * applies the same per-object steps to each element.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserToken.class);
        long tableNativePtr = table.getNativePtr();
        UserTokenColumnInfo columnInfo = (UserTokenColumnInfo) realm.getSchema().getColumnInfo(UserToken.class);
        long pkColumnKey = columnInfo.access_tokenColKey;
        UserToken object = null;
        while (objects.hasNext()) {
            object = (UserToken) objects.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator is
            // written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            // A same-path managed object is recorded under its existing key and not written again.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) object).realmGet$access_token();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            // A duplicate key throws partway through the loop, and the rows written for earlier
            // elements are not undone by this method.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.expires_inColKey, rowIndex, ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$expires_in(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.expires_dateColKey, rowIndex, ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$expires_date(), false);
            String realmGet$refresh_token = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$refresh_token();
            if (realmGet$refresh_token != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.refresh_tokenColKey, rowIndex, realmGet$refresh_token, false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused and overwritten instead of causing an
     * exception.
     */
    public static long insertOrUpdate(Realm realm, UserToken object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UserToken.class);
        long tableNativePtr = table.getNativePtr();
        UserTokenColumnInfo columnInfo = (UserTokenColumnInfo) realm.getSchema().getColumnInfo(UserToken.class);
        long pkColumnKey = columnInfo.access_tokenColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) object).realmGet$access_token();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only a missing key creates a row; a matching row keeps its key and gets every other
        // column rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.expires_inColKey, rowIndex, ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$expires_in(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expires_dateColKey, rowIndex, ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$expires_date(), false);
        String realmGet$refresh_token = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface)object).realmGet$refresh_token();
        // A null refresh_token is written as null here, because a reused row may still hold an old
        // token; for example, an existing "r1" becomes null.
        if (realmGet$refresh_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refresh_tokenColKey, rowIndex, realmGet$refresh_token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.refresh_tokenColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate that resolves the table and column keys once for the whole
     * iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserToken.class);
        long tableNativePtr = table.getNativePtr();
        UserTokenColumnInfo columnInfo = (UserTokenColumnInfo) realm.getSchema().getColumnInfo(UserToken.class);
        long pkColumnKey = columnInfo.access_tokenColKey;
        UserToken object = null;
        while (objects.hasNext()) {
            object = (UserToken) objects.next();
            // Cached objects are skipped, so a source object repeated in the iterator is written
            // only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) object).realmGet$access_token();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            // An existing row with the same key is overwritten, so with repeated keys the later
            // source object's values are the ones kept.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.expires_inColKey, rowIndex, ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) object).realmGet$expires_in(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.expires_dateColKey, rowIndex, ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) object).realmGet$expires_date(), false);
            String realmGet$refresh_token = ((com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) object).realmGet$refresh_token();
            // A null value clears the column, for the same reason as in the single-object
            // insertOrUpdate.
            if (realmGet$refresh_token != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.refresh_tokenColKey, rowIndex, realmGet$refresh_token, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.refresh_tokenColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged UserToken holding the current field values; the cache keyed by source
     * object keeps one copy per source and records the smallest depth at which it was reached.
     */
    public static UserToken createDetachedCopy(UserToken realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depths beyond maxDepth yield null; for example, with maxDepth 0 only a call at depth 0
        // produces a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserToken unmanagedObject;
        // On first sight the new copy is cached at the current depth before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new UserToken();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A source seen before at depth 1 and reached again at depth 2 returns the cached
                // copy, since 2 >= 1.
                return (UserToken)cachedObject.object;
            }
            // Reached at a smaller depth than before, for example 1 after 2, the same copy is
            // reused, its minDepth lowered to 1 and its fields filled again.
            unmanagedObject = (UserToken)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface unmanagedCopy = (com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) unmanagedObject;
        com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface realmSource = (com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) realmObject;
        // Setting the key through the interface applies to the unmanaged copy, which is not under
        // proxy construction rules.
        unmanagedCopy.realmSet$access_token(realmSource.realmGet$access_token());
        unmanagedCopy.realmSet$expires_in(realmSource.realmGet$expires_in());
        unmanagedCopy.realmSet$expires_date(realmSource.realmGet$expires_date());
        unmanagedCopy.realmSet$refresh_token(realmSource.realmGet$refresh_token());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that realmObject is bound to with every field of newObject and
     * returns realmObject itself.
     */
    static UserToken update(Realm realm, UserTokenColumnInfo columnInfo, UserToken realmObject, UserToken newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface realmObjectTarget = (com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) realmObject;
        com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface) newObject;
        Table table = realm.getTable(UserToken.class);
        // The flags passed by the caller go to the builder, and the builder holds all four column
        // values, including the unchanged primary key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.access_tokenColKey, realmObjectSource.realmGet$access_token());
        builder.addInteger(columnInfo.expires_inColKey, realmObjectSource.realmGet$expires_in());
        builder.addInteger(columnInfo.expires_dateColKey, realmObjectSource.realmGet$expires_date());
        builder.addString(columnInfo.refresh_tokenColKey, realmObjectSource.realmGet$refresh_token());
        // All staged values are written in one call that updates the existing object instead of
        // creating one.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The validity check comes first because the getters below would fail on a deleted row or
        // closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form UserToken = proxy[{access_token:a},{expires_in:3600},...], with a
        // null string shown as the text null.
        StringBuilder stringBuilder = new StringBuilder("UserToken = proxy[");
        stringBuilder.append("{access_token:");
        stringBuilder.append(realmGet$access_token() != null ? realmGet$access_token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expires_in:");
        stringBuilder.append(realmGet$expires_in());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expires_date:");
        stringBuilder.append(realmGet$expires_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refresh_token:");
        stringBuilder.append(realmGet$refresh_token() != null ? realmGet$refresh_token() : "null");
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
        // The hash combines Realm path, table name and object key, the same things equals compares
        // apart from frozen state and version, so equal proxies always hash the same.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits; for example, key 0x100000002 XOR 0x1 gives
        // 0x100000003, which casts to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same row in the same table of the same
     * Realm path, with the same frozen state and the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes exactly means an unmanaged UserToken is never equal to a proxy, even
        // when the field values match.
        if (o == null || getClass() != o.getClass()) return false;
        com_evnorio_mypushop_data_models_UserTokenRealmProxy aUserToken = (com_evnorio_mypushop_data_models_UserTokenRealmProxy)o;

        BaseRealm otherRealm = proxyState.getRealm$realm();
        String path1 = otherRealm.getPath();
        String path2 = aUserToken.proxyState.getRealm$realm().getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen and a live proxy of the same row are not equal.
        if (otherRealm.isFrozen() != aUserToken.proxyState.getRealm$realm().isFrozen()) return false;
        // Proxies read at different Realm versions are not equal, even when they point to the same
        // row.
        if (!otherRealm.sharedRealm.getVersionID().equals(aUserToken.proxyState.getRealm$realm().sharedRealm.getVersionID())) { return false; }
        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aUserToken.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;
        // The object key identifies the row inside its table, and it is the last condition
        // checked.
        if (proxyState.getRow$realm().getObjectKey() != aUserToken.proxyState.getRow$realm().getObjectKey()) { return false; }
        return true;
    }

    /**
     * Returns the column keys set during injection, or null if injection never happened.
     */
    public UserTokenColumnInfo realmGet$columnInfo() {
        return columnInfo;
    }

    public void realmSet$columnInfo(UserTokenColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    /**
     * Replaces the proxy's binding without the early-return guard that realm$injectObjectContext
     * has.
     */
    public void realmSet$proxyState(ProxyState proxyState) {
        this.proxyState = proxyState;
    }
}
