// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): marker interface of
// the model classes.
package io.realm;

public interface RealmModel {
}
