// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): the store behind one
// configuration name. It holds the managed objects themselves, one table (list) per model class;
// objects are copied in by copyToRealm*, handed out as they are by queries, and copied out by
// copyFromRealm. Fields are read and written by reflection.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {

    /** Guards every store, the open instances and the write transactions. */
    static final Object LOCK = new Object();

    final String name;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    /** The instance holding the write transaction of this store, or null. */
    Realm writer;

    RealmStore(String name) {
        this.name = name;
    }

    // ---- model classes --------------------------------------------------------------------

    /** Persisted fields, primary key and constructor of one model class. */
    static final class ClassInfo {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new LinkedHashMap<>();
        Field primaryKey;
        private Constructor<?> constructor;

        private ClassInfo(Class<?> clazz) {
            this.clazz = clazz;
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // static and transient fields are never persisted, nor are @Ignore ones
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        Object newInstance() {
            try {
                if (constructor == null) {
                    constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                }
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of " + clazz.getName()
                        + ": a model class needs a no-argument constructor", e);
            }
        }
    }

    private static final Map<Class<?>, ClassInfo> INFOS = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> BY_SIMPLE_NAME = new ConcurrentHashMap<>();
    private static final Set<Class<?>> REGISTERED = ConcurrentHashMap.newKeySet();

    static ClassInfo info(Class<?> clazz) {
        ClassInfo info = INFOS.get(clazz);
        if (info == null) {
            info = new ClassInfo(clazz);
            INFOS.put(clazz, info);
        }
        return info;
    }

    /**
     * Adds a model class, and the model classes its fields link to, to the schema (simple name to
     * class), as Realm knows every model class of its module.
     */
    static void register(Class<?> clazz) {
        if (clazz == null || !RealmModel.class.isAssignableFrom(clazz) || Modifier.isAbstract(clazz.getModifiers())
                || !REGISTERED.add(clazz)) {
            return;
        }
        BY_SIMPLE_NAME.put(clazz.getSimpleName(), clazz);
        for (Field f : info(clazz).fields) {
            register(linkedClass(f));
        }
    }

    static Class<?> schemaClass(String simpleName) {
        return BY_SIMPLE_NAME.get(simpleName);
    }

    /** The model class a field links to (a model field or a list of models), or null. */
    static Class<?> linkedClass(Field f) {
        Class<?> type = elementType(f);
        return RealmModel.class.isAssignableFrom(type) ? type : null;
    }

    /** The field's type, or for a list field the type of its elements. */
    static Class<?> elementType(Field f) {
        if (List.class.isAssignableFrom(f.getType())) {
            Type g = f.getGenericType();
            if (g instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) g).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            return Object.class;
        }
        return f.getType();
    }

    static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field " + f.getName(), e);
        }
    }

    static void set(Field f, Object obj, Object value) {
        try {
            if (value == null && f.getType().isPrimitive()) {
                throw new IllegalArgumentException("Field '" + f.getName() + "' of " + f.getDeclaringClass().getSimpleName()
                        + " cannot be set to null");
            }
            f.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write field " + f.getName(), e);
        }
    }

    // ---- tables ---------------------------------------------------------------------------

    List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    boolean manages(Object obj) {
        return obj instanceof RealmObject && ((RealmObject) obj).realmStore == this;
    }

    Object findByKey(ClassInfo info, Object key) {
        for (Object o : table(info.clazz)) {
            if (sameKey(get(info.primaryKey, o), key)) {
                return o;
            }
        }
        return null;
    }

    private static boolean sameKey(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    void add(Object managed) {
        table(managed.getClass()).add(managed);
        if (managed instanceof RealmObject) {
            ((RealmObject) managed).realmStore = this;
        }
    }

    // ---- copying in -----------------------------------------------------------------------

    /**
     * Copies an object graph into the store. Objects with a primary key that is already stored
     * update that stored object when {@code update} is set, else they are refused; objects
     * without one become new rows. Returns the managed object.
     */
    Object copyIn(Object obj, boolean update, Map<Object, Object> done) {
        if (obj == null) {
            return null;
        }
        if (manages(obj)) {
            return obj;
        }
        Object target = done.get(obj);
        if (target != null) {
            return target;
        }
        register(obj.getClass());
        ClassInfo info = info(obj.getClass());
        boolean isNew = true;
        if (info.primaryKey != null) {
            Object key = get(info.primaryKey, obj);
            target = findByKey(info, key);
            if (target != null) {
                if (!update) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key
                            + " (class " + info.clazz.getSimpleName() + ")");
                }
                isNew = false;
            }
        }
        if (target == null) {
            target = info.newInstance();
        }
        done.put(obj, target);
        if (isNew) {
            if (info.primaryKey != null) {
                set(info.primaryKey, target, get(info.primaryKey, obj));
            }
            add(target);
        }
        for (Field f : info.fields) {
            set(f, target, copyValueIn(get(f, obj), update, done));
        }
        return target;
    }

    private Object copyValueIn(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(copyValueIn(element, update, done));
            }
            return list;
        }
        return copyValue(value);
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    // ---- copying out ----------------------------------------------------------------------

    /** A detached deep copy of a managed object graph; ignored fields keep their defaults. */
    static Object detach(Object obj, Map<Object, Object> done) {
        if (obj == null) {
            return null;
        }
        Object copy = done.get(obj);
        if (copy != null) {
            return copy;
        }
        ClassInfo info = info(obj.getClass());
        copy = info.newInstance();
        done.put(obj, copy);
        for (Field f : info.fields) {
            set(f, copy, detachValue(get(f, obj), done));
        }
        return copy;
    }

    private static Object detachValue(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return detach(value, done);
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(detachValue(element, done));
            }
            return list;
        }
        return copyValue(value);
    }

    // ---- deleting -------------------------------------------------------------------------

    /**
     * Removes the given managed objects; links to them from other stored objects become null
     * and they are taken out of every stored list, as when Realm deletes a row.
     */
    void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : objects) {
            if (manages(o)) {
                gone.add(o);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (Object o : gone) {
            ((RealmObject) o).realmStore = null;
        }
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                for (Field f : info(o.getClass()).fields) {
                    Object value = get(f, o);
                    if (value instanceof List) {
                        ((List<?>) value).removeIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        set(f, o, null);
                    }
                }
            }
        }
    }

    void deleteAll() {
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                if (o instanceof RealmObject) {
                    ((RealmObject) o).realmStore = null;
                }
            }
        }
        tables.clear();
    }
}
