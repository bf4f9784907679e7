/*
 * Stand-in for Realm's io.realm.RealmObject (Realm's native library runs on Android devices only).
 * The base class of the model classes that the in-memory Realm stand-in stores.
 */
package io.realm;

public abstract class RealmObject {

    public RealmObject() {
    }
}
