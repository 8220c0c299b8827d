// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): a query over the
// stored objects of one model class. Conditions name Java fields; a path may be dotted through
// linked objects and lists ("shop.id"; through a list it matches when any element matches).
// Conditions are joined by AND; or() starts an alternative (AND binds tighter than OR), and
// beginGroup()/endGroup() bracket a sub-expression.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conditions are kept as closures on a stack of bracketed groups and are tested only when
 * findAll() scans every stored object of the class, so the result is a list fixed at that moment,
 * unlike Realm, whose RealmResults are live and reflect later writes.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object object);
    }

    /** A bracketed expression: alternatives joined by OR, each a list of conditions joined by AND. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        void checkComplete() {
            if (alternatives.size() > 1 && alternatives.get(alternatives.size() - 1).isEmpty()) {
                throw new UnsupportedOperationException("Missing right-hand side of OR");
            }
        }

        @Override
        public boolean test(Object object) {
            for (List<Condition> all : alternatives) {
                boolean match = true;
                for (Condition c : all) {
                    if (!c.test(object)) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Group> groups = new ArrayList<>();
    private final List<String[]> sortPaths = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new Group());
    }

    // ---- paths ----------------------------------------------------------------------------

    /** Checks a field path against the model classes; returns the type of its last field's values. */
    private Class<?> leafType(String path) {
        Class<?> current = clazz;
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            Field f = RealmStore.info(current).byName.get(names[i]);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '"
                        + current.getSimpleName() + "' (path '" + path + "').");
            }
            Class<?> type = RealmStore.elementType(f);
            if (i < names.length - 1 && !RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' in path '" + path
                        + "' is not a link to another model class.");
            }
            current = type;
        }
        return current;
    }

    /** Every value the path reaches from an object; a missing link gives null. */
    private static void collect(Object object, String[] names, int index, List<Object> out) {
        if (object == null) {
            out.add(null);
            return;
        }
        Object value = RealmStore.get(RealmStore.info(object.getClass()).byName.get(names[index]), object);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (index == names.length - 1) {
                    out.add(element);
                } else if (element != null) {
                    collect(element, names, index + 1, out);
                }
            }
        } else if (index == names.length - 1) {
            out.add(value);
        } else {
            collect(value, names, index + 1, out);
        }
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    /** Adds a condition that holds when any value reached by the path passes the test. */
    private RealmQuery<E> add(String path, final ValueTest test) {
        final String[] names = path.split("\\.");
        Condition condition = new Condition() {
            @Override
            public boolean test(Object object) {
                List<Object> values = new ArrayList<>();
                collect(object, names, 0, values);
                for (Object value : values) {
                    if (test.test(value)) {
                        return true;
                    }
                }
                return false;
            }
        };
        List<List<Condition>> alternatives = groups.get(groups.size() - 1).alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private static boolean isIntegral(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    private void checkType(String path, Class<?> type, boolean ok, String expected) {
        if (!ok) {
            throw new IllegalArgumentException("Field '" + path + "' of " + clazz.getSimpleName() + " is "
                    + type.getSimpleName() + ", not " + expected + ".");
        }
    }

    // ---- conditions -----------------------------------------------------------------------

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        Class<?> type = leafType(fieldName);
        checkType(fieldName, type, type == String.class, "String");
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return value == null ? v == null : value.equals(v);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        Class<?> type = leafType(fieldName);
        checkType(fieldName, type, isIntegral(type), "an integer");
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return value == null ? v == null : v != null && ((Number) v).longValue() == value.longValue();
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        Class<?> type = leafType(fieldName);
        checkType(fieldName, type, type == boolean.class || type == Boolean.class, "a boolean");
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return value == null ? v == null : value.equals(v);
            }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, final long value) {
        Class<?> type = leafType(fieldName);
        checkType(fieldName, type, isIntegral(type), "an integer");
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return v != null && ((Number) v).longValue() > value;
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        Class<?> type = leafType(fieldName);
        checkType(fieldName, type, type == String.class, "String");
        if (value == null) {
            throw new IllegalArgumentException("Non-null value required for contains");
        }
        final String needle = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                if (v == null) {
                    return false;
                }
                String s = (String) v;
                return (casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s).contains(needle);
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        leafType(fieldName);
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return v != null;
            }
        });
    }

    public RealmQuery<E> or() {
        List<List<Condition>> alternatives = groups.get(groups.size() - 1).alternatives;
        if (alternatives.get(alternatives.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.add(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Unbalanced endGroup()");
        }
        Group group = groups.remove(groups.size() - 1);
        group.checkComplete();
        List<List<Condition>> alternatives = groups.get(groups.size() - 1).alternatives;
        alternatives.get(alternatives.size() - 1).add(group);
        return this;
    }

    // ---- sorting --------------------------------------------------------------------------

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        leafType(fieldName);
        sortPaths.add(fieldName.split("\\."));
        sortOrders.add(sortOrder);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        // null sorts first
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    private static Object sortValue(Object object, String[] names) {
        List<Object> values = new ArrayList<>();
        collect(object, names, 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    // ---- results --------------------------------------------------------------------------

    /** The stored objects that match, sorted when sort() was called, else in stored order. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Group root = groups.get(0);
        root.checkComplete();
        List<E> found = new ArrayList<>();
        for (Object object : realm.snapshot(clazz)) {
            if (root.test(object)) {
                found.add((E) object);
            }
        }
        if (!sortPaths.isEmpty()) {
            found.sort(new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    for (int i = 0; i < sortPaths.size(); i++) {
                        int c = compareValues(sortValue(a, sortPaths.get(i)), sortValue(b, sortPaths.get(i)));
                        if (c != 0) {
                            return sortOrders.get(i) == Sort.DESCENDING ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return new RealmResults<>(realm, found);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
