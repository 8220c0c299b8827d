// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): the schema of one
// model class, read from its fields.
package io.realm;

import java.lang.reflect.Field;

public class RealmObjectSchema {

    private final Class<?> clazz;

    RealmObjectSchema(Class<?> clazz) {
        this.clazz = clazz;
    }

    /** Name of the @PrimaryKey field. */
    public String getPrimaryKey() {
        Field key = RealmStore.info(clazz).primaryKey;
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " doesn't have a primary key.");
        }
        return key.getName();
    }
}
