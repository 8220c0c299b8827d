// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): base class of the
// models. The only state it adds is a transient link to the store that manages the object (null
// for an unmanaged object), so Gson and the store's own copies never see it.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realmStore;

    public RealmObject() {
        // Every model class met is known to the schema (Realm.getSchema()).
        RealmStore.register(getClass());
    }

    /** Deletes this managed object from its Realm; needs the Realm's write transaction. */
    public final void deleteFromRealm() {
        synchronized (RealmStore.LOCK) {
            RealmStore store = realmStore;
            if (store == null) {
                throw new IllegalArgumentException("Object not managed by Realm (or already deleted), so it cannot be removed.");
            }
            if (store.writer == null) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
            store.delete(java.util.Collections.singletonList(this));
        }
    }
}
