// Stand-in for Realm (io.realm). The real library is served but unusable here: it needs the Gradle
// bytecode transformer and Android native code. This is a small in-memory store written for this
// project from its callers; only the members the app uses exist.
package io.realm;

/**
 * The realm handed to a RealmMigration. An in-memory store starts empty in every process, so no
 * migration ever runs and nothing here touches stored data.
 */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
