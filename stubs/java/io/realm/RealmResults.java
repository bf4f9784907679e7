/*
 * Stand-in for Realm's io.realm.RealmResults (Realm's native library runs on Android devices only).
 * The objects a query found in the in-memory Realm stand-in; deleteAllFromRealm removes them from
 * the store inside a transaction.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return this.objects.get(location);
    }

    @Override
    public int size() {
        return this.objects.size();
    }

    public boolean deleteAllFromRealm() {
        this.realm.checkInTransaction();
        if (this.objects.isEmpty()) {
            return false;
        }
        for (E object : this.objects) {
            this.realm.delete(object);
        }
        this.objects.clear();
        return true;
    }
}
