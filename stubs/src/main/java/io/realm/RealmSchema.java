// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): the model classes
// known so far, looked up by simple class name.
package io.realm;

public class RealmSchema {

    RealmSchema() {
    }

    /** The schema of a model class, or null when no such class is known. */
    public RealmObjectSchema get(String className) {
        Class<?> clazz = RealmStore.schemaClass(className);
        return clazz == null ? null : new RealmObjectSchema(clazz);
    }
}
