/*
 * Handles the reply to an icon-section request for the home fragment. A parsed list replaces every
 * stored section, and then the fragment reloads its sections from the local store and redraws
 * them. On a failed call, or on any error while parsing or saving, it shows the sections already
 * stored instead.
 */
package com.evvano.ui.fragments;

import com.evvano.dao.RealmDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.IconSection;
import com.google.gson.Gson;

import java.util.List;

public final class IconSectionCallback implements HttpConnListener {

    public final HomeFragment fragment;

    public IconSectionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onException(Exception e,int command) {
        HomeFragment home = fragment;

        home.sections = home.loadIconSections(false);
        home.showSections();
    }

    @Override
    public final void onRemoteCallComplete(String response,int command) {
        HomeFragment home = fragment;

        try {
            Gson gson = new Gson();
            // IconSectionListType supplies the generic List<IconSection> type that Gson needs,
            // since a plain class literal cannot carry the element type.
            List<IconSection> sectionList = gson.fromJson(response, new IconSectionListType().getType());

            // If parsing yields null, nothing is changed or redrawn.
            if (sectionList != null) {
                RealmDAO dao = home.parentActivity.getDAO();
                // Delete all icon sections
                dao.deleteAllIconSection();
                //Save List To Database
                dao.saveIconSection(sectionList);

                home.parentActivity.updateNavMenu();

                // Sections are reread from storage rather than taken from sectionList, so the view
                // shows what was actually saved.
                home.sections = home.loadIconSections(false);
                home.showSections();
            }
        } catch (Exception e) {
            onException(e, command);
        }
    }
}
