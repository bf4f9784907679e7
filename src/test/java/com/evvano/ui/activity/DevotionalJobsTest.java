/*
 * Robolectric tests of the daily devotional screens as a user meets them: the list from the home
 * drawer, the detail screen with its comment tree, likes, sharing, login on demand and the
 * landscape split pane. setUp prepares each test with a reset app and a counted executor for
 * AsyncTasks, so quiet() can wait until every server reply has been handled. The helpers chain:
 * openDevotionals reaches the list and waits for rows, open taps a card and waits for the first
 * comment page, and postComment adds a row through the sticky header. Assertions compare the
 * screens' adapters and fields with what DailyDevotionalDAO stored.
 */
package com.evvano.ui.activity;

import static com.evvano.ui.activity.CommunityTestSupport.quiet;
import static com.evvano.ui.activity.CommunityTestSupport.register;
import static com.evvano.ui.activity.CommunityTestSupport.returnResult;
import static com.evvano.ui.activity.CommunityTestSupport.row;
import static com.evvano.ui.activity.CommunityTestSupport.settle;
import static com.evvano.ui.activity.CommunityTestSupport.string;
import static com.evvano.ui.activity.CommunityTestSupport.waitUntil;
import static com.evvano.ui.activity.CommunityTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.TestHost;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.dao.DailyDevotionalDAO;
import com.evvano.model.SettingData;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.ui.activity.auth.LoginActivity;
import com.evvano.ui.fragments.DailyDevotionalFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily devotionals and their comments, from the drawer of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DevotionalJobsTest {

    /**
     * Runs before every test; countServerCalls resets the counter and routes AsyncTasks through a
     * single worker so replies arrive one at a time and can be awaited.
     */
    @Before
    public void setUp() {
        Launcher.prepareDevice();
        TestHost.resetApp();
        CommunityTestSupport.countServerCalls();
    }

    /** Home screen, drawer "Devotional", until the first page of devotionals shows. */
    static DailyDevotionalActivity openDevotionals() {
        return openDevotionals(Launcher.launchHome());
    }

    /**
     * Tests index rows up to position 3, so waiting for a non-empty adapter keeps row() from
     * searching an empty list.
     */
    static DailyDevotionalActivity openDevotionals(EvvanoMainActivity main) {
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_devotional, 0);
        DailyDevotionalActivity list = Launcher.runUntil(main, DailyDevotionalActivity.class);
        waitUntil(() -> list.adapter != null && list.adapter.getItemCount() > 0);
        return list;
    }

    /** Taps the card at the position; no interstitial loads, so the devotional opens at once. */
    static DailyDevotionalDetailActivity open(DailyDevotionalActivity list, int position) {
        // The click goes to the card's mainContainer child, not the row itself.
        row(list.recyclerView, position).findViewById(R.id.mainContainer).performClick();
        DailyDevotionalDetailActivity detail = Launcher.runUntil(list, DailyDevotionalDetailActivity.class);
        // the first comment page is asked for a second after the screen opens
        settle(1200);
        quiet();
        return detail;
    }

    /**
     * The text is converted to a String so it compares equal to model fields.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Rows 0 and 1 are the devotional content and the comment header, so comments start at
     * position 2; any other row type fails the cast.
     */
    static CommentDataModel commentAt(DailyDevotionalDetailActivity detail, int position) {
        return ((DailyDevotionalDetailActivity.CommentData) detail.stickyAdapter.get(position)).data;
    }

    /** Writes a comment in the sticky comment header and posts it. */
    static void postComment(DailyDevotionalDetailActivity detail, String comment) {
        // The row count is taken before posting so the wait notices exactly one new row; the
        // header with the comment field is row 1.
        int rows = detail.stickyAdapter.getItemCount();
        View header = row(detail.endlessRecyclerView, 1);
        ((EditText) header.findViewById(R.id.txtComment)).setText(comment);
        header.findViewById(R.id.btnPostComment).performClick();
        waitUntil(() -> detail.stickyAdapter.getItemCount() == rows + 1);
    }

    /**
     * A full first page means more can be loaded: with devotional_size 10, 10 stored rows give
     * hasMore true and 7 give false.
     */
    @Test
    public void listShowsTheDevotionalsAndStoresThem() {
        DailyDevotionalActivity list = openDevotionals();
        SettingData settings = Evvano.getSettings();

        // the server's first page, stored, with the ad placeholder row third (portrait)
        List<DailyDevotional> stored = DailyDevotionalDAO.findAllByLanguageId(settings.bible_language_id, 1, settings.devotional_size);
        // The list holds one row more than the stored page because a placeholder with id 0 is
        // inserted at index 2, which needs at least three devotionals.
        assertTrue(stored.size() >= 3);
        assertEquals(stored.size() + 1, list.devotionals.size());
        assertEquals(0, list.devotionals.get(2).daily_devotional_id);
        assertEquals(stored.get(0).daily_devotional_id, list.devotionals.get(0).daily_devotional_id);
        assertEquals(stored.get(0).title, text(row(list.recyclerView, 0), R.id.lblTitle));
        // a page shorter than devotional_size is the last one
        assertEquals(stored.size() == settings.devotional_size, list.hasMore);
    }

    /**
     * Compares each field of the content row with the devotional the list held before the tap.
     */
    @Test
    public void aDevotionalOpensWithItsWholeText() {
        DailyDevotionalActivity list = openDevotionals();
        DailyDevotional first = list.devotionals.get(0);

        DailyDevotionalDetailActivity detail = open(list, 0);

        View content = row(detail.endlessRecyclerView, 0);
        assertEquals(first.title, text(content, R.id.textTitle));
        assertEquals(first.content, text(content, R.id.textContent));
        assertEquals(string(R.string.bible_read) + ": " + first.bible_read, text(content, R.id.textBibleRead));
        assertEquals(first.source, text(content, R.id.textSource));
        assertFalse(text(content, R.id.textDate).isEmpty());
        // The header word is singular only for exactly one comment: 1 gives "1 " plus the comment
        // string, 5 gives the comments string.
        assertEquals(first.count_comment + " " + string(first.count_comment == 1 ? R.string.comment : R.string.comments),
                text(row(detail.endlessRecyclerView, 1), R.id.lblTitleComment));
    }

    /** The book, chapter and first verse a reference such as "Kej 1:1-4" names, looked up in the installed version. */
    static int[] place(String reference) {
        // Splits on spaces; the last word is chapter and verses, the rest is the book. For "1 Kor
        // 13:4-7" the book is "1 Kor" and numbers are ["13","4","7"], returning the matched book
        // number, 13 and 4. A reference without a colon or dash leaves one number and fails on
        // numbers[1].
        String[] words = reference.trim().split(" ");
        String book = String.join(" ", java.util.Arrays.copyOf(words, words.length - 1));
        String[] numbers = words[words.length - 1].split("[:-]");
        for (com.evvano.model.bible.BibleBook candidate : com.evvano.dao.BibleBookDAO.findAll(Evvano.getSettings().bible_version_id)) {
            // The book matches on short or full name, ignoring case, among the books of the
            // installed version.
            if (book.equalsIgnoreCase(candidate.short_name) || book.equalsIgnoreCase(candidate.name)) {
                return new int[] {candidate.book_number, Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1])};
            }
        }
        throw new AssertionError("no book " + book);
    }

    /**
     * Version 1 is installed first so place() finds books and the reader has text to open.
     */
    @Test
    public void theDevotionalsBibleReadingOpensTheReader() {
        EvvanoMainActivity main = Launcher.launchHome();
        BibleTestSupport.installVersion(main, 1);
        DailyDevotionalActivity list = openDevotionals(main);
        DailyDevotionalDetailActivity detail = open(list, 0);

        CommunityTestSupport.tapFirstLink(row(detail.endlessRecyclerView, 0).findViewById(R.id.textBibleRead));

        // The started intent is only recorded, not run, so its extras can be compared with the
        // parsed reference.
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(BibleActivity.class.getName(), reader.getComponent().getClassName());
        int[] place = place(detail.dailyDevotional.bible_read);
        assertEquals(place[0], reader.getIntExtra("book_number", 0));
        assertEquals(place[1], reader.getIntExtra("chapter_number", 0));
        assertEquals(place[2], reader.getIntExtra("verse_number", 0));
    }

    /**
     * The user registers first, so the like is sent instead of leading to login.
     */
    @Test
    public void aLoggedInUserLikesADevotional() {
        register("Devotional Liker");
        DailyDevotionalActivity list = openDevotionals();
        DailyDevotional first = list.devotionals.get(0);
        int likes = first.count_like;
        DailyDevotionalDetailActivity detail = open(list, 0);

        // Menu item 39 is clicked; the waits that follow expect count_like to rise by one on the
        // detail screen, in storage and in the list.
        shadowOf(detail).clickMenuItem(39);

        waitUntil(() -> detail.dailyDevotional.count_like == likes + 1);
        // Reads the first stored devotional of that language, a page of size 1, which this test
        // expects to be the one liked.
        DailyDevotional stored = DailyDevotionalDAO.findAllByLanguageId(first.bible_language_id, 1, 1).get(0);
        assertEquals(likes + 1, stored.count_like);
        // the list hears of it and shows the new count
        assertEquals(likes + 1, list.devotionals.get(0).count_like);
    }

    /**
     * Logged out, the same click must start the login for a result and leave the count as it was.
     */
    @Test
    public void likingLoggedOutOpensTheLoginAndAsksToGoOnAfterIt() {
        DailyDevotionalActivity list = openDevotionals();
        DailyDevotionalDetailActivity detail = open(list, 0);
        int likes = detail.dailyDevotional.count_like;

        shadowOf(detail).clickMenuItem(39);

        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1000, login.requestCode);
        assertEquals("DailyDevotionalDetailActivity", login.intent.getStringExtra("reference_activity"));
        // Half a second of looper time passes to show no like arrives without a user.
        settle(500);
        assertEquals(likes, detail.dailyDevotional.count_like);

        // a new user signs up from the login screen; the login screen then returns to the devotional
        LoginActivity loginScreen = (LoginActivity) TestHost.start(login.intent);
        loginScreen.findViewById(R.id.textLinkRegister).performClick();
        ShadowActivity.IntentForResult registration = shadowOf(loginScreen).getNextStartedActivityForResult();
        UserRegistrationActivity registrationScreen = (UserRegistrationActivity) TestHost.start(registration.intent);
        CommunityTestSupport.fillRegistration(registrationScreen, "Late Liker");
        returnResult(loginScreen, registration.intent, registrationScreen);
        assertTrue(loginScreen.isFinishing());
        returnResult(detail, login.intent, loginScreen);
        // The toast asks the user to repeat the action; the repeated click then raises the count.
        assertEquals(string(R.string.please_continue_your_action), ShadowToast.getTextOfLatestToast());

        shadowOf(detail).clickMenuItem(39);
        waitUntil(() -> detail.dailyDevotional.count_like == likes + 1);
    }

    @Test
    public void aDevotionalIsCopiedAndMailedFromItsShareSheet() {
        DailyDevotionalActivity list = openDevotionals();
        DailyDevotionalDetailActivity detail = open(list, 0);
        DailyDevotional devotional = detail.dailyDevotional;
        // The sheet view is fetched once and searched by label each time it is opened.
        View sheet = detail.findViewById(R.id.bottomsheet);

        // Menu item 40 is clicked, and the 200 ms settle lets the sheet show before its entries
        // are searched by label.
        shadowOf(detail).clickMenuItem(40);
        settle(200);
        withText(sheet, string(R.string.action_copy)).performClick();

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the long share text built with the same method the screen uses,
        // with its last argument true.
        assertEquals(DailyDevotionalActivity.getShareContentLong(detail, devotional, true),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.verse_was_copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        shadowOf(detail).clickMenuItem(40);
        settle(200);
        withText(sheet, string(R.string.action_email)).performClick();
        // The mail intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(devotional.title, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    @Config(qualifiers = "h1600dp") // the comment header stays on screen (the sticky-header stand-in does not pin it)
    public void commentsAreAddedRepliedToAndShownAsATreeInTheChosenOrder() {
        // Registered so posting, replying and sorting act as a signed-in user; the devotional at
        // list position 1 is used.
        register("Commenter");
        DailyDevotionalActivity list = openDevotionals();
        DailyDevotionalDetailActivity detail = open(list, 1);
        int comments = detail.dailyDevotional.count_comment;

        postComment(detail, "First thought");
        postComment(detail, "Second thought");
        // the newest comment goes first, under the header
        assertEquals("Second thought", commentAt(detail, 2).comment);
        assertEquals("First thought", commentAt(detail, 3).comment);
        assertEquals(comments + 2, detail.dailyDevotional.count_comment);

        // a reply to the older comment goes right under it, one level in
        View older = row(detail.endlessRecyclerView, 3);
        older.findViewById(R.id.btnReply).performClick();
        assertEquals(View.VISIBLE, older.findViewById(R.id.containerReply).getVisibility());
        ((EditText) older.findViewById(R.id.txtCommentReply)).setText("A reply");
        older.findViewById(R.id.btnPostCommentReply).performClick();
        // Five rows are content, header and the three comments, the reply placed right after its
        // parent with depth 1.
        waitUntil(() -> detail.stickyAdapter.getItemCount() == 5);
        assertEquals("A reply", commentAt(detail, 4).comment);
        assertEquals(1, commentAt(detail, 4).comment_depth);
        assertEquals(comments + 3, detail.dailyDevotional.count_comment);

        // opened again, the server's page shows the same tree: each comment followed by its replies
        detail.finish();
        DailyDevotionalDetailActivity again = open(list, 1);
        assertEquals("Second thought", commentAt(again, 2).comment);
        assertEquals("First thought", commentAt(again, 3).comment);
        assertEquals("A reply", commentAt(again, 4).comment);
        // A reply's left padding is 40 dp in pixels, 40 at density 1 and 80 at density 2, while a
        // top-level comment keeps 16 pixels.
        int indent = (int) (40 * again.getResources().getDisplayMetrics().density);
        assertEquals(16, row(again.endlessRecyclerView, 3).findViewById(R.id.commentsListItemLL).getPaddingLeft());
        assertEquals(indent, row(again.endlessRecyclerView, 4).findViewById(R.id.commentsListItemLL).getPaddingLeft());

        // oldest first: the older top-level comment, its reply, then the newer one
        android.widget.Spinner sort = row(again.endlessRecyclerView, 1).findViewById(R.id.spinnerSort);
        // Spinner entry 2 is recorded in LastSortBy and reorders oldest first, each reply still
        // after its parent.
        sort.setSelection(2);
        quiet();
        assertEquals(2, again.LastSortBy);
        assertEquals("First thought", commentAt(again, 2).comment);
        assertEquals("A reply", commentAt(again, 3).comment);
        assertEquals("Second thought", commentAt(again, 4).comment);
    }

    @Test
    @Config(qualifiers = "h1600dp") // the comment header stays on screen (the sticky-header stand-in does not pin it)
    public void aCommentIsLikedDislikedAndFlagged() {
        // Devotional 3 is used here, and two comments are posted so the tapped one sits among
        // others.
        register("Judge");
        DailyDevotionalActivity list = openDevotionals();
        DailyDevotionalDetailActivity detail = open(list, 3);
        postComment(detail, "Worth a like");
        postComment(detail, "Newest on top");
        // the comment tapped is the one acted on, not the last one drawn
        CommentDataModel liked = commentAt(detail, 3);
        CommentDataModel other = commentAt(detail, 2);

        row(detail.endlessRecyclerView, 3).findViewById(R.id.btnLike).performClick();
        waitUntil(() -> commentAt(detail, 3).count_like == 1);
        assertEquals("1", text(row(detail.endlessRecyclerView, 3), R.id.txtLikeCount));
        assertEquals(0, other.count_like);

        row(detail.endlessRecyclerView, 3).findViewById(R.id.btnDislike).performClick();
        waitUntil(() -> commentAt(detail, 3).count_dislike == 1);
        assertEquals("1", text(row(detail.endlessRecyclerView, 3), R.id.txtDislikeCount));

        row(detail.endlessRecyclerView, 3).findViewById(R.id.btnFlag).performClick();
        // Flagging asks for confirmation, so the latest dialog's positive button is pressed before
        // the flag is sent.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> commentAt(detail, 3).is_flagged == 1);
        View flagged = row(detail.endlessRecyclerView, 3);
        // A flagged comment swaps layouts: the flagged view shows and the normal one is gone, yet
        // the row keeps the same comment id.
        assertEquals(View.VISIBLE, flagged.findViewById(R.id.commentsListItemFlagged).getVisibility());
        assertEquals(View.GONE, flagged.findViewById(R.id.commentsListItemNormal).getVisibility());
        assertEquals(liked.id, commentAt(detail, 3).id);
        assertEquals(0, other.is_flagged);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheDevotionalShowsBesideTheListAndIsSharedAndCommentedThere() {
        // In landscape the list activity hosts the detail as a fragment in R.id.detailFragment
        // instead of starting a new screen.
        register("Landscape reader");
        DailyDevotionalActivity list = openDevotionals();
        assertTrue(list.isLandscape);
        DailyDevotionalFragment pane = (DailyDevotionalFragment) list.getSupportFragmentManager().findFragmentById(R.id.detailFragment);
        // the first devotional shows in the pane, with its comment page asked for
        waitUntil(() -> pane.devotional != null);
        quiet();
        assertEquals(list.devotionals.get(0).daily_devotional_id, pane.devotional.daily_devotional_id);
        assertEquals(pane.devotional.title, ((TextView) pane.rootView.findViewById(R.id.textTitle)).getText().toString());

        ((EditText) pane.rootView.findViewById(R.id.txtComment)).setText("Seen in landscape");
        pane.rootView.findViewById(R.id.btnPostComment).performClick();
        waitUntil(() -> pane.comments != null && !pane.comments.isEmpty() && "Seen in landscape".equals(pane.comments.get(0).comment));

        // Tapping another card replaces the pane's devotional, and the comment posted on the first
        // one must no longer lead its comments.
        row(list.recyclerView, 1).findViewById(R.id.mainContainer).performClick();
        waitUntil(() -> pane.devotional.daily_devotional_id == list.devotionals.get(1).daily_devotional_id);
        quiet();
        assertFalse(pane.comments != null && !pane.comments.isEmpty() && "Seen in landscape".equals(pane.comments.get(0).comment));

        // The list's own menu item 40 copies the devotional now in the pane, position 1, not the
        // first one.
        shadowOf(list).clickMenuItem(40);
        settle(200);
        withText(list.findViewById(R.id.bottomsheet), string(R.string.action_copy)).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DailyDevotionalActivity.getShareContentLong(list, list.devotionals.get(1), true),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
