// Stand-in for Realm (io.realm). The real library is served but unusable here: it needs the Gradle
// bytecode transformer and Android native code. This is a small in-memory store written for this
// project from its callers; only the members the app uses exist.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

/**
 * Conditions on stored fields of one class, ANDed, read by reflection. Calls add to this query
 * and return it. Results hold the stored instances themselves.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return range(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return range(fieldName, value, c -> c <= 0);
    }

    /** Sorts what findAll/findFirst return, ascending on this field, nulls first. */
    public RealmQuery<E> sort(String fieldName) {
        RealmStore.field(clazz, fieldName);
        sortField = fieldName;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (RealmObject o : realm.store.snapshot(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(o))) {
                found.add(clazz.cast(o));
            }
        }
        RealmResults<E> results = new RealmResults<>(clazz, found);
        return sortField == null ? results : results.sort(sortField);
    }

    /** The first match, or null when nothing matches. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private RealmQuery<E> equal(String fieldName, Object value, boolean integral) {
        Field f = typed(fieldName, value == null ? null : integral ? Long.class : value.getClass());
        conditions.add(o -> RealmStore.sameValue(RealmStore.read(f, o), value));
        return this;
    }

    private RealmQuery<E> range(String fieldName, long value, IntPredicate accept) {
        Field f = typed(fieldName, Long.class);
        conditions.add(o -> {
            Object v = RealmStore.read(f, o);
            return v != null && accept.test(RealmStore.compare(v, value));
        });
        return this;
    }

    /** The stored field, checked to hold values of the kind given (Long standing for any integer). */
    private Field typed(String fieldName, Class<?> kind) {
        Field f = RealmStore.field(clazz, fieldName);
        if (kind == null) {
            return f;
        }
        Class<?> t = f.getType();
        boolean ok;
        if (kind == Long.class) {
            ok = t == int.class || t == long.class || t == short.class || t == byte.class
                    || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class;
        } else if (kind == Boolean.class) {
            ok = t == boolean.class || t == Boolean.class;
        } else {
            ok = t == kind;
        }
        if (!ok) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName()
                    + " is " + t.getSimpleName() + ", not " + (kind == Long.class ? "an integer" : kind.getSimpleName()));
        }
        return f;
    }
}
