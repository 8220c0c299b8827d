// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): one store per
// configuration name, kept for the life of the process (until deleteRealm). As with Realm, an
// instance is cached per thread and configuration and counted: getInstance returns the open one,
// close releases one reference. Only one instance at a time holds a store's write transaction.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Open instances by thread id and configuration name. */
    private static final Map<String, Realm> INSTANCES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final String key;
    final RealmStore store;
    private final Looper looper;
    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();
    private int references = 1;
    private boolean closed;

    private Realm(String key, RealmStore store) {
        this.key = key;
        this.store = store;
        this.looper = Looper.myLooper();
    }

    /** Sets the default configuration (default.realm) unless one is set already. */
    public static synchronized void init(Context context) {
        // The context is neither used nor checked here; Realm.init throws on a null context.
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` or `Realm.setDefaultConfiguration()` first.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String key = Thread.currentThread().getId() + "/" + configuration.getRealmFileName();
        synchronized (RealmStore.LOCK) {
            Realm realm = INSTANCES.get(key);
            if (realm != null) {
                realm.references++;
                return realm;
            }
            RealmStore store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new RealmStore(configuration.getRealmFileName());
                STORES.put(store.name, store);
            }
            realm = new Realm(key, store);
            INSTANCES.put(key, realm);
            return realm;
        }
    }

    /**
     * Deletes every object of the configuration. Refused while an instance of it is open.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (RealmStore.LOCK) {
            for (Realm realm : INSTANCES.values()) {
                if (realm.store.name.equals(configuration.getRealmFileName())) {
                    throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm: "
                            + configuration.getRealmFileName());
                }
            }
            RealmStore store = STORES.remove(configuration.getRealmFileName());
            if (store != null) {
                store.deleteAll();
            }
            return true;
        }
    }

    /** Releases one reference; the last one closes the instance (cancelling an open transaction). */
    public void close() {
        synchronized (RealmStore.LOCK) {
            if (closed) {
                return;
            }
            if (--references > 0) {
                return;
            }
            closed = true;
            INSTANCES.remove(key);
            listeners.clear();
            // Realm rolls the open transaction back here; in this store every write has already
            // been applied and stays.
            if (store.writer == this) {
                store.writer = null;
                RealmStore.LOCK.notifyAll();
            }
        }
    }

    /**
     * Only the closed state is checked: Realm also throws when an instance is used from a thread
     * other than the one that opened it, while this one works from any thread.
     */
    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (store.writer != this) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- transactions ---------------------------------------------------------------------

    /** Starts the write transaction, waiting while another thread's instance holds it. */
    public void beginTransaction() {
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            if (store.writer == this) {
                throw new IllegalStateException("The Realm is already in a write transaction: " + store.name);
            }
            while (store.writer != null) {
                try {
                    RealmStore.LOCK.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RealmException("Interrupted while waiting for the write transaction", e);
                }
                checkIfValid();
            }
            store.writer = this;
        }
    }

    /** Ends the write transaction and tells the change listeners of this configuration. */
    public void commitTransaction() {
        List<Realm> toNotify = new ArrayList<>();
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            if (store.writer != this) {
                throw new IllegalStateException("Can't commit a non-existing write transaction");
            }
            store.writer = null;
            RealmStore.LOCK.notifyAll();
            for (Realm realm : INSTANCES.values()) {
                if (realm.store == store && !realm.listeners.isEmpty()) {
                    toNotify.add(realm);
                }
            }
        }
        for (final Realm realm : toNotify) {
            // Listeners run on their instance's thread: this one directly, others through its looper.
            if (realm == this || realm.looper == null) {
                realm.notifyListeners();
            } else {
                new Handler(realm.looper).post(new Runnable() {
                    @Override
                    public void run() {
                        realm.notifyListeners();
                    }
                });
            }
        }
    }

    public boolean isInTransaction() {
        synchronized (RealmStore.LOCK) {
            return !closed && store.writer == this;
        }
    }

    /** Ends the write transaction without telling the listeners; like close, it keeps the changes made so far. */
    public void cancelTransaction() {
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            if (store.writer != this) {
                throw new IllegalStateException("Can't cancel a non-existing write transaction");
            }
            // Realm discards the transaction's writes on cancel.
            store.writer = null;
            RealmStore.LOCK.notifyAll();
        }
    }

    private void notifyListeners() {
        List<RealmChangeListener<Realm>> current;
        synchronized (RealmStore.LOCK) {
            if (closed) {
                return;
            }
            current = new ArrayList<>(listeners);
        }
        for (RealmChangeListener<Realm> listener : current) {
            listener.onChange(this);
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            listeners.add(listener);
        }
    }

    public void removeAllChangeListeners() {
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            listeners.clear();
        }
    }

    /**
     * Realm blocks here until another thread's change is visible. This store is shared by all
     * threads and always current, so there is nothing to wait for.
     */
    public boolean waitForChange() {
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            if (store.writer == this) {
                throw new IllegalStateException("Cannot wait for changes inside of a transaction.");
            }
            return true;
        }
    }

    // ---- reading --------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (RealmStore.LOCK) {
            checkIfValid();
        }
        RealmStore.register(clazz);
        return new RealmQuery<>(this, clazz);
    }

    public RealmSchema getSchema() {
        synchronized (RealmStore.LOCK) {
            checkIfValid();
        }
        return new RealmSchema();
    }

    /** Stored objects of a class, in insertion order (a copy of the table, for queries). */
    List<Object> snapshot(Class<?> clazz) {
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            return new ArrayList<>(store.table(clazz));
        }
    }

    // ---- copying --------------------------------------------------------------------------

    /** Copies an object (and the objects it links to) into the Realm; a stored primary key is refused. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (RealmStore.LOCK) {
            checkIfInTransaction();
            return (E) store.copyIn(object, false, new IdentityHashMap<>());
        }
    }

    /** Copies an object into the Realm, replacing the stored object of the same primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (RealmStore.LOCK) {
            checkIfInTransaction();
            checkHasPrimaryKey(object.getClass());
            return (E) store.copyIn(object, true, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        if (objects == null) {
            return new ArrayList<>();
        }
        synchronized (RealmStore.LOCK) {
            checkIfInTransaction();
            List<E> managed = new ArrayList<>();
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E object : objects) {
                if (object == null) {
                    throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
                }
                checkHasPrimaryKey(object.getClass());
                managed.add((E) store.copyIn(object, true, done));
            }
            return managed;
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.info(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    /** A detached deep copy of a managed object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            checkValidForDetach(realmObject);
            return (E) RealmStore.detach(realmObject, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        synchronized (RealmStore.LOCK) {
            checkIfValid();
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E object : realmObjects) {
                checkValidForDetach(object);
                copies.add((E) RealmStore.detach(object, done));
            }
            return copies;
        }
    }

    private void checkValidForDetach(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.manages(object)) {
            throw new IllegalArgumentException("Only valid managed objects of this Realm can be copied from Realm.");
        }
    }

    // ---- creating -------------------------------------------------------------------------

    /** A new managed object of a class without a primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        synchronized (RealmStore.LOCK) {
            checkIfInTransaction();
            RealmStore.register(clazz);
            RealmStore.ClassInfo info = RealmStore.info(clazz);
            if (info.primaryKey != null) {
                throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, the object must be created with its value.");
            }
            Object object = info.newInstance();
            store.add(object);
            return (E) object;
        }
    }

    /**
     * Finds the object of the JSON's primary key and sets the fields the JSON names, or creates
     * the object from the JSON when none is stored.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            throw new RealmException("Could not create JSON object from string", e);
        }
        synchronized (RealmStore.LOCK) {
            checkIfInTransaction();
            checkHasPrimaryKey(clazz);
            return (E) objectFromJson(clazz, jsonObject);
        }
    }

    private Object objectFromJson(Class<?> clazz, JSONObject json) {
        RealmStore.register(clazz);
        RealmStore.ClassInfo info = RealmStore.info(clazz);
        Object object = null;
        if (info.primaryKey != null) {
            String keyName = info.primaryKey.getName();
            if (!json.has(keyName)) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + keyName + "'.");
            }
            Object key = jsonValue(info.primaryKey.getType(), json.opt(keyName));
            object = store.findByKey(info, key);
        }
        if (object == null) {
            object = info.newInstance();
            if (info.primaryKey != null) {
                RealmStore.set(info.primaryKey, object, jsonValue(info.primaryKey.getType(), json.opt(info.primaryKey.getName())));
            }
            store.add(object);
        }
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            Field field = info.byName.get(name);
            if (field == null || field == info.primaryKey) {
                continue;
            }
            Object raw = json.opt(name);
            Object value;
            if (raw == JSONObject.NULL) {
                value = null;
            } else if (RealmModel.class.isAssignableFrom(field.getType())) {
                value = objectFromJson(field.getType(), (JSONObject) raw);
            } else if (List.class.isAssignableFrom(field.getType())) {
                RealmList<Object> list = new RealmList<>();
                Class<?> elementType = RealmStore.elementType(field);
                JSONArray array = (JSONArray) raw;
                for (int i = 0; i < array.length(); i++) {
                    Object element = array.opt(i);
                    list.add(RealmModel.class.isAssignableFrom(elementType)
                            ? objectFromJson(elementType, (JSONObject) element)
                            : jsonValue(elementType, element));
                }
                value = list;
            } else {
                value = jsonValue(field.getType(), raw);
            }
            RealmStore.set(field, object, value);
        }
        return object;
    }

    /** A JSON scalar as a value of a field type. */
    private static Object jsonValue(Class<?> type, Object raw) {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return raw.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return raw instanceof Boolean ? raw : Boolean.valueOf(raw.toString());
        }
        if (type == Date.class) {
            if (raw instanceof Number) {
                return new Date(((Number) raw).longValue());
            }
            // Realm also accepts dates written as strings; here only a number of milliseconds is
            // read, and anything else throws.
            throw new IllegalArgumentException("Date fields are read from a number of milliseconds: " + raw);
        }
        Number number = raw instanceof Number ? (Number) raw : Double.valueOf(raw.toString());
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == short.class || type == Short.class) {
            return number.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        throw new IllegalArgumentException("Unsupported field type for JSON: " + type);
    }

    // ---- deleting -------------------------------------------------------------------------

    /** Deletes every stored object of a class. */
    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (RealmStore.LOCK) {
            checkIfInTransaction();
            store.delete(new ArrayList<>(store.table(clazz)));
        }
    }

    /** Deletes every object of this Realm. */
    public void deleteAll() {
        synchronized (RealmStore.LOCK) {
            checkIfInTransaction();
            store.deleteAll();
        }
    }

    /** Deletes the given managed objects (RealmResults.deleteAllFromRealm). */
    boolean deleteObjects(List<?> objects) {
        synchronized (RealmStore.LOCK) {
            checkIfInTransaction();
            int before = objects.size();
            store.delete(objects);
            return before > 0;
        }
    }
}
