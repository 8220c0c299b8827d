// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
