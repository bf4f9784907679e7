/*
 * Robolectric tests of the sermon notes feature: the terms dialog, the "my notes" and "public
 * notes" tabs, the edit screen and the detail screen of a shared note. Before each test the setup
 * prepares the device, resets the app and starts counting server calls. The static helpers do the
 * parts no real component does in these tests. loadPage fetches the WebView's URL over HTTP and
 * reports the result to the app's WebViewClient. windowWithText finds a shown window through the
 * window manager, and pickEntry clicks list entries. The helpers have to run in order: openNotes,
 * then answerTerms, then tab, before notes are added or edited. Because they are package-private
 * and static, other tests in this package can call them too.
 */
package com.evvano.ui.activity;

import static com.evvano.ui.activity.CommunityTestSupport.quiet;
import static com.evvano.ui.activity.CommunityTestSupport.register;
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

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.TestHost;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.dao.ShermonNoteDAO;
import com.evvano.model.shermon.ShermonNoteModel;
import com.evvano.ui.fragments.ShermonNoteFragment;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sermon notes, from the drawer of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ShermonNoteJobsTest {

    @Before
    public void setUp() {
        // The device comes first, then the app state is reset and the server-call count starts, so
        // each test begins from the same empty state.
        Launcher.prepareDevice();
        TestHost.resetApp();
        CommunityTestSupport.countServerCalls();
    }

    /** Home screen, drawer "Sermon notes". */
    static ShermonNoteActivity openNotes() {
        EvvanoMainActivity main = Launcher.launchHome();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_shermon_note, 0);
        // The drawer action only asks for the notes activity, so the loop plays the system's part
        // until that activity is on top.
        ShermonNoteActivity notes = Launcher.runUntil(main, ShermonNoteActivity.class);
        settle(200);
        return notes;
    }

    /**
     * The WebView's part: loads the page the app gave it from the server and tells the app's WebViewClient that
     * it finished, or that it failed.
     */
    static void loadPage(WebView webView) {
        // The URL and the client both come from the WebView's shadow, which records what the app
        // loaded and registered.
        String url = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // The body is read in full before either callback, and the try-with-resources closes
            // the response afterwards.
            response.body().bytes();
            if (response.code() == 200) {
                client.onPageFinished(webView, url);
            } else {
                // A status other than 200 counts as a failed load. For example, a 404 reaches the
                // client as ERROR_UNKNOWN with the text "HTTP 404".
                client.onReceivedError(webView, WebViewClient.ERROR_UNKNOWN, "HTTP " + response.code(), url);
            }
        } catch (IOException e) {
            // A failed connection is reported as ERROR_CONNECT, carrying the exception message.
            client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.getMessage(), url);
        }
    }

    /** The terms page loads in the dialog; the user ticks "I agree" (or not) and presses OK. */
    static MaterialDialog answerTerms(ShermonNoteActivity notes, boolean agree) {
        // The checkbox's root view is the dialog's content view, which also holds the WebView with
        // the terms.
        View terms = notes.termCheckBox.getRootView();
        loadPage((WebView) terms.findViewById(R.id.webView));
        // The pause gives the app time to react to the finished page before the dialog is checked.
        // If the dialog is missing, the failure message shows the last toast to explain why.
        settle(1200);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue("terms dialog not shown; last toast: " + ShadowToast.getTextOfLatestToast(), dialog.isShowing());
        // The checkbox is set before OK is pressed, because the app reads its state when the
        // positive button is clicked.
        notes.termCheckBox.setChecked(agree);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle(200);
        return dialog;
    }

    /**
     * The pager index is also used as the content type: the fragment that is returned must carry
     * the same contentType as the page that was selected. If none matches, the test fails.
     */
    static ShermonNoteFragment tab(ShermonNoteActivity notes, int contentType) {
        ViewPager pager = notes.findViewById(R.id.pager);
        pager.setCurrentItem(contentType);
        settle(300);
        for (Fragment fragment : notes.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShermonNoteFragment && ((ShermonNoteFragment) fragment).contentType == contentType) {
                return (ShermonNoteFragment) fragment;
            }
        }
        throw new AssertionError("no tab for content type " + contentType);
    }

    /** Sermon notes with the terms accepted, on the "my notes" tab once its first load is over. */
    static ShermonNoteFragment openMyNotes() {
        ShermonNoteActivity notes = openNotes();
        answerTerms(notes, true);
        ShermonNoteFragment mine = tab(notes, 0);
        // quiet waits for the tab's first load, so the returned list is stable.
        quiet();
        return mine;
    }

    /** Writes a note on the edit screen and saves it, answering "yes" to the confirmation. */
    static void writeNote(ShermonNoteEditActivity editor, String title, String html, String reference, boolean shared) {
        ((EditText) editor.findViewById(R.id.txtTitle)).setText(title);
        editor.editor.setHtml(html);
        LinearLayout references = editor.findViewById(R.id.containerReferences);
        ((AutoCompleteTextView) ((LinearLayout) references.getChildAt(references.getChildCount() - 1)).getChildAt(0)).setText(reference);
        ((SwitchCompat) editor.findViewById(R.id.switchContentType)).setChecked(shared);
        editor.findViewById(R.id.btnSave).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(editor.isFinishing());
        quiet();
    }

    /** The add button of "my notes", then a new note written and saved. */
    static void addNote(ShermonNoteFragment mine, String title, String html, String reference, boolean shared) {
        mine.rootView.findViewById(R.id.btnAdd).performClick();
        // The add button only starts the edit activity; runUntil creates it and returns it.
        ShermonNoteEditActivity editor = Launcher.runUntil(mine.activity, ShermonNoteEditActivity.class);
        writeNote(editor, title, html, reference, shared);
    }

    /**
     * Linear search by title over the fragment's loaded notes. It returns the first match, or -1
     * when the title is absent.
     */
    static int position(ShermonNoteFragment list, String title) {
        for (int i = 0; i < list.notes.size(); i++) {
            if (title.equals(list.notes.get(i).title)) {
                return i;
            }
        }
        return -1;
    }

    static ShermonNoteModel stored(int userId, String title) {
        // Reads the user's stored notes through the DAO with these fixed arguments and returns the
        // first one with the title, or null.
        for (ShermonNoteModel note : ShermonNoteDAO.findAllByUserIdAndContentType(userId, 0, 1, 100)) {
            if (title.equals(note.title)) {
                return note;
            }
        }
        return null;
    }

    /** Taps "⋮" on a card and picks an entry of the popup menu it shows. */
    static void noteMenu(ShermonNoteFragment list, int position, int title) {
        row(list.recyclerView, position).findViewById(R.id.btnOverflowMenu).performClick();
        // The pause lets the popup menu appear before its window is searched.
        settle(200);
        pickEntry(windowWithText(string(title)), string(title));
    }

    /** The root view of the shown window (a popup, a dialog) that holds the text. */
    @SuppressWarnings("unchecked")
    static View windowWithText(String text) {
        try {
            // The window manager's private list of root views is read by reflection, because
            // popups and dialogs are not reachable from the activity's view tree.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new java.util.ArrayList<>((List<View>) views.get(global));
            // The list is reversed so that the window added last is searched first, which makes
            // the newest popup win over older windows showing the same text.
            java.util.Collections.reverse(roots);
            for (View root : roots) {
                if (withText(root, text) != null) {
                    return root;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no window shows " + text);
    }

    /** Picks the entry with the title in a shown list of entries (a popup menu, a bottom sheet's grid). */
    static void pickEntry(View window, String title) {
        View entry = withText(window, title);
        View cell = entry;
        // Walks up from the text view until it reaches the direct child of a list or grid; that
        // child is the cell that an item click needs.
        while (!(cell.getParent() instanceof AbsListView)) {
            cell = (View) cell.getParent();
        }
        AbsListView grid = (AbsListView) cell.getParent();
        int position = grid.getPositionForView(cell);
        // The click goes through the list itself, with the cell's position and its id, so the
        // list's item-click listener runs as it would for a tap.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }

    static String clipboard(Context context) {
        // Returns the text of the first item of the primary clip.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void acceptedTermsOpenMyNotesAndPublicNotes() {
        ShermonNoteActivity notes = openNotes();
        assertEquals(Evvano.TERM_OF_USE_SHERMON_NOTE, shadowOf((WebView) notes.termCheckBox.getRootView().findViewById(R.id.webView)).getLastLoadedUrl());

        answerTerms(notes, true);

        assertTrue(Evvano.getSettings().is_term_of_use_accepted);
        ViewPager pager = notes.findViewById(R.id.pager);
        // Once the terms are accepted, the pager holds exactly two pages, my notes first and
        // public notes second.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(string(R.string.my_notes), pager.getAdapter().getPageTitle(0).toString());
        assertEquals(string(R.string.public_notes), pager.getAdapter().getPageTitle(1).toString());
        assertEquals(View.VISIBLE, tab(notes, 0).rootView.findViewById(R.id.btnAdd).getVisibility());
        assertFalse(notes.isFinishing());
    }

    @Test
    public void declinedTermsLeaveTheScreen() {
        ShermonNoteActivity notes = openNotes();

        answerTerms(notes, false);
        // Declining leads to a refusal dialog. Pressing its button ends the activity, and the
        // terms flag stays false.
        MaterialDialog refusal = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.To_use_this_feature_you_need_to_accept_term_of_use), refusal.getContentView().getText().toString());
        refusal.getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(notes.isFinishing());
        assertFalse(Evvano.getSettings().is_term_of_use_accepted);
    }

    @Test
    public void aNoteIsWrittenSyncedListedWithItsDateAndEdited() {
        register("Note Writer");
        // The id of the user just registered; the stored notes are looked up under it.
        int me = Evvano.getSettings().user_id;
        ShermonNoteFragment mine = openMyNotes();

        addNote(mine, "Sunday sermon", "<p>Grace and <b>peace</b></p>", "Kej 1:1", false);

        ShermonNoteModel note = stored(me, "Sunday sermon");
        assertNotNull(note);
        // A positive server id and is_sync show that the note reached the server and was written
        // back locally.
        assertTrue(note.shermon_note_id > 0);
        assertTrue(note.is_sync);
        assertEquals("Kej 1:1", note.reference_list);
        waitUntil(() -> mine.notes != null && position(mine, "Sunday sermon") >= 0);
        View card = row(mine.recyclerView, position(mine, "Sunday sermon"));
        assertEquals("Sunday sermon", ((TextView) card.findViewById(R.id.lblTitle)).getText().toString());
        assertFalse(((TextView) card.findViewById(R.id.lblDate)).getText().toString().isEmpty());

        card.findViewById(R.id.mainContainer).performClick();
        ShermonNoteEditActivity editor = Launcher.runUntil(mine.activity, ShermonNoteEditActivity.class);
        assertEquals("Sunday sermon", ((EditText) editor.findViewById(R.id.txtTitle)).getText().toString());
        writeNote(editor, "Sunday sermon, revised", "<p>Grace and peace to you</p>", "", false);

        ShermonNoteModel revised = stored(me, "Sunday sermon, revised");
        assertNotNull(revised);
        // Editing keeps the server id, so the note was updated and not added again; the old title
        // no longer appears in storage.
        assertEquals(note.shermon_note_id, revised.shermon_note_id);
        assertTrue(revised.is_sync);
        assertEquals(null, stored(me, "Sunday sermon"));
        // asked again from the server, the list holds the revised note
        mine.swipeRefreshLayout.setRefreshing(true);
        new unnamed.NotesRefreshListener(mine).onRefresh();
        quiet();
        assertTrue(position(mine, "Sunday sermon, revised") >= 0);
    }

    @Test
    public void anEmptyNewNoteIsLeftWithoutTheSaveQuestion() {
        register("Blank Page");
        ShermonNoteFragment mine = openMyNotes();
        mine.rootView.findViewById(R.id.btnAdd).performClick();
        ShermonNoteEditActivity editor = Launcher.runUntil(mine.activity, ShermonNoteEditActivity.class);

        editor.onBackPressed();

        assertTrue(editor.isFinishing());
    }

    @Test
    public void aNoteIsCopiedFromItsMenuAndDeletedHereAndOnTheServer() {
        register("Tidy Writer");
        int me = Evvano.getSettings().user_id;
        ShermonNoteFragment mine = openMyNotes();
        addNote(mine, "Short lived", "<p>To be removed</p>", "", false);
        waitUntil(() -> mine.notes != null && position(mine, "Short lived") >= 0);

        noteMenu(mine, position(mine, "Short lived"), R.string.action_copy);
        String copied = clipboard(mine.activity);
        // The copied text starts with the title and a CRLF line break, contains the body text, and
        // ends with the author line.
        assertTrue(copied.startsWith("Short lived\r\n"));
        assertTrue(copied.contains("To be removed"));
        assertTrue(copied.endsWith(string(R.string.Author) + ": Tidy Writer"));

        noteMenu(mine, position(mine, "Short lived"), R.string.delete);
        // Deleting removes the note from both the list and local storage at once, before the
        // server is told.
        assertEquals(-1, position(mine, "Short lived"));
        assertEquals(null, stored(me, "Short lived"));
        // a second later the server is told; the server's list no longer brings it back
        settle(1200);
        quiet();
        new unnamed.NotesRefreshListener(mine).onRefresh();
        quiet();
        assertEquals(-1, position(mine, "Short lived"));
        assertEquals(null, stored(me, "Short lived"));
    }

    @Test
    public void anotherUsersPublicNoteIsReadLikedReportedCommentedAndShared() {
        register("Preacher");
        EvvanoMainActivity main = Launcher.launchHome();
        // A Bible version is installed so that the note's reference can open the reader later.
        BibleTestSupport.installVersion(main, 1);
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_shermon_note, 0);
        ShermonNoteActivity notes = Launcher.runUntil(main, ShermonNoteActivity.class);
        settle(200);
        answerTerms(notes, true);
        ShermonNoteFragment preachers = tab(notes, 0);
        quiet();
        addNote(preachers, "Open letter", "<p>Shared with all</p>", "Kej 1:1", true);

        // another user on this device finds it among the public notes
        register("Listener");
        // The new user opens the public notes tab, which uses the same pager index-as-content-type
        // rule as tab.
        ShermonNoteFragment shared = tab(preachers.activity, 1);
        new unnamed.NotesRefreshListener(shared).onRefresh();
        quiet();
        int at = position(shared, "Open letter");
        assertTrue(at >= 0);
        row(shared.recyclerView, at).findViewById(R.id.mainContainer).performClick();
        ShermonNoteDetailActivity detail = Launcher.runUntil(shared.activity, ShermonNoteDetailActivity.class);
        quiet();

        assertEquals("Open letter", ((TextView) detail.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(string(R.string.Shared_by) + ": Preacher", ((TextView) detail.findViewById(R.id.textAuthor)).getText().toString());
        assertFalse(((TextView) detail.findViewById(R.id.textDate)).getText().toString().isEmpty());
        assertEquals("Kej 1:1", ((TextView) detail.findViewById(R.id.textReferences)).getText().toString());

        // Tapping the reference starts the reader. Its book comes from the same place lookup the
        // devotional tests use, and its chapter and verse are both 1.
        CommunityTestSupport.tapFirstLink(detail.findViewById(R.id.textReferences));
        android.content.Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(BibleActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(DevotionalJobsTest.place("Kej 1:1")[0], reader.getIntExtra("book_number", 0));
        assertEquals(1, reader.getIntExtra("chapter_number", 0));
        assertEquals(1, reader.getIntExtra("verse_number", 0));

        shadowOf(detail).clickMenuItem(39);
        // quiet lets the server round trip finish before the note's like count is read.
        quiet();
        assertEquals(1, detail.shermonNote.count_like);

        detail.findViewById(R.id.linkReportFlag).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        quiet();
        assertEquals(string(R.string.You_have_reported_this_content), ((TextView) detail.findViewById(R.id.linkReportFlag)).getText().toString());

        ((EditText) detail.findViewById(R.id.txtComment)).setText("Thank you");
        detail.findViewById(R.id.btnPostComment).performClick();
        quiet();
        // The new comment is first in the list, and the heading shows a count of one.
        assertEquals("Thank you", detail.comments.get(0).comment);
        assertEquals("1 " + string(R.string.comment), ((TextView) detail.findViewById(R.id.lblTitleComment)).getText().toString());
        // the comment is liked and answered in its row
        row(detail.commentRecyclerView, 0).findViewById(R.id.btnLike).performClick();
        quiet();
        assertEquals(1, detail.comments.get(0).count_like);
        View comment = row(detail.commentRecyclerView, 0);
        comment.findViewById(R.id.btnReply).performClick();
        ((EditText) comment.findViewById(R.id.txtCommentReply)).setText("You are welcome");
        comment.findViewById(R.id.btnPostCommentReply).performClick();
        quiet();
        // The reply follows its parent in the list, at index 1, with depth 1.
        assertEquals("You are welcome", detail.comments.get(1).comment);
        assertEquals(1, detail.comments.get(1).comment_depth);

        shadowOf(detail).clickMenuItem(40);
        settle(200);
        // The copy entry is picked from the grid inside the latest dialog's decor view.
        pickEntry(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.action_copy));
        // The clipboard must hold the same text that getShareContentLong builds for the note with
        // the flag set to true.
        assertEquals(detail.getShareContentLong(detail.shermonNote, true), clipboard(detail));
        assertEquals(string(R.string.verse_was_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }
}
