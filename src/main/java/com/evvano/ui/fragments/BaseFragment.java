/*
 * Base for the app's navigation fragments. onAttach keeps the host as parentActivity when it is a
 * BaseNavigationActivity, and onCreate snapshots settings, theme, font size and language from the
 * global Evvano values. onStart compares that snapshot with the current globals and calls the
 * subclass's refreshView when one has changed. Subclasses fill currentView in onCreateView and
 * reach the host through parentActivity.
 */
package com.evvano.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.ui.activity.BaseNavigationActivity;

public abstract class BaseFragment extends Fragment {
    protected BaseNavigationActivity parentActivity;
    protected View currentView;

    protected SettingData appSetting;
    protected int currentTHEME;
    protected int fontSize;
    protected int bible_language_id;

    /**
     * Message codes for HomeFragment's progress handler: START_LOADING shows the loading overlay
     * and FINISH_LOADING hides it.
     */
    protected final int START_LOADING = 1;
    protected final int FINISH_LOADING = 2;


    public BaseFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseNavigationActivity) {
            parentActivity = (BaseNavigationActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSetting = Evvano.getSettings();

        currentTHEME = Evvano.THEME;
        fontSize = Evvano.FONT_SIZE;
        bible_language_id = Evvano.CURRENT_LANGUAGE;
    }

    @Override
    public void onStart() {
        super.onStart();

        //check bible language
        if(bible_language_id != Evvano.CURRENT_LANGUAGE){
            parentActivity.changeLocale();
            bible_language_id = Evvano.CURRENT_LANGUAGE;
            refreshView();
        }else{
            //check theme
            if(currentTHEME != Evvano.THEME){
                currentTHEME = Evvano.THEME;
                refreshView();
            }else if(fontSize != Evvano.FONT_SIZE){
                fontSize = Evvano.FONT_SIZE;
                refreshView();
            }
        }
    }

    public abstract void refreshView();

}
