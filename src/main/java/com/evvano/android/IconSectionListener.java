/*
 * Takes the JSON text returned by a remote call and replaces every icon section stored in the
 * Realm database with the parsed list. If the call fails, it clears the stored sections instead.
 */
package com.evvano.android;

import com.evvano.dao.RealmDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.IconSection;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.List;

public final class IconSectionListener implements HttpConnListener {

    public IconSectionListener() {
    }

    @Override
    public final void onRemoteCallComplete(String pResponse, int pTaskFlag) {
        try {
            Gson lGson = new Gson();
            // A JSON null or an empty body parses to null, which leaves the stored sections as
            // they are.
            List<IconSection> lIconSectionList = lGson.fromJson(pResponse, new IconSectionListType().getType());
            if (lIconSectionList != null) {
                Realm realm = Realm.getInstance(Evvano.configDB);
                try {
                    RealmDAO realmDAO = new RealmDAO(realm);


                    // Deleting before saving makes the new list replace the old one rather than
                    // add to it. The realm is closed in the finally block even if either step
                    // throws.
                    realmDAO.deleteAllIconSection();
                    realmDAO.saveIconSection(lIconSectionList);
                } finally {
                    realm.close();
                }
            }

        } catch (Exception parseException) {

        }

    }


    @Override
    public final void onException(Exception pEx, int pTaskFlag) {
        Realm realm = Realm.getInstance(Evvano.configDB);
        RealmDAO realmDAO = new RealmDAO(realm);

        realmDAO.deleteAllIconSection();
        realm.close();
    }
}
