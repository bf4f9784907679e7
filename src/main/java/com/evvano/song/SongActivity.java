/*
 * Shows one church song at a time (chapter label, title, lyric and tappable Bible references),
 * steps between chapters of the current song type, plays the song's MIDI files, and downloads or
 * refreshes song data. Background work reports back through the main-thread handler: the download
 * and saving threads receive the handler and progress dialog, and their integer message codes
 * drive handleMessage, while the HTTP connections call onRemoteCallComplete or onException with
 * this activity as listener. The current song, song type and chapter live in fields and the
 * inherited appSetting, which onStop saves. onCreate posts loadData so the first song or the first
 * download starts only after the views are bound.
 */
package com.evvano.song;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetMidiFileConn;
import com.evvano.conn.GetSongDataSingleConn;
import com.evvano.conn.SongDownloadThread;
import com.evvano.conn.SongSavingThread;
import com.evvano.dao.SongDAO;
import com.evvano.dao.SongTypeDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.song.SongModel;
import com.evvano.model.song.SongType;
import com.evvano.ui.EvvanoActivity;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.utils.JSONParser;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Screen that owns the song views, the player and all background downloads; static helpers take
 * the activity as a parameter and act on its public fields.
 */
public class SongActivity extends EvvanoActivity implements HttpConnListener {

    public final static int ZERO = 0;

    /**
     * Song type used for chapter lookups by the navigation buttons and loadData; showSong does not
     * change it, only onCreate, onActivityResult and message 10 do.
     */
    public int songTypeId;

    /**
     * Search state round-tripped with SongResultActivity: written to the request bundle in
     * onOptionsItemSelected and read back in onActivityResult whether or not a song was picked.
     */
    public int currentPosition;

    public int pageNumber;

    public int resultSongTypeId;

    public SongModel currentSong;

    public List<SongType> songTypes;

    public String searchKeyword;

    /**
     * Current player; replaced (stopped, disposed, nulled) before each new file is loaded so only
     * one instance holds a file at a time.
     */
    public Music music;

    public LinearLayout navigationContainer;

    public TextView songChapterText;

    public TextView titleText;

    public TextView lyricText;

    public TextView referenceText;

    public GetSongDataSingleConn songDataConn;

    public GetMidiFileConn midiFileConn;

    public SongDownloadThread downloadThread;

    public SongSavingThread savingThread;

    public MaterialDialog progressDialog;

    public ImageView prevButton;

    public ImageView nextButton;

    public ImageView playButton;

    public ImageView stopButton;

    public ImageView reloadButton;

    /**
     * Passed to the search screen once and then cleared, so the tip flag reaches only the first
     * search opened from this activity instance.
     */
    public boolean showTip;

