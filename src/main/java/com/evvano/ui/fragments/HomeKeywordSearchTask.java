/*
 * Looks up a Bible chapter for a keyword in the currently selected version and sends the user to
 * it. A matching chapter opens inside the home fragment; otherwise the search screen opens with
 * the keyword attached. Any exception during the lookup or navigation ends in an error dialog.
 */
package com.evvano.ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleContent;
import com.evvano.ui.activity.BibleSearchActivity;
import com.evvano.utils.Utils;

public final class HomeKeywordSearchTask implements Runnable {

    public final String keyword;
    public final HomeFragment fragment;

    public HomeKeywordSearchTask(HomeFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        String keyword = this.keyword;
        HomeFragment home = fragment;

        try{
            SettingData appSetting = Evvano.getSettings();

            // The version id is read from the global settings when the task runs, so a version
            // chosen before it runs is used.
            BibleContent bibleContent = Utils.getChapterByKeyword(home.parentActivity,keyword,appSetting.bible_version_id);

            // A null result means no chapter matched, and the code falls back to the search screen
            // rather than showing an error.
            if(bibleContent!=null){
                HomeFragment.openBibleContent(home, bibleContent);
            }else{
                Bundle mBundle = new Bundle();
                mBundle.putString("keyword",keyword);
                // Open the search screen for the keyword
                Intent in = new Intent(home.parentActivity, BibleSearchActivity.class);
                // Bundle selected parameters
                in.putExtras(mBundle);
                home.startActivity(in);
            }
        }catch(Exception ignored){
            Utils.showMaterialDialog(home.parentActivity,home.getString(R.string.error_exception));
        }
    }
}
