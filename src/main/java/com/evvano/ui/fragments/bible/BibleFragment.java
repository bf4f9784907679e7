/*
 * Displays one Bible chapter as a scrollable verse list and lets the user step between chapters,
 * select verses for a sharing sheet, stream chapter audio and change font size or theme. The
 * current position lives in the static lastHistory of BaseNavigationActivity, and selections live
 * in the static selectedVerse, selectedContent and selectedBibleData, so other screens and helper
 * classes see the same state. Loading runs in two stages: loadData first makes sure book records
 * exist for the active version, downloading them when the store is empty, and only then starts
 * BibleDataLoader. All visible progress changes go through the main-thread handler, and buildList
 * redraws the chapter from bibleDataList and lastHistory.
 */
package com.evvano.ui.fragments.bible;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetAlkitabSuaraConn;
import com.evvano.conn.GetBibleBookConn;
import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.bible.AlkitabSuaraResponseModel;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleData;
import com.evvano.model.bible.BibleVersion;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.ui.adapter.BibleDataRecyclerAdapter;
import com.evvano.ui.fragments.BaseFragment;
import com.evvano.utils.Utils;
import com.cocosw.bottomsheet.BottomSheet;
import com.cocosw.bottomsheet.BottomSheetHelper;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.BibleDataLoader;
import unnamed.BibleInitRunnable;
import unnamed.BibleScaleListener;
import unnamed.NextChapterRunnable;
import unnamed.PreviousChapterRunnable;
import unnamed.ScaleTouchListener;

import static com.evvano.ui.activity.BaseNavigationActivity.lastHistory;
import static com.evvano.ui.activity.BaseNavigationActivity.selectedBibleData;
import static com.evvano.ui.activity.BaseNavigationActivity.selectedContent;
import static com.evvano.ui.activity.BaseNavigationActivity.selectedVerse;

/**
 * Implements HttpConnListener so that both the book-list download (request code 301) and the audio
 * lookup (request code 801) report back through onRemoteCallComplete and onException.
 */
