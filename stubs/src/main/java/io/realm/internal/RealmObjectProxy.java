// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): no stand-in object is a proxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
