// Stand-in for Realm (io.realm). The real library is served but unusable here: it needs the Gradle
// bytecode transformer and Android native code. This is a small in-memory store written for this
// project from its callers; only the members the app uses exist.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query found, as an unmodifiable snapshot list of the stored instances (not a live
 * view: objects stored or deleted later do not show up or drop out).
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Class<E> clazz, List<E> items) {
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** A new result sorted ascending on a stored field, nulls first; equal values keep their order. */
    public RealmResults<E> sort(String fieldName) {
        Field f = RealmStore.field(clazz, fieldName);
        List<E> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> RealmStore.compare(RealmStore.read(f, a), RealmStore.read(f, b)));
        return new RealmResults<>(clazz, sorted);
    }
}
