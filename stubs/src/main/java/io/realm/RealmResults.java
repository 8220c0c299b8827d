// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): the result of a
// query, a list of the managed objects found (fixed when the query ran).
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    private final transient Realm realm;

    RealmResults(Realm realm, List<E> objects) {
        super(objects);
        this.realm = realm;
    }

    /** Deletes the found objects from the Realm; needs its write transaction. */
    public boolean deleteAllFromRealm() {
        boolean deleted = realm.deleteObjects(this);
        clear();
        return deleted;
    }
}
