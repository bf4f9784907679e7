/*
 * Stand-in for Realm's io.realm.RealmQuery (Realm's native library runs on Android devices only).
 * A query over the objects of one model class in the in-memory Realm stand-in.
 */
package io.realm;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this.realm, this.realm.findAll(this.clazz));
    }
}
