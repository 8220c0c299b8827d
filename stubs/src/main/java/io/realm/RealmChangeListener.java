// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): told after each
// committed write transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
