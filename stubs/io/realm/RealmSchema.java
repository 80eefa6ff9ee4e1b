// Stand-in for Realm (io.realm). The real library is served but unusable here: it needs the Gradle
// bytecode transformer and Android native code. This is a small in-memory store written for this
// project from its callers; only the members the app uses exist.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Class schemas by name. There is no on-disk schema behind an in-memory store, so a schema is made
 * on first request and only records what a migration adds; it has no effect on stored objects.
 */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        return classes.computeIfAbsent(className, RealmObjectSchema::new);
    }
}
