/*
 * Handles a tap in the version list: the "0" entry opens the download screen, and any other id
 * becomes the version saved in settings. After a successful lookup, it clears the last opened
 * Bible and shows a confirmation dialog whose OK button ends the activity.
 */
package com.evvano.ui.fragments.settings;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.dao.BibleVersionDAO;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleVersion;
import com.evvano.utils.StringUtils;

public final class BibleVersionItemClickListener implements AdapterView.OnItemClickListener {

    public final BibleSelectionFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The row's id is read back from the fragment's list at the clicked position.
        String selectedFromList = fragment.bibleVersions.get(position).getId();

        if (selectedFromList.equals("0")) {
            BibleSelectionFragment.getBibleSelectionActivity(fragment).openBibleVersionDownload();
        } else {
            SettingData settingData = Evvano.getSettings();
            // Settings are re-read before the change so that other stored values are kept when
            // saved.
            settingData.read();
            // The id text is parsed back to an int, so "3" becomes 3.
            settingData.bible_version_id = Integer.parseInt(selectedFromList);
            BibleVersion bibleVersion = BibleVersionDAO.getBibleVersionById(settingData.bible_version_id);
            if (bibleVersion != null) {
                Evvano.setBibleVersionActive(bibleVersion);
                // The language id follows the chosen version so the two stay consistent.
                if (settingData.bible_language_id != bibleVersion.bible_language_id) {
                    settingData.bible_language_id = bibleVersion.bible_language_id;
                }
            }
            // Saved even when the lookup returned null, so the new id is stored without activating
            // a version or showing the dialog.
            settingData.save();
            if (bibleVersion != null) {
                Evvano.clearLastOpenedBible();
                // The {BIBLE_VERSION_NAME} placeholder in the localized message is replaced with
                // the version's name.
                String msg = StringUtils.replaceAll(fragment.getResources().getString(R.string.change_bible_version), "{BIBLE_VERSION_NAME}", bibleVersion.bible_version);

                new MaterialDialog.Builder(BibleSelectionFragment.getDialogActivity(fragment))
                        .content(msg)
                        .positiveText(R.string.ok)
                        .onPositive(new VersionChangeDialogCallback(this))
                        .show();
            }
        }
    }

    public BibleVersionItemClickListener(BibleSelectionFragment fragment) {
        this.fragment = fragment;
    }
}
