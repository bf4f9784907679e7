/*
 * Robolectric tests for the study features around the reader: keyword search with its criteria and
 * testament filters, reading history, bookmarks with sorting, deleting, undo, swiping and server
 * sync, and the verse of the day. As in BibleJobsTest, setUp resets state, and each test launches
 * the home screen and installs version 1 before opening a screen. Bookmarks are made through the
 * reader with BibleJobsTest's selection, badge and colour helpers, and server state is checked
 * through the app's own bookmark request. Private helpers read adapter contents, find popup menus
 * among the window manager's views and produce single-finger swipes; most of them idle the main
 * looper so posted UI work runs before the test looks.
 */
package com.evvano.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.evvano.TestHost;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetUserBookmarksConn;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.dao.BibleHistoryDAO;
import com.evvano.dao.VOTDDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.VotdModel;
import com.evvano.model.bible.BibleData;
import com.evvano.model.user.UserBookmarkResponseModel;
import com.evvano.ui.fragments.bible.BibleFragment;
import com.evvano.ui.fragments.bible.BibleSearchFragment;
import com.evvano.ui.fragments.bible.BookmarkFragment;
import com.evvano.ui.fragments.bible.HistoryFragment;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Search, history, bookmarks and the verse of the day, on a version from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BibleStudyJobsTest {

    private Application application;
    /**
     * Default preferences, where the search screen stores its criteria and testament choices and
     * the bookmarks screen its sort criteria.
     */
    private SharedPreferences preferences;

    /**
     * Resets state before each test in the same order as BibleJobsTest.
     */
    @Before
    public void setUp() {
        BibleTestSupport.newProcess();
        Launcher.prepareDevice();
        CommunityTestSupport.countServerCalls();
        application = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    // The drawer's Search finds the verses with a word and opens one in the reader; a word in none says so.
    @Test
    public void keywordSearchListsHitsAndOpensVerse() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_search, 0);
        // The drawer entry starts BibleSearchActivity, and the search itself runs in the fragment
        // it holds.
        BibleSearchActivity screen = (BibleSearchActivity) TestHost.startNext();
        BibleSearchFragment search = BibleTestSupport.fragment(screen, BibleSearchFragment.class);

        // Submitting hidup lists five references in book order; the wait polls until the adapter
        // holds all five.
        searchBox(screen).setQuery("hidup", true);
        CommunityTestSupport.waitUntil(() -> references(search).size() == 5);
        assertEquals(Arrays.asList("Kejadian 2:1", "Kejadian 2:4", "Mazmur 2:4", "Yohanes 1:2", "Yohanes 2:2"), references(search));

        // Position 3 is Yohanes 1:2, so the reader opens Yohanes 1 at verse 2.
        BibleTestSupport.clickItem(search.listView, 3);
        BibleActivity reader = (BibleActivity) TestHost.startNext();
        BibleTestSupport.waitForChapter(reader);
        assertEquals("Yohanes 1", BibleTestSupport.title(reader));
        assertEquals(2, BaseNavigationActivity.lastHistory.verse_number);

        // The not-found dialog must be absent before gunung is submitted and present afterwards,
        // when the list is empty.
        String none = CommunityTestSupport.string(R.string.search_not_found);
        assertNull(BibleTestSupport.dialogWithText(none));
        searchBox(screen).setQuery("gunung", true);
        CommunityTestSupport.waitUntil(() -> BibleTestSupport.dialogWithText(none) != null);
        assertEquals(0, search.listView.getAdapter().getCount());

        // A search that finds nothing only after the screen has closed reports to no one.
        TestHost.controllerOf(screen).pause().stop().destroy();
        // loadData is called on the fragment after its activity has been destroyed; the test
        // passes as long as nothing throws during the 200 ms settle.
        search.loadData("gunung");
        CommunityTestSupport.settle(200);
    }

    // Rule: the criteria radios and the testament boxes are stored and narrow the search; one testament stays on.
    @Test
    public void searchCriteriaAndTestamentFilters() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        // The keyword extra makes the screen search as it opens, with nothing typed.
        Intent open = new Intent(application, BibleSearchActivity.class).putExtra("keyword", "hidup");
        BibleSearchActivity screen = (BibleSearchActivity) TestHost.start(open);
        BibleSearchFragment search = BibleTestSupport.fragment(screen, BibleSearchFragment.class);
        View form = search.getView();
        CommunityTestSupport.waitUntil(() -> references(search).size() == 5);

        ((RadioButton) form.findViewById(R.id.radioExactMatch)).performClick();
        // Exact match drops Mazmur 2:4, leaving four hits, and is stored as criteria "2".
        CommunityTestSupport.waitUntil(() -> references(search).size() == 4);
        assertEquals("2", preferences.getString("str_search_criteria", null));
        assertFalse(references(search).contains("Mazmur 2:4"));

        ((RadioButton) form.findViewById(R.id.radioAnyMatch)).performClick();
        CheckBox oldTestament = form.findViewById(R.id.chkOldTestament);
        CheckBox newTestament = form.findViewById(R.id.chkNewTestament);
        // With the criteria back on any match, unchecking the New Testament box leaves the three
        // Old Testament hits and stores false.
        newTestament.performClick();
        CommunityTestSupport.waitUntil(() -> references(search).equals(Arrays.asList("Kejadian 2:1", "Kejadian 2:4", "Mazmur 2:4")));
        assertFalse(preferences.getBoolean("new_testament_selection", true));

        // Clicking the Old Testament box while the New Testament box is off leaves it checked and
        // stored as true, so the two boxes cannot both be off here.
        oldTestament.performClick();
        assertTrue(oldTestament.isChecked());
        assertTrue(preferences.getBoolean("old_testament_selection", false));

        // Turning the New Testament box on first allows the Old Testament box to be turned off,
        // leaving the two Yohanes hits; any match is stored as criteria "1".
        newTestament.performClick();
        oldTestament.performClick();
        CommunityTestSupport.waitUntil(() -> references(search).equals(Arrays.asList("Yohanes 1:2", "Yohanes 2:2")));
        assertEquals("1", preferences.getString("str_search_criteria", null));
        // The DAO count for the current version and language matches the two hits listed.
        assertEquals(2, BibleContentDAO.findCountByKeyword("hidup", Evvano.getSettings().bible_version_id, Evvano.getSettings().bible_language_id));
    }

    // Two chapters read are listed newest first; a tap reopens one without a new entry; Clear empties the list.
    @Test
    public void historyListsChaptersReadAndClears() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        // Mazmur 1 is opened and Next moves to Mazmur 2, which writes two history entries.
        BibleActivity reader = BibleTestSupport.openReader(19, 1, 1);
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);
        bible.nextButton.performClick();
        CommunityTestSupport.settle(100);

        reader.navigationView.getMenu().performIdentifierAction(R.id.nav_history, 0);
        HistoryFragment history = BibleTestSupport.fragment(reader, HistoryFragment.class);
        ListView list = history.listView;
        // Entries are listed newest first, and each row shows a date that is not empty.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Mazmur 2:1", ((BibleData) list.getAdapter().getItem(0)).book_chapter_verse);
        assertEquals("Mazmur 1:1", ((BibleData) list.getAdapter().getItem(1)).book_chapter_verse);
        View row = list.getAdapter().getView(1, null, list);
        assertFalse(((TextView) row.findViewById(R.id.txtDate)).getText().toString().isEmpty());

        // Reopening Mazmur 1 from the list leaves Mazmur 2:1 as the newest entry, so no entry is
        // added.
        BibleTestSupport.clickItem(list, 1);
        BibleActivity reopened = (BibleActivity) TestHost.startNext();
        BibleTestSupport.waitForChapter(reopened);
        assertEquals("Mazmur 1", BibleTestSupport.title(reopened));
        assertEquals("Mazmur 2:1", BibleHistoryDAO.findAll(1).get(0).book_chapter_verse);

        // On the history screen, menu item 1 asks whether to clear. After confirming, findAll(1)
        // is empty, the empty view shows and a dialog reports the deletion.
        shadowOf(reader).clickMenuItem(1);
        BibleTestSupport.dialogWithText(CommunityTestSupport.string(R.string.clear_history_prompt))
                .getActionButton(DialogAction.POSITIVE).performClick();
        CommunityTestSupport.settle(100);
        assertEquals(0, BibleHistoryDAO.findAll(1).size());
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.emptyView).getVisibility());
        assertNotNull(BibleTestSupport.dialogWithText(CommunityTestSupport.string(R.string.bible_history_deleted)));
    }

    // Bookmarks are listed (with Delete in the toolbar) and sorted; a deleted one comes back with Undo, a swiped one is deleted when its
    // toast is gone; a tap opens the reader.
    @Test
    public void bookmarksListSortDeleteAndRestore() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        // Bookmarks are made in the order Yohanes 1:1, Yohanes 1:3, Kejadian 1:2, and the list
        // first shows them in reverse of that order.
        BibleActivity reader = bookmark(43, 1, 1);
        bookmark(43, 1, 3);
        bookmark(1, 1, 2);

        reader.navigationView.getMenu().performIdentifierAction(R.id.nav_bookmark, 0);
        BookmarkFragment bookmarks = BibleTestSupport.fragment(reader, BookmarkFragment.class);
        assertEquals(Arrays.asList("Kejadian 1:2", "Yohanes 1:3", "Yohanes 1:1"), listed(bookmarks));
        // Item 1, the Delete entry, is in the toolbar once the bookmarks screen shows.
        assertNotNull(shadowOf(reader).getOptionsMenu().findItem(1));
        // Menu item 5 sorts in book order and stores sort criteria "2"; item 7 gives the order
        // asserted after it, with the Yohanes bookmarks before Kejadian.
        shadowOf(reader).clickMenuItem(5);
        assertEquals(Arrays.asList("Kejadian 1:2", "Yohanes 1:1", "Yohanes 1:3"), listed(bookmarks));
        assertEquals("2", preferences.getString("str_sort_criteria", null));
        shadowOf(reader).clickMenuItem(7);
        assertEquals(Arrays.asList("Yohanes 1:1", "Yohanes 1:3", "Kejadian 1:2"), listed(bookmarks));

        // Item 1 turns on the delete icons. Deleting row 0 removes Yohanes 1:1 from the list at
        // once; tapping the CANCEL text in the content view brings it back, and 4000 ms later all
        // three are still stored.
        shadowOf(reader).clickMenuItem(1);
        ListView list = bookmarks.listView;
        list.getAdapter().getView(0, null, list).findViewById(R.id.iconDelete).performClick();
        assertEquals(Arrays.asList("Yohanes 1:3", "Kejadian 1:2"), listed(bookmarks));
        View undo = CommunityTestSupport.withText(reader.findViewById(android.R.id.content), CommunityTestSupport.string(R.string.CANCEL));
        undo.performClick();
        assertEquals(Arrays.asList("Yohanes 1:1", "Yohanes 1:3", "Kejadian 1:2"), listed(bookmarks));
        CommunityTestSupport.settle(4000);
        assertEquals(3, BibleBookmarkDAO.findAllByKeyword("", 1, 1, 10, 0).size());

        // After item 2 is tapped, swiping row 0 removes it from the list within a second, but the
        // stored count drops to 2 only after another 4000 ms.
        shadowOf(reader).clickMenuItem(2);
        CommunityTestSupport.settle(200);
        swipe(list, 0);
        CommunityTestSupport.settle(1000);
        assertEquals(Arrays.asList("Yohanes 1:3", "Kejadian 1:2"), listed(bookmarks));
        CommunityTestSupport.settle(4000);
        assertEquals(2, BibleBookmarkDAO.findAllByKeyword("", 1, 1, 10, 0).size());

        // Position 1 is now Kejadian 1:2, so the reader opens Kejadian 1.
        BibleTestSupport.clickItem(list, 1);
        BibleActivity opened = (BibleActivity) TestHost.startNext();
        BibleTestSupport.waitForChapter(opened);
        assertEquals("Kejadian 1", BibleTestSupport.title(opened));
    }

    // After a login the bookmarks screen downloads the user's server bookmarks and uploads the ones made logged out.
    @Test
    public void bookmarksAreSyncedAfterLogin() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        // Registering logs a user in; the name and id are kept so the same user can log in again
        // later.
        CommunityTestSupport.register("Bookmark Keeper");
        String username = Evvano.getSettings().username;
        int userId = Evvano.getSettings().user_id;
        BibleActivity reader = bookmark(43, 2, 1);
        CommunityTestSupport.quiet();
        // The bookmark made while logged in is on the server, as serverBookmarks reads it.
        assertEquals(Arrays.asList("Yohanes 2:1"), serverBookmarks(reader, userId));

        // logged out: the bookmark is deleted on this device only, and another is made here only
        headerButton(reader).performClick();
        // The header button logs out once the confirmation is accepted, which sets user_id to 0.
        BibleTestSupport.dialogWithText(CommunityTestSupport.string(R.string.logout_confirmation))
                .getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, Evvano.getSettings().user_id);
        reader.navigationView.getMenu().performIdentifierAction(R.id.nav_bookmark, 0);
        BookmarkFragment bookmarks = BibleTestSupport.fragment(reader, BookmarkFragment.class);
        // With the delete icons on, row 0 is deleted. After 4000 ms the local list is empty but
        // the server still lists Yohanes 2:1, and Yohanes 2:4 is then bookmarked on the device
        // only.
        shadowOf(reader).clickMenuItem(1);
        bookmarks.listView.getAdapter().getView(0, null, bookmarks.listView).findViewById(R.id.iconDelete).performClick();
        CommunityTestSupport.settle(4000);
        assertEquals(0, BibleBookmarkDAO.findAllByKeyword("", 1, 1, 10, 0).size());
        bookmark(43, 2, 4);
        CommunityTestSupport.quiet();
        assertEquals(Arrays.asList("Yohanes 2:1"), serverBookmarks(reader, userId));

        // Draining every started activity empties the queue, so startNext below returns the login
        // screen.
        while (shadowOf(application).getNextStartedActivity() != null) {
            // screens started before (the home screen after the registration) are not looked at here
        }
        // While logged out, the header button opens the login screen.
        headerButton(reader).performClick();
        TestHost.controllerOf(reader).pause().stop(); // the login screen covers the reader and its bookmarks
        com.evvano.ui.activity.auth.LoginActivity login = (com.evvano.ui.activity.auth.LoginActivity) TestHost.startNext();
        ((EditText) login.findViewById(R.id.txtEmail)).setText(username);
        ((EditText) login.findViewById(R.id.txtPassword)).setText("secret1");
        // Logs in as the registered user; the wait ends when user_id is back and the login screen
        // is finishing.
        login.findViewById(R.id.btnLogin).performClick();
        CommunityTestSupport.waitUntil(() -> Evvano.getSettings().user_id == userId && login.isFinishing());

        TestHost.controllerOf(reader).restart().resume(); // back on the bookmarks, which sync on their start
        // After quiet, the list holds the downloaded Yohanes 2:1 and the uploaded Yohanes 2:4.
        // sorted compares them regardless of order, findUnsync(1) is null, and the server lists
        // both.
        CommunityTestSupport.quiet();
        assertEquals(Arrays.asList("Yohanes 2:1", "Yohanes 2:4"), sorted(listed(bookmarks)));
        assertNull(BibleBookmarkDAO.findUnsync(1));
        assertEquals(Arrays.asList("Yohanes 2:1", "Yohanes 2:4"), sorted(serverBookmarks(reader, userId)));
        // The keyword tunggal finds the downloaded Yohanes 2:1 bookmark, whose verse text came
        // back with it.
        assertEquals("Allah sangat mengasihi dunia ini, sehingga Ia memberikan Anak-Nya yang tunggal.",
                BibleBookmarkDAO.findAllByKeyword("tunggal", 1, 1, 10, 0).get(0).content);
    }

    // The drawer's verse of the day lists the server's verses (stored), pages on, opens one and bookmarks one.
    @Test
    public void verseOfTheDayListsOpensAndBookmarks() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        // Once a version is installed, the verse-of-the-day entry is visible in the drawer.
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_votd).isVisible());
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_votd, 0);
        VOTDActivity votd = (VOTDActivity) TestHost.startNext();
        // The wait covers loading the first page, and quiet then lets pending server calls finish.
        CommunityTestSupport.waitUntil(() -> votd.adapter != null);
        CommunityTestSupport.quiet();

        // the table keeps one row per verse: a verse given on two days is stored once, with its latest day
        java.util.Set<String> shown = new java.util.HashSet<>();
        // Collects the distinct verse strings on the first page, skipping entries with an empty
        // verse such as index 2.
        for (VotdModel model : votd.votds) {
            if (!model.verse.isEmpty()) {
                shown.add(model.verse);
            }
        }
        // The first page holds 11 entries, and the stored rows match the distinct non-empty
        // verses; the first stored row also comes first in the list and in row 0's title.
        assertEquals(11, votd.votds.size());
        List<VotdModel> stored = VOTDDAO.findAllByBibleLanguageId(1, 1, 10);
        assertEquals(shown.size(), stored.size());
        assertEquals(stored.get(0).verse, votd.votds.get(0).verse);
        View first = CommunityTestSupport.row(votd.recyclerView, 0);
        assertEquals(stored.get(0).verse, ((TextView) first.findViewById(R.id.lblTitle)).getText().toString());
        assertEquals("", votd.votds.get(2).verse);

        // Scrolling to the last entry loads the next page, bringing the list to 21 entries.
        votd.recyclerView.scrollToPosition(votd.votds.size() - 1);
        CommunityTestSupport.waitUntil(() -> votd.votds.size() > 11);
        CommunityTestSupport.quiet();
        assertEquals(21, votd.votds.size());

        String verse = votd.votds.get(0).verse;
        first = CommunityTestSupport.row(votd.recyclerView, 0);
        // The overflow button on row 0 opens a popup whose openbible item opens the reader at the
        // chapter of that verse; the verse string then starts with lastHistory's short name, the
        // chapter and a colon.
        first.findViewById(R.id.btnOverflowMenu).performClick();
        tapPopupItem(votd, R.id.openbible);
        BibleActivity reader = (BibleActivity) TestHost.startNext();
        BibleTestSupport.waitForChapter(reader);
        assertTrue(verse.startsWith(BaseNavigationActivity.lastHistory.short_name + " " + BaseNavigationActivity.lastHistory.chapter_number + ":"));

        // The same row's popup bookmarks the verse with the first colour, and a reader opened at
        // that chapter then tints only that verse.
        first.findViewById(R.id.btnOverflowMenu).performClick();
        tapPopupItem(votd, R.id.bookmark);
        int colour = BibleJobsTest.chooseFirstColour(votd);
        List<BibleData> bookmarks = BibleBookmarkDAO.findAllByKeyword("", 1, 1, 10, 0);
        assertEquals(1, bookmarks.size());
        assertEquals(verse, bookmarks.get(0).book_chapter_verse);
        assertEquals(String.valueOf(colour), bookmarks.get(0).bookmark_color);
        BibleActivity tinted = BibleTestSupport.openReader(bookmarks.get(0).book_number, bookmarks.get(0).chapter_number, 1);
        BibleFragment bible = BibleTestSupport.waitForChapter(tinted);
        // Every verse row is checked: the bookmarked verse carries the colour string, and every
        // other verse has an empty string.
        for (BibleData data : bible.bibleDataList) {
            if (data.content_type == 1) {
                assertEquals(data.verse_number == bookmarks.get(0).verse_number ? String.valueOf(colour) : "", data.bookmark_color);
            }
        }
    }

    /**
     * Menu item 1 of the search screen holds the SearchView.
     */
    private static SearchView searchBox(BaseNavigationActivity screen) {
        return (SearchView) shadowOf(screen).getOptionsMenu().findItem(1).getActionView();
    }

    /**
     * Returns an empty list while the adapter is not yet set, so waitUntil can poll before the
     * first results arrive.
     */
    private static List<String> references(BibleSearchFragment search) {
        List<String> list = new ArrayList<>();
        if (search.listView.getAdapter() != null) {
            for (int i = 0; i < search.listView.getAdapter().getCount(); i++) {
                list.add(((BibleData) search.listView.getAdapter().getItem(i)).book_chapter_verse);
            }
        }
        return list;
    }

    /**
     * Idles the main looper first, so list changes posted by deleting, undoing and sorting are
     * applied before the adapter is read.
     */
    private static List<String> listed(BookmarkFragment bookmarks) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bookmarks.listView.getAdapter().getCount(); i++) {
            list.add(((BibleData) bookmarks.listView.getAdapter().getItem(i)).book_chapter_verse);
        }
        return list;
    }

    /**
     * Sorts a copy and leaves the argument untouched; used where the assertion must not depend on
     * display or server order.
     */
    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }

    /** Opens the reader at the chapter, selects the verse and bookmarks it with the first colour. */
    private static BibleActivity bookmark(int book, int chapter, int verse) {
        // The verse number is used both as the reader's starting verse and as the verse to select.
        BibleActivity reader = BibleTestSupport.openReader(book, chapter, verse);
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);
        BibleJobsTest.selectVerses(bible, verse);
        BibleJobsTest.badge(reader).performClick();
        BibleTestSupport.tapSheetItem(R.id.bookmark);
        BibleJobsTest.chooseFirstColour(reader);
        // A short sleep so that bookmarks made one after another get distinct times.
        SystemClock.sleep(5);
        return reader;
    }

    private static View headerButton(BaseNavigationActivity screen) {
        // The login and logout button in the drawer header.
        return screen.navigationView.getHeaderView(0).findViewById(R.id.btnLoginLogout);
    }

    /** The user's bookmarks as the server lists them (E11, through the app's own call). */
    private static List<String> serverBookmarks(BaseNavigationActivity screen, int userId) {
        // A one-element array carries the reply out of the anonymous listener. The app's own
        // GetUserBookmarksConn fetches the user's bookmarks, and the test waits for a reply, so a
        // failure, which onException ignores, leaves the wait unsatisfied.
        final String[] reply = new String[1];
        new GetUserBookmarksConn(screen, userId, 1, new HttpConnListener() {
            @Override
            public void onRemoteCallComplete(String response, int requestCode) {
                reply[0] = response;
            }

            @Override
            public void onException(Exception e, int requestCode) {
            }
        }).execute();
        CommunityTestSupport.waitUntil(() -> reply[0] != null);
        List<String> list = new ArrayList<>();
        // The JSON reply is parsed with Gson and reduced to its references.
        for (BibleData data : new Gson().fromJson(reply[0], UserBookmarkResponseModel.class).data) {
            list.add(data.book_chapter_verse);
        }
        return list;
    }

    /** Taps the entry of the popup menu that shows over the screen (androidx PopupMenu: a list in its own window). */
    private static void tapPopupItem(android.app.Activity screen, int itemId) {
        // Idles first so the popup window has been added. Windows are searched from the last added
        // back, taking the first ListView in each, and the entry whose MenuItem id matches is
        // clicked through performItemClick; if none matches, an AssertionError names the id.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getWindowManager());
        List<View> views = windows.getViews();
        for (int w = views.size() - 1; w >= 0; w--) {
            ListView list = findList(views.get(w));
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup menu with item " + itemId);
    }

    /**
     * Depth-first search for the first ListView under root, or null if there is none.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drags the list row sideways over most of the list's width. */
    private static void swipe(ListView list, int position) {
        // The row is found among the list's children by subtracting the first visible position.
        // The finger starts 10 pixels inside the row's left edge at its vertical centre, in screen
        // coordinates, moves right in 8 steps of a tenth of the list's width, and lifts at eight
        // tenths; for a 480-pixel list that is 48 pixels per step and 384 in all.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        float x = at[0] + 10;
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        dispatch(list, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 8; step++) {
            dispatch(list, down, MotionEvent.ACTION_MOVE, x + list.getWidth() * 0.1f * step, y);
        }
        dispatch(list, down, MotionEvent.ACTION_UP, x + list.getWidth() * 0.8f, y);
    }

    /**
     * Builds a single-finger event with the gesture's down time. After dispatch it is recycled and
     * the main looper advances 16 ms, so each event gets a later time.
     */
    private static void dispatch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