public class BibleFragment extends BaseFragment implements HttpConnListener, View.OnClickListener {
    public static final String TAG = "BibleFragment";
    /**
     * Rows of the chapter currently shown. They are replaced by the previous and next buttons
     * before buildList runs, and buildList reads the first row to decide which navigation buttons
     * are enabled.
     */
    public List<BibleData> bibleDataList;
    public BibleDataRecyclerAdapter adapter;
    public BottomSheet settingsSheet;
    public LinearLayout navigationLayout;
    public LinearLayout soundContainer;
    public AppCompatButton previousButton;
    public AppCompatButton nextButton;
    public FloatingActionButton bookmarkFab;
    public RecyclerView listView;
    public ImageButton playButton;
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public LinearLayoutManager layoutManager;
    public GetBibleBookConn bibleBookConn;
    public BibleVersion bibleVersion;
    public ShareDialog shareDialog;
    public CallbackManager callbackManager;
    /**
     * Kept in step with selectedVerse by the item click listener: it goes up when a row is
     * selected and down when one is deselected. It decides whether the options menu shows the
     * badge and the fab.
     */
    public int selectedCount = 0;
    /**
     * Copied from the arguments in onCreateView and refreshed from lastHistory in buildList, so
     * the audio request in onOptionsItemSelected always uses the chapter on screen.
     */
    public int bookNumber, chapterNumber, verseNumber;
    public boolean isHistory;
    /**
     * True only while the user drags the seek bar, so that progress changes made by
     * updateAudioProgress do not seek the player.
     */
    public boolean isSeeking = false;
    /**
     * Length of the current stream in milliseconds, set when the player is prepared. The seek and
     * progress calculations both use it.
     */
    public int audioDuration;
    // what: 0 = chapter loaded, 1 = opening bible, 2 = hide progress, 3 = please wait
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // Returns early when the fragment is no longer added, because messages can arrive after it
        // has been detached and currentView and getResources would then be unusable.
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            if (msg.what == 1) {
                LinearLayout progressBar = currentView.findViewById(R.id.lin_progress_bar);
                TextView messageText = currentView.findViewById(R.id.downloadTextView);
                progressBar.bringToFront();
                progressBar.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(R.string.please_wait) + "\n" + getResources().getString(R.string.opening_bible));
            } else if (msg.what == 2) {
                currentView.findViewById(R.id.lin_progress_bar).setVisibility(View.GONE);
            } else if (msg.what == 3) {
                LinearLayout progressBar = currentView.findViewById(R.id.lin_progress_bar);
                TextView messageText = currentView.findViewById(R.id.downloadTextView);
                progressBar.bringToFront();
                progressBar.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(R.string.please_wait));
            } else if (msg.what == 0) {
                // Whatever sends message 0 must already have set bibleDataList and lastHistory,
                // because the toolbar title and buildList read both.
                parentActivity.setToolbarTitle(lastHistory.name + " " + lastHistory.chapter_number, 0);
                buildList();
                LinearLayout progressBar = currentView.findViewById(R.id.lin_progress_bar);
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Packs the starting position into the arguments bundle. onCreateView reads the same four keys
     * back, so a fragment restored by the system keeps them.
     */
    public static BibleFragment newInstance(int bookNumber, int chapterNumber, int verseNumber, boolean isHistory) {
        BibleFragment fragment = new BibleFragment();
        Bundle args = new Bundle();
        args.putInt("book_number", bookNumber);
        args.putInt("chapter_number", chapterNumber);
        args.putInt("verse_number", verseNumber);
        args.putBoolean("is_history", isHistory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before clearing the selection flags, copies bookmark_color from each selected entry onto
     * every list row that has the same verse number, so colour changes made through the selection
     * stay on the rows that are shown. The inner loop compares verse numbers, not object identity.
     */
    public final void clearVerseSelection() {
        if (bibleDataList != null) {
            BibleData data;
            for (BibleData b : bibleDataList) {
                int count = selectedVerse.size();
                for (int i = 0; i < count; i++) {
                    data = selectedVerse.valueAt(i);
                    if (data.verse_number == b.verse_number) {
                        b.bookmark_color = data.bookmark_color;
                    }
                }
                b.isSelected = false;
            }
        }
        // Both the shared selection map and the counter are reset here, so the menu badge, which
        // reads selectedCount, agrees with the empty map once the menu is invalidated.
        selectedVerse = new SparseArray<>();
        selectedCount = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the "please wait" overlay, swaps in a new MediaPlayer for the given URL and prepares
     * it asynchronously. The overlay stays until onPrepared hides it, starts playback, switches
     * the button to pause and starts the once-a-second progress polling.
     */
    public final void playAudioStream(String stream) {
        handler.sendMessage(handler.obtainMessage(3));
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (isSeeking) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Converts the 0–100 bar position to milliseconds. Because this is integer
                        // arithmetic, the division happens first: with a duration of 250000 ms and
                        // progress 40, this gives 2500 * 40 = 100000 ms. The seek happens only
                        // while the player is actually playing.
                        int currentPosition = audioDuration / 100 * seekBar.getProgress();
                        mediaPlayer.seekTo(currentPosition);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
            }
        });
        // Any earlier player is stopped if needed and released before a new one is built. Errors
        // during release are ignored so that a player in a bad state cannot block the new stream.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            mediaPlayer.setDataSource(stream);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    handler.sendMessage(handler.obtainMessage(2));
                    audioDuration = mp.getDuration();
                    mp.start();
                    playButton.setImageResource(R.drawable.ic_sound_pause);
                    updateAudioProgress();
                    soundContainer.setVisibility(View.VISIBLE);
                }
            });
            mediaPlayer.setOnCompletionListener(new StopOnCompletionListener());
            // Secondary progress only moves forward, so a smaller buffering percentage never
            // shrinks the buffered part of the bar.
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                    if (seekBar.getSecondaryProgress() < percent) {
                        seekBar.setSecondaryProgress(percent);
                    }
                }
            });
        } catch (Exception e) {
            // A failure in setDataSource or while setting up the player becomes an unchecked
            // exception with a fixed message, and the original cause is not kept.
            throw new RuntimeException("Couldn't load music");
        }
    }

    /**
     * Sets the bar to the played percentage, e.g. 30000 of 120000 ms gives 25, then schedules
     * itself again after 1000 ms on the handler while the player is still playing. Once playback
     * pauses or ends, the chain stops, and btnPlay calls this again to restart it. Any exception,
     * such as one from a released player, ends the chain quietly.
     */
    public final void updateAudioProgress() {
        if (!parentActivity.isFinishing()) {
            try {
                seekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / audioDuration) * 100));
                if (mediaPlayer.isPlaying()) {
                    Runnable notification = new Runnable() {
                        @Override
                        public void run() {
                            updateAudioProgress();
                        }
                    };
                    handler.postDelayed(notification, 1000);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Hides the progress overlay and the audio controls. The field keeps its reference to the
     * released player; playAudioStream later replaces it.
     */
    public final void stopAudio() {
        handler.sendMessage(handler.obtainMessage(2));
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }
        soundContainer.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the adapter for bibleDataList, clears any verse selection and sets the navigation
     * buttons for the chapter shown. It then scrolls to lastHistory.verse_number and attaches the
     * selection listener. Any running audio is stopped first, because it belongs to the chapter
     * being replaced.
     */
    public void buildList() {
        stopAudio();
        bookNumber = lastHistory.book_number;
        chapterNumber = lastHistory.chapter_number;
        adapter = new BibleDataRecyclerAdapter(parentActivity, bibleDataList);
        listView.setAdapter(adapter);
        selectedCount = 0;
        selectedVerse = new SparseArray<>();
        // An empty chapter hides the previous and next bar completely; otherwise the first row
        // gives the book and chapter used for the checks below.
        if (bibleDataList.size() == 0) {
            navigationLayout.setVisibility(View.GONE);
        } else {
            BibleData data = bibleDataList.get(0);
            navigationLayout.setVisibility(View.VISIBLE);
            if (data.chapter_number == 1 && data.book_number == 1) {
                previousButton.setEnabled(false);
            } else {
                previousButton.setEnabled(true);
            }
            nextButton.setEnabled(true);
            // When the book is 66, the second half of the condition is always true, so next is
            // disabled exactly when this is the last chapter available for that version. It stays
            // enabled in every other book.
            if (data.book_number == 66) {
                int availableChapter = BibleContentDAO.getChapterCount(data.book_number, data.bible_version_id);
                if (data.chapter_number + 1 > availableChapter && data.book_number + 1 > 66) {
                    nextButton.setEnabled(false);
                }
            }
        }
        // Finds the list index to scroll to. Verse rows (content_type 1) stop the count when their
        // number matches. A content_type 0 row with the target verse number does not add to the
        // count, so the scroll lands on that row, which sits just before the verse. Example with
        // rows [type0 v1, v1, v2, type0 v3, v3] and target 3: the count reaches 3 at the type0 v3
        // row and stays at 3, then breaks on v3, so index 3 is shown.
        if (lastHistory.verse_number != 1) {
            int position = 0;
            if (bibleDataList != null) {
                for (BibleData b : bibleDataList) {
                    if (b.content_type == 1) {
                        if (b.verse_number == lastHistory.verse_number) {
                            break;
                        }
                    } else if (b.content_type == 0 && b.verse_number == lastHistory.verse_number) {
                        position = position - 1;
                    }
                    position = position + 1;
                }
            }
            layoutManager.scrollToPosition(position);
        }
        adapter.setOnItemClickListener(new BibleDataRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BibleData data) {
                selectedContent = data;
                if (selectedContent != null) {
                    if (selectedContent.isSelected) {
                        selectedCount--;
                        selectedVerse.remove(selectedContent.verse_number);
                    } else {
                        selectedCount++;
                        selectedVerse.put(selectedContent.verse_number, selectedContent);
                    }
                    selectedContent.isSelected = !selectedContent.isSelected;
                    adapter.notifyItemChanged(position);
                    ActivityCompat.invalidateOptionsMenu(parentActivity);
                }
            }
        });
    }

    /**
     * Checks whether book records exist for the active version. If they do, it shows the "opening"
     * overlay and starts BibleDataLoader straight away. If they don't, it starts a
     * GetBibleBookConn download when a connection is available, and onRemoteCallComplete with code
     * 301 stores the books and starts the loader.
     */
    public void loadData(boolean forceDownload) {
        List<BibleBook> list = BibleBookDAO.findAll(appSetting.bible_version_id);
        if (list.size() == 0) {
            handler.sendMessage(handler.obtainMessage(1));
            if (Utils.checkConn(parentActivity, true)) {
                // Only one book download runs at a time: a download that is still running is
                // cancelled in both ways the connection class provides before a new one replaces
                // it.
                if ((bibleBookConn != null && bibleBookConn.getStatus() == AsyncTask.Status.RUNNING)) {
                    bibleBookConn.cancel();
                    bibleBookConn.cancel(true);
                    bibleBookConn = null;
                }
                bibleBookConn = new GetBibleBookConn(parentActivity, appSetting.bible_language_id, appSetting.bible_version_id, this);
                bibleBookConn.execute();
            }
        } else {
            SettingData settingData = Evvano.getSettings();
            handler.sendMessage(handler.obtainMessage(1));
            new BibleDataLoader(this, settingData).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides any progress overlay, then hands the result to the Facebook CallbackManager so
        // that share dialog results reach their callbacks.
        handler.sendMessage(handler.obtainMessage(2));
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSetting:
                // The bottom sheet is built once and reused. Both branches refresh the first
                // item's title to the current version name and the second item's title and icon to
                // the opposite theme, because either one may have changed since the sheet was last
                // shown.
                if (settingsSheet == null) {
                    Menu menu;
                    settingsSheet = new BottomSheet.Builder(parentActivity)
                            .sheet(R.menu.menu_bible)
                            .listener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SettingData settingData;
                                    switch (which) {
                                        case R.id.zoom_in:
                                            // font_size is stored as a numeric string, so each
                                            // step parses it and writes it back, e.g. "16" becomes
                                            // "17" on zoom in. The setting is saved before
                                            // refreshView applies it to the adapter.
                                            int curFont = Integer.parseInt(appSetting.font_size);
                                            appSetting.font_size = String.valueOf(curFont + 1);
                                            appSetting.save();
                                            refreshView();
                                            break;
                                        case R.id.zoom_out:
                                            curFont = Integer.parseInt(appSetting.font_size);
                                            appSetting.font_size = String.valueOf(curFont - 1);
                                            appSetting.save();
                                            refreshView();
                                            break;
                                        case R.id.bible_book:
                                            parentActivity.openBibleVersionDownload();
                                            break;
                                        case R.id.change_theme:
                                            // Flips the global theme between dark and light, saves
                                            // it in the settings and asks the activity to redraw,
                                            // since a theme change affects more than this list.
                                            if (Evvano.THEME == R.style.ThemeDark) {
                                                Evvano.THEME = R.style.ThemeLight;
                                            } else {
                                                Evvano.THEME = R.style.ThemeDark;
                                            }
                                            settingData = appSetting;
                                            settingData.theme = Evvano.THEME;
                                            settingData.save();
                                            parentActivity.refreshView();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }).build();
                    menu = settingsSheet.getMenu();
                    menu.getItem(0).setTitle(bibleVersion.bible_version);
                    if (appSetting.theme == R.style.ThemeDark) {
                        menu.getItem(1).setTitle(getString(R.string.light_theme)).setIcon(R.drawable.ic_light_theme);
                    } else {
                        menu.getItem(1).setTitle(getString(R.string.dark_theme)).setIcon(R.drawable.ic_dark_theme);
                    }
                } else {
                    Menu menu = settingsSheet.getMenu();
                    menu.getItem(0).setTitle(bibleVersion.bible_version);
                    if (appSetting.theme == R.style.ThemeDark) {
                        menu.getItem(1).setTitle(getString(R.string.light_theme)).setIcon(R.drawable.ic_light_theme);
                    } else {
                        menu.getItem(1).setTitle(getString(R.string.dark_theme)).setIcon(R.drawable.ic_dark_theme);
                    }
                }
                settingsSheet.show();
                break;
            case R.id.btnPrevious:
                // Nothing moves at the first chapter of book 1. Otherwise the verse is reset to 1
                // and the chapter is decreased; going below chapter 1 moves to the last chapter of
                // the previous book, with the book number kept at 1 or above.
                if (lastHistory.book_number != 1 || lastHistory.chapter_number != 1) {
                    boolean isChanged = false;
                    lastHistory.verse_number = 1;
                    lastHistory.chapter_number = lastHistory.chapter_number - 1;
                    if (lastHistory.chapter_number <= 0) {
                        lastHistory.book_number = lastHistory.book_number - 1;
                        if (lastHistory.book_number <= 0) {
                            lastHistory.book_number = 1;
                        }
                        lastHistory.chapter_number = BibleContentDAO.getChapterCount(lastHistory.book_number, lastHistory.bible_version_id);
                        isChanged = true;
                    }
                    bibleDataList = BibleContentDAO.findAllByChapterNumber(lastHistory.book_number, lastHistory.chapter_number, lastHistory.bible_version_id);
                    // After a book change, walks backwards until a stored book record is found for
                    // the version, loading the last chapter of each book it tries. The walk stops
                    // at book 1 even when no record is found, and the book names in lastHistory
                    // change only when a record was found.
                    if (isChanged) {
                        int limit = 1;
                        BibleBook bb = null;
                        while (bb == null && lastHistory.book_number >= limit) {
                            bb = BibleBookDAO.getBibleBookByBookNumber(lastHistory.book_number, lastHistory.bible_version_id);
                            if (bb == null) {
                                lastHistory.book_number = lastHistory.book_number - 1;
                                if (lastHistory.book_number <= 0) {
                                    lastHistory.book_number = 1;
                                }
                                lastHistory.chapter_number = BibleContentDAO.getChapterCount(lastHistory.book_number, lastHistory.bible_version_id);
                                bibleDataList = BibleContentDAO.findAllByChapterNumber(lastHistory.book_number, lastHistory.chapter_number, lastHistory.bible_version_id);
                                if (lastHistory.book_number == 1) {
                                    bb = BibleBookDAO.getBibleBookByBookNumber(lastHistory.book_number, lastHistory.bible_version_id);
                                    break;
                                }
                            }

                        }
                        if (bb != null) {
                            lastHistory.alias_name = bb.alias_name;
                            lastHistory.name = bb.name;
                            lastHistory.short_name = bb.short_name;
                        }
                    }
                    parentActivity.setToolbarTitle(lastHistory.name + " " + lastHistory.chapter_number, 0);
                    buildList();
                }
                // This runnable is posted after every press of the previous button, including a
                // press at the first chapter, where the position has not moved.
                handler.post(new PreviousChapterRunnable(this));
                break;
            case R.id.btnPlay:
                // Toggles play and pause on the existing player and restarts progress polling.
                // Without a player, for example before any audio was requested, the button does
                // nothing.
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.ic_sound_pause);
                    } else {
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_sound_play);
                    }
                    updateAudioProgress();
                }
                break;
            case R.id.btnNext:
                boolean bookChanged = false;
                int bookCount = 0;
                lastHistory.verse_number = 1;
                // The chapter count is read for the current book before the chapter is increased.
                // Example: in a book with 27 chapters, moving on from chapter 27 gives 28 > 27, so
                // the position becomes chapter 1 of the next book.
                int availableChapter = BibleContentDAO.getChapterCount(lastHistory.book_number, lastHistory.bible_version_id);
                lastHistory.chapter_number = lastHistory.chapter_number + 1;

                if (lastHistory.chapter_number > availableChapter) {
                    bookCount = BibleContentDAO.getBookCount(lastHistory.bible_version_id);
                    bookChanged = true;
                    lastHistory.chapter_number = 1;
                    lastHistory.book_number = lastHistory.book_number + 1;

                    // Going past the last book keeps the position on the last book and its last
                    // chapter, so next at the very end reloads that same chapter.
                    if (lastHistory.book_number > bookCount) {
                        lastHistory.book_number = bookCount;
                        lastHistory.chapter_number = BibleContentDAO.getChapterCount(lastHistory.book_number, lastHistory.bible_version_id);
                    }
                }
                bibleDataList = BibleContentDAO.findAllByChapterNumber(lastHistory.book_number, lastHistory.chapter_number, lastHistory.bible_version_id);
                // After a book change, walks forward until a stored book record is found, starting
                // each book it tries at chapter 1. It stops at the last book, taking that book's
                // last chapter, and updates the names in lastHistory only when a record was found.
                if (bookChanged) {
                    BibleBook find = null;
                    while (find == null && lastHistory.book_number <= bookCount) {
                        find = BibleBookDAO.getBibleBookByBookNumber(lastHistory.book_number, lastHistory.bible_version_id);
                        if (find == null) {
                            lastHistory.book_number = lastHistory.book_number + 1;
                            lastHistory.chapter_number = 1;
                            if (lastHistory.book_number > bookCount) {
                                lastHistory.book_number = bookCount;
                                availableChapter = BibleContentDAO.getChapterCount(lastHistory.book_number, lastHistory.bible_version_id);
                                lastHistory.chapter_number = availableChapter;
                            }
                            bibleDataList = BibleContentDAO.findAllByChapterNumber(lastHistory.book_number, lastHistory.chapter_number, lastHistory.bible_version_id);
                            if (lastHistory.book_number == bookCount) {
                                find = BibleBookDAO.getBibleBookByBookNumber(lastHistory.book_number, lastHistory.bible_version_id);
                                break;
                            }
                        }
                    }
                    if (find != null) {
                        lastHistory.alias_name = find.alias_name;
                        lastHistory.name = find.name;
                        lastHistory.short_name = find.short_name;
                    }
                }
                parentActivity.setToolbarTitle(lastHistory.name + " " + lastHistory.chapter_number, 0);
                buildList();
                handler.post(new NextChapterRunnable(this));
                break;
            case R.id.btnClearBookmark:
                // Clears the selection and rebuilds the menu, which hides the fab and the badge
                // because selectedCount is now 0.
                clearVerseSelection();
                ActivityCompat.invalidateOptionsMenu(parentActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The audio item, id 4, is added only when the active version id is 1;
        // onOptionsItemSelected handles it. Books, id 3, is always shown.
        if (appSetting.bible_version_id == 1) {
            menu.add(0, 4, 4, getString(R.string.Alkitab_Suara)).setIcon(R.drawable.ic_speaker)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        menu.add(0, 3, 3, getString(R.string.books)).setIcon(R.drawable.ic_bible_book)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // While verses are selected, the fab is shown along with an extra item whose custom view
        // shows the count and opens the verse action sheet when tapped. With no selection, the fab
        // is hidden.
        if (selectedCount > 0) {
            bookmarkFab.show();
            MenuItem shareItem = menu.add(1, 2, 2, "").setIcon(R.drawable.ic_create_new);
            View actionView = parentActivity.getLayoutInflater().inflate(R.layout.action_bar_notification_icon, null);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVerseActionSheet(BibleFragment.this);
                }
            });
            TextView textView = actionView.findViewById(R.id.badge);
            textView.setText(String.valueOf(selectedCount));
            textView.setBackgroundResource(R.drawable.shape_notification);
            shareItem.setActionView(actionView);
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            bookmarkFab.hide();
        }
    }

    /**
     * Builds selectedBibleData from the selected verses and opens the verse action sheet titled
     * with the reference. SparseArray iterates in ascending key order, so verses are visited by
     * number. With nothing selected, the shared data is an empty BibleData, so the sheet title
     * comes from that empty object.
     */
    public static void showVerseActionSheet(BibleFragment fragment) {
        BibleData data = new BibleData();
        String versesItem = "";
        String textVerseItem = "";
        int beforeVerse = 0;
        int nextVerse = 0;
        String book_chapter = lastHistory.name + " " + lastHistory.chapter_number;
        if (fragment.selectedCount > 0) {
            // Consecutive verses are joined as a range, e.g. "1-3,5"
            for (int i = 0, l = selectedVerse.size(); i < l; i++) {
                BibleData b = selectedVerse.valueAt(i);
                // nextVerse holds the previous verse number. Example with 1, 2, 3, 5: the first
                // verse gives "1"; 2 follows 1, so "-" is added and 2 is remembered; 3 follows 2,
                // so 3 is remembered; 5 breaks the run, so the remembered 3 is written out, then
                // ",5". The result is "1-3,5".
                if (nextVerse > 0) {
                    nextVerse = nextVerse + 1;
                    if (nextVerse == b.verse_number) {
                        if (beforeVerse == 0) {
                            versesItem = versesItem + "-";
                        }
                        beforeVerse = b.verse_number;
                    } else {
                        if (beforeVerse > 0) {
                            versesItem = versesItem + beforeVerse;
                        }
                        versesItem = versesItem + "," + b.verse_number;
                        beforeVerse = 0;
                    }
                } else {
                    // Only the first selected verse reaches this branch, since nextVerse is
                    // positive after that. Its number becomes the verse_number of the shared data.
                    data.verse_number = b.verse_number;
                    versesItem = b.verse_number + "";
                }
                nextVerse = b.verse_number;
                // Verse texts are joined in number order with no separator between them.
                textVerseItem += b.content;
            }
            // Writes out the end of a range that is still open at the last selected verse, e.g.
            // the 3 in "1-3".
            if (beforeVerse > 0) {
                versesItem = versesItem + beforeVerse;
            }
            data.book_chapter_verse = versesItem != "" ? book_chapter + ":" + versesItem : book_chapter;
            data.content = textVerseItem;
            data.chapter_number = lastHistory.chapter_number;

        }
        selectedBibleData = data;

        new BottomSheet.Builder(fragment.parentActivity)
                .title(selectedBibleData.book_chapter_verse)
                .sheet(R.menu.menu_action_verse)
                .listener(new BibleOptionsClickListener(fragment))
                .show();
    }

    /**
     * Wraps the text in a plain-text ACTION_SEND intent and returns a share sheet builder. The
     * caller decides when to show it.
     */
    public static BottomSheet.Builder shareText(BibleFragment fragment, String text) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        return BottomSheetHelper.shareAction(fragment.parentActivity, shareIntent);
    }

    /**
     * Gives code outside this class, which receives the fragment, access to its host activity.
     */
    public static BaseNavigationActivity getHostActivity(BibleFragment fragment) { return fragment.parentActivity; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers the fragment for the options menu, so onCreateOptionsMenu runs and later
        // invalidateOptionsMenu calls rebuild the audio, books and selection items.
        setHasOptionsMenu(true);
        currentView = inflater.inflate(R.layout.fragment_bible, container, false);
        Bundle args = getArguments();
        // Without arguments, the position fields keep their default value of 0 and false.
        if (args != null) {
            bookNumber = args.getInt("book_number");
            chapterNumber = args.getInt("chapter_number");
            verseNumber = args.getInt("verse_number");
            isHistory = args.getBoolean("is_history");
        }
        soundContainer = currentView.findViewById(R.id.soundContainer);
        playButton = currentView.findViewById(R.id.btnPlay);
        seekBar = currentView.findViewById(R.id.seekBarProgress);
        bookmarkFab = currentView.findViewById(R.id.btnClearBookmark);
        bookmarkFab.setOnClickListener(this);
        navigationLayout = currentView.findViewById(R.id.linearNavigation);
        navigationLayout.setVisibility(View.GONE);
        previousButton = currentView.findViewById(R.id.btnPrevious);
        nextButton = currentView.findViewById(R.id.btnNext);
        listView = currentView.findViewById(R.id.listData);
        listView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(parentActivity);
        listView.setLayoutManager(layoutManager);
        ImageButton settingButton = currentView.findViewById(R.id.btnSetting);
        settingButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Initialisation is posted to the main handler rather than run here, so it runs after
        // onCreateView has returned and the view fields above are set.
        handler.post(new BibleInitRunnable(this));
        // Pinch gestures on the list go to BibleScaleListener through an item touch listener, so
        // scaling is caught on top of normal row touches.
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(parentActivity, new BibleScaleListener(this));
        listView.addOnItemTouchListener(new ScaleTouchListener(scaleGestureDetector));
        return currentView;
    }

    @Override
    public void onException(Exception e, int i) {
        // 801 is the request code of the audio lookup, so only that failure shows the web-service
        // message. Any failure also hides the progress overlay.
        if (i == 801) {
            Utils.notifyTheUserLong(parentActivity, getString(R.string.webservice_error));
        }
        handler.sendMessage(handler.obtainMessage(2));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 4) {
            // Asks for the audio stream of the chapter on screen, using the fields buildList
            // copies from lastHistory. The answer arrives in onRemoteCallComplete with code 801.
            GetAlkitabSuaraConn conn = new GetAlkitabSuaraConn(parentActivity, bookNumber, chapterNumber, appSetting.bible_version_id, this);
            conn.execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio is stopped whenever the fragment pauses, so playback does not go on after the
        // screen has left the foreground.
        stopAudio();
    }

    @Override
    public void onRemoteCallComplete(String response, int requestCode) {
        // Code 301 is the book-list download started by loadData. The JSON is parsed into
        // BibleBook records, which are stored for the version, and then the verse loader is
        // started. An empty or null list stores nothing and starts no loader.
        if (requestCode == 301) {
            try {
                Gson gson = new Gson();
                Type type = new BibleBookListTypeToken().getType();
                List<BibleBook> booklist = gson.fromJson(response, type);
                if (booklist != null) {
                    if (booklist.size() > 0) {
                        // Records are stored with the language id of the connection that fetched
                        // them, because the response is not trusted to carry it.
                        BibleBookDAO.deleteAll(bibleBookConn.bibleVersionId);
                        for (BibleBook b : booklist) {
                            b.bible_language_id = bibleBookConn.bibleLanguageId;
                            BibleBookDAO.insert(b);
                        }
                        SettingData settingData = Evvano.getSettings();
                        boolean isDeleted = false;
                        for (BibleBook b : booklist) {
                            if (!isDeleted) {
                                BibleBookDAO.deleteAll(b.bible_version_id);
                                isDeleted = true;
                            }
                            BibleBookDAO.insert(b);
                        }
                        settingData = Evvano.getSettings();
                        handler.sendMessage(handler.obtainMessage(1));
                        BibleDataLoader bibleDataLoader = new BibleDataLoader(this, settingData);
                        bibleDataLoader.start();
                    }
                }
            } catch (Exception e) {
                // A parsing or storage failure shows a dialog through runOnUiThread, so it is
                // shown on the main thread. The overlay is hidden afterwards in every case.
                parentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showMaterialDialog(parentActivity, parentActivity.getString(R.string.webservice_error));
                    }
                });
            }
            handler.sendMessage(handler.obtainMessage(2));
        } else if (requestCode == 801) {
            // Code 801 is the audio lookup. Status 0 means a stream URL is present: any current
            // audio is stopped and the new stream is played. Any other status shows the server's
            // message to the user.
            try {
                Gson gson = new Gson();
                AlkitabSuaraResponseModel alkitabSuaraResponseModel = gson.fromJson(response, AlkitabSuaraResponseModel.class);
                if (alkitabSuaraResponseModel != null) {
                    if (alkitabSuaraResponseModel.status == 0) {
                        stopAudio();
                        playAudioStream(alkitabSuaraResponseModel.data.stream_url);
                    } else {
                        Utils.notifyTheUserLong(parentActivity, alkitabSuaraResponseModel.message);
                    }
                }

            } catch (Exception e) {
                // A malformed response, or an exception thrown by playAudioStream, hides the
                // "please wait" overlay and shows the generic web-service error.
                handler.sendMessage(handler.obtainMessage(2));
                Utils.notifyTheUserLong(parentActivity, getString(R.string.webservice_error));
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the Bible entry as checked in the activity's navigation menu each time the
        // fragment starts.
        parentActivity.setCheckedMenu(R.id.nav_bible);
    }

    @Override
    public void refreshView() {
        if (adapter != null) {
            int size = Integer.parseInt(appSetting.font_size);
            adapter.setFontSize(size);
            adapter.notifyDataSetChanged();
        }
        ActivityCompat.invalidateOptionsMenu(parentActivity);
    }
}
