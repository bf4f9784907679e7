/*
 * Exercises the songbook screen against its server data and local SQLite store. `openSongbook`
 * launches home, picks the song entry in the drawer, starts the next activity and waits until a
 * current song is loaded. Every test begins there. The search screen is opened with `openSearch`;
 * its result is handed back by `returnResult`, because the test must deliver it to the songbook
 * itself. Checks read the screen's views and fields and the rows in `SongDAO` and `SongTypeDAO`.
 * Dialogs are found by their text through `dialogWith`.
 */
package com.evvano.song;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.evvano.TestHost;
import com.evvano.android.R;
import com.evvano.conn.GetMidiFileConn;
import com.evvano.dao.EvvanoDatabaseHelper;
import com.evvano.dao.SongDAO;
import com.evvano.dao.SongTypeDAO;
import com.evvano.model.song.SongModel;
import com.evvano.model.song.SongType;
import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.activity.Launcher;
import com.evvano.utils.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The songbook from drawer section 9 (server songs of language 1: KC 1, KC 2, LA 1). */
@RunWith(RobolectricTestRunner.class)
public class SongJobsTest {

    @Before
    public void setUp() {
        // Called before anything is launched, so every test starts from the same device state.
        Launcher.prepareDevice();
        // the device's media engine: each MIDI file it is handed plays for 3 s
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    // The first visit downloads the songbook of the UI language into SQLite and shows its first song.
    @Test
    public void firstVisitDownloadsSongbook() {
        SongActivity songs = openSongbook();

        List<SongType> types = SongTypeDAO.findAllByLanguageId(1);
        // Only language 1's two types are stored, "KC" first.
        assertEquals(2, types.size());
        assertEquals("KC", types.get(0).short_song_type);
        assertEquals("Burung di Taman", SongDAO.findById(3).title);
        // Id 4 is absent because only the UI language's songs are downloaded.
        assertNull(SongDAO.findById(4)); // a song of the other language
        assertEquals(View.VISIBLE, songs.navigationContainer.getVisibility());
        // The chapter label joins the type's short name and the chapter number, "KC" and 1 giving
        // "KC 1".
        assertEquals("KC 1", songs.songChapterText.getText().toString());
        assertEquals("Terang Pagi", songs.titleText.getText().toString());
        assertEquals("Mzm 2:1; Kej 1:1", songs.referenceText.getText().toString());
    }

    // "Reload" asks first, then downloads the songbook again and replaces the stored one.
    @Test
    public void reloadReplacesStoredSongbook() {
        SongActivity songs = openSongbook();
        // Song 3 is deleted locally, so its return proves the songbook was downloaded again.
        SongDAO.delete(3);

        shadowOf(songs).clickMenuItem(50);
        // The test proceeds through the confirmation dialog's negative action; afterwards song 3
        // reappears.
        dialogWith(songs.getString(R.string.redownloading_song_data_confirmation))
                .getActionButton(DialogAction.NEGATIVE).performClick();

        TestHost.waitFor(() -> SongDAO.findById(3) != null);
        // Type 0 with an empty keyword lists the whole songbook, page 1 of 50. Three rows means
        // the reload replaced the data without duplicating it.
        assertEquals(3, SongDAO.findAllByKeyword(0, "", false, 1, 50).size());
    }

    // Next and previous walk the chapters; a song of the other type chosen in the search, next stays in its type.
    @Test
    public void browsesSongsOfTwoTypes() {
        SongActivity songs = openSongbook();

        songs.nextButton.performClick();
        assertEquals("KC 2", songs.songChapterText.getText().toString());
        assertEquals("Gembala Setia", songs.titleText.getText().toString());
        assertTrue(songs.lyricText.getText().toString().startsWith("Gembala setia menuntun jalanku"));
        songs.prevButton.performClick();
        assertEquals("KC 1", songs.songChapterText.getText().toString());

        SongResultActivity search = openSearch(songs);
        search.searchEditText.setText("LA 1");
        // "LA 1" has a single hit, and the action button finishes the search with it as the
        // result.
        search.findViewById(R.id.actionButton).performClick();
        returnResult(songs, search);
        assertEquals("LA 1", songs.songChapterText.getText().toString());
        assertEquals("Burung di Taman", songs.titleText.getText().toString());

        songs.nextButton.performClick(); // LA has no chapter 2; KC 2 is another type
        assertEquals("LA 1", songs.songChapterText.getText().toString());

        TestHost.controllerOf(songs).pause().stop();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(songs).getInt("song_type_id", 0));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(songs).getInt("song_chapter", 0));
    }

    // The reload button replaces the shown song's stored row with the server's and shows it.
    @Test
    public void refreshesOneSongFromServer() {
        SongActivity songs = openSongbook();
        // The server's lyric as first downloaded, used later to recognise the refreshed row.
        String lyric = songs.lyricText.getText().toString();
        ContentValues stale = new ContentValues();
        stale.put("lyric", "an older text");
        // Overwrites row 1 directly in SQLite, bypassing `SongDAO`.
        EvvanoDatabaseHelper.getHelper().getWritableDatabase().update("songs", stale, "id = ?", new String[] {"1"});
        songs.nextButton.performClick();
        // Stepping away and back rereads the row, so the stale lyric proves the screen shows what
        // is stored.
        songs.prevButton.performClick();
        assertEquals("an older text", songs.lyricText.getText().toString());

        songs.reloadButton.performClick();

        // Polls until the refreshed text from the server is on screen again.
        TestHost.waitFor(() -> lyric.equals(songs.lyricText.getText().toString()));
        assertEquals(lyric, SongDAO.findById(1).lyric);
        // The progress cover must be hidden again once the refresh ends.
        assertEquals(View.GONE, songs.findViewById(R.id.lin_progress_bar).getVisibility());
    }

    // Error: a song the server no longer has gives its message as a toast and the progress cover goes away.
    @Test
    public void refreshOfUnknownSongShowsServerError() {
        SongActivity songs = openSongbook();
        ContentValues gone = new ContentValues();
        gone.put("id", 99);
        // Renumbers song 2 to 99, an id the server does not know.
        EvvanoDatabaseHelper.getHelper().getWritableDatabase().update("songs", gone, "id = ?", new String[] {"2"});
        // Moves to KC 2, whose row now has id 99.
        songs.nextButton.performClick();

        songs.reloadButton.performClick();

        // Waits for the request task to finish, then idles the main looper so the toast it posts
        // is shown.
        TestHost.waitFor(() -> songs.songDataConn.getStatus() == android.os.AsyncTask.Status.FINISHED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Song 99 was not found.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, songs.findViewById(R.id.lin_progress_bar).getVisibility());
        // A failed refresh leaves the stored row untouched.
        assertEquals("Gembala Setia", SongDAO.findById(99).title);
    }

    // Play downloads the song's MIDI file into the cache and plays it; stop stops; play again uses the cache.
    @Test
    public void playsSongFromDownloadedMidiFile() throws Exception {
        SongActivity songs = openSongbook();
        songs.nextButton.performClick(); // KC 2 has one MIDI file
        // The cache location of the song's MIDI file, derived from its URL; it must not exist
        // before the first play.
        File midi = Utils.getMidiFile(songs, songs.currentSong.midi_url);
        assertFalse(midi.exists());

        songs.playButton.performClick();

        TestHost.waitFor(() -> songs.music != null && songs.music.isPlaying());
        // The file starts with "MThd", the header chunk id of a Standard MIDI File, so real MIDI
        // data was saved.
        assertEquals("MThd", new String(Arrays.copyOf(Files.readAllBytes(midi.toPath()), 4), "US-ASCII"));
        songs.stopButton.performClick();
        assertFalse(songs.music.isPlaying());

        GetMidiFileConn download = songs.midiFileConn;
        Music first = songs.music;
        songs.playButton.performClick();
        // The second play keeps the same download task, so no new download was started; it does
        // create a new `Music`.
        assertSame(download, songs.midiFileConn);
        assertNotSame(first, songs.music);
        assertTrue(songs.music.isPlaying());
    }

    // A song with two MIDI files offers "KC 1A"/"KC 1B"; the chosen one is downloaded, files older than ~98 days go.
    @Test
    public void chooserPlaysChosenFileAndPurgesOldFiles() throws Exception {
        // KC 2 is played first so its cached file exists before it is aged.
        SongActivity songs = openSongbook();
        songs.nextButton.performClick();
        songs.playButton.performClick();
        TestHost.waitFor(() -> songs.music != null && songs.music.isPlaying());
        File old = Utils.getMidiFile(songs, songs.currentSong.midi_url);
        // 99 days back, one past the limit the test name gives.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 99L * 24 * 60 * 60 * 1000));
        songs.prevButton.performClick();
        // KC 1's `midi_url` holds two URLs separated by '|', one for each chooser entry.
        String[] urls = songs.currentSong.midi_url.split("\\|");

        songs.playButton.performClick();
        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        for (CharSequence item : chooser.getItems()) {
            items.add(item.toString());
        }
        assertEquals(Arrays.asList("KC 1A", "KC 1B"), items);
        // Lets the chooser's list lay out, so `findViewHolderForAdapterPosition` has holders to
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is "KC 1B", the second URL.
        chooser.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();

        TestHost.waitFor(() -> songs.midiFileConn.getStatus() == android.os.AsyncTask.Status.FINISHED && songs.music.isPlaying());
        assertTrue(Utils.getMidiFile(songs, urls[1]).exists());
        // Only the chosen file is downloaded.
        assertFalse(Utils.getMidiFile(songs, urls[0]).exists());
        assertFalse(old.exists());
    }

    // Search lists hits (all, by type, by "type number" words), says when none, and a tapped hit returns to the songbook.
    @Test
    public void searchesSongs() {
        SongActivity songs = openSongbook();
        SongResultActivity search = openSearch(songs);
        // With no keyword, the search screen opens listing all three songs.
        assertEquals(3, search.resultListView.getAdapter().getCount());

        // The tips dialog shows when search opens. Its custom view has the text at child 0 and the
        // don't-show-again checkbox at child 1.
        MaterialDialog tips = dialogWith(songs.getString(R.string.search_tips_detail));
        ((CheckBox) ((android.view.ViewGroup) tips.getCustomView()).getChildAt(1)).setChecked(true);
        tips.getActionButton(DialogAction.POSITIVE).performClick();
        // Reading with default true means the checked box must have written false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(songs).getBoolean("song_tip_show", true));

        // Spinner position 1 is the KC type, which has two songs; position 0 restores all types.
        search.songTypeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, search.resultListView.getAdapter().getCount());
        search.songTypeSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        search.searchEditText.setText("syukur"); // a lyric word: lyrics are not searched
        search.findViewById(R.id.actionButton).performClick();
        assertNotNull(dialogWith(songs.getString(R.string.song_not_found)));

        search.searchEditText.setText("kc");
        // Pressing Enter in the field runs the search just like the action button.
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView list = search.resultListView;
        assertEquals(2, list.getAdapter().getCount());
        // Each row reads type, number and title; position 1 is KC 2.
        assertEquals("KC 2 Gembala Setia", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txtTitle)).getText().toString());

        // Tapping a hit finishes the search screen with that song as its result.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        returnResult(songs, search);
        assertEquals("Gembala Setia", songs.titleText.getText().toString());
    }

    // SongDAO's keyword rule: "type number" words match whole, the type filter and paging apply, titles match in part.
    @Test
    public void keywordRuleOfSongSearch() {
        openSongbook();

        // "kc 1" matches type and number as whole words, so KC 2 and LA 1 are excluded.
        assertArrayEquals(new int[] {1}, ids(SongDAO.findAllByKeyword(0, "kc 1", false, 1, 50)));
        // A bare number matches that chapter in every type: KC 1 and LA 1.
        assertArrayEquals(new int[] {1, 3}, ids(SongDAO.findAllByKeyword(0, "1", false, 1, 50)));
        assertArrayEquals(new int[] {2}, ids(SongDAO.findAllByKeyword(0, "Kidung Contoh2", false, 1, 50)));
        assertArrayEquals(new int[] {3}, ids(SongDAO.findAllByKeyword(2, "1", false, 1, 50)));
        // Title matching ignores case and matches part of a title.
        assertArrayEquals(new int[] {2}, ids(SongDAO.findAllByKeyword(0, "GEMBALA", false, 1, 50)));
        assertArrayEquals(new int[] {}, ids(SongDAO.findAllByKeyword(0, "syukur", false, 1, 50)));
        // Only with the fourth argument true are lyrics searched as well.
        assertArrayEquals(new int[] {1}, ids(SongDAO.findAllByKeyword(0, "syukur", true, 1, 50)));
        // Page 2 with one row per page returns the second hit for "kc".
        assertArrayEquals(new int[] {2}, ids(SongDAO.findAllByKeyword(0, "kc", false, 2, 1)));
    }

    private static SongActivity openSongbook() {
        EvvanoMainActivity main = Launcher.launchHome();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_song, 0);
        // The drawer action starts the songbook through the main looper, so it must be idled
        // before `startNext`.
        shadowOf(Looper.getMainLooper()).idle();
        SongActivity songs = (SongActivity) TestHost.startNext();
        // The first song is loaded after the download completes, so the screen is usable only once
        // `currentSong` is set.
        TestHost.waitFor(() -> songs.currentSong != null);
        return songs;
    }

    private static SongResultActivity openSearch(SongActivity songs) {
        // Opening search is the menu item with id 61. The looper is idled after the start so the
        // search screen's initial list and tips dialog are in place.
        shadowOf(songs).clickMenuItem(61);
        SongResultActivity search = (SongResultActivity) TestHost.startNext();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    // The system's part: the finished search screen's result goes back to the songbook that asked for it.
    private static void returnResult(SongActivity songs, SongResultActivity search) {
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        // The search screen's own intent identifies the request being answered. Without this call
        // the songbook never receives the chosen song.
        shadowOf(songs).receiveResult(search.getIntent(), Activity.RESULT_OK, result);
    }

    private static MaterialDialog dialogWith(String content) {
        // Only showing `MaterialDialog`s are matched. The text may sit in the content view or, for
        // custom-view dialogs such as the tips, in the custom view's first child.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                TextView text = ((MaterialDialog) dialog).getContentView();
                if (text != null && content.equals(text.getText().toString())) {
                    return (MaterialDialog) dialog;
                }
                View custom = ((MaterialDialog) dialog).getCustomView();
                if (custom instanceof android.view.ViewGroup && ((android.view.ViewGroup) custom).getChildAt(0) instanceof TextView
                        && content.equals(((TextView) ((android.view.ViewGroup) custom).getChildAt(0)).getText().toString())) {
                    return (MaterialDialog) dialog;
                }
            }
        }
        // A missing dialog fails the test instead of returning null.
        throw new AssertionError("no dialog shows: " + content);
    }

    private static int[] ids(List<SongModel> songs) {
        // Ids are kept in list order, so `assertArrayEquals` also checks the order of the results.
        int[] ids = new int[songs.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = songs.get(i).id;
        }
        return ids;
    }
}
