// Stand-in for Realm (io.realm). The real library is served but unusable here: it needs the Gradle
// bytecode transformer and Android native code. This is a small in-memory store written for this
// project from its callers; only the members the app uses exist.
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

/**
 * A handle on the in-memory store of one configuration name. All handles of the same name share
 * that store (also across threads), so data written through one getDefaultInstance() is read back
 * through another. Writes need a write transaction on the calling thread; one thread writes at a
 * time. cancelTransaction puts back what was stored when the transaction began.
 */
public class Realm implements Closeable {
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private volatile boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Must be called before anything else; the first call also sets a default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required");
        }
        if (!initialized) {
            initialized = true;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before calling this method");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.named(configuration.name));
    }

    /**
     * Empties the store of this configuration (objects and any open write transaction), for
     * example before each test. Handles already open stay usable and see the empty store.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore.named(configuration.name).clear();
        return true;
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    /** Ends the write transaction and puts back the objects and fields stored when it began. */
    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    /** Whether this thread holds the write transaction. */
    public boolean isInTransaction() {
        checkOpen();
        return store.inTransaction();
    }

    /** Closing a handle leaves the store and any open transaction as they are. */
    @Override
    public void close() {
        closed = true;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a new instance (no-argument constructor) whose @PrimaryKey field holds the value. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return store.create(clazz, primaryKeyValue);
    }

    /**
     * Stores a copy of the object and returns the stored copy. When a stored object of that class
     * has the same @PrimaryKey value, the fields are copied into it instead and it is returned.
     * Objects without a primary key are appended. An object already stored here is returned as is.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        return store.upsert(object);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkOpen();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm");
        }
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store.upsert(object));
        }
        return stored;
    }

    /** A detached copy of a stored object; @Ignore fields keep their default values. */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || realmObject.store != store) {
            throw new IllegalArgumentException("Only objects stored in this Realm can be copied from it");
        }
        return RealmStore.copyOf(realmObject);
    }

    /** Detached copies of stored objects, in their order. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject));
        }
        return copies;
    }

    /** Removes every stored object of this class. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkOpen();
        store.removeAll(clazz);
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
