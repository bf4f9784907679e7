package com.evvano.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.TestHost;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.CheckUpdateConn;
import com.evvano.model.IconSection;
import com.evvano.ui.fragments.AboutFragment;
import com.evvano.ui.fragments.HomeFragment;
import com.evvano.ui.fragments.IconSectionCallback;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the home screen and the app shell. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application application;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        Launcher.prepareDevice();
        application = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    // The first launch asks for the language, then the permissions, and shows home once 3 s have passed.
    @Test
    public void firstLaunchChoosesLanguageThenShowsHome() {
        long launched = SystemClock.uptimeMillis();
        Activity splash = TestHost.start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        assertTrue(splash instanceof SplashScreenActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RadioButton) dialog.getCustomView().findViewById(R.id.radio1)).setChecked(true);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        EvvanoMainActivity main = Launcher.runUntil(splash, EvvanoMainActivity.class);
        assertTrue(SystemClock.uptimeMillis() - launched >= 3000);
        assertTrue(splash.isFinishing());
        assertEquals("1", preferences.getString("bible_language_id", null));
        assertFalse(preferences.getBoolean("isFirstLaunch", true));
        assertEquals(new Locale("id", "ID"), Locale.getDefault());
        assertNotNull(main.findViewById(R.id.mainFrame));
    }

    // A later launch goes to the permission request and home without the language dialog.
    @Test
    public void laterLaunchSkipsLanguageDialog() {
        Evvano.getSettings().isFirstLaunch = false;
        Evvano.getSettings().save();

        Launcher.launchUntil(EvvanoMainActivity.class);

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.radio0));
        }
    }

    // Gate: on a device without Google Play services the home screen asks to download them and shows nothing
    // else; "No" closes it.
    @Test
    public void withoutPlayServicesHomeAsksForThem() {
        shadowOf(application.getPackageManager()).removePackage("com.google.android.gms");
        Evvano.getSettings().isFirstLaunch = false;
        Evvano.getSettings().save();

        EvvanoMainActivity main = Launcher.launchUntil(EvvanoMainActivity.class);

        assertNull(Launcher.home(main));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentView().getText().toString().contains("Google Play services"));
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(main.isFinishing());
    }

    // The sections come from the server into Realm, fill the grid, and a tile opens its section.
    @Test
    public void homeGridShowsServerSectionsAndTileOpensSection() {
        EvvanoMainActivity main = Launcher.launchHome();
        HomeFragment home = Launcher.home(main);

        List<IconSection> stored = main.getDAO().findAllIconSection();
        assertFalse(stored.isEmpty());
        assertEquals(stored.size(), home.dashboardAdapter.getCount());

        int settings = positionOf(home, 7);
        GridView grid = home.categoryGrid;
        grid.performItemClick(grid.getChildAt(settings), settings, settings);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(SettingDisplayActivity.class.getName(), started.getComponent().getClassName());
    }

    // When the section request fails (what the connection reports for an unreachable server) and
    // nothing is stored, the grid shows the built-in sections.
    @Test
    public void homeGridFallsBackToBuiltInSections() {
        EvvanoMainActivity main = Launcher.launchHome();
        HomeFragment home = Launcher.home(main);
        main.getDAO().deleteAllIconSection();

        new IconSectionCallback(home).onException(new java.io.IOException("unreachable"), 101);

        int[] builtIn = {1, 2, 3, 4, 5, 13, 9, 6, 12, 7};
        assertEquals(builtIn.length, home.dashboardAdapter.getCount());
        for (int i = 0; i < builtIn.length; i++) {
            assertEquals(builtIn[i], home.sections.get(i).realmGet$id());
        }
    }

    // A drawer item opens its fragment, Back pops it, then two Backs within 5 s exit (not 5 s apart).
    @Test
    public void drawerOpensAboutAndBackTwiceExits() {
        EvvanoMainActivity main = Launcher.launchHome();

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof AboutFragment);

        main.onBackPressed();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof HomeFragment);

        main.onBackPressed();
        assertEquals(application.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // The drawer header of a logged-out user opens the login screen (request code 3).
    @Test
    public void drawerHeaderOpensLogin() {
        EvvanoMainActivity main = Launcher.launchHome();

        main.navigationView.getHeaderView(0).findViewById(R.id.btnLoginLogout).performClick();

        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.evvano.ui.activity.auth.LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
    }

    // A keyword typed in the toolbar search box that names no passage opens the search screen with it.
    @Test
    public void toolbarSearchOpensSearchScreenWithKeyword() {
        EvvanoMainActivity main = Launcher.launchHome();
        Menu menu = shadowOf(main).getOptionsMenu();
        SearchView searchView = (SearchView) menu.findItem(61).getActionView();

        searchView.setQuery("faith", true);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(BibleSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("faith", started.getStringExtra("keyword"));
    }

    // A passage typed in the search box opens the home screen and, over it, the reader at that verse
    // (HomeKeywordSearchTask -> HomeFragment.openBibleContent).
    @Test
    public void toolbarSearchOpensPassageInReader() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 2);
        while (main.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            main.onBackPressed();
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(application).clearNextStartedActivities();
        SearchView searchView = (SearchView) shadowOf(main).getOptionsMenu().findItem(61).getActionView();

        searchView.setQuery("Genesis 1:2", true);
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric hands out the started intents newest first
        Intent reader = shadowOf(application).getNextStartedActivity();
        Intent home = shadowOf(application).getNextStartedActivity();
        assertEquals(EvvanoMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(BibleActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1, reader.getIntExtra("book_number", 0));
        assertEquals(1, reader.getIntExtra("chapter_number", 0));
        assertEquals(2, reader.getIntExtra("verse_number", 0));
    }

    // The server's release record names the installed version: the check ends without a prompt.
    @Test
    public void updateCheckFindsInstalledVersionCurrent() {
        EvvanoMainActivity main = Launcher.launchHome();
        TestHost.waitFor(() -> main.checkUpdateConn.getStatus() == android.os.AsyncTask.Status.FINISHED);
        shadowOf(Looper.getMainLooper()).idle();

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    // Rule: the versions compare part by part as numbers ("1.10" > "1.9"): a newer one shows its message, Yes
    // opens the store page of the package the reply names, and a fourth part is stored as the banner ad unit.
    @Test
    public void updateCheckOffersNewerVersion() {
        EvvanoMainActivity main = Launcher.launchHome();
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).versionName = "1.9";

        new CheckUpdateConn(main).onPostExecute("1.10|com.evvano.android|Version 1.10 is out|ca-app-pub-1/2");

        MaterialDialog dialog = shownDialogTitled(application.getString(R.string.app_name));
        assertEquals("Version 1.10 is out", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.evvano.android", shadowOf(application).getNextStartedActivity().getDataString());
        assertEquals("ca-app-pub-1/2", preferences.getString("ADMOB_BANNER_AD_UNIT_ID", null));
    }

    // The 7th launch prompts for a rating; "Rate now" stops the prompts.
    @Test
    public void seventhLaunchPromptsRating() {
        Evvano.getSettings().launch_count = 6;
        Evvano.getSettings().save();

        Launcher.launchHome();
        MaterialDialog dialog = shownDialogTitled(application.getString(R.string.rate_app));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(preferences.getBoolean("rate_show", true));
        assertEquals(0, preferences.getInt("launch_count", -1));
    }

    // A companion app that is installed is launched; one that is not sends the user to the store.
    @Test
    public void companionAppsLaunchOrInstall() {
        EvvanoMainActivity main = Launcher.launchHome();

        main.goSection(10);
        assertEquals(String.format(application.getString(R.string.application_is_not_yet_installed),
                application.getString(R.string.bible_stories_for_children)), ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.evvano.biblestoryforchildren", shadowOf(application).getNextStartedActivity().getDataString());

        installLaunchable("com.evvano.bibleverseart");
        main.goSection(11);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals("com.evvano.bibleverseart", started.getComponent().getPackageName());
    }

    // The message screen shows the title and HTML content it is started with; OK closes it.
    @Test
    public void messageScreenShowsTitleAndContent() {
        Intent intent = new Intent(application, MessageActivity.class);
        intent.putExtra("title", "Service times");
        intent.putExtra("content", "<b>Sunday</b> at nine");
        MessageActivity message = (MessageActivity) TestHost.start(intent);

        assertEquals("Service times", ((TextView) message.findViewById(R.id.lblTitle)).getText().toString());
        assertEquals("Sunday at nine", ((TextView) message.findViewById(R.id.lblMessage)).getText().toString());
        message.okButton.performClick();
        assertTrue(message.isFinishing());
    }

    private static int positionOf(HomeFragment home, int sectionId) {
        for (int i = 0; i < home.sections.size(); i++) {
            if (home.sections.get(i).realmGet$id() == sectionId) {
                return i;
            }
        }
        throw new AssertionError("no section " + sectionId);
    }

    private static MaterialDialog shownDialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getTitleView().getText().toString().equals(title)) {
                return (MaterialDialog) dialog;
            }
        }
        throw new AssertionError("no dialog titled " + title);
    }

    private static void installLaunchable(String packageName) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".MainActivity";
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = activity;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    }
}
