/*
 * Base activity for the app's screens that share a navigation drawer, toolbar and one fragment
 * container, R.id.mainFrame. A subclass gets its theme, locale, settings and a Realm DAO in
 * onCreate, builds the drawer by calling initUI, and then routes drawer taps through
 * executeNavigationMenu to goSection, which either starts another activity or swaps a named
 * fragment into the container. The drawer header shows the login state from appSetting and is
 * redrawn by updateNavMenu after login, logout or a StickyProfileUpdate. The activity registers
 * with EventBus between onStart and onStop, so sticky events for profile changes, app updates,
 * push-topic changes and preferences reach it whenever it becomes visible. It also creates verse
 * bookmarks from the colour chooser and keeps the Firebase messaging token and topic subscriptions
 * up to date.
 */
package com.evvano.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.evvano.android.Evvano;
import com.evvano.android.MyFirebaseMessagingService;
import com.evvano.android.R;
import com.evvano.conn.PostUserBookmarkAddConn;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.dao.BibleBookmarkDetailDAO;
import com.evvano.dao.RealmDAO;
import com.evvano.model.IconSection;
import com.evvano.model.PushDataResponseModel;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleData;
import com.evvano.model.events.StickyPreferenceApp;
import com.evvano.model.events.StickyProfileUpdate;
import com.evvano.model.events.StickyPushChanceUpdate;
import com.evvano.model.events.StickyUpdateApp;
import com.evvano.song.SongActivity;
import com.evvano.ui.activity.auth.LoginActivity;
import com.evvano.ui.fragments.AboutFragment;
import com.evvano.ui.fragments.BaseFragment;
import com.evvano.ui.fragments.UserProfileFragment;
import com.evvano.ui.fragments.bible.BibleBookFragment;
import com.evvano.ui.fragments.bible.BibleChapterVerseFragment;
import com.evvano.ui.fragments.bible.BookmarkFragment;
import com.evvano.ui.fragments.bible.HistoryFragment;
import com.evvano.ui.fragments.settings.BibleVersionDownloadFragment;
import com.evvano.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.Realm;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MandatoryUpgradeConfirmCallback;
import unnamed.MandatoryUpgradeCloseCallback;

/**
 * The fragment back stack drives the toolbar icon: an empty stack shows the drawer toggle, and a
 * non-empty one shows an up arrow. Subclasses must call initUI after their layout is set, because
 * every view field here stays null until then.
 */
public class BaseNavigationActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, ColorChooserDialog.ColorCallback, View.OnClickListener {
    /**
     * Request code passed to startActivityForResult for the settings screen; onActivityResult
     * ignores its result.
     */
    protected static final int SETTING_ACTIVITY_RESULT = 2;
    /**
     * Request code for LoginActivity; a RESULT_OK reply makes onActivityResult redraw the drawer
     * header for the new user.
     */
    protected static final int USER_REGISTRATION_RESULTCODE = 3;
    /**
     * These verse fields are static, so every instance of this class and its subclasses shares
     * them. onColorSelection reads all four, so they must be set before a colour is chosen.
     */
    public static BibleData selectedContent;
    /**
     * Keyed verse selection; onColorSelection stores every value in it as a bookmark detail row.
     */
    public static SparseArray<BibleData> selectedVerse;
    public static BibleData selectedBibleData;
    public static BibleData lastHistory;
    /**
     * Settings object from Evvano.getSettings(), set in onCreate before any EventBus handler
     * can run, since registration happens later in onStart.
     */
    protected SettingData appSetting;
    protected Toolbar toolbar;
    /**
     * Theme captured in onCreate; updateNavMenu compares it with R.style.ThemeDark to choose white
     * or black menu icons.
     */
    protected int currentTHEME;
    protected NavigationView navigationView;
    protected DrawerLayout drawerLayout;
    protected FrameLayout mainFrameLayout;
    protected ActionBarDrawerToggle mDrawerToggle;
    /**
     * Copied from the global font size in onCreate and refreshed when a StickyPreferenceApp event
     * arrives.
     */
    protected int fontSize;
    protected Locale locale;
    /**
     * Realm opened in onCreate and closed in onDestroy; the instance and the DAO built on it must
     * not be used after onDestroy.
     */
    protected Realm realm;
    protected RealmDAO dao;


    /**
     * SharedPreferences key in the "EvvanoMainActivity" file for the stored messaging token,
     * saved together with "app_version_v2" so registerPush can tell whether the token predates the
     * current build.
     */
    public static final String PROPERTY_REG_ID = "gcm_registration_id_v2";


