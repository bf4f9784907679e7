/*
 * Wraps a Realm supplied by the caller to read, replace and clear stored IconSection objects.
 * Writes run inside executeTransaction through the DeleteAllTransaction and SaveTransaction
 * helpers. findAllIconSection returns copies detached by copyFromRealm, so edits to the returned
 * list reach the database only when it is passed back to saveIconSection.
 */
package com.evvano.dao;

import com.evvano.model.IconSection;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmDAO {
    public Realm realm;

    public RealmDAO(Realm realm) {
        this.realm = realm;
    }

    public void deleteAllIconSection() {
        RealmResults<IconSection> results = this.realm.where(IconSection.class).findAll();
        if (results != null) {
            this.realm.executeTransaction(new DeleteAllTransaction(results));
        }
    }

    public List<IconSection> findAllIconSection() {
        RealmResults<IconSection> results = this.realm.where(IconSection.class).findAll();
        List<IconSection> output;
        if (results != null) {
            output = this.realm.copyFromRealm(results);
        }
        else {
            output = new ArrayList<IconSection>();
        }

        return output;
    }

    public void saveIconSection(List<IconSection> iconSections) {
        this.realm.executeTransaction(new SaveTransaction(iconSections));
    }
}
