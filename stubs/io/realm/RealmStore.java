// Stand-in for Realm (io.realm). The real library is served but unusable here: it needs the Gradle
// bytecode transformer and Android native code. This is a small in-memory store written for this
// project from its callers; only the members the app uses exist.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One in-memory store per configuration name, shared by every Realm of that name in the process.
 * Holds the stored objects per class in insertion order and the write lock (one writing thread at
 * a time). Also the reflection helpers: a stored field is any non-static, non-transient field
 * declared below RealmObject that is not @Ignore.
 */
final class RealmStore {
    /**
     * Each named store lives only in process memory, so nothing survives a restart, unlike Realm,
     * which keeps each configuration in a file on disk.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private Thread writer;
    // What was stored when the write transaction began, for cancel: each table's objects and a
    // copy of each object's fields.
    private final Map<Class<?>, List<RealmObject>> tablesBefore = new HashMap<>();
    private final Map<RealmObject, RealmObject> fieldsBefore = new IdentityHashMap<>();

    static synchronized RealmStore named(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    // ---- transactions

    synchronized void begin() {
        Thread me = Thread.currentThread();
        if (writer == me) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for a write transaction", e);
            }
        }
        writer = me;
        tablesBefore.clear();
        fieldsBefore.clear();
        tables.forEach((cls, table) -> {
            tablesBefore.put(cls, new ArrayList<>(table));
            table.forEach(o -> fieldsBefore.put(o, copyOf(o)));
        });
    }

    synchronized boolean inTransaction() {
        return writer == Thread.currentThread();
    }

    synchronized void cancel() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot cancel: no write transaction is open on this thread");
        }
        tables.values().forEach(table -> table.forEach(o -> o.store = null));
        tables.clear();
        tables.putAll(tablesBefore);
        fieldsBefore.forEach((o, fields) -> {
            copyFields(fields, o);
            o.store = this;
        });
        writer = null;
        notifyAll();
    }

    synchronized void commit() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot commit: no write transaction is open on this thread");
        }
        writer = null;
        notifyAll();
    }

    private void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify a Realm outside of a write transaction");
        }
    }

    /** Drops every object and any open write transaction. */
    synchronized void clear() {
        for (List<RealmObject> table : tables.values()) {
            table.forEach(o -> o.store = null);
        }
        tables.clear();
        writer = null;
        notifyAll();
    }

    // ---- objects

    private List<RealmObject> table(Class<?> cls) {
        return tables.computeIfAbsent(cls, c -> new ArrayList<>());
    }

    synchronized List<RealmObject> snapshot(Class<?> cls) {
        return new ArrayList<>(table(cls));
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E create(Class<E> cls, Object keyValue) {
        checkWrite();
        Field key = primaryKey(cls);
        if (key == null) {
            throw new IllegalStateException(cls.getSimpleName() + " has no @PrimaryKey field");
        }
        Object value = coerce(key.getType(), keyValue);
        if (findByKey(cls, key, value) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + keyValue);
        }
        E object = newInstance(cls);
        write(key, object, value);
        add(object);
        return object;
    }

    /** Stores a copy, or copies into the stored object with the same primary key value. */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E upsert(E object) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm");
        }
        if (object.store == this) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        // When the class has no @PrimaryKey field, this stub just stores a new copy, whereas
        // Realm's copyToRealmOrUpdate throws IllegalArgumentException for such a class.
        if (key != null) {
            RealmObject existing = findByKey(object.getClass(), key, read(key, object));
            if (existing != null) {
                copyFields(object, existing);
                return (E) existing;
            }
        }
        E copy = copyOf(object);
        add(copy);
        return copy;
    }

    private RealmObject findByKey(Class<?> cls, Field key, Object value) {
        for (RealmObject o : table(cls)) {
            if (sameValue(read(key, o), value)) {
                return o;
            }
        }
        return null;
    }

    private void add(RealmObject object) {
        table(object.getClass()).add(object);
        object.store = this;
    }

    synchronized void remove(RealmObject object) {
        checkWrite();
        Iterator<RealmObject> it = table(object.getClass()).iterator();
        while (it.hasNext()) {
            if (it.next() == object) {
                it.remove();
            }
        }
        object.store = null;
    }

    synchronized void removeAll(Class<?> cls) {
        checkWrite();
        List<RealmObject> removed = tables.remove(cls);
        if (removed != null) {
            removed.forEach(o -> o.store = null);
        }
    }

    // ---- reflection

    static List<Field> storedFields(Class<?> cls) {
        return FIELDS.computeIfAbsent(cls, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> cls, String name) {
        for (Field f : storedFields(cls)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("'" + name + "' is not a stored field of " + cls.getSimpleName());
    }

    static Field primaryKey(Class<?> cls) {
        for (Field f : storedFields(cls)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> cls) {
        try {
            Constructor<E> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName() + " needs a no-argument constructor", e);
        }
    }

    /** Copies the stored fields (shallow: the models have no nested RealmObject or RealmList). */
    private static void copyFields(Object from, Object to) {
        for (Field f : storedFields(from.getClass())) {
            write(f, to, read(f, from));
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E copyOf(E object) {
        E copy = (E) newInstance(object.getClass());
        copyFields(object, copy);
        return copy;
    }

    private static Object coerce(Class<?> type, Object value) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        return value;
    }

    // ---- comparing

    private static boolean isIntegral(Object v) {
        return v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte;
    }

    static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a.equals(b);
    }

    /** Orders values for sort and ranges: nulls first, numbers numerically, else natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName()
                + " with " + b.getClass().getSimpleName());
    }
}
