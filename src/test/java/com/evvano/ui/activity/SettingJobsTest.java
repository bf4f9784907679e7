/*
 * Robolectric tests of the settings screens and the about screen, each starting from a home screen
 * that is launched fresh for the test. Every test first opens the home screen through Launcher,
 * then reaches the screen under test from the drawer menu. openSettings builds the settings
 * activity from the intent the app started, and waits until its preferences and its server
 * downloads are ready. choose then sets a list preference the way the list dialog would. The
 * checks read the default shared preferences, Evvano's settings and static fields, the open home
 * activity, and the intents recorded by the Robolectric application shadow.
 */
package com.evvano.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.evvano.TestHost;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.dao.BibleLanguageDAO;
import com.evvano.model.events.StickyPreferenceApp;
import com.evvano.ui.adapter.DashboardViewAdapter;
import com.evvano.ui.fragments.bible.BibleFragment;
import com.evvano.ui.fragments.settings.BibleSelectionFragment;
import com.evvano.ui.fragments.settings.SettingFragment;
import com.evvano.ui.fragments.settings.SettingListFragment;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Set anew by openHome before each test; main is the home activity that every path into the
     * settings and about screens starts from.
     */
    private Application application;
    private SharedPreferences preferences;
    private EvvanoMainActivity main;

    @Before
    public void openHome() {
        // The device has to be ready before the launch, because launching taps the launcher icon
        // and needs the server and the app process already in place.
        Launcher.prepareDevice();
        application = RuntimeEnvironment.getApplication();
        // The preference fragment writes its values here, so the tests read back what a pick
        // stored.
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        main = Launcher.launchHome();
    }

    // The drawer opens the settings; the languages come from the server; a new language, once the user
    // leaves, changes the locale, the home screen reloads its sections and the push topics follow (a forced registration).
    @Test
    public void languageChangeReloadsHome() {
        ActivityController<SettingDisplayActivity> settings = openSettings();
        SettingFragment fragment = settings.get().settingFragment;
        // Language "2" is picked below, so the server has to have delivered at least two
        // languages; the entry count then shows the list preference holds one entry per stored
        // language.
        assertTrue(BibleLanguageDAO.findAll().size() >= 2);
        ListPreference language = fragment.findPreference("bible_language_id");
        assertEquals(BibleLanguageDAO.findAll().size(), language.getEntries().length);

        choose(language, "2");
        // Kept so the reload can be seen: the wait below ends only when the home fragment holds a
        // different adapter object.
        DashboardViewAdapter before = Launcher.home(main).dashboardAdapter;
        // This sequence acts out the user leaving the settings. The covered home activity is
        // paused and stopped, the settings are destroyed, and home is restarted and resumed, which
        // is when the test expects the new language to take effect.
        TestHost.controllerOf(main).pause().stop();
        settings.pause().stop().destroy();
        TestHost.controllerOf(main).restart().resume();
        TestHost.waitFor(() -> Launcher.home(main).dashboardAdapter != before);

        assertEquals("2", preferences.getString("bible_language_id", null));
        assertEquals(2, Evvano.CURRENT_LANGUAGE);
        // With language id 2 the assertion expects the default locale to become en_US.
        assertEquals(new Locale("en", "US"), Locale.getDefault());
        // Topic changes are polled for, not checked at once, because the forced registration
        // finishes later. Each topic name ends in the language id, so the "_2" topics must be
        // present and the "_1" topics gone.
        TestHost.waitFor(() -> TestHost.PlayServicesMessaging.topics.contains("evvano_android_devotional_2")
                && TestHost.PlayServicesMessaging.topics.contains("evvano_android_votd_2")
                && !TestHost.PlayServicesMessaging.topics.contains("evvano_android_devotional_1")
                && !TestHost.PlayServicesMessaging.topics.contains("evvano_android_votd_1"));
    }

    // The page sizes are stored where SettingData reads them.
    @Test
    public void pageSizesAreStored() {
        ActivityController<SettingDisplayActivity> settings = openSettings();
        SettingFragment fragment = settings.get().settingFragment;

        choose((ListPreference) fragment.findPreference("str_paging_size"), "20");
        choose((ListPreference) fragment.findPreference("str_history_size"), "30");
        choose((ListPreference) fragment.findPreference("str_bookmark_size"), "50");
        // The values are checked only after the screen pauses. The preferences hold strings, while
        // the settings object exposes the same values as ints.
        settings.pause();

        assertEquals("30", preferences.getString("str_history_size", null));
        assertEquals(20, Evvano.getSettings().paging_size);
        assertEquals(30, Evvano.getSettings().history_size);
        assertEquals(50, Evvano.getSettings().bookmark_size);
    }

    // Night mode and a larger font, chosen in the settings, show in the reader.
    @Test
    public void nightModeAndFontSizeApplyToReader() {
        // A Bible version is installed first, so that the reader opened at the end has a chapter
        // to show.
        BibleTestSupport.installVersion(main, 2);
        ActivityController<SettingDisplayActivity> settings = openSettings();
        androidx.preference.TwoStatePreference night = settings.get().settingFragment.findPreference("is_night_view");
        // The same listener-then-set step as choose, applied to a two-state preference.
        if (night.callChangeListener(true)) {
            night.setChecked(true);
        }
        // the switch reopens the settings screen in the dark theme
        assertTrue(settings.get().isFinishing());
        // The next intent the application recorded is the relaunch of the settings screen; the new
        // dark instance is built from it.
        Intent reopened = shadowOf(application).getNextStartedActivity();
        assertEquals(SettingDisplayActivity.class.getName(), reopened.getComponent().getClassName());
        settings.pause().stop().destroy();
        // The old instance is destroyed before the dark one is built, so that only one settings
        // activity stays active.
        ActivityController<SettingDisplayActivity> dark = Robolectric.buildActivity(SettingDisplayActivity.class, reopened).setup();
        choose((ListPreference) dark.get().settingFragment.findPreference("font_size"), "22");
        dark.pause();

        // The theme is stored as the style resource id under "app_theme_new"; 0 is the default
        // when the key is missing.
        assertEquals(R.style.ThemeDark, preferences.getInt("app_theme_new", 0));
        assertEquals(22, Evvano.FONT_SIZE);
        // the open home screen takes the new font size and consumes the event
        assertEquals(22, main.fontSize);
        assertNull(EventBus.getDefault().getStickyEvent(StickyPreferenceApp.class));
        BibleFragment reader = BibleTestSupport.waitForChapter(BibleTestSupport.openReader(1, 1, 1));
        assertTrue(reader.adapter.darkTheme);
        assertEquals(22, reader.adapter.fontSize);
    }

    // The settings list: item 1 opens the Bible selection, item 2 the display settings.
    @Test
    public void settingListOpensSelectionAndDisplaySettings() {
        SettingListFragment list = SettingListFragment.newInstance();
        // commitNow runs the transaction at once, so the fragment's listView exists on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, list).commitNow();
        ListView listView = list.listView;

        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        // The looper is idled so the fragment transaction that the click starts runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof BibleSelectionFragment);

        // A fresh list fragment is needed because the first one was replaced by the Bible
        // selection.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, list = SettingListFragment.newInstance()).commitNow();
        list.listView.performItemClick(list.listView.getAdapter().getView(1, null, list.listView), 1, 1);
        // The display settings open as their own activity, so the check looks at the recorded
        // intent and not at a fragment.
        assertEquals(SettingDisplayActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    // The about screen shows the version; its link and buttons open the site, Facebook, Twitter and donations.
    @Test
    public void aboutLinksOpenTheirPages() {
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The version line is the "version" string resource followed by " 1.0".
        assertEquals(application.getString(R.string.version) + " 1.0", ((TextView) main.findViewById(R.id.txtVersion)).getText().toString());
        assertOpens(R.id.txtUrl, application.getString(R.string.about_url));
        assertOpens(R.id.btnFacebook, "http://www.facebook.com/exampleapp");
        assertOpens(R.id.btnTwitter, "http://twitter.com/exampleapp");
        assertOpens(R.id.btnDonate, "http://donate.example");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks only the intent
     * started by its own click, which must be ACTION_VIEW with exactly this URL.
     */
    private void assertOpens(int viewId, String url) {
        main.findViewById(viewId).performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    private ActivityController<SettingDisplayActivity> openSettings() {
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(SettingDisplayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingDisplayActivity> controller = Robolectric.buildActivity(SettingDisplayActivity.class, intent).setup();
        // The tests read preference entries that come from the server, so they have to wait for
        // both the preference screen and for pendingDownloads to reach zero.
        TestHost.waitFor(() -> controller.get().settingFragment.getPreferenceScreen() != null
                && controller.get().settingFragment.pendingDownloads == 0);
        return controller;
    }

    // What the list dialog does with the user's pick.
    private static void choose(ListPreference preference, String value) {
        // When the change listener returns false, setValue is skipped and the stored value stays
        // as it was.
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }
}
