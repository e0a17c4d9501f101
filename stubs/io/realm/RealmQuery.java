// Stand-in for Realm's io.realm.RealmQuery: conditions on the fields of one stored class, all of which must hold,
// evaluated over the in-memory store (stubs/io/realm/Realm.java).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each condition is kept as a predicate and run over every stored object of the class on each
 * findAll, findFirst or max; unlike Realm's RealmQuery, no call here checks that the Realm is open
 * or used on its own thread.
 */
public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return addIn(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return addIn(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return addIn(fieldName, values);
    }

    /** The largest value of a numeric field among the matching objects, or null when none match. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (Object row : matching()) {
            Object value = Realm.getField(field, row);
            if (!(value instanceof Number)) {
                if (value == null) {
                    continue;
                }
                throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
            }
            Number number = (Number) value;
            if (max == null || number.doubleValue() > max.doubleValue()) {
                max = number;
            }
        }
        if (max instanceof Integer || max instanceof Short || max instanceof Byte) {
            return max.longValue();
        }
        return max;
    }

    public RealmResults<E> findAll() {
        // The results are a copy taken at this moment, whereas Realm's findAll gives live results
        // that follow later changes to the store.
        return new RealmResults<>(realm, clazz, matching());
    }

    public E findFirst() {
        List<E> rows = matching();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> addEqualTo(String fieldName, Object value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> sameValue(Realm.getField(field, row), value));
        return this;
    }

    private RealmQuery<E> addIn(String fieldName, Object[] values) {
        if (values == null || values.length == 0) {
            conditions.add(row -> false);
            return this;
        }
        Field field = Realm.field(clazz, fieldName);
        List<Object> accepted = Arrays.asList(values);
        conditions.add(row -> {
            Object fieldValue = Realm.getField(field, row);
            for (Object candidate : accepted) {
                if (sameValue(fieldValue, candidate)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> matching() {
        List<E> result = new ArrayList<>();
        for (Object row : realm.rows(clazz)) {
            boolean all = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                result.add((E) row);
            }
        }
        return result;
    }

    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number
                && !(a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
