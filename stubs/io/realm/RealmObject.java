// Stand-in for Realm (io.realm). The real library is served but unusable here: it needs the Gradle
// bytecode transformer and Android native code. This is a small in-memory store written for this
// project from its callers; only the members the app uses exist.
package io.realm;

/**
 * Base class of the stored models. An instance returned by a query, createObject or
 * copyToRealmOrUpdate is the stored object itself, so changes to it persist; any other instance
 * is unmanaged.
 */
public abstract class RealmObject {
    /** The store holding this very instance, or null while unmanaged or once deleted. */
    transient volatile RealmStore store;

    /** Removes this stored object. Must run inside a write transaction. */
    public final void deleteFromRealm() {
        RealmStore s = store;
        if (s == null) {
            throw new IllegalStateException("Object is not stored in a Realm (unmanaged) or was already deleted");
        }
        s.remove(this);
    }
}
