/*
 * Binds the RewardsCatalog model to its Realm table: a proxy subclass reads and writes each field
 * straight from a native row, while static helpers create, copy, insert, update and detach such
 * objects. A column-key cache resolved by property name from the schema is what every accessor and
 * helper uses to address row cells. A proxy is only built while BaseRealm.objectContext holds a
 * realm, row and column info, which realm$injectObjectContext reads during construction and the
 * creating code clears afterwards. The copy, insert and detach paths each carry a cache map so
 * repeated or cyclic references resolve to one row, and nested Rewards objects are passed to the
 * matching Rewards proxy helpers.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evnorio.mypushop.data.models.Rewards;
import com.evnorio.mypushop.data.models.RewardsCatalog;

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
 * Stands in for a managed RewardsCatalog: each overridden realmGet$ and realmSet$ accessor goes to
 * the bound row instead of Java fields, so all proxies of one row see the same values. Ordinary
 * reads and writes call checkIfValid on the proxy's realm before touching the row.
 */
@SuppressWarnings("all")
public class com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy extends RewardsCatalog
    implements RealmObjectProxy, com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface {

    /**
     * Caches the native column key of each of the eight RewardsCatalog properties, so accessors
     * never look a column up by name on each call.
     */
    static final class RewardsCatalogColumnInfo extends ColumnInfo {
        /**
         * Each key is valid only for the table it was read from; keys are set in the schema
         * constructor and afterwards changed only by copy(ColumnInfo, ColumnInfo).
         */
        long shopColKey;
        long termsColKey;
        long points_collection_end_dateColKey;
        long rewards_setColKey;
        long points_collection_begin_dateColKey;
        long rewards_request_begin_dateColKey;
        long idColKey;
        long rewards_request_end_dateColKey;

        /**
         * Resolves every key from the RewardsCatalog object schema; super(8) sizes the base for
         * eight properties, and each addColumnDetails call maps the Java field name to the stored
         * column name, which are identical here. A new persisted property needs its own key field,
         * a line here, a line in copy and a builder line in createExpectedObjectSchemaInfo.
         */
        RewardsCatalogColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RewardsCatalog");
            this.shopColKey = addColumnDetails("shop", "shop", objectSchemaInfo);
            this.termsColKey = addColumnDetails("terms", "terms", objectSchemaInfo);
            this.points_collection_end_dateColKey = addColumnDetails("points_collection_end_date", "points_collection_end_date", objectSchemaInfo);
            this.rewards_setColKey = addColumnDetails("rewards_set", "rewards_set", objectSchemaInfo);
            this.points_collection_begin_dateColKey = addColumnDetails("points_collection_begin_date", "points_collection_begin_date", objectSchemaInfo);
            this.rewards_request_begin_dateColKey = addColumnDetails("rewards_request_begin_date", "rewards_request_begin_date", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.rewards_request_end_dateColKey = addColumnDetails("rewards_request_end_date", "rewards_request_end_date", objectSchemaInfo);
        }

        /**
         * Copies an existing column info: super carries the base state with the requested
         * mutability, then copy(src, this) transfers the eight typed keys, which the base class
         * has no fields for.
         */
        RewardsCatalogColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RewardsCatalogColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer used by the copy constructor; both arguments must really be
         * RewardsCatalogColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RewardsCatalogColumnInfo src = (RewardsCatalogColumnInfo) rawSrc;
            final RewardsCatalogColumnInfo dst = (RewardsCatalogColumnInfo) rawDst;
            dst.shopColKey = src.shopColKey;
            dst.termsColKey = src.termsColKey;
            dst.points_collection_end_dateColKey = src.points_collection_end_dateColKey;
            dst.rewards_setColKey = src.rewards_setColKey;
            dst.points_collection_begin_dateColKey = src.points_collection_begin_dateColKey;
            dst.rewards_request_begin_dateColKey = src.rewards_request_begin_dateColKey;
            dst.idColKey = src.idColKey;
            dst.rewards_request_end_dateColKey = src.rewards_request_end_dateColKey;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller shares one schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs; accessors
     * dereference them without a null check.
     */
    private RewardsCatalogColumnInfo columnInfo;
    private ProxyState<RewardsCatalog> proxyState;
    /**
     * Lazily created wrapper around the row's native link list, kept so realmGet$rewards_set
     * returns the same RealmList on each call.
     */
    private RealmList<Rewards> rewards_setRealmList;

    /**
     * By the time this body runs, proxyState must already have been set by
     * realm$injectObjectContext from BaseRealm.objectContext; each creation site in this class
     * fills that context first and clears it after the constructor returns. Marking construction
     * finished switches the setters from their under-construction branch to ordinary validated row
     * writes.
     */
    com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection happen once, so a later call cannot rebind the proxy to
        // another row or column info.
        if (this.proxyState != null) {
            return;
        }

        // The context is only read here, not cleared, so whoever set it must clear it; the values
        // taken are the realm, the target row, the column keys, whether constructor defaults may
        // be written and which fields to skip.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RewardsCatalogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RewardsCatalog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$shop() {
        // Stored as a 64-bit integer; the cast keeps the low 32 bits, so a stored 4294967297 would
        // read back as 1.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.shopColKey);
    }

    /**
     * Writes the shop column; the int widens to a long, so any int value is stored exactly.
     */
    @Override
    public void realmSet$shop(int value) {
        if (proxyState.isUnderConstruction()) {
            // Proxies built inside this class always pass false for this flag, so initial field
            // values from the model's constructor cannot overwrite what an existing row holds;
            // only the createObjectInternal calls in the JSON path pass true and let such values
            // through as the row's starting content.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's table with a final flag of
            // true, a separate path from the setLong below, and no realm validity check is made.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.shopColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.shopColKey, value);
    }

    /**
     * Nullable string column; an empty cell comes back from getString as null.
     */
    @Override
    public String realmGet$terms() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.termsColKey);
    }

    /**
     * Null clears the cell through setNull instead of being passed to setString, both while under
     * construction and afterwards.
     */
    @Override
    public void realmSet$terms(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.termsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.termsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.termsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.termsColKey, value);
    }

    /**
     * Checks isNull before reading because the column is nullable, so an empty cell becomes null
     * rather than a timestamp.
     */
    @Override
    public Date realmGet$points_collection_end_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.points_collection_end_dateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.points_collection_end_dateColKey);
    }

    /**
     * Same construction and null rules as realmSet$terms, storing a timestamp instead of a string.
     */
    @Override
    public void realmSet$points_collection_end_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.points_collection_end_dateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.points_collection_end_dateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.points_collection_end_dateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.points_collection_end_dateColKey, value);
    }

    /**
     * Returns a live list bound to the row: adding or removing through it changes the stored links
     * directly. The wrapper is built on the first call and the same object is returned afterwards.
     */
    @Override
    public RealmList<Rewards> realmGet$rewards_set() {
        proxyState.getRealm$realm().checkIfValid();
        if (rewards_setRealmList != null) {
            return rewards_setRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.rewards_setColKey);
            rewards_setRealmList = new RealmList<Rewards>(Rewards.class, osList, proxyState.getRealm$realm());
            return rewards_setRealmList;
        }
    }

    /**
     * Replaces the linked Rewards with the items of value, in order. Outside construction each
     * item must pass checkValidObject, and a null value empties the link list.
     */
    @Override
    public void realmSet$rewards_set(RealmList<Rewards> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in the context's exclude list are skipped during construction;
            // createOrUpdateUsingJsonObject puts rewards_set there when its JSON carries that key,
            // so the JSON list is the list's only source.
            if (proxyState.getExcludeFields$realm().contains("rewards_set")) {
                return;
            }
            // An unmanaged list is rebuilt during construction: each unmanaged item is first
            // copied into the realm with copyToRealm, while null items and already managed ones
            // are added unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Rewards> original = value;
                value = new RealmList<Rewards>();
                for (Rewards item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction and when a constructor default is accepted; the native
        // list is fetched fresh from the row, not from the cached wrapper.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.rewards_setColKey);
        // With equal sizes each slot is overwritten in place, so passing this object's own list
        // back keeps its items: for three items in both lists, setRow runs for positions 0, 1 and
        // 2. Clearing first would also empty value when it is the same list.
        if (value != null && value.size() == modelList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Rewards linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) value.get(i)).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different sizes or a null value remove every link first; with two stored links and a
            // value of three items the list is emptied and three rows appended. A null value
            // therefore leaves an empty list, not a null one.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Rewards linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) value.get(i)).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Nullable timestamp read with the same isNull check as realmGet$points_collection_end_date.
     */
    @Override
    public Date realmGet$points_collection_begin_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.points_collection_begin_dateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.points_collection_begin_dateColKey);
    }

    /**
     * Same null and construction rules as the other date setters, on the
     * points_collection_begin_date column.
     */
    @Override
    public void realmSet$points_collection_begin_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.points_collection_begin_dateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.points_collection_begin_dateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.points_collection_begin_dateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.points_collection_begin_dateColKey, value);
    }

    /**
     * Returns null for an empty cell, otherwise the stored timestamp as a Date.
     */
    @Override
    public Date realmGet$rewards_request_begin_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.rewards_request_begin_dateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.rewards_request_begin_dateColKey);
    }

    /**
     * Same null and construction rules as the other date setters, on the
     * rewards_request_begin_date column.
     */
    @Override
    public void realmSet$rewards_request_begin_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rewards_request_begin_dateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.rewards_request_begin_dateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rewards_request_begin_dateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.rewards_request_begin_dateColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // id is the primary key; like shop it is stored as a long and narrowed to int on read.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Once construction has finished, any call fails, even when value equals the current id.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is set when the object is created.
            return;
        }

        // The validity check runs first, so an invalid realm is reported before the primary key
        // error.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns null for an empty cell, otherwise the stored timestamp as a Date.
     */
    @Override
    public Date realmGet$rewards_request_end_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.rewards_request_end_dateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.rewards_request_end_dateColKey);
    }

    /**
     * Same null and construction rules as the other date setters, on the rewards_request_end_date
     * column.
     */
    @Override
    public void realmSet$rewards_request_end_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rewards_request_end_dateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.rewards_request_end_dateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rewards_request_end_dateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.rewards_request_end_dateColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the expected table shape: eight persisted properties and zero computed ones,
        // added in the same order as the column keys above.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RewardsCatalog", 8, 0);
        // The three booleans are primary key, indexed and required, so shop is a non-null integer
        // while terms and the four dates accept null.
        builder.addPersistedProperty("shop", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("terms", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("points_collection_end_date", RealmFieldType.DATE, false, false, false);
        // rewards_set is a list of links into the Rewards table, so that model must belong to the
        // same schema.
        builder.addPersistedLinkProperty("rewards_set", RealmFieldType.LIST, "Rewards");
        builder.addPersistedProperty("points_collection_begin_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("rewards_request_begin_date", RealmFieldType.DATE, false, false, false);
        // id is primary key, indexed and required, which is why the JSON readers reject a missing
        // or null id.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("rewards_request_end_date", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the column keys from an opened schema; pass the schema of the realm whose rows the
     * proxies will address.
     */
    public static RewardsCatalogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RewardsCatalogColumnInfo(schemaInfo);
    }

    /**
     * Both this and ClassNameHelper report RewardsCatalog, the table name used for the schema
     * lookups in this class.
     */
    public static String getSimpleClassName() {
        return "RewardsCatalog";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RewardsCatalog";
    }

    /**
     * Builds or updates a managed RewardsCatalog from a JSONObject; only keys present in the JSON
     * are written, so absent keys keep their stored or constructor values. With update true an
     * existing row with the same id is reused; otherwise, or when no row matches, a new row is
     * created with that id.
     */
    @SuppressWarnings("cast")
    public static RewardsCatalog createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Capacity one fits, since rewards_set is the only field ever excluded here.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(RewardsCatalog.class);
            RewardsCatalogColumnInfo columnInfo = (RewardsCatalogColumnInfo) realm.getSchema().getColumnInfo(RewardsCatalog.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // A missing or null id skips the lookup and leaves NO_MATCH, so the create branch
            // below runs; org.json isNull also returns true for an absent key.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy is bound to the found row with defaults off and no excluded
                    // fields, and the context is cleared in finally so it is not left set even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RewardsCatalog.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding rewards_set stops realmSet$rewards_set from copying any list set by the
            // model's constructor into the realm, since the JSON list replaces it below.
            if (json.has("rewards_set")) {
                excludeFields.add("rewards_set");
            }
            // A present but null id passes null as the primary key; an absent id throws
            // IllegalArgumentException before any row is made.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy) realm.createObjectInternal(RewardsCatalog.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy) realm.createObjectInternal(RewardsCatalog.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) obj;
        // shop cannot be null, so an explicit null throws; the row has already been created or
        // found at this point.
        if (json.has("shop")) {
            if (json.isNull("shop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shop' to null.");
            } else {
                objProxy.realmSet$shop((int) json.getInt("shop"));
            }
        }
        if (json.has("terms")) {
            if (json.isNull("terms")) {
                objProxy.realmSet$terms(null);
            } else {
                objProxy.realmSet$terms((String) json.getString("terms"));
            }
        }
        // Dates accept either a string, parsed by JsonUtils.stringToDate, or a number read as
        // milliseconds since the epoch; for example 86400000 is one day after the epoch.
        if (json.has("points_collection_end_date")) {
            if (json.isNull("points_collection_end_date")) {
                objProxy.realmSet$points_collection_end_date(null);
            } else {
                Object timestamp = json.get("points_collection_end_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$points_collection_end_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$points_collection_end_date(new Date(json.getLong("points_collection_end_date")));
                }
            }
        }
        // A null list goes to realmSet$rewards_set, which leaves an empty link list; otherwise the
        // current links are cleared and each element is created or updated with the same update
        // flag, then appended in array order.
        if (json.has("rewards_set")) {
            if (json.isNull("rewards_set")) {
                objProxy.realmSet$rewards_set(null);
            } else {
                objProxy.realmGet$rewards_set().clear();
                JSONArray array = json.getJSONArray("rewards_set");
                for (int i = 0; i < array.length(); i++) {
                    Rewards item = com_evnorio_mypushop_data_models_RewardsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$rewards_set().add(item);
                }
            }
        }
        if (json.has("points_collection_begin_date")) {
            if (json.isNull("points_collection_begin_date")) {
                objProxy.realmSet$points_collection_begin_date(null);
            } else {
                Object timestamp = json.get("points_collection_begin_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$points_collection_begin_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$points_collection_begin_date(new Date(json.getLong("points_collection_begin_date")));
                }
            }
        }
        if (json.has("rewards_request_begin_date")) {
            if (json.isNull("rewards_request_begin_date")) {
                objProxy.realmSet$rewards_request_begin_date(null);
            } else {
                Object timestamp = json.get("rewards_request_begin_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$rewards_request_begin_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$rewards_request_begin_date(new Date(json.getLong("rewards_request_begin_date")));
                }
            }
        }
        if (json.has("rewards_request_end_date")) {
            if (json.isNull("rewards_request_end_date")) {
                objProxy.realmSet$rewards_request_end_date(null);
            } else {
                Object timestamp = json.get("rewards_request_end_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$rewards_request_end_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$rewards_request_end_date(new Date(json.getLong("rewards_request_end_date")));
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged RewardsCatalog and then copies it into the realm,
     * so the realm copy happens only after the closing brace has been read and an id seen. Names
     * other than the eight properties are skipped.
     */
    public static RewardsCatalog createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy, so the setters called below are the model's own
        // rather than the row-writing ones in this class.
        final RewardsCatalog obj = new RewardsCatalog();
        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface objProxy = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("shop")) {
                // skipValue consumes the null token before throwing, so the reader sits after the
                // offending value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shop' to null.");
                } else {
                    objProxy.realmSet$shop((int) reader.nextInt());
                }
            } else if (name.equals("terms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$terms(null);
                } else {
                    objProxy.realmSet$terms((String) reader.nextString());
                }
            } else if (name.equals("points_collection_end_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$points_collection_end_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$points_collection_end_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$points_collection_end_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("rewards_set")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rewards_set(null);
                } else {
                    // A fresh list is set first so items can be appended through
                    // realmGet$rewards_set as the array is read; each element is parsed by the
                    // Rewards proxy's own stream reader.
                    objProxy.realmSet$rewards_set(new RealmList<Rewards>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Rewards item = com_evnorio_mypushop_data_models_RewardsRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$rewards_set().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("points_collection_begin_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$points_collection_begin_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$points_collection_begin_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$points_collection_begin_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("rewards_request_begin_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rewards_request_begin_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$rewards_request_begin_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$rewards_request_begin_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                // Set only after a non-null id was read, because a null id has already thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("rewards_request_end_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rewards_request_end_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$rewards_request_end_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$rewards_request_end_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Any other key is skipped with its whole value, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so an object without id is read completely before it fails.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm produces the managed object, and the returned value, not obj, is the one
        // bound to the realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row, such as the one returned by OsObjectBuilder.createNewObject in copy,
     * in a new proxy.
     */
    private static com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RewardsCatalog.class), false, Collections.<String>emptyList());
        io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy obj = new io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed RewardsCatalog for object: the object itself when it already lives in this
     * realm file, an earlier result from cache, an updated existing row when update is true and
     * the id matches, or a new copy otherwise.
     */
    public static RewardsCatalog copyOrUpdate(Realm realm, RewardsCatalogColumnInfo columnInfo,
            RewardsCatalog object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and unmanaged ones skip this shortcut and are copied as plain values.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Live objects from a realm opened on another thread are rejected with
            // IllegalArgumentException.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the same realm file, so the object is returned as is; a live object
            // from a different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RewardsCatalog) cachedRealmObject;
        }

        com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy realmObject = null;
        // canUpdate drops to false when no row holds the id, so update true still creates a new
        // object in that case.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RewardsCatalog.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            rowIndex = table.findFirstLong(pkColumnKey, ((com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy();
                    // Cached before update runs, so any later reference to the same source in this
                    // operation resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Existing rows are overwritten by update; everything else becomes a new row through copy,
        // with the original update flag passed on for nested items.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object not yet in this realm: scalar fields go through an
     * OsObjectBuilder, the row is created, and only then is the rewards list filled. The flags set
     * goes to the builder and to nested copies.
     */
    public static RewardsCatalog copy(Realm realm, RewardsCatalogColumnInfo columnInfo,
            RewardsCatalog newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its earlier copy, so a catalog
        // referenced twice becomes one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RewardsCatalog) cachedRealmObject;
        }

        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) newObject;

        Table table = realm.getTable(RewardsCatalog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.shopColKey, realmObjectSource.realmGet$shop());
        builder.addString(columnInfo.termsColKey, realmObjectSource.realmGet$terms());
        builder.addDate(columnInfo.points_collection_end_dateColKey, realmObjectSource.realmGet$points_collection_end_date());
        builder.addDate(columnInfo.points_collection_begin_dateColKey, realmObjectSource.realmGet$points_collection_begin_date());
        builder.addDate(columnInfo.rewards_request_begin_dateColKey, realmObjectSource.realmGet$rewards_request_begin_date());
        // id is added with the other values, so createNewObject makes the row together with its
        // primary key.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.rewards_request_end_dateColKey, realmObjectSource.realmGet$rewards_request_end_date());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This is necessary for cyclic references to point to the current object.
        com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        RealmList<Rewards> rewards_setList = realmObjectSource.realmGet$rewards_set();
        if (rewards_setList != null) {
            RealmList<Rewards> rewards_setManagedList = realmObjectCopy.realmGet$rewards_set();
            // Cleared before appending, so the copy's list holds exactly the source items in
            // source order.
            rewards_setManagedList.clear();
            for (int i = 0; i < rewards_setList.size(); i++) {
                Rewards rewards_setItem = rewards_setList.get(i);
                // Items already handled in this operation are reused from cache; the rest go
                // through the Rewards copyOrUpdate with the same update flag and cache.
                Rewards cacherewards_set = (Rewards) cache.get(rewards_setItem);
                if (cacherewards_set != null) {
                    rewards_setManagedList.add(cacherewards_set);
                } else {
                    rewards_setManagedList.add(com_evnorio_mypushop_data_models_RewardsRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_RewardsRealmProxy.RewardsColumnInfo) realm.getSchema().getColumnInfo(Rewards.class), rewards_setItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an unmanaged object straight into the table with low-level calls, without building a
     * proxy, and returns the new row's object key.
     */
    public static long insert(Realm realm, RewardsCatalog object, Map<RealmModel,Long> cache) {
        // An object already managed by this same realm file only reports its existing key; nothing
        // is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(RewardsCatalog.class);
        long tableNativePtr = table.getNativePtr();
        RewardsCatalogColumnInfo columnInfo = (RewardsCatalogColumnInfo) realm.getSchema().getColumnInfo(RewardsCatalog.class);
        long pkColumnKey = columnInfo.idColKey;
        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) object;
        long objKey = Table.NO_MATCH;
        // Boxing an int never yields null, so the lookup by id always runs.
        Object primaryKeyValue = realmObjectSource.realmGet$id();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, realmObjectSource.realmGet$id());
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmObjectSource.realmGet$id());
        } else {
            // A row with the same id is handed to Table.throwDuplicatePrimaryKeyException rather
            // than reused; only insertOrUpdate goes on with an existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are written, so nested inserts that meet this object
        // again use this row instead of inserting it twice.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, objKey, realmObjectSource.realmGet$shop(), false);
        String realmGet$terms = realmObjectSource.realmGet$terms();
        // Null values are not written at all, leaving whatever the newly created row holds;
        // insertOrUpdate writes nulls explicitly because its row may hold older values.
        if (realmGet$terms != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.termsColKey, objKey, realmGet$terms, false);
        }
        Date realmGet$points_collection_end_date = realmObjectSource.realmGet$points_collection_end_date();
        if (realmGet$points_collection_end_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.points_collection_end_dateColKey, objKey, realmGet$points_collection_end_date.getTime(), false);
        }

        // Each Rewards item is inserted recursively unless cache already maps it to a key, then
        // linked in list order; a null list writes no links.
        RealmList<Rewards> rewards_setList = realmObjectSource.realmGet$rewards_set();
        if (rewards_setList != null) {
            OsList rewards_setOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.rewards_setColKey);
            for (Rewards rewards_setItem : rewards_setList) {
                Long cacheItemIndexrewards_set = cache.get(rewards_setItem);
                if (cacheItemIndexrewards_set == null) {
                    cacheItemIndexrewards_set = com_evnorio_mypushop_data_models_RewardsRealmProxy.insert(realm, rewards_setItem, cache);
                }
                rewards_setOsList.addRow(cacheItemIndexrewards_set);
            }
        }
        Date realmGet$points_collection_begin_date = realmObjectSource.realmGet$points_collection_begin_date();
        if (realmGet$points_collection_begin_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.points_collection_begin_dateColKey, objKey, realmGet$points_collection_begin_date.getTime(), false);
        }
        Date realmGet$rewards_request_begin_date = realmObjectSource.realmGet$rewards_request_begin_date();
        if (realmGet$rewards_request_begin_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.rewards_request_begin_dateColKey, objKey, realmGet$rewards_request_begin_date.getTime(), false);
        }
        Date realmGet$rewards_request_end_date = realmObjectSource.realmGet$rewards_request_end_date();
        if (realmGet$rewards_request_end_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.rewards_request_end_dateColKey, objKey, realmGet$rewards_request_end_date.getTime(), false);
        }
        return objKey;
    }

    /**
     * Batch form of insert: the table, column keys and primary key column are resolved once, then
     * each object is handled as the single insert does.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RewardsCatalog.class);
        long tableNativePtr = table.getNativePtr();
        RewardsCatalogColumnInfo columnInfo = (RewardsCatalogColumnInfo) realm.getSchema().getColumnInfo(RewardsCatalog.class);
        long pkColumnKey = columnInfo.idColKey;
        RewardsCatalog object = null;
        while (objects.hasNext()) {
            object = (RewardsCatalog) objects.next();
            // Objects already in cache, for instance from an earlier nested insert, are skipped so
            // each source yields at most one row per cache.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this realm file are not rewritten; their key is cached so
            // later links to them resolve.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) object;
            long objKey = Table.NO_MATCH;
            Object primaryKeyValue = realmObjectSource.realmGet$id();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, realmObjectSource.realmGet$id());
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmObjectSource.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, objKey, realmObjectSource.realmGet$shop(), false);
            String realmGet$terms = realmObjectSource.realmGet$terms();
            if (realmGet$terms != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.termsColKey, objKey, realmGet$terms, false);
            }
            Date realmGet$points_collection_end_date = realmObjectSource.realmGet$points_collection_end_date();
            if (realmGet$points_collection_end_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.points_collection_end_dateColKey, objKey, realmGet$points_collection_end_date.getTime(), false);
            }

            RealmList<Rewards> rewards_setList = realmObjectSource.realmGet$rewards_set();
            if (rewards_setList != null) {
                OsList rewards_setOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.rewards_setColKey);
                for (Rewards rewards_setItem : rewards_setList) {
                    Long cacheItemIndexrewards_set = cache.get(rewards_setItem);
                    if (cacheItemIndexrewards_set == null) {
                        cacheItemIndexrewards_set = com_evnorio_mypushop_data_models_RewardsRealmProxy.insert(realm, rewards_setItem, cache);
                    }
                    rewards_setOsList.addRow(cacheItemIndexrewards_set);
                }
            }
            Date realmGet$points_collection_begin_date = realmObjectSource.realmGet$points_collection_begin_date();
            if (realmGet$points_collection_begin_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.points_collection_begin_dateColKey, objKey, realmGet$points_collection_begin_date.getTime(), false);
            }
            Date realmGet$rewards_request_begin_date = realmObjectSource.realmGet$rewards_request_begin_date();
            if (realmGet$rewards_request_begin_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.rewards_request_begin_dateColKey, objKey, realmGet$rewards_request_begin_date.getTime(), false);
            }
            Date realmGet$rewards_request_end_date = realmObjectSource.realmGet$rewards_request_end_date();
            if (realmGet$rewards_request_end_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.rewards_request_end_dateColKey, objKey, realmGet$rewards_request_end_date.getTime(), false);
            }
        }
    }

    /**
     * Upsert: finds the row by id or creates it, then overwrites each column, writing explicit
     * nulls and rebuilding the link list, and returns the row key. A repeated id does not fail
     * here, unlike insert.
     */
    public static long insertOrUpdate(Realm realm, RewardsCatalog object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(RewardsCatalog.class);
        long tableNativePtr = table.getNativePtr();
        RewardsCatalogColumnInfo columnInfo = (RewardsCatalogColumnInfo) realm.getSchema().getColumnInfo(RewardsCatalog.class);
        long pkColumnKey = columnInfo.idColKey;
        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) object;
        long objKey = Table.NO_MATCH;
        Object primaryKeyValue = realmObjectSource.realmGet$id();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, realmObjectSource.realmGet$id());
        }
        // Only a missing id creates a row; a matching row is overwritten in place.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmObjectSource.realmGet$id());
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, objKey, realmObjectSource.realmGet$shop(), false);
        String realmGet$terms = realmObjectSource.realmGet$terms();
        if (realmGet$terms != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.termsColKey, objKey, realmGet$terms, false);
        } else {
            // Null is written explicitly so a value from the row's earlier contents is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.termsColKey, objKey, false);
        }
        Date realmGet$points_collection_end_date = realmObjectSource.realmGet$points_collection_end_date();
        if (realmGet$points_collection_end_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.points_collection_end_dateColKey, objKey, realmGet$points_collection_end_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.points_collection_end_dateColKey, objKey, false);
        }

        // The native list is opened before comparing sizes, because the equal-size branch writes
        // into it position by position.
        OsList rewards_setOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.rewards_setColKey);
        RealmList<Rewards> rewards_setList = realmObjectSource.realmGet$rewards_set();
        if (rewards_setList != null && rewards_setList.size() == rewards_setOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = rewards_setList.size();
            for (int i = 0; i < objects; i++) {
                Rewards rewards_setItem = rewards_setList.get(i);
                Long cacheItemIndexrewards_set = cache.get(rewards_setItem);
                if (cacheItemIndexrewards_set == null) {
                    cacheItemIndexrewards_set = com_evnorio_mypushop_data_models_RewardsRealmProxy.insertOrUpdate(realm, rewards_setItem, cache);
                }
                rewards_setOsList.setRow(i, cacheItemIndexrewards_set);
            }
        } else {
            // Otherwise all links are removed and the items appended: four stored links and a
            // two-item source leave exactly those two, and a null source leaves an empty list.
            rewards_setOsList.removeAll();
            if (rewards_setList != null) {
                for (Rewards rewards_setItem : rewards_setList) {
                    Long cacheItemIndexrewards_set = cache.get(rewards_setItem);
                    if (cacheItemIndexrewards_set == null) {
                        cacheItemIndexrewards_set = com_evnorio_mypushop_data_models_RewardsRealmProxy.insertOrUpdate(realm, rewards_setItem, cache);
                    }
                    rewards_setOsList.addRow(cacheItemIndexrewards_set);
                }
            }
        }

        Date realmGet$points_collection_begin_date = realmObjectSource.realmGet$points_collection_begin_date();
        if (realmGet$points_collection_begin_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.points_collection_begin_dateColKey, objKey, realmGet$points_collection_begin_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.points_collection_begin_dateColKey, objKey, false);
        }
        Date realmGet$rewards_request_begin_date = realmObjectSource.realmGet$rewards_request_begin_date();
        if (realmGet$rewards_request_begin_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.rewards_request_begin_dateColKey, objKey, realmGet$rewards_request_begin_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rewards_request_begin_dateColKey, objKey, false);
        }
        Date realmGet$rewards_request_end_date = realmObjectSource.realmGet$rewards_request_end_date();
        if (realmGet$rewards_request_end_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.rewards_request_end_dateColKey, objKey, realmGet$rewards_request_end_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rewards_request_end_dateColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch upsert with the same per-object steps as the single insertOrUpdate, sharing one table
     * handle and column-key lookup across the iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RewardsCatalog.class);
        long tableNativePtr = table.getNativePtr();
        RewardsCatalogColumnInfo columnInfo = (RewardsCatalogColumnInfo) realm.getSchema().getColumnInfo(RewardsCatalog.class);
        long pkColumnKey = columnInfo.idColKey;
        RewardsCatalog object = null;
        while (objects.hasNext()) {
            object = (RewardsCatalog) objects.next();
            // Already cached objects are skipped, and managed objects of this file only record
            // their key, as in the batch insert.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) object;
            long objKey = Table.NO_MATCH;
            Object primaryKeyValue = realmObjectSource.realmGet$id();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, realmObjectSource.realmGet$id());
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmObjectSource.realmGet$id());
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.shopColKey, objKey, realmObjectSource.realmGet$shop(), false);
            String realmGet$terms = realmObjectSource.realmGet$terms();
            if (realmGet$terms != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.termsColKey, objKey, realmGet$terms, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.termsColKey, objKey, false);
            }
            Date realmGet$points_collection_end_date = realmObjectSource.realmGet$points_collection_end_date();
            if (realmGet$points_collection_end_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.points_collection_end_dateColKey, objKey, realmGet$points_collection_end_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.points_collection_end_dateColKey, objKey, false);
            }

            OsList rewards_setOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.rewards_setColKey);
            RealmList<Rewards> rewards_setList = realmObjectSource.realmGet$rewards_set();
            if (rewards_setList != null && rewards_setList.size() == rewards_setOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = rewards_setList.size();
                for (int i = 0; i < objectCount; i++) {
                    Rewards rewards_setItem = rewards_setList.get(i);
                    Long cacheItemIndexrewards_set = cache.get(rewards_setItem);
                    if (cacheItemIndexrewards_set == null) {
                        cacheItemIndexrewards_set = com_evnorio_mypushop_data_models_RewardsRealmProxy.insertOrUpdate(realm, rewards_setItem, cache);
                    }
                    rewards_setOsList.setRow(i, cacheItemIndexrewards_set);
                }
            } else {
                rewards_setOsList.removeAll();
                if (rewards_setList != null) {
                    for (Rewards rewards_setItem : rewards_setList) {
                        Long cacheItemIndexrewards_set = cache.get(rewards_setItem);
                        if (cacheItemIndexrewards_set == null) {
                            cacheItemIndexrewards_set = com_evnorio_mypushop_data_models_RewardsRealmProxy.insertOrUpdate(realm, rewards_setItem, cache);
                        }
                        rewards_setOsList.addRow(cacheItemIndexrewards_set);
                    }
                }
            }

            Date realmGet$points_collection_begin_date = realmObjectSource.realmGet$points_collection_begin_date();
            if (realmGet$points_collection_begin_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.points_collection_begin_dateColKey, objKey, realmGet$points_collection_begin_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.points_collection_begin_dateColKey, objKey, false);
            }
            Date realmGet$rewards_request_begin_date = realmObjectSource.realmGet$rewards_request_begin_date();
            if (realmGet$rewards_request_begin_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.rewards_request_begin_dateColKey, objKey, realmGet$rewards_request_begin_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.rewards_request_begin_dateColKey, objKey, false);
            }
            Date realmGet$rewards_request_end_date = realmObjectSource.realmGet$rewards_request_end_date();
            if (realmGet$rewards_request_end_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.rewards_request_end_dateColKey, objKey, realmGet$rewards_request_end_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.rewards_request_end_dateColKey, objKey, false);
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed catalog, following rewards_set links down to maxDepth.
     * cache maps each managed object to its copy and the shallowest depth it was copied at, so
     * shared or cyclic references are copied once.
     */
    public static RewardsCatalog createDetachedCopy(RewardsCatalog realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        RewardsCatalog unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RewardsCatalog();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is at least as complete and is
            // returned. A shallower visit refills the same instance so it gains deeper links:
            // reached first at depth 2 and then at depth 1, the second visit sees 1 < 2, rewrites
            // the copy and records depth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (RewardsCatalog) cachedObject.object;
            }
            unmanagedObject = (RewardsCatalog) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface unmanagedCopy = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) unmanagedObject;
        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface realmSource = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$shop(realmSource.realmGet$shop());
        unmanagedCopy.realmSet$terms(realmSource.realmGet$terms());
        unmanagedCopy.realmSet$points_collection_end_date(realmSource.realmGet$points_collection_end_date());

        // Deep copy of rewards_set
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than copied; with maxDepth 0 the
            // top catalog gets a null rewards_set, with maxDepth 1 its items are copied at depth
            // 1.
            unmanagedCopy.realmSet$rewards_set(null);
        } else {
            RealmList<Rewards> managedrewards_setList = realmSource.realmGet$rewards_set();
            RealmList<Rewards> unmanagedrewards_setList = new RealmList<Rewards>();
            // The empty list is attached before it is filled, so the copy already holds it while
            // nested copies run.
            unmanagedCopy.realmSet$rewards_set(unmanagedrewards_setList);
            int nextDepth = currentDepth + 1;
            int size = managedrewards_setList.size();
            for (int i = 0; i < size; i++) {
                Rewards item = com_evnorio_mypushop_data_models_RewardsRealmProxy.createDetachedCopy(managedrewards_setList.get(i), nextDepth, maxDepth, cache);
                unmanagedrewards_setList.add(item);
            }
        }

        unmanagedCopy.realmSet$points_collection_begin_date(realmSource.realmGet$points_collection_begin_date());
        unmanagedCopy.realmSet$rewards_request_begin_date(realmSource.realmGet$rewards_request_begin_date());
        // The plain model's own setter takes the id here, not the proxy setter that rejects
        // changes.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$rewards_request_end_date(realmSource.realmGet$rewards_request_end_date());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every value of newObject in one builder pass and
     * returns the managed object passed in, not a new one. List items come from cache or from the
     * Rewards copyOrUpdate with update forced to true, whatever the caller asked.
     */
    static RewardsCatalog update(Realm realm, RewardsCatalogColumnInfo columnInfo,
            RewardsCatalog realmObject, RewardsCatalog newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface realmObjectTarget = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) realmObject;
        final com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface realmObjectSource = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxyInterface) newObject;
        Table table = realm.getTable(RewardsCatalog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.shopColKey, realmObjectSource.realmGet$shop());
        builder.addString(columnInfo.termsColKey, realmObjectSource.realmGet$terms());
        builder.addDate(columnInfo.points_collection_end_dateColKey, realmObjectSource.realmGet$points_collection_end_date());

        RealmList<Rewards> rewards_setList = realmObjectSource.realmGet$rewards_set();
        if (rewards_setList != null) {
            RealmList<Rewards> rewards_setManagedCopy = new RealmList<Rewards>();
            for (int i = 0; i < rewards_setList.size(); i++) {
                Rewards rewards_setItem = rewards_setList.get(i);
                Rewards cacherewards_set = (Rewards) cache.get(rewards_setItem);
                if (cacherewards_set != null) {
                    rewards_setManagedCopy.add(cacherewards_set);
                } else {
                    rewards_setManagedCopy.add(com_evnorio_mypushop_data_models_RewardsRealmProxy.copyOrUpdate(realm, (com_evnorio_mypushop_data_models_RewardsRealmProxy.RewardsColumnInfo) realm.getSchema().getColumnInfo(Rewards.class), rewards_setItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.rewards_setColKey, rewards_setManagedCopy);
        } else {
            // A null source list still writes an empty list, so the row's old links are dropped.
            builder.addObjectList(columnInfo.rewards_setColKey, new RealmList<Rewards>());
        }

        builder.addDate(columnInfo.points_collection_begin_dateColKey, realmObjectSource.realmGet$points_collection_begin_date());
        builder.addDate(columnInfo.rewards_request_begin_dateColKey, realmObjectSource.realmGet$rewards_request_begin_date());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.rewards_request_end_dateColKey, realmObjectSource.realmGet$rewards_request_end_date());
        // Applies all collected values to the existing row in one call; id is among them
        // unchanged.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Reading fields needs a valid object, so an invalid one prints a fixed marker instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RewardsCatalog = proxy[");
        stringBuilder.append("{shop:");
        stringBuilder.append(realmGet$shop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{terms:");
        stringBuilder.append(realmGet$terms() != null ? realmGet$terms() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points_collection_end_date:");
        stringBuilder.append(realmGet$points_collection_end_date() != null ? realmGet$points_collection_end_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rewards_set:");
        // The list is shown only by its size, for example RealmList<Rewards>[3], not by its items.
        stringBuilder.append("RealmList<Rewards>[").append(realmGet$rewards_set().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points_collection_begin_date:");
        stringBuilder.append(realmGet$points_collection_begin_date() != null ? realmGet$points_collection_begin_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rewards_request_begin_date:");
        stringBuilder.append(realmGet$rewards_request_begin_date() != null ? realmGet$rewards_request_begin_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rewards_request_end_date:");
        stringBuilder.append(realmGet$rewards_request_end_date() != null ? realmGet$rewards_request_end_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm file path, table name and row key, a subset of what equals compares; field
     * values are left out, so edits do not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts at 17 and multiplies by 31 per part; the key's two 32-bit halves are XORed, so
        // key 5 contributes 5 and key 4294967296 contributes 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share realm file, frozen state, transaction version,
     * table and row key; field values are not compared, and a plain RewardsCatalog never equals a
     * proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy aRewardsCatalog = (com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aRewardsCatalog.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from snapshots at different versions compare unequal even when they address the
        // same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRewardsCatalog.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last test: the same row key in the same table of the same realm version.
        if (proxyState.getRow$realm().getObjectKey() != aRewardsCatalog.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
