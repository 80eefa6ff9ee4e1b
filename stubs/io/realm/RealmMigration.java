// Stand-in for Realm (io.realm). The real library is served but unusable here: it needs the Gradle
// bytecode transformer and Android native code. This is a small in-memory store written for this
// project from its callers; only the members the app uses exist.
package io.realm;

/** Schema upgrade step named in a RealmConfiguration. The in-memory store never calls it. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
