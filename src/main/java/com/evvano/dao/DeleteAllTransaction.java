/*
 * Realm transaction that deletes every object in the results it holds when executeTransaction runs
 * it.
 */
package com.evvano.dao;

import io.realm.Realm;
import io.realm.RealmResults;

public final class DeleteAllTransaction implements Realm.Transaction {
    public final RealmResults results;

    public DeleteAllTransaction(RealmResults results) {
        this.results = results;
    }

    @Override
    public final void execute(Realm realm) {
        this.results.deleteAllFromRealm();
    }
}
