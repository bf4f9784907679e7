/*
 * Realm transaction that writes the whole list with insertOrUpdate. It adds new objects and
 * overwrites those whose primary key already exists.
 */
package com.evvano.dao;

import io.realm.Realm;

import java.util.List;

public final class SaveTransaction implements Realm.Transaction {
    public final List list;

    public SaveTransaction(List list) {
        this.list = list;
    }

    @Override
    public final void execute(Realm realm) {
        realm.insertOrUpdate(this.list);
    }
}
