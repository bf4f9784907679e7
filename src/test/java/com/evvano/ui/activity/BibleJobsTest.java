/*
 * Robolectric tests that drive the app from its home screen, install a Bible version and then use
 * the reader: chapter loading and history, deep links, moving between chapters and books,
 * selecting, sharing and bookmarking verses, audio, zoom, theme, pinch, and browsing books,
 * chapters and verses. Before each test, setUp resets process state through BibleTestSupport,
 * prepares the device through Launcher and counts server calls. The package-visible static helpers
 * at the end (selectVerses, badge, chooseFirstColour, pinch) are reused by BibleStudyJobsTest.
 * After UI actions the tests idle or advance the main looper so posted work runs before they
 * assert.
 */
package com.evvano.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.evvano.TestHost;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.dao.BibleHistoryDAO;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.fragments.bible.BibleBookFragment;
import com.evvano.ui.fragments.bible.BibleChapterVerseFragment;
import com.evvano.ui.fragments.bible.BibleFragment;
import com.evvano.ui.fragments.settings.BibleVersionDownloadFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The Bible reader, its versions and books, on versions downloaded from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BibleJobsTest {

    /**
     * The application under test, fetched in setUp after the support helpers have prepared the
     * environment.
     */
    private Application application;
    /**
     * The app's default SharedPreferences, where tests read keys such as bible_version_id,
     * bible_language_id and font_size; each default passed to a getter differs from the expected
     * value, so a key that was never written fails the assertion.
     */
    private SharedPreferences preferences;

    /**
     * Runs before each test: process state is reset, the device prepared and server calls counted
     * before the application and its preferences are looked up.
     */
    @Before
    public void setUp() {
        BibleTestSupport.newProcess();
        Launcher.prepareDevice();
        CommunityTestSupport.countServerCalls();
        application = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    // Without a version the Bible opens the download screen; two versions are downloaded, then one chosen again.
    @Test
    public void downloadsTwoVersionsAndChoosesOne() {
        EvvanoMainActivity main = Launcher.launchHome();
        // With no version downloaded, the drawer's Bible entry shows the download fragment inside
        // the home screen; the null next-started activity shows that no reader was launched.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_bible, 0);
        BibleTestSupport.fragment(main, BibleVersionDownloadFragment.class);
        assertNull(shadowOf(application).getNextStartedActivity());

        // Installing version 1 stores its data and makes it current, so the counts that follow
        // describe that data: 4 books, and 2 chapters for book 43.
        BibleTestSupport.installVersion(main, 1);
        assertTrue(BibleTestSupport.version(1).is_downloaded);
        assertEquals(4, BibleBookDAO.findAll(1).size());
        assertEquals(2, BibleContentDAO.getChapterCount(43, 1));
        assertEquals(1, preferences.getInt("bible_version_id", 0));

        // A second install makes version 2 current and switches the stored language id to "2"; the
        // language id is kept as a string, so it is read with getString.
        BibleTestSupport.installVersion(main, 2);
        assertTrue(BibleTestSupport.version(2).is_downloaded);
        assertEquals(2, Evvano.getBibleVersion(main).bible_version_id);
        assertEquals("2", preferences.getString("bible_language_id", null));

        // Installing version 1 again makes it current once more, while version 2 stays marked as
        // downloaded, so choosing a version does not remove another one.
        BibleTestSupport.installVersion(main, 1);
        assertEquals(1, Evvano.getBibleVersion(main).bible_version_id);
        assertEquals(1, preferences.getInt("bible_version_id", 0));
        assertEquals("1", preferences.getString("bible_language_id", null));
        assertTrue(BibleTestSupport.version(2).is_downloaded);
    }

    // The drawer's Bible opens the last read chapter (none yet: the first) with the server's text and records it.
    @Test
    public void readsChapterAndRecordsHistory() {
        EvvanoMainActivity main = Launcher.launchHome();
        // A version has to be installed first; without one the drawer entry opens the download
        // screen, as the previous test shows.
        BibleTestSupport.installVersion(main, 1);

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_bible, 0);
        // The drawer entry must have started the reader; TestHost.startNext starts it, and the
        // cast fails if a different screen was started.
        BibleActivity reader = (BibleActivity) TestHost.startNext();
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);

        assertEquals("Kejadian 1", BibleTestSupport.title(reader));
        // Five items: row 0 holds the section heading and row 1 the first verse, so in this
        // chapter verse n sits at position n.
        assertEquals(5, bible.adapter.getItemCount());
        assertNotNull(CommunityTestSupport.withText(CommunityTestSupport.row(bible.listView, 0), "Penciptaan dunia"));
        // The verse text is read back from the database instead of being written out, so the check
        // holds for whatever text the installed data contains.
        String firstVerse = BibleContentDAO.getBibleContent(1, 1, 1, 1).content;
        assertNotNull(CommunityTestSupport.withText(CommunityTestSupport.row(bible.listView, 1), firstVerse));
        // Opening the chapter alone writes one history entry, which names verse 1 and carries its
        // text.
        List<BibleData> history = BibleHistoryDAO.findAll(1);
        assertEquals(1, history.size());
        assertEquals("Kejadian 1:1", history.get(0).book_chapter_verse);
        assertEquals(firstVerse, history.get(0).content);
    }

    // The evvano: deep link opens the reader by numbers, by a reference, or by the id of a verse.
    @Test
    public void deepLinkOpensReaderInThreeForms() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);

        // Each link goes through openLink. The first form gives book 43, chapter 1 and verse 3 as
        // numbers, and verse 3 reaches lastHistory; the second gives the reference Mzm 2:3
        // URL-encoded (%20 is a space, %3A a colon) and opens Mazmur 2.
        assertEquals("Yohanes 1", BibleTestSupport.title(openLink("evvano://bible?book_number=43&chapter_number=1&verse_number=3")));
        assertEquals(3, BaseNavigationActivity.lastHistory.verse_number);
        assertEquals("Mazmur 2", BibleTestSupport.title(openLink("evvano://bible?verseName=Mzm%202%3A3")));
        // The verseId form carries the database id of verse 4 of book 40, chapter 1, looked up
        // here; the reader opens Matius 1, and both lastHistory and the newest history entry name
        // verse 4.
        int verseId = BibleContentDAO.getBibleContent(40, 1, 4, 1).id;
        assertEquals("Matius 1", BibleTestSupport.title(openLink("evvano://bible?verseId=3-4," + verseId)));
        assertEquals(4, BaseNavigationActivity.lastHistory.verse_number);
        assertEquals("Matius 1:4", BibleHistoryDAO.findAll(1).get(0).book_chapter_verse);
    }

    /**
     * Asks the package manager which activity of this app handles the ACTION_VIEW link, then makes
     * the intent explicit with that class so openReader starts that component. If no activity in
     * the package accepts the link, handler is null and reading activityInfo throws.
     */
    private BibleActivity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(application.getPackageName());
        ResolveInfo handler = application.getPackageManager().resolveActivity(view, 0);
        view.setClassName(application, handler.activityInfo.name);
        return BibleTestSupport.openReader(view);
    }

    // Next and Previous walk over books the version lacks; Previous is off at the first chapter of the Bible,
    // and Next at the last chapter of the last book keeps it.
    @Test
    public void nextAndPreviousCrossBookEdges() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        // The reader starts at book 1, chapter 2. Next lands on book 19, chapter 1 (Mazmur 1),
        // whose first item is the heading Dua jalan, and Mazmur 1:1 becomes the newest history
        // entry.
        BibleActivity reader = BibleTestSupport.openReader(1, 2, 1);
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);

        bible.nextButton.performClick();
        // Gives the chapter change 100 ms to complete before the title is read; the same pause
        // follows each Next or Previous below.
        CommunityTestSupport.settle(100);
        assertEquals("Mazmur 1", BibleTestSupport.title(reader));
        assertEquals("Dua jalan", bible.bibleDataList.get(0).content);
        assertEquals("Mazmur 1:1", BibleHistoryDAO.findAll(1).get(0).book_chapter_verse);

        // Previous crosses the same gap back to chapter 2 of book 1, then to chapter 1, where the
        // button is disabled because there is no earlier chapter.
        bible.previousButton.performClick();
        CommunityTestSupport.settle(100);
        assertEquals("Kejadian 2", BibleTestSupport.title(reader));
        bible.previousButton.performClick();
        CommunityTestSupport.settle(100);
        assertEquals("Kejadian 1", BibleTestSupport.title(reader));
        assertFalse(bible.previousButton.isEnabled());

        // Book 43, chapter 2 is the last chapter of the last book in version 1; after Next the
        // reader still shows Yohanes 2.
        BibleActivity last = BibleTestSupport.openReader(43, 2, 1);
        BibleFragment lastBible = BibleTestSupport.waitForChapter(last);
        lastBible.nextButton.performClick();
        CommunityTestSupport.settle(100);
        assertEquals("Yohanes 2", BibleTestSupport.title(last));
    }

    // Tapped verses are counted on the badge; the sheet copies, mails, tweets, shares them on Facebook and sends them to
    // Bible Verse Art.
    @Test
    public void selectedVersesAreCopiedAndShared() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        BibleActivity reader = BibleTestSupport.openReader(43, 2, 1);
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);
        // Verses 1, 2 and 4 are tapped, so the badge shows 3.
        selectVerses(bible, 1, 2, 4);

        assertEquals("3", ((android.widget.TextView) badge(reader).findViewById(R.id.badge)).getText().toString());
        badge(reader).performClick();
        BibleTestSupport.tapSheetItem(R.id.copy);
        // The copied text starts with the reference: the adjacent verses 1 and 2 are joined into
        // the range 1-2, verse 4 follows after a comma, and a line break leads into the verse
        // text.
        String copied = ((ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("Yohanes 2:1-2,4\nAllah sangat mengasihi dunia ini"));

        badge(reader).performClick();
        BibleTestSupport.tapSheetItem(R.id.email);
        // The mail action starts a chooser. The real mail intent travels inside it as
        // EXTRA_INTENT, with type message/rfc822 and the reference as subject.
        Intent mail = shadowOf(application).getNextStartedActivity();
        Intent mailed = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mailed.getType());
        assertEquals("Yohanes 2:1-2,4", mailed.getStringExtra(Intent.EXTRA_SUBJECT));

        badge(reader).performClick();
        BibleTestSupport.tapSheetItem(R.id.twitter);
        // The tweet intent carries exactly the text that was copied to the clipboard.
        assertEquals(copied, shadowOf(application).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        badge(reader).performClick();
        BibleTestSupport.tapSheetItem(R.id.bibleverseart);
        assertEquals("market://details?id=com.evvano.bibleverseart", shadowOf(application).getNextStartedActivity().getDataString());

        // Facebook: "please wait" covers the chapter until the share screen's result reaches the reader
        // (the SDK asks for the advertising id; this device has no such service)
        shadowOf(application).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        badge(reader).performClick();
        BibleTestSupport.tapSheetItem(R.id.facebook);
        // The progress layout shows as soon as the Facebook item is tapped. The share screen is
        // started for a result, and once RESULT_CANCELED is delivered back to the reader and the
        // main looper idles, the layout is hidden again.
        View wait = bible.getView().findViewById(R.id.lin_progress_bar);
        assertEquals(View.VISIBLE, wait.getVisibility());
        ShadowActivity.IntentForResult share = shadowOf(reader).getNextStartedActivityForResult();
        shadowOf(reader).receiveResult(share.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wait.getVisibility());

        badge(reader).performClick();
        // Clearing the selection sets the count to 0 and removes menu item 2, the badge, so
        // badge() cannot be used again in this test.
        BibleTestSupport.tapSheetItem(R.id.clearselection);
        assertEquals(0, bible.selectedCount);
        assertEquals(null, shadowOf(reader).getOptionsMenu().findItem(2));
    }

    // Selected verses get a bookmark with the chosen colour, one detail row per verse, tinted in the chapter;
    // for a logged-in user it is also saved on the server.
    @Test
    public void selectedVersesAreBookmarkedWithColour() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        // Registering logs a user in, which is why the bookmark made below is also sent to the
        // server.
        CommunityTestSupport.register("Verse Keeper");
        BibleActivity reader = BibleTestSupport.openReader(1, 1, 1);
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);
        selectVerses(bible, 2, 3);

        badge(reader).performClick();
        BibleTestSupport.tapSheetItem(R.id.bookmark);
        // Bookmarking opens the colour chooser. chooseFirstColour returns the chosen colour as an
        // int, and the bookmark stores it as a decimal string in bookmark_color.
        int colour = chooseFirstColour(reader);
        assertEquals(application.getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast());

        // An empty keyword lists every bookmark; the two selected verses become a single bookmark
        // whose reference is the range 2-3.
        List<BibleData> bookmarks = BibleBookmarkDAO.findAllByKeyword("", 1, 1, 10, 0);
        assertEquals(1, bookmarks.size());
        assertEquals("Kejadian 1:2-3", bookmarks.get(0).book_chapter_verse);
        assertEquals(String.valueOf(colour), bookmarks.get(0).bookmark_color);
        // quiet lets pending server calls end; findUnsync(1) then returns null, which the test
        // takes to mean nothing is left to upload.
        CommunityTestSupport.quiet();
        assertEquals(null, BibleBookmarkDAO.findUnsync(1));

        // A reader opened afterwards picks up the stored colour: list index 2 (verse 2) carries
        // the colour string, row 3 (verse 3) is painted with a ColorDrawable of that colour, and
        // verse 4 has an empty string.
        BibleActivity again = BibleTestSupport.openReader(1, 1, 1);
        BibleFragment tinted = BibleTestSupport.waitForChapter(again);
        assertEquals(String.valueOf(colour), tinted.bibleDataList.get(2).bookmark_color);
        assertEquals(colour, ((ColorDrawable) CommunityTestSupport.row(tinted.listView, 3).getBackground()).getColor());
        assertEquals("", tinted.bibleDataList.get(4).bookmark_color);
    }

    // Rule: a bookmark of the very verse the history names leaves that history entry in place.
    @Test
    public void bookmarkOfTheReadVerseKeepsItsHistory() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        BibleActivity reader = BibleTestSupport.openReader(1, 1, 1);
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);
        // Only verse 1 is selected, the same verse named by the history entry written when the
        // chapter opened.
        selectVerses(bible, 1);

        badge(reader).performClick();
        BibleTestSupport.tapSheetItem(R.id.bookmark);
        chooseFirstColour(reader);

        // Both lists name Kejadian 1:1 afterwards: the bookmark is saved, and the history entry is
        // neither replaced nor removed.
        assertEquals("Kejadian 1:1", BibleBookmarkDAO.findAllByKeyword("", 1, 1, 10, 0).get(0).book_chapter_verse);
        assertEquals("Kejadian 1:1", BibleHistoryDAO.findAll(1).get(0).book_chapter_verse);
    }

    // Version 1 offers the audio Bible; its stream for the chapter plays in the sound bar.
    @Test
    public void audioBiblePlaysChapter() {
        // Every media source reports a duration of 30000 ms and no preparation delay, so the
        // shadow player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        BibleActivity reader = BibleTestSupport.openReader(19, 2, 1);
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);

        // Menu item 4 is the audio entry that the next test finds missing for version 2. Tapping
        // it loads the chapter's stream, and the test waits until the player exists and is playing
        // before it checks the sound bar.
        shadowOf(reader).clickMenuItem(4);
        CommunityTestSupport.waitUntil(() -> bible.mediaPlayer != null && bible.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, bible.soundContainer.getVisibility());

        // The play button toggles playback, so tapping it while the player is playing pauses it.
        bible.playButton.performClick();
        assertFalse(bible.mediaPlayer.isPlaying());
    }

    // Rule: another version has no audio item.
    @Test
    public void audioBibleOnlyForFirstVersion() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 2);
        BibleActivity reader = BibleTestSupport.openReader(19, 2, 1);
        BibleTestSupport.waitForChapter(reader);
        // Item 3 is still present, which shows the options menu was built and only the audio item
        // is missing.
        assertNull(shadowOf(reader).getOptionsMenu().findItem(4));
        assertTrue(shadowOf(reader).getOptionsMenu().findItem(3) != null);
    }

    // The settings sheet zooms the text and switches to the dark theme; a pinch scales the font size.
    @Test
    public void zoomThemeAndPinch() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        BibleActivity reader = BibleTestSupport.openReader(1, 1, 1);
        BibleFragment bible = BibleTestSupport.waitForChapter(reader);

        // zoom_in stores font_size as the string "15", and the adapter takes the same size.
        bible.getView().findViewById(R.id.btnSetting).performClick();
        BibleTestSupport.tapSheetItem(R.id.zoom_in);
        assertEquals("15", preferences.getString("font_size", null));
        assertEquals(15, bible.adapter.fontSize);

        // Spreading two fingers from 200 to 400 pixels enlarges the font. The test accepts any
        // size from 24 to 30, but the stored value and the adapter's size must match.
        pinch(bible.listView, 200, 400);
        int pinched = Integer.parseInt(preferences.getString("font_size", null));
        assertTrue(pinched >= 24 && pinched <= 30);
        assertEquals(pinched, bible.adapter.fontSize);

        bible.getView().findViewById(R.id.btnSetting).performClick();
        // Changing the theme puts ThemeDark in Evvano.THEME and in the app_theme_new preference,
        // then finishes the reader and starts a new BibleActivity.
        BibleTestSupport.tapSheetItem(R.id.change_theme);
        assertEquals(R.style.ThemeDark, Evvano.THEME);
        assertEquals(R.style.ThemeDark, preferences.getInt("app_theme_new", 0));
        assertTrue(reader.isFinishing());
        assertEquals(BibleActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    // Books lists the version's books (filtered by the search box), then chapters, then verses, then the reader.
    @Test
    public void booksChaptersVersesOpenReader() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_books, 0);
        BibleBookFragment books = BibleTestSupport.fragment(main, BibleBookFragment.class);
        CommunityTestSupport.waitUntil(() -> books.adapter != null);
        // The book list shows all 4 books of version 1.
        assertEquals(4, books.listView.getAdapter().getCount());

        // Menu item 61 holds the search box. setQuery with submit false still filters the list,
        // leaving the one book that matches yo.
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(61).getActionView();
        search.setQuery("yo", false);
        assertEquals(1, books.listView.getAdapter().getCount());
        // Grid positions count from 0. Chapter position 1 opens chapter 2, and in the verse grid
        // (step 3) position 2 is verse 3, which is why the reader shows Yohanes 2 with
        // verse_number 3.
        BibleTestSupport.clickItem(books.listView, 0);

        BibleChapterVerseFragment chapters = BibleTestSupport.fragment(main, BibleChapterVerseFragment.class);
        assertEquals(2, chapters.gridView.getAdapter().getCount());
        BibleTestSupport.clickItem(chapters.gridView, 1);
        BibleChapterVerseFragment verses = BibleTestSupport.fragment(main, BibleChapterVerseFragment.class);
        assertEquals(3, verses.step);
        assertEquals(4, verses.gridView.getAdapter().getCount());
        BibleTestSupport.clickItem(verses.gridView, 2);

        BibleActivity reader = (BibleActivity) TestHost.startNext();
        BibleTestSupport.waitForChapter(reader);
        assertEquals("Yohanes 2", BibleTestSupport.title(reader));
        assertEquals(3, BaseNavigationActivity.lastHistory.verse_number);
    }

    /**
     * For each verse number, scans bibleDataList for verse rows (content_type 1) with that number
     * and clicks their listContainer. A number that matches no row is skipped silently, and a
     * number given twice is clicked twice.
     */
    static void selectVerses(BibleFragment bible, int... verses) {
        for (int verse : verses) {
            for (int position = 0; position < bible.bibleDataList.size(); position++) {
                BibleData data = bible.bibleDataList.get(position);
                if (data.content_type == 1 && data.verse_number == verse) {
                    CommunityTestSupport.row(bible.listView, position).findViewById(R.id.listContainer).performClick();
                }
            }
        }
        // Idling the main looper runs the work the taps posted, so the badge is up to date when
        // the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The selection badge in the toolbar (menu item 2). */
    static View badge(BaseNavigationActivity reader) {
        // findItem(2) is null once no verse is selected, as the sharing test asserts, so calling
        // this then throws a NullPointerException.
        Menu menu = shadowOf(reader).getOptionsMenu();
        return menu.findItem(2).getActionView();
    }

    /** The colour chooser: the first primary colour and its default shade, then Done. Returns the colour chosen. */
    static int chooseFirstColour(BaseNavigationActivity screen) {
        // Idling first lets the chooser dialog fragment show, so findVisible can return it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ColorChooserDialog chooser = ColorChooserDialog.findVisible(screen.getSupportFragmentManager(), ColorChooserDialog.TAG_PRIMARY);
        MaterialDialog dialog = (MaterialDialog) chooser.getDialog();
        GridView grid = findGrid(dialog.getCustomView());
        // The first click picks primary colour 0, and the grid is refilled with that colour's
        // shades, so after idling position 0 is fetched again as the shade.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View shade = grid.getAdapter().getView(0, null, grid);
        // The shade's tag is split at ':' and its second part parsed as the returned colour; the
        // tag is read before the click.
        String[] tag = String.valueOf(shade.getTag()).split(":");
        shade.performClick();
        // Done confirms the choice, and the final idle lets the app save the bookmark before the
        // caller checks it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return Integer.parseInt(tag[1]);
    }

    /**
     * Depth-first search of the view tree for the first GridView; it returns null when there is
     * none, and the caller then fails on getAdapter.
     */
    static GridView findGrid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                GridView found = findGrid(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Two fingers on the list spread from span to span2 pixels. */
    static void pinch(View list, int span, int span2) {
        // Every event of the gesture shares this down time. Both fingers lie on the line at half
        // the list's height, placed symmetrically about the horizontal centre.
        long down = SystemClock.uptimeMillis();
        int y = list.getHeight() / 2;
        int middle = list.getWidth() / 2;
        touch(list, down, MotionEvent.ACTION_DOWN, middle - span / 2, y);
        // The second finger goes down with pointer index 1 encoded in the action. For span 200 the
        // fingers start at middle - 100 and middle + 100.
        touch(list, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), middle - span / 2, y, middle + span / 2, y);
        // Ten MOVE steps interpolate the span in integer arithmetic: from 200 to 400, step 5 gives
        // 200 + 200 * 5 / 10 = 300, putting the fingers at middle - 150 and middle + 150.
        for (int step = 1; step <= 10; step++) {
            int now = span + (span2 - span) * step / 10;
            touch(list, down, MotionEvent.ACTION_MOVE, middle - now / 2, y, middle + now / 2, y);
        }
        // The second pointer lifts first, then the first one, both at the final span.
        touch(list, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), middle - span2 / 2, y, middle + span2 / 2, y);
        touch(list, down, MotionEvent.ACTION_UP, middle - span2 / 2, y);
    }

    /**
     * Builds one MotionEvent from x, y pairs: pointer i, with id i, sits at xy[2i], xy[2i+1], and
     * an odd trailing value is ignored because pointers rounds down. After dispatch the event is
     * recycled and the main looper advances 20 ms, so each event gets a later time and posted
     * gesture work runs.
     */
    private static void touch(View view, long down, int action, float... xy) {
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }
}
