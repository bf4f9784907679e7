/*
 * Hosts the preference screens and, when the user leaves, applies changed settings to app-wide
 * state. onCreate takes a snapshot of the font size, the language and the two notification flags.
 * onPause reads the stored settings again, updates the global font size and locale, and compares
 * them with the snapshot to post at most one sticky EventBus event and set RESULT_OK. Nested
 * preference screens are swapped in as new SettingFragment instances through the ReplaceFragment
 * navigation strategy.
 */
package com.evvano.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.model.events.StickyPreferenceApp;
import com.evvano.model.events.StickyPushChanceUpdate;
import com.evvano.ui.fragments.settings.SettingFragment;

import java.util.Locale;

import net.xpece.android.support.preference.PreferenceScreenNavigationStrategy;

import org.greenrobot.eventbus.EventBus;

public class SettingDisplayActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback, PreferenceScreenNavigationStrategy.ReplaceFragment.Callbacks {

    public SettingFragment settingFragment;
    public PreferenceScreenNavigationStrategy.ReplaceFragment mNavigationStrategy;
    /**
     * These values are captured only in onCreate, so every later pause compares against the state
     * at launch.
     */
    public boolean savedDevotionalEnabled;
    public boolean savedVotdEnabled;
    public String savedFontSize;
    public int savedLanguageId;
    public SettingData settingData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate to take effect; the night-view flag is
        // kept in step with the global theme.
        if(Evvano.THEME == R.style.ThemeDark){
            setTheme(R.style.ThemeDark_NoActionBar);
            settingData = Evvano.getSettings();
            settingData.is_night_view = true;
        }else {
            setTheme(R.style.ThemeLight_NoActionBar);
            settingData = Evvano.getSettings();
            settingData.is_night_view = false;
        }
        super.onCreate(savedInstanceState);

        savedLanguageId = settingData.bible_language_id;
        savedFontSize = settingData.font_size;
        savedDevotionalEnabled = settingData.is_notification_devotional;
        savedVotdEnabled = settingData.is_notification_votd;

        setContentView(R.layout.activity_setting);
        mNavigationStrategy = new PreferenceScreenNavigationStrategy.ReplaceFragment(this, com.karumi.dexter.R.anim.abc_fade_in, com.karumi.dexter.R.anim.abc_fade_out, com.karumi.dexter.R.anim.abc_fade_in, com.karumi.dexter.R.anim.abc_fade_out);
        // On a fresh start the root fragment is added under the tag "Settings"; after recreation
        // the fragment manager has already restored it, so it is fetched by that tag instead of a
        // second one being added.
        if (savedInstanceState == null) {
            settingFragment = SettingFragment.newInstance(null);
            getSupportFragmentManager().beginTransaction().add(com.karumi.dexter.R.id.content, settingFragment, "Settings").commit();
        }else{
            settingFragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag("Settings");
        }

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onPause() {
        // Reloads what the preference fragment has written before anything is compared.
        settingData.read();
        // font_size must hold an integer string, or parseInt throws here.
        Evvano.FONT_SIZE = Integer.parseInt(settingData.font_size);
        // Language id 1 selects the Indonesian locale; any other id selects US English.
        if((Evvano.CURRENT_LANGUAGE = settingData.bible_language_id) == 1){
            Evvano.getInstance().setLocale(new Locale( "id", "ID"));
        }
        else{
            Evvano.getInstance().setLocale(new Locale( "en", "US"));
        }

        // Only the first difference found is reported, in the order font size, language,
        // devotional flag, VOTD flag; both notification flags post the same code.
        if(!savedFontSize.equals(settingData.font_size)){
            EventBus.getDefault().postSticky(new StickyPreferenceApp(10007)); //ada perubahan pada preferences
            setResult(RESULT_OK);
        }else{
            if(savedLanguageId != settingData.bible_language_id){
                EventBus.getDefault().postSticky(new StickyPushChanceUpdate(10008)); //ada perubahan pada preferences
                setResult(RESULT_OK);
            }else{
                if(settingData.is_notification_devotional != savedDevotionalEnabled){
                    EventBus.getDefault().postSticky(new StickyPushChanceUpdate(10009)); //ada perubahan pada preferences
                    setResult(RESULT_OK);
                }else{
                    if(settingData.is_notification_votd != savedVotdEnabled){
                        EventBus.getDefault().postSticky(new StickyPushChanceUpdate(10009)); //ada perubahan pada preferences
                        setResult(RESULT_OK);
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public PreferenceFragmentCompat onBuildPreferenceFragment(String screenKey) {
        // Called by the ReplaceFragment strategy to build the fragment for a nested screen key.
        return SettingFragment.newInstance(screenKey);
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        // Returning true tells the caller that the nested screen was opened here.
        mNavigationStrategy.onPreferenceStartScreen(getSupportFragmentManager(), caller, pref);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item, including Up, closes the screen.
        finish();
        return true;
    }

    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        // Returning false leaves preference dialogs to the fragment's own handling.
        return false;
    }
}