    public final void launchOrInstallApp(String packageName, String appName) {
        PackageManager packageManager = getPackageManager();
        Intent appIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (appIntent != null) {
            //launch the app
            appIntent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(appIntent);
        } else {
            //install the app
            Utils.notifyTheUserLong(BaseNavigationActivity.this, String.format(getString(R.string.application_is_not_yet_installed), appName));
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Kept as a field so a later StickyUpdateApp with action 1002 can dismiss the dialog that
     * updateAppConfirmation showed.
     */
    public MaterialDialog updateDialog;

    /**
     * Derives the locale from bible_language_id alone: 1 gives Indonesian (id_ID) and any other
     * value gives US English. The locale first read from the application object is always
     * overwritten. It updates the process default and the base context's resources, so only
     * strings loaded afterwards change; views already on screen keep their text.
     */
    public void changeLocale() {
        locale = Evvano.getInstance().getLocale();
        if (appSetting.bible_language_id == 1) {
            locale = new Locale("id", "ID");
        } else {
            locale = new Locale("en", "US");
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns true when Google Play services are available. Otherwise it shows a blocking dialog
     * and returns false at once, so the caller must not go on to use the services; the user's
     * choice in the dialog decides whether the activity finishes.
     */
    public boolean checkGooglePlayService() {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(BaseNavigationActivity.this);
        if (result != ConnectionResult.SUCCESS) {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.app_name))
                    .content("This application need Google Play services library, which are missing from your phone.\n\nPlease click Download button below to download it from Google Play store.")
                    .positiveText("Download")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms"));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                intent.setPackage("com.android.vending");
                                BaseNavigationActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    intent.setPackage("com.android.vending");
                                    BaseNavigationActivity.this.startActivity(intent);
                                } catch (ActivityNotFoundException anfy) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms"));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    BaseNavigationActivity.this.startActivity(intent);
                                }
                                // Finishes only on the fallback path, after the first attempt
                                // failed; when the first intent starts normally, this activity
                                // stays open.
                                BaseNavigationActivity.this.finish();
                            }
                        }
                    })
                    .negativeText(R.string.no)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            // Declining the download closes the screen, because it cannot work
                            // without the services.
                            BaseNavigationActivity.this.finish();
                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Unchecks every top-level drawer item; the drawer listener calls it before handling a tap so
     * that the highlight does not stay on the previous item.
     */
    public void clearCheckedMenu() {
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            if (menu != null) {
                int menuSize = menu.size();
                for (int i = 0; i < menuSize; i++) {
                    MenuItem item = menu.getItem(i);
                    item.setChecked(false);
                }
            }
        }
    }

    /**
     * Requests one pop for each back-stack entry counted, which returns the container to the
     * activity's own base content. The pops are asynchronous and complete later, not inside this
     * loop.
     */
    public void closeAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }

    /**
     * Maps drawer item ids to goSection numbers, so the behaviour of each item lives in goSection.
     * Exit finishes this activity, and the Bible-version item opens the download fragment
     * directly. Ids with no case are ignored.
     */
    public void executeNavigationMenu(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_exit:
                finish();
                break;
            case R.id.nav_setting:
                goSection(7);
                break;
            case R.id.nav_bible_version:
                openBibleVersionDownload();
                break;
            case R.id.nav_bible:
                goSection(1);
                break;
            case R.id.nav_bookmark:
                goSection(3);
                break;
            case R.id.nav_devotional:
                goSection(6);
                break;
            case R.id.nav_shermon_note:
                goSection(13);
                break;
            case R.id.nav_votd:
                goSection(12);
                break;
            case R.id.nav_song:
                goSection(9);
                break;
            case R.id.nav_search:
                goSection(5);
                break;
            case R.id.nav_history:
                goSection(2);
                break;
            case R.id.nav_books:
                goSection(4);
                break;
            case R.id.nav_about:
                goSection(8);
                break;
        }
    }

    /**
     * Scans every fragment the manager holds and keeps the last one that is a BaseFragment and
     * reports a true user-visible hint. When two qualify, the later one in the list wins. It
     * returns null when none qualifies.
     */
    public Fragment getVisibleBaseFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment visibleFragment = null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    if (fragment.getUserVisibleHint() && fragment instanceof BaseFragment) {
                        visibleFragment = fragment;
                    }
                }
            }
        }
        return visibleFragment;
    }

    /**
     * Central router keyed by section number: 1 Bible, 2 history, 3 bookmarks, 4 book list, 5
     * search, 6 devotional, 7 settings, 8 about, 9 songs, 10 and 11 companion apps, 12 verse of
     * the day, 13 sermon notes, 14 AiActivity. Numbers with no case do nothing.
     */
    public void goSection(int section) {
        switch (section) {
            case 10:
                launchOrInstallApp("com.evvano.biblestoryforchildren", getString(R.string.bible_stories_for_children));
                break;
            case 11:
                launchOrInstallApp("com.evvano.bibleverseart", getString(R.string.bible_verse_art));
                break;
            case 7:
                openSetting();
                break;
            case 8:
                openAbout();
                break;
            case 9:
                startActivity(new Intent(this, SongActivity.class));
                break;
            case 12:
                startActivity(new Intent(this, VOTDActivity.class));
                break;
            case 1:
                // Inside BibleActivity, the Bible view is the activity's own content, so clearing
                // the fragment stack is enough. Anywhere else, BibleActivity is started, but only
                // if a Bible version is installed.
                if (this instanceof BibleActivity) {
                    closeAllFragments();
                } else {
                    if (Evvano.getBibleVersion(this) == null) {
                        openBibleVersionDownload();
                        // This break leaves the whole switch, so without a downloaded version the
                        // user lands on the download screen instead of the requested section.
                        // Sections 2 to 5 share this guard.
                        break;
                    }
                    Intent loadIntent = new Intent(this, BibleActivity.class);
                    startActivity(loadIntent);
                }
                break;
            case 2:
                if (Evvano.getBibleVersion(this) == null) {
                    openBibleVersionDownload();
                    break;
                }
                HistoryFragment historyFragment;
                historyFragment = HistoryFragment.newInstance();
                FragmentTransaction ftHistory = getSupportFragmentManager().beginTransaction();
                // Removes any earlier HistoryFragment entry and every entry above it before the
                // new one is added, so repeated taps never pile up copies. For example, a stack of
                // Book, History, Bookmark becomes Book, History. The pop is queued before the
                // commit below and therefore runs first.
                getSupportFragmentManager().popBackStack("HistoryFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ftHistory.replace(R.id.mainFrame, historyFragment);
                ftHistory.addToBackStack("HistoryFragment");
                // Allowing state loss lets the switch happen even after the activity state has
                // been saved, at the cost of losing the transaction if the activity is then
                // recreated.
                ftHistory.commitAllowingStateLoss();
                break;
            case 3:
                if (Evvano.getBibleVersion(this) == null) {
                    openBibleVersionDownload();
                    break;
                }
                BookmarkFragment bookmarkFragment;
                bookmarkFragment = BookmarkFragment.newInstance();
                FragmentTransaction ftBookmark = getSupportFragmentManager().beginTransaction();
                getSupportFragmentManager().popBackStack("BookmarkFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ftBookmark.replace(R.id.mainFrame, bookmarkFragment);
                ftBookmark.addToBackStack("BookmarkFragment");
                ftBookmark.commitAllowingStateLoss();
                break;
            case 4:
                if (Evvano.getBibleVersion(this) == null) {
                    openBibleVersionDownload();
                    break;
                }
                openBibleBooks();
                break;
            case 5:
                if (Evvano.getBibleVersion(this) == null) {
                    openBibleVersionDownload();
                    break;
                }
                Intent searchIntent = new Intent(this, BibleSearchActivity.class);
                startActivity(searchIntent);
                break;
                case 6:
                    startActivity(new Intent(this, DailyDevotionalActivity.class));
                    break;
                case 13:
                    startActivity(new Intent(this, ShermonNoteActivity.class));
                    break;
            case 14:
                startActivity(new Intent(this, AiActivity.class));
                break;
        }
    }

    /**
     * Wires the drawer, toolbar and back-stack listener, then fills the header and menu. It must
     * run after setContentView and after onCreate, because it looks views up by id and
     * updateNavMenu needs both appSetting and dao.
     */
    public void initUI() {
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar =  findViewById(R.id.mToolbar);
        mDrawerToggle = new ActionBarDrawerToggle(BaseNavigationActivity.this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to drawer slides so it can animate its hamburger icon.
        drawerLayout.setDrawerListener(mDrawerToggle);
        mainFrameLayout =  findViewById(R.id.mainFrame);

        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);
        }
        // Synced after setSupportActionBar so the toolbar icon matches the drawer's current open
        // or closed state.
        mDrawerToggle.syncState();

        navigationView = findViewById(R.id.navigationView);
        navigationView.setItemIconTintList(null); // keep the original colors of the png icons
        // The header's labels, photo and login button all send clicks to this activity's onClick,
        // which tells them apart by view id.
        View navHeaderView = navigationView.getHeaderView(0);
        if (navHeaderView != null) {
            TextView lblFullnameHeader = navHeaderView.findViewById(R.id.lblFullnameHeader);
            TextView lblEmailHeader = navHeaderView.findViewById(R.id.lblEmailHeader);
            ImageView imgProfileHeader = navHeaderView.findViewById(R.id.imgProfileHeader);

            lblFullnameHeader.setOnClickListener(this);
            lblEmailHeader.setOnClickListener(this);
            imgProfileHeader.setOnClickListener(this);

            AppCompatButton btnLogin =  navHeaderView.findViewById(R.id.btnLoginLogout);
            btnLogin.setOnClickListener(this);
        }

        updateNavMenu();

        if (navigationView != null) {
            // Closes the drawer before navigating so the new screen is not covered, and returns
            // true so the tapped item is shown as selected.
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    drawerLayout.closeDrawers();
                    clearCheckedMenu();
                    executeNavigationMenu(item);
                    return true;
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The missing break after the last case has no effect because no case follows it.
        switch (requestCode) {
            case SETTING_ACTIVITY_RESULT:
                break;
            case USER_REGISTRATION_RESULTCODE:
                if (resultCode == RESULT_OK) {
                    updateNavMenu();
                }
        }
    }

    @Override
    public void onBackStackChanged() {
        // An up arrow replaces the drawer icon while any fragment sits on the back stack. Passing
        // null restores the theme's default up indicator, and onOptionsItemSelected then treats a
        // home tap as a pop.
        boolean backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount() > 0;

        if (backStackEntryCount) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(null);
        } else {
            mDrawerToggle.setDrawerIndicatorEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {

        // The login button and the header views both treat an empty or null username as logged
        // out, so both open LoginActivity for a result in that state.
        switch (view.getId()) {
            case R.id.btnLoginLogout:
                String userNameHeader = appSetting.username;
                if (userNameHeader == null || userNameHeader.equals("")) {
                    Intent intent = new Intent(BaseNavigationActivity.this, LoginActivity.class);
                    startActivityForResult(intent, USER_REGISTRATION_RESULTCODE);
                } else {
                    MaterialDialog dialog = new MaterialDialog.Builder(this)
                            .title(R.string.logout)
                            .content(R.string.logout_confirmation)
                            .positiveText(R.string.yes)
                            .negativeText(R.string.no)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                    // Logging out resets the stored identity to user_id 0 and
                                    // empty names, saves it, and redraws the header before signing
                                    // out of Firebase. Other code checks user_id > 0 to decide
                                    // whether to sync with the server.
                                    appSetting.user_id = 0;
                                    appSetting.username = "";
                                    appSetting.name = "";
                                    appSetting.save();
                                    updateNavMenu();
                                    FirebaseAuth.getInstance().signOut();
                                }
                            })
                            .show();
                }
                break;
            case R.id.imgProfileHeader:
            case R.id.lblEmailHeader:
            case R.id.lblFullnameHeader:
                // Closes the drawer first so the profile fragment, or the login screen, is visible
                // right away.
                drawerLayout.closeDrawers();
                String userNameHeader2 = appSetting.username;
                if (userNameHeader2 == null || userNameHeader2.equals("")) {
                    Intent intentReg = new Intent(BaseNavigationActivity.this, LoginActivity.class);
                    startActivityForResult(intentReg, USER_REGISTRATION_RESULTCODE);
                } else {
                    UserProfileFragment userProfileFragment = UserProfileFragment.newInstance();

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // Uses the same named pop-then-replace pattern as the other screens, so only
                    // one UserProfileFragment is ever on the stack.
                    getSupportFragmentManager().popBackStack("UserProfileFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ft.replace(R.id.mainFrame, userProfileFragment);
                    ft.addToBackStack("UserProfileFragment");
                    ft.commit();
                }
                break;
        }
    }

    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {

    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        // Only a primary colour creates a bookmark; selections made in accent mode are ignored.
        if (!dialog.isAccentMode()) {
            // The timestamp is epoch milliseconds as a string. The same value becomes the created
            // time of the bookmark and of every detail row, which ties them together.
            String currentDate = String.valueOf(System.currentTimeMillis());

            // Builds the bookmark header from three sources: id, content type, book and version
            // come from selectedContent; the book names and language come from lastHistory; the
            // chapter, verse, text and reference come from selectedBibleData. The chosen colour is
            // stored as a decimal string of the ARGB int.
            BibleData result = new BibleData(selectedContent.id, 2, selectedContent.content_type, selectedContent.book_number, lastHistory.short_name, lastHistory.name,
                    lastHistory.alias_name, lastHistory.bible_language_id, selectedBibleData.chapter_number, selectedBibleData.verse_number,
                    selectedBibleData.content, selectedContent.bible_version_id, currentDate, selectedBibleData.book_chapter_verse, String.valueOf(selectedColor));

            // Marked unsynced before it is saved locally, so the local row exists even when there
            // is no account or no network.
            result.isSync = false;
            BibleBookmarkDAO.insert(result);


            // Sent to the server only for a logged-in user, meaning user_id > 0.
            if (appSetting.user_id > 0) {
                PostUserBookmarkAddConn postNoteConn = new PostUserBookmarkAddConn(BaseNavigationActivity.this, appSetting.user_id, result, null);
                postNoteConn.execute();

            }

            // Each selected verse becomes one detail row under result.id and takes the header's
            // reference, colour and timestamp. For example, selecting verses 3 and 5 gives one
            // bookmark with two details.
            int verseCount = selectedVerse.size();
            for (int pos = 0; pos < verseCount; pos++) {
                BibleData temp = selectedVerse.valueAt(pos);

                temp.book_chapter_verse = selectedBibleData.book_chapter_verse;
                temp.bookmark_color = String.valueOf(selectedColor);
                temp.created = currentDate;

                BibleBookmarkDetailDAO.insert(result.id, temp);
            }

            Utils.notifyTheUserLong(BaseNavigationActivity.this, getResources().getString(R.string.bookmark_saved));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so that views inflated from now on use it; the
        // toolbar comes from the layout, which is why the NoActionBar variants are used.
        if (Evvano.THEME == R.style.ThemeDark) {
            setTheme(R.style.ThemeDark_NoActionBar);
        } else {
            setTheme(R.style.ThemeLight_NoActionBar);
        }

        currentTHEME = Evvano.THEME;
        fontSize = Evvano.FONT_SIZE;

        super.onCreate(savedInstanceState);

        appSetting = Evvano.getSettings();
        // Prefers the locale held by the application object. Only when that is null does it fall
        // back on bible_language_id, where 1 gives id_ID and anything else gives en_US.
        locale = Evvano.getInstance().getLocale();
        if (locale == null) {
            if (appSetting.bible_language_id == 1) {
                locale = new Locale("id", "ID");
            } else {
                locale = new Locale("en", "US"); //English should be the default, if locale is not found for some weird reason
            }
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Each activity opens its own Realm from the shared configuration; the DAO wraps it so
        // subclasses and updateNavMenu can query through getDAO.
        realm = Realm.getInstance(Evvano.configDB);
        dao = new RealmDAO(realm);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before the Realm was opened.
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key opens the drawer once initUI has run; before that, the key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // This method will be called when a StickyProfileUpdate is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StickyProfileUpdate event) {
        // The handler already runs on the main thread, so this runnable executes at once instead
        // of being queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateNavMenu();
            }
        });
        // Only EvvanoMainActivity removes the sticky event. Every other screen redraws its
        // header but leaves the event in place, so screens started later still receive it when
        // they register.
        if (this instanceof EvvanoMainActivity) {
            StickyProfileUpdate stickyEvent = EventBus.getDefault().getStickyEvent(StickyProfileUpdate.class);
            if (stickyEvent != null) {
                // "Consume" the sticky event
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A home tap first closes an open drawer and stops there. Otherwise it pops one fragment
        // at once when the stack is not empty, or toggles the drawer when it is empty, and in both
        // of those cases it still returns the result of super.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(navigationView)) {
                drawerLayout.closeDrawer(navigationView);
                return true;
            }
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            boolean isBackStackNotEmpty = backStackEntryCount > 0;

            if (isBackStackNotEmpty) {
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                toggleNavigation();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // Registering before super.onStart means sticky events are delivered during registration,
        // while appSetting from onCreate is already available.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Unregistering in onStop keeps a hidden activity from handling dialogs or header updates
        // meant for the visible one.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Shows AboutFragment with the named pop-then-replace pattern, so at most one About entry is
     * ever on the stack.
     */
    public void openAbout() {
        AboutFragment aboutFragment = AboutFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().popBackStack("AboutFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft.replace(R.id.mainFrame, aboutFragment);
        ft.addToBackStack("AboutFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Method responsible to open Books selection page
     */
    public void openBibleBooks() {
        BibleBookFragment bibleBookFragment = BibleBookFragment.newInstance();
        FragmentTransaction ftBook = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().popBackStack("BibleBookFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ftBook.replace(R.id.mainFrame, bibleBookFragment);
        ftBook.addToBackStack("BibleBookFragment");
        ftBook.commitAllowingStateLoss();
    }

    /**
     * When clearBackStack is false, chapter views pile up, so Back walks through previously read
     * chapters. When it is true, the earliest chapter entry and everything above it are dropped
     * first, leaving a single chapter view.
     */
    public void openBibleChapterVerse(int bookNumber, String bookName, int chapterNumber, int verseNumber, boolean clearBackStack) {
        BibleChapterVerseFragment bibleChapterFragment = BibleChapterVerseFragment.newInstance(bookNumber, bookName, chapterNumber, verseNumber);
        FragmentTransaction ftBook = getSupportFragmentManager().beginTransaction();
        if (clearBackStack)
            getSupportFragmentManager().popBackStack("BibleChapterVerseFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ftBook.replace(R.id.mainFrame, bibleChapterFragment);
        ftBook.addToBackStack("BibleChapterVerseFragment");
        ftBook.commitAllowingStateLoss();
    }

    /**
     * Entry point whenever no Bible version is installed; goSection sends sections 1 to 5 here in
     * that case.
     */
    public void openBibleVersionDownload() {
        BibleVersionDownloadFragment bibleVersionDownloadFragment = BibleVersionDownloadFragment.newInstance();
        FragmentTransaction ftBook = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().popBackStack("BibleVersionDownloadFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ftBook.replace(R.id.mainFrame, bibleVersionDownloadFragment);
        ftBook.addToBackStack("BibleVersionDownloadFragment");
        ftBook.commitAllowingStateLoss();
    }

    /**
     * Method responsible to open Settings page
     */
    public void openSetting() {
        // Started for a result with SETTING_ACTIVITY_RESULT, but onActivityResult takes no action
        // for that code.
        Intent settingIntent = new Intent(BaseNavigationActivity.this, SettingDisplayActivity.class);
        startActivityForResult(settingIntent, SETTING_ACTIVITY_RESULT);
    }

    /**
     * Restarts this screen from its own intent with no animation. Because onCreate reads the
     * theme, font size and locale, a restart picks up any values changed since the screen was
     * created.
     */
    public void refreshView() {
        Intent intent = getIntent();
        finish();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void registerPush(final boolean forceUpdate) {
        Context context = getApplicationContext();
        SharedPreferences prefs = getSharedPreferences(
                "EvvanoMainActivity",
                Context.MODE_PRIVATE);
        // An empty string stands for no stored token and starts a new registration.
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i("BaseNavigation", "Registration not found.");
        } else {
            // Check if app was updated; if so, it must clear the registration ID
            // since the existing regID is not guaranteed to work with the new
            // app version.
            int registeredVersion = prefs.getInt("app_version_v2",
                    Integer.MIN_VALUE);
            int currentVersion = Utils.getAppVersionCode(context);
            if (registeredVersion != currentVersion) {
                Log.i("BaseNavigation", "App version changed.");
                registrationId = "";
            }
        }
        // Topic subscriptions are refreshed on a background thread and a token is requested only
        // when there is no current token or forceUpdate is set. Otherwise the method does nothing.
        if (registrationId.isEmpty() || forceUpdate) {

            Thread t = new Thread() {
                public void run() {

                    // The user's language topic is subscribed for each enabled feed and the other
                    // language's topic is dropped. For example, language 1 with devotionals on
                    // leaves devotional_1 and removes devotional_2. Any feed that is turned off is
                    // unsubscribed for both languages.
                    if (appSetting.bible_language_id == 1) {
                        if (appSetting.is_notification_devotional) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_devotional_" + "2");
                            FirebaseMessaging.getInstance().subscribeToTopic("evvano_android_devotional_" + appSetting.bible_language_id);
                        } else {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_devotional_" + "1");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_devotional_" + "2");
                        }
                        if (appSetting.is_notification_votd) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_votd_" + "2");
                            FirebaseMessaging.getInstance().subscribeToTopic("evvano_android_votd_" + appSetting.bible_language_id);
                        } else {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_votd_" + "1");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_votd_" + "2");
                        }


                    } else {
                        // For any language other than 1, topic 1 is dropped and the language id
                        // itself is subscribed, so language 2 with verse of the day on ends up on
                        // votd_2.
                        if (appSetting.is_notification_devotional) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_devotional_" + "1");
                            FirebaseMessaging.getInstance().subscribeToTopic("evvano_android_devotional_" + appSetting.bible_language_id);
                        } else {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_devotional_" + "1");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_devotional_" + "2");
                        }
                        if (appSetting.is_notification_votd) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_votd_" + "1");
                            FirebaseMessaging.getInstance().subscribeToTopic("evvano_android_votd_" + appSetting.bible_language_id);
                        } else {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_votd_" + "1");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("evvano_android_votd_" + "2");
                        }
                    }
                };
            };
            t.start();

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed token request stores nothing, so the token stays empty and
                            // the next call tries again.
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            // Persist the token together with the app version it was issued for
                            Context appContext = BaseNavigationActivity.this.getApplicationContext();
                            SharedPreferences tokenPrefs = BaseNavigationActivity.this.getSharedPreferences("EvvanoMainActivity", Context.MODE_PRIVATE);
                            int appVersion = Utils.getAppVersionCode(appContext);
                            Log.i("BaseNavigation", "Saving regId on app version " + appVersion);
                            SharedPreferences.Editor editor = tokenPrefs.edit();
                            editor.putString(PROPERTY_REG_ID, token);
                            editor.putInt("app_version_v2", appVersion);
                            // The token and the version code are written together with a
                            // synchronous commit, so the version check above always compares
                            // against the build that issued this token.
                            editor.commit();
                        }
                    });
        }
    }

    /**
     * Checks one item by id and ignores ids that are not in the menu or calls made before initUI.
     */
    public void setCheckedMenu(int menuId) {
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            if (menu != null) {
                MenuItem item = menu.findItem(menuId);
                if (item != null) {
                    item.setChecked(true);
                }
            }
        }
    }

    /**
     * Set page title
     *
     * @param title Title Name
     * @param logID Logo resource ID
     */
    public void setToolbarTitle(String title, int logID) {
        // A null or empty title clears the text and hides the title area. A positive logID shows
        // that logo and zero or less hides it. The up arrow is always enabled, and does nothing
        // before initUI has set the toolbar.
        ActionBar bar = getSupportActionBar();

        if (toolbar != null && bar != null) {
            if (title != null && !title.equals("")) {

                toolbar.setTitle(title);
                setTitle(title);
                bar.setDisplayShowTitleEnabled(true);
            } else {
                toolbar.setTitle("");
                setTitle("");
                bar.setDisplayShowTitleEnabled(false);
            }

            if (logID > 0) {
                bar.setDisplayUseLogoEnabled(true);
                bar.setLogo(logID);
            } else {
                bar.setDisplayUseLogoEnabled(false);
            }

            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns false only when the drawer does not exist yet, that is before initUI. Otherwise it
     * flips the start drawer and returns true.
     */
    public boolean toggleNavigation() {
        boolean isSuccess = false;

        if (drawerLayout != null) {
            isSuccess = true;
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
        return isSuccess;
    }


    /**
     * Rebuilds the drawer header from appSetting, with a logged-in layout when username is
     * non-empty and a logged-out layout otherwise. It also shows optional menu items according to
     * the icon sections stored in Realm, and picks menu icons to match the theme.
     */
    public void updateNavMenu() {
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            View navHeaderView = navigationView.getHeaderView(0);

            if (navHeaderView != null) {
                TextView lblFullnameHeader = navHeaderView.findViewById(R.id.lblFullnameHeader);
                TextView lblEmailHeader = navHeaderView.findViewById(R.id.lblEmailHeader);
                ImageView imgProfileHeader = navHeaderView.findViewById(R.id.imgProfileHeader);
                AppCompatButton btnLogin = navHeaderView.findViewById(R.id.btnLoginLogout);
                Bitmap photo = null;
                String userNameHeader = appSetting.username;
                if (userNameHeader != null && !userNameHeader.equals("")) {

                    btnLogin.setText(getString(R.string.logout));
                    btnLogin.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_logout), null, null, null);
                    lblFullnameHeader.setVisibility(View.VISIBLE);
                    lblEmailHeader.setVisibility(View.VISIBLE);
                    lblFullnameHeader.setText(appSetting.name);
                    lblEmailHeader.setText(appSetting.username);
                    int user_id = appSetting.user_id;


                    // Photo sources in order: the local file from picture_local, then
                    // picture_remote through ImageLoader, then the default image.
                    photo = UserProfileFragment.getPhoto(appSetting.picture_local);
                    String imgURL = appSetting.picture_remote;
                    if (photo != null) {
                        imgProfileHeader.setImageBitmap(photo);
                    } else if (imgURL != null && !imgURL.equals("")) {
                        // A value without "http" is taken as a file name and placed under the
                        // server's per-user image folder. For example, user 42 with "me.jpg" gives
                        // a URL ending in /user/42/me.jpg.
                        if (imgURL.indexOf("http") < 0) {
                            imgURL = "https://api.scripture-app.example/assets/img/user/" + user_id + "/" + imgURL;
                        }
                        // ImageLoader must be initialised before displayImage, so it is set up
                        // here when no other code has done so yet.
                        if(!ImageLoader.getInstance().isInited()){
                            Evvano.initImageLoader(getApplicationContext());
                        }
                        ImageLoader.getInstance().displayImage(imgURL, imgProfileHeader);
                    } else {
                        imgProfileHeader.setImageResource(R.drawable.default_no_photo);
                    }

                } else {
                    btnLogin.setText(getString(R.string.login));
                    btnLogin.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_login), null, null, null);
                    lblFullnameHeader.setVisibility(View.GONE);
                    lblEmailHeader.setVisibility(View.GONE);
                    lblFullnameHeader.setText("");
                    lblEmailHeader.setText("");
                    imgProfileHeader.setImageResource(R.drawable.default_no_photo);
                }

                if (menu != null) {
                    List<IconSection> iconSections = this.dao.findAllIconSection();
                    MenuItem shermonNoteMenuItem = menu.findItem(R.id.nav_shermon_note);
                    MenuItem votdMenuItem = menu.findItem(R.id.nav_votd);
                    // The sermon-note and verse-of-the-day items are shown when a stored section
                    // has the matching title. This loop only ever makes items visible and never
                    // hides them.
                    for (IconSection section : iconSections){
                        if(section.realmGet$title().equals("Shermon_Note")){
                            shermonNoteMenuItem.setVisible(true);
                        }
                        if(section.realmGet$title().equals("verse_of_the_day")){
                            votdMenuItem.setVisible(true);
                        }
                    }
                    if (currentTHEME == R.style.ThemeDark) {
                        menu.findItem(R.id.nav_setting).setIcon(R.drawable.ic_settings_white_24dp);
                        menu.findItem(R.id.nav_about).setIcon(R.drawable.ic_info_outline_white_24dp);
                        menu.findItem(R.id.nav_exit).setIcon(R.drawable.ic_exit_to_app_white_24dp);
                    } else {
                        menu.findItem(R.id.nav_setting).setIcon(R.drawable.ic_settings_black_24dp);
                        menu.findItem(R.id.nav_about).setIcon(R.drawable.ic_info_outline_black_24dp);
                        menu.findItem(R.id.nav_exit).setIcon(R.drawable.ic_exit_to_app_black_24dp);
                    }
                }
            }
        }
    }

    // This method will be called when a StickyUpdateApp is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StickyUpdateApp event) {

        // Actions 1000 and 1001 both show the update prompt. Action 1002 closes a prompt that is
        // still open and removes the sticky event. Other actions leave the event in place.
        switch (event.action) {
            case 1000:
                updateAppConfirmation(event);
                break;
            case 1001:
                updateAppConfirmation(event);
                break;
            case 1002:
                if (updateDialog != null) {
                    if (updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                }
                StickyUpdateApp stickyEvent = EventBus.getDefault().getStickyEvent(StickyUpdateApp.class);
                if (stickyEvent != null) {
                    // "Consume" the sticky event
                    EventBus.getDefault().removeStickyEvent(stickyEvent);
                }
                break;
        }
    }

    /**
     * Shows the prompt only when appSetting.downloadVersion is newer according to
     * MyFirebaseMessagingService.isNewVersion. isNeedUpgrade picks the mandatory dialog, which has
     * callbacks for both buttons, or the optional one, where "later" has no callback. The sticky
     * event is removed either way, so the prompt appears once per posted event.
     */
    private void updateAppConfirmation(final StickyUpdateApp event) {
        runOnUiThread(new Runnable() {
            public void run() {
                
                if (MyFirebaseMessagingService.isNewVersion(BaseNavigationActivity.this, appSetting.downloadVersion)) {
                    if (appSetting.isNeedUpgrade) {
                        updateDialog = new MaterialDialog.Builder(BaseNavigationActivity.this)
                                .content(event.message)
                                .positiveText(R.string.yes)
                                .negativeText(R.string.Close)
                                .onPositive(new MandatoryUpgradeConfirmCallback(BaseNavigationActivity.this))
                                .onNegative(new MandatoryUpgradeCloseCallback(BaseNavigationActivity.this))
                                .show();
                    } else {
                        updateDialog = new MaterialDialog.Builder(BaseNavigationActivity.this)
                                .content(event.message)
                                .positiveText(R.string.yes)
                                .negativeText(R.string.later)
                                .onPositive(new MandatoryUpgradeConfirmCallback(BaseNavigationActivity.this))
                                .show();
                    }
                }
            }
        });

        StickyUpdateApp stickyEvent = EventBus.getDefault().getStickyEvent(StickyUpdateApp.class);
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StickyPushChanceUpdate event) {
        // Both actions reload settings from storage before a forced registerPush, so topic
        // subscriptions follow the newly saved notification and language choices. Any exception
        // from the reload or the registration is swallowed, and the event removal below still
        // runs.
        switch (event.action) {
            case 10008:
            case 10009:
                try {
                    appSetting.read();
                    registerPush(true);
                } catch (Exception e) {
                }

                StickyPushChanceUpdate stickyEvent = EventBus.getDefault().getStickyEvent(StickyPushChanceUpdate.class);
                if (stickyEvent != null) {
                    // "Consume" the sticky event
                    EventBus.getDefault().removeStickyEvent(stickyEvent);
                }
                break;

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StickyPreferenceApp event) {
        // Only the font size is refreshed here; the theme and locale change only when the activity
        // is restarted, for example through refreshView.
        fontSize = Evvano.FONT_SIZE;

        StickyPreferenceApp stickyEvent = EventBus.getDefault().getStickyEvent(StickyPreferenceApp.class);
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Exposes the DAO opened in onCreate. It is valid only between onCreate and onDestroy.
     */
    public RealmDAO getDAO() {
        return this.dao;
    }

    /**
     * Same Realm the DAO uses, closed in onDestroy. It belongs to this activity, so callers must
     * not close it themselves.
     */
    public Realm getRealm() {
        return this.realm;
    }
}
