// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): thrown when
// copyToRealm meets a primary key value that is already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