    // Delivers messages to this activity's handleMessage on the main thread
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            SongActivity.this.handleMessage(msg);
        }
    };

    /**
     * Advances by reading the saved chapter rather than currentSong, so it relies on showSong
     * having copied the chapter into appSetting; when no song exists at chapter + 1 for the
     * current type, nothing changes.
     */
    public static void goToNextChapter(SongActivity activity) {
        int newChapter = activity.appSetting.song_chapter + 1;
        SongModel song = SongDAO.findBySongTypeIdAndChapter(activity.songTypeId, newChapter);
        if (song != null) {
            activity.showSong(song);
        }
    }

    /**
     * Mirror of goToNextChapter; at chapter 1 it looks up chapter 0, and when the lookup returns
     * null the screen stays as it is.
     */
    public static void goToPrevChapter(SongActivity activity) {
        int newChapter = activity.appSetting.song_chapter - 1;
        SongModel song = SongDAO.findBySongTypeIdAndChapter(activity.songTypeId, newChapter);

        if (song != null) {
            activity.showSong(song);
        }
    }

    /**
     * Plays the current song's MIDI, choosing between several files when midi_url holds more than
     * one '|'-separated entry. A file already on disk is played directly; otherwise the progress
     * bar is shown (message 11) and GetMidiFileConn fetches it, and playback then happens in
     * onRemoteCallComplete's id 3 branch.
     */
    public static void playSong(SongActivity activity) {
        if (activity.currentSong != null) {
            List<String> midiUrl = StringUtils.fastSplit(activity.currentSong.midi_url, "|");
            if (midiUrl.size() > 1) {
                CharSequence[] items = new CharSequence[midiUrl.size()];

                // Suffix letters for the choice labels; with short type "KJ" and chapter 5, two
                // URLs give the items "KJ 5A" and "KJ 5B".
                String[] abjads = new String[]{"A", "B", "C", "D", "E"};
                for (int i = 0; i < items.length; i++) {
                    items[i] = activity.getShortSongType(activity.currentSong.song_type_id) + " " + activity.currentSong.chapter + abjads[i];
                }

                new MaterialDialog.Builder(activity).title(activity.getString(R.string.select_song_to_play) + ":")
                        .items(items)
                        .itemsCallbackSingleChoice(-1, (ch_dialog, view, which, text) -> {
                            MaterialDialog saved_ms = new MaterialDialog.Builder(activity).title(R.string.please_wait)
                                    .content(R.string.loading_song_file)
                                    .progress(true, 0).cancelable(false).build();
                            saved_ms.show();

                            // Only the entry whose index equals the chosen position is acted on;
                            // the loop still resolves a local file for every URL.
                            for (int i = 0; i < midiUrl.size(); i++) {
                                String url = midiUrl.get(i);
                                File mediaFile = Utils.getMidiFile(activity, url);
                                if (i == which) {
                                    if (!mediaFile.exists()) {
                                        Handler handler = activity.handler;
                                        handler.sendMessage(handler.obtainMessage(11));
                                        activity.midiFileConn = new GetMidiFileConn(activity, midiUrl.get(i), activity);
                                        activity.midiFileConn.execute();
                                    } else {
                                        // Stopping and disposing the old player before opening the
                                        // new file keeps two players from sounding at once.
                                        activity.stopMusic();
                                        if (activity.music != null) {
                                            activity.music.dispose();
                                            activity.music = null;
                                        }

                                        // Music is built from the descriptor while the stream is
                                        // open; on any exception music stays null, so the play
                                        // call below is skipped.
                                        try (FileInputStream fis = new FileInputStream(mediaFile)) {
                                            FileDescriptor fd = fis.getFD();
                                            activity.music = new Music(fd);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Utils.notifyTheUser(activity, "Error playing song");
                                        }

                                        if (activity.music != null) {
                                            activity.music.play();
                                        }
                                    }
                                }
                            }

                            // The wait dialog is shown and dismissed inside the same callback, so
                            // it only spans the synchronous part; a pending download is tracked by
                            // the progress bar instead.
                            saved_ms.dismiss();

                            return true;
                        }).show();
            } else {
                // Single-URL path; an empty midi_url still yields one entry here, but showSong
                // disables the play button in that case.
                File mediaFile = Utils.getMidiFile(activity, midiUrl.get(0));
                if (!mediaFile.exists()) {
                    Handler handler = activity.handler;
                    handler.sendMessage(handler.obtainMessage(11));
                    activity.midiFileConn = new GetMidiFileConn(activity, midiUrl.get(0), activity);
                    activity.midiFileConn.execute();
                } else {
                    activity.stopMusic();
                    if (activity.music != null) {
                        activity.music.dispose();
                        activity.music = null;
                    }

                    try (FileInputStream fis = new FileInputStream(mediaFile)) {
                        FileDescriptor fd = fis.getFD();
                        activity.music = new Music(fd);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.notifyTheUser(activity, "Error playing song");
                    }

                    if (activity.music != null) {
                        activity.music.play();
                    }
                }
            }
        }
    }

    /**
     * Renders a song and records its chapter in appSetting, which the prev/next helpers read. A
     * null song leaves the text views as they were, but midiUrl stays empty so play and stop are
     * disabled, and the main frame is shown either way.
     */
    public final void showSong(SongModel song) {
        String midiUrl = "";

        // Any playing music stops whenever the displayed song changes, even if the new song is
        // null.
        stopMusic();

        if (song != null) {
            navigationContainer.setVisibility(View.VISIBLE);

            currentSong = song;

            appSetting.song_chapter = currentSong.chapter;

            // font_size is stored as a string; with "16" the chapter and title get 18sp, the lyric
            // and reference label 16sp, and the reference links 14sp. A non-numeric value throws
            // NumberFormatException here.
            final int fontSize = Integer.parseInt(appSetting.font_size);

            songChapterText.setText(getShortSongType(song.song_type_id) + " " + song.chapter);
            songChapterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);

            titleText.setText(song.title);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);

            lyricText.setText(song.lyric);
            lyricText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

            TextView reference_label = findViewById(R.id.txtReferenceLabel);
            reference_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

            View dividerBottom = findViewById(R.id.dividerBottom);

            // A null or empty reference hides the divider, the label and the reference text
            // together so no empty section is left.
            if (song.reference != null) {
                if (song.reference.equals("")) {
                    dividerBottom.setVisibility(View.GONE);
                    referenceText.setVisibility(View.GONE);
                    reference_label.setVisibility(View.GONE);
                } else {
                    dividerBottom.setVisibility(View.VISIBLE);
                    referenceText.setVisibility(View.VISIBLE);
                    reference_label.setVisibility(View.VISIBLE);

                    List<String> rs = StringUtils.fastSplit(song.reference, ";");

                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    // Tracks where the next reference starts in the builder, because spans are set
                    // by character offsets. For "John 3:16; Ps 23" the trimmed pieces give a span
                    // over 0 to 9, then "; " moves the start to 11 and "Ps 23" spans 11 to 16.
                    int curPosStart = 0;

                    // Copied to a final local so each click handler uses the version in effect
                    // when the song was rendered.
                    final int bibleVersionId = appSetting.bible_version_id;

                    // Each reference becomes a link that opens the verse in the Bible screen
                    for (int i = 0; i < rs.size(); i++) {
                        // Trimmed so the span length matches the appended text; untrimmed spaces
                        // after a ';' would shift every later span.
                        final String verse = rs.get(i).trim();

                        if (i > 0) {
                            builder.append("; ");
                            curPosStart += 2;
                        }

                        builder.append(verse);

                        ClickableSpan clickableSpan = new ClickableSpan() {
                            public void onClick(View view) {
                                Context ctx = SongActivity.this;

                                // Each reference is resolved only when tapped; if no chapter
                                // matches the keyword the tap does nothing.
                                BibleContent bc = Utils.getChapterByKeyword(ctx, verse, bibleVersionId);
                                if (bc != null) {

                                    Bundle b = new Bundle();

                                    b.putInt("book_number", bc.book_number);
                                    b.putInt("chapter_number", bc.chapter_number);
                                    b.putInt("verse_number", bc.verse_number);

                                    Intent intent = new Intent(ctx, BibleActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.putExtras(b);
                                    ctx.startActivity(intent);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(SongActivity.this, R.color.colorPrimary));
                                ds.setUnderlineText(true);
                            }
                        };

                        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when the "; " separator
                        // is appended right after it.
                        builder.setSpan(clickableSpan, curPosStart, curPosStart + verse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        curPosStart = curPosStart + verse.length();
                    }

                    referenceText.setText(builder, TextView.BufferType.SPANNABLE);
                    // LinkMovementMethod is what makes the ClickableSpans receive taps.
                    referenceText.setMovementMethod(LinkMovementMethod.getInstance());
                    referenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 2);
                }
            } else {
                dividerBottom.setVisibility(View.GONE);
                referenceText.setVisibility(View.GONE);
                reference_label.setVisibility(View.GONE);
            }

            // A null midi_url is normalised to an empty string on the song itself, so later code
            // such as playSong can call methods on it.
            midiUrl = song.midi_url;
            if (midiUrl == null) {
                midiUrl = "";
            }

            currentSong.midi_url = midiUrl;
        }

        if (midiUrl.equals("")) {
            playButton.setEnabled(false);
            stopButton.setEnabled(false);
        } else {
            playButton.setEnabled(true);
            stopButton.setEnabled(true);
        }

        ((FrameLayout) findViewById(R.id.mainFrame)).setVisibility(View.VISIBLE);
    }

    /**
     * Re-downloads the current song from the server. It does nothing without a current song, for
     * ids of 0 or less, or while an earlier request is still running, so repeated taps on reload
     * start only one request. Message 1 shows the progress bar first; the result arrives through
     * onRemoteCallComplete or onException.
     */
    public final void fetchSongData() {
        if (currentSong != null) {
            boolean isConnRunning = songDataConn != null && songDataConn.getStatus() == AsyncTask.Status.RUNNING;
            if (currentSong.id > 0 && !isConnRunning) {
                Handler handler = this.handler;
                handler.sendMessage(handler.obtainMessage(1));
                songDataConn = new GetSongDataSingleConn(this, currentSong.id, this);
                songDataConn.execute();
            }
        }
    }

    public final void stopMusic() {
        if (music != null) {
            music.stop();
        }
    }

    /**
     * Maps a song type id to its short label, loading the types for the current language on first
     * use; an unknown id yields an empty string, so the chapter label then starts with a space.
     */
    public String getShortSongType(int id) {
        if (songTypes == null) {
            songTypes = SongTypeDAO.findAllByLanguageId(appSetting.bible_language_id);
        }

        for (SongType song_type : songTypes) {
            if (song_type.id == id) {
                return song_type.short_song_type;
            }
        }

        return "";
    }

    /**
     * Codes handled: 1 and 11 show the inline progress bar with the song-data or song-file text; 2
     * hides it; 22 dismisses the progress dialog; -3 and -4 report a failed download (user cancel
     * or error text in obj); 0 passes the download response to a new saving thread; 10 reloads
     * song types and shows chapter 1 of type 0; -13 and -14 report a failed save.
     */
    @Override
    public void handleMessage(Message msg) {
        int wh = msg.what;
        if (wh == 1) {
            LinearLayout progress_bar_container = findViewById(R.id.lin_progress_bar);
            MaterialProgressBar pb = findViewById(R.id.downloadProgressBar);
            TextView tv = findViewById(R.id.downloadTextView);

            // bringToFront keeps the progress bar above the song content while a download runs.
            progress_bar_container.bringToFront();
            progress_bar_container.setVisibility(View.VISIBLE);

            pb.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);

            tv.setText(getResources().getString(R.string.please_wait_downloading_song_data));
        } else if (wh == 11) {
            LinearLayout progress_bar_container = findViewById(R.id.lin_progress_bar);
            MaterialProgressBar pb = findViewById(R.id.downloadProgressBar);
            TextView tv = findViewById(R.id.downloadTextView);

            progress_bar_container.bringToFront();
            progress_bar_container.setVisibility(View.VISIBLE);

            pb.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);

            tv.setText(getResources().getString(R.string.please_wait_downloading_song_file));
        } else if (wh == 2) {
            LinearLayout progress_bar_container = findViewById(R.id.lin_progress_bar);
            MaterialProgressBar pb = findViewById(R.id.downloadProgressBar);
            TextView tv = findViewById(R.id.downloadTextView);

            progress_bar_container.setVisibility(View.GONE);

            pb.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        } else if (wh == 22) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else if (wh == -3) {
            // Interrupting the download thread on cancel stops it from posting further results
            // after the user backed out.
            if (downloadThread != null) {
                downloadThread.interrupt();
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_download) + "\n" + getResources().getString(R.string.cancelled_by_user));
        } else if (wh == -4) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            String errorMsg = (String) msg.obj;
            if (errorMsg != null && !errorMsg.equals("")) {
                Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_download) + "\n" + "Error Message: " + errorMsg);
            } else {
                Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_download));
            }
        } else if (wh == 0) {
            // Cases 0 and 10 touch the UI and start work, so they are skipped once the activity is
            // finishing.
            if (!isFinishing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (downloadThread != null) {
                    String response = downloadThread.getResponseResult();
                    // An empty response starts no saving, and the dialog dismissed above stays
                    // closed with no message shown.
                    if (!response.equals("")) {
                        progressDialog = null;
                        progressDialog = new MaterialDialog.Builder(this)
                                .title(R.string.please_wait)
                                .content(R.string.saving_song_data)
                                .progress(false, 100, true)
                                .cancelable(false).show();

                        // The saving thread gets the same handler and the new dialog so it can
                        // update progress and post its own result codes; the language id comes
                        // from the download thread so the data is saved for the language it was
                        // fetched in.
                        savingThread = new SongSavingThread(this, handler, progressDialog, response, downloadThread.getSongLanguageId());
                        savingThread.start();
                    }
                }
            }
        } else if (wh == 10) {
            if (!isFinishing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Song types are reloaded because the saved data may replace them, and navigation
                // resets to type 0, chapter 1.
                songTypes = SongTypeDAO.findAllByLanguageId(appSetting.bible_language_id);
                songTypeId = 0;
                appSetting.song_chapter = 1;

                SongModel song = SongDAO.findBySongTypeIdAndChapter(songTypeId, 1);

                showSong(song);
            }
        } else if (wh == -13) {
            if (savingThread != null) {
                savingThread.interrupt();
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_saving) + "\n" + getResources().getString(R.string.cancelled_by_user));
        } else if (wh == -14) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            String errorMsg = (String) msg.obj;
            if (errorMsg != null && !errorMsg.equals("")) {
                Utils.showMaterialDialog(this, errorMsg);
            } else {
                Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_saving));
            }
        }
    }

    @Override
    public void loadData(boolean callFromActionBar) {
        if (callFromActionBar) {
            fetchSongData();
        } else {
            songTypes = SongTypeDAO.findAllByLanguageId(appSetting.bible_language_id);
            if (songTypes.size() == 0) {
                // The dialog can be cancelled by back but not by touching outside; cancelling
                // posts -3, which interrupts the download and reports the cancellation.
                progressDialog = new MaterialDialog.Builder(this)
                        .title(R.string.please_wait)
                        .content(R.string.downloading_song_data)
                        .progress(false, 100, true)
                        .cancelable(true).cancelListener(dialog -> handler.sendMessage(handler.obtainMessage(-3))).build();

                progressDialog.setCanceledOnTouchOutside(false);

                progressDialog.show();

                downloadThread = new SongDownloadThread(handler, progressDialog, appSetting.bible_language_id);
                downloadThread.start();
            } else {
                // A stored chapter of 0 means none was set; chapter 1 is used instead.
                if (appSetting.song_chapter == 0) {
                    appSetting.song_chapter = 1;
                }

                SongModel song = SongDAO.findBySongTypeIdAndChapter(songTypeId, appSetting.song_chapter);

                // When the saved type has no song at this chapter, type 0 is tried at the same
                // chapter; if that fails too, showSong receives null.
                if (song == null && songTypeId != 0) {
                    song = SongDAO.findBySongTypeIdAndChapter(0, appSetting.song_chapter);
                }

                showSong(song);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 is the one used to open SongResultActivity; -1 is Activity.RESULT_OK,
        // meaning a song was picked.
        if (requestCode == 1) {
            if (resultCode == -1) {
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        int songId = extras.getInt("id");

                        searchKeyword = extras.getString("keyword");
                        pageNumber = extras.getInt("page_number");
                        currentPosition = extras.getInt("current_position");
                        resultSongTypeId = extras.getInt("song_type_id");

                        // The picked song's type and chapter are written to both the field and
                        // appSetting before showing it, so prev/next then move within that song's
                        // type.
                        SongModel song = SongDAO.findById(songId);
                        if (song != null) {
                            songTypeId = song.song_type_id;
                            appSetting.song_chapter = song.chapter;
                            appSetting.song_type_id = song.song_type_id;
                            showSong(song);
                        } else {

                            Utils.showMaterialDialog(this, getString(R.string.church_song), getString(R.string.song_not_found));

                        }
                    }
                }
            } else {
                // On cancel the search state is still kept so the next search reopens at the same
                // keyword, page and position.
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        searchKeyword = extras.getString("keyword");
                        pageNumber = extras.getInt("page_number");
                        currentPosition = extras.getInt("current_position");
                        resultSongTypeId = extras.getInt("song_type_id");
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for the layout to use it.
        setTheme(Evvano.THEME);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);

        // Restores the last song type from settings; the search state starts empty on page 1.
        songTypeId = appSetting.song_type_id;
        showTip = appSetting.song_tip_show;
        searchKeyword = "";
        pageNumber = 1;

        currentPosition = 0;
        resultSongTypeId = 0;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setLogo(R.drawable.song);
        }

        setTitle(getString(R.string.church_song));

        navigationContainer = findViewById(R.id.navigationContainer);

        prevButton = findViewById(R.id.goPrev);
        nextButton = findViewById(R.id.goNext);
        playButton = findViewById(R.id.goPlay);
        stopButton = findViewById(R.id.goStop);
        reloadButton = findViewById(R.id.goReload);

        LinearLayout mainContainer = findViewById(R.id.mainContainer);
        // The card background follows the dark or light theme chosen in Evvano.THEME.
        if (Evvano.THEME == R.style.ThemeDark) {
            mainContainer.setBackgroundResource(R.drawable.card_bg_dark);
        } else {
            mainContainer.setBackgroundResource(R.drawable.card_bg);
        }

        // Makes the hardware volume keys adjust music volume while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        songChapterText = findViewById(R.id.txtSongChapter);
        titleText = findViewById(R.id.txtTitle);
        lyricText = findViewById(R.id.txtLyric);
        referenceText = findViewById(R.id.txtReference);

        prevButton.setOnClickListener(view -> goToPrevChapter(SongActivity.this));
        nextButton.setOnClickListener(view -> goToNextChapter(SongActivity.this));
        reloadButton.setOnClickListener(view -> fetchSongData());
        // Play goes through a listener that takes this activity, named for storage permission,
        // rather than calling playSong directly.
        playButton.setOnClickListener(new StoragePermissionClickListener(this));
        stopButton.setOnClickListener(view -> stopMusic());

        // Posting defers loadData to a later main-loop pass, after onCreate has returned.
        handler.post(() -> loadData(false));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 50 (redownload) and 61 (search) are the ones matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 50, 50, getString(R.string.reload))
                .setIcon(R.drawable.ic_navigation_refresh_dark)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        MenuItem miSearch = menu.add(Menu.NONE, 61, 61, getString(R.string.search))
                .setIcon(R.drawable.ic_action_search_dark);
        MenuItemCompat.setShowAsAction(miSearch, MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public void doActionShare() {
    }

    @Override
    public void onException(Exception e, int id) {
        if (!isFinishing()) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(2));
            handler.sendMessage(handler.obtainMessage(22));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == 50) {
            new MaterialDialog.Builder(this)
                    .content(R.string.redownloading_song_data_confirmation)
                    .positiveText(R.string.no)
                    .negativeText(R.string.yes)
                    .onNegative((dialog, which) -> {
                        progressDialog = new MaterialDialog.Builder(this)
                                .title(R.string.please_wait)
                                .content(R.string.downloading_song_data)
                                .progress(false, 100, true)
                                .cancelable(true).cancelListener(dialog1 -> handler.sendMessage(handler.obtainMessage(-3))).build();

                        progressDialog.setCanceledOnTouchOutside(false);

                        progressDialog.show();

                        // Uses the current bible language from settings, like the download in
                        // loadData.
                        downloadThread = new SongDownloadThread(handler, progressDialog, getAppSetting(SongActivity.this).bible_language_id);
                        downloadThread.start();
                    })
                    .show();
        } else if (id == 61) {
            Intent intent = new Intent(this, SongResultActivity.class);
            Bundle b = new Bundle();

            b.putString("keyword", searchKeyword);
            b.putInt("page_number", pageNumber);
            b.putInt("current_position", currentPosition);
            b.putInt("song_type_id", resultSongTypeId);
            b.putBoolean("is_show_tip", showTip);

            // Cleared after being packed so later searches open without the tip.
            showTip = false;

            intent.putExtras(b);

            // Request code 1 routes the answer to onActivityResult.
            startActivityForResult(intent, 1);
        }

        return true;
    }

    @Override
    public void refreshView() {
        finish();

        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback stops whenever the screen leaves the foreground; the player is disposed only
        // when the activity is finishing.
        if (music != null) {
            if (music.isPlaying()) {
                music.stop();
            }

            if (isFinishing()) {
                music.dispose();
                finish();
            }
        } else if (isFinishing()) {
            finish();
        }
    }

    @Override
    public void onRemoteCallComplete(String result, int id) {
        Handler handler = this.handler;

        if (id == 2) {
            SongModel song = JSONParser.parseSongModel(this, result, true);
            if (song != null) {
                // Deleting first lets the insert replace a song already stored under the same id.
                SongDAO.delete(song.id);
                SongDAO.insert(song);

                // The database is updated even when the activity is finishing, but the UI is only
                // touched while it is still alive.
                if (!isFinishing()) {
                    handler.sendMessage(handler.obtainMessage(2));
                    showSong(song);
                }
            } else if (!isFinishing()) {
                handler.sendMessage(handler.obtainMessage(2));
            }
        } else if (id == 3) {
            if (!isFinishing()) {
                handler.sendMessage(handler.obtainMessage(2));

                if (!result.equals("")) {
                    stopMusic();
                    if (music != null) {
                        music.dispose();
                        music = null;
                    }

                    // Same replace-and-play steps as playSong, but opening the file by path; on
                    // failure the exception text is added to the user notice.
                    try (FileInputStream fis = new FileInputStream(result)) {
                        music = new Music(fis.getFD());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.notifyTheUser(this, "Error playing song.\n" + e.getMessage());
                    }

                    if (music != null) {
                        music.play();
                    }
                } else {
                    Utils.showMaterialDialog(this, getTitle().toString(), "Song was not found in the server");
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Settings are saved here, so the chapter and song type reached in this session are kept
        // once the screen stops.
        appSetting.save();

        // Background work is stopped so threads and connections do not post results to a stopped
        // screen.
        if (downloadThread != null && downloadThread.isAlive()) {
            downloadThread.interrupt();
        }

        if (savingThread != null && savingThread.isAlive()) {
            savingThread.interrupt();
        }

        if (songDataConn != null && songDataConn.getStatus() == AsyncTask.Status.RUNNING) {
            // The connection's own cancel() is called as well as AsyncTask.cancel(true), which
            // interrupts its worker.
            songDataConn.cancel();
            songDataConn.cancel(true);
        }

        if (midiFileConn != null && midiFileConn.getStatus() == AsyncTask.Status.RUNNING) {
            midiFileConn.cancel(true);
        }
    }

    /**
     * Static accessor for the inherited appSetting, used from inside the redownload dialog
     * callback.
     */
    public static SettingData getAppSetting(SongActivity activity) {
        return activity.appSetting;
    }
}
