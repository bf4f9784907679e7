/*
 * Shows a paged list of songs matching a keyword and song type, starting a download first when no
 * song types are stored for the current language. onCreate reads the search state from the intent,
 * wires the views and posts loadData, which either starts a download thread or fills the type
 * spinner and shows page one. handleMessage acts on codes: 1 and 2 show and hide the progress bar,
 * 0 passes the download to a saving thread, 10 reloads after saving, and negative codes report
 * cancellation or errors. Back, or a single search hit, returns the search state to the caller.
 */
package com.evvano.song;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.LoaderHandler;
import com.evvano.conn.SongDownloadThread;
import com.evvano.conn.SongSavingThread;
import com.evvano.dao.SongDAO;
import com.evvano.dao.SongTypeDAO;
import com.evvano.model.SettingData;
import com.evvano.model.SpinnerModel;
import com.evvano.model.song.SongModel;
import com.evvano.model.song.SongType;
import com.evvano.ui.EvvanoActivity;
import com.evvano.ui.adapter.SongListAdapter;
import com.evvano.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.SongTypeSelectedListener;
import unnamed.SearchKeyListener;
import unnamed.SongSearchClickListener;
import unnamed.SongListScrollListener;
import unnamed.SongItemClickListener;
import unnamed.NeverShowTipCallback;

public class SongResultActivity extends EvvanoActivity {
    /**
     * One dialog reference serves both phases: first the cancelable download dialog, then the
     * non-cancelable saving dialog that replaces it on code 0 and is also handed to the saving
     * thread.
     */
    public MaterialDialog progressDialog;
    public SongDownloadThread downloadThread;
    public SongSavingThread savingThread;

    /**
     * Static so CancelListener can reach it without a reference to the activity; each onCreate
     * replaces it with a handler built for the newest instance.
     */
    public static LoaderHandler handler;

    public EditText searchEditText;
    public ListView resultListView;
    public SettingData settings;

    /**
     * True until the first empty page-one result, which is passed over silently instead of showing
     * the not-found dialog.
     */
    public boolean isFirstLoad;
    /**
     * Set by showResults: true only when the last loaded page held a full 50 songs.
     */
    public boolean hasMorePages = false;
    /**
     * One-based page of 50 songs; the intent may set it, and it becomes 0 if the intent has extras
     * but no page_number.
     */
    public int pageNumber = 1;
    /**
     * Row to scroll to when an adapter is next created; showResults consumes it and resets it to
     * 0.
     */
    public int listPosition;
    /**
     * Song type filter; the spinner's All entry carries 0, and the entry matching this id is
     * preselected.
     */
    public int songTypeId;
    public String keyword;

    public List<SongType> songTypes;
    public List<SongModel> songs;
    public SongListAdapter adapter;
    public Spinner songTypeSpinner;
    /**
     * Whether to show the search tip dialog; showResults clears it after showing it once.
     */
    public boolean showTip;

    /**
     * Loads page pageNumber, up to 50 songs, for the current type. A single hit on page one goes
     * straight back to the caller: the bundle carries its id and position 0, RESULT_OK is set and
     * the activity finishes without drawing the list. Otherwise the list is updated. Both paths
     * send code 2 to hide the progress bar.
     */
    public static void searchByKeyword(SongResultActivity context, String keyword) {
        context.songs = SongDAO.findAllByKeyword(context.songTypeId, keyword, false, context.pageNumber, 50);
        // The page-one check keeps a lone leftover song, such as the 51st of 51 results arriving
        // on page two, from being opened automatically.
        if (context.songs != null && context.songs.size() == 1 && context.pageNumber == 1) {
            handler.sendMessage(handler.obtainMessage(2));

            //open the only result right away
            SongModel song = context.songs.get(0);
            Bundle b = new Bundle();
            b.putInt("id", song.id);
            b.putString("keyword", keyword);
            b.putInt("page_number", context.pageNumber);
            b.putInt("song_type_id", context.songTypeId);
            b.putInt("current_position", 0);

            Intent resultIntent = new Intent();
            resultIntent.putExtras(b);
            context.setResult(Activity.RESULT_OK, resultIntent);
            context.finish();
        } else {
            context.showResults();
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    /**
     * Shows the optional tip dialog, then either appends a further page to the existing adapter or
     * builds a new adapter and restores the saved scroll row. hasMorePages follows the page size.
     * An empty page one shows a not-found dialog except on the first load; an empty later page
     * just ends paging.
     */
    public final void showResults() {
        if (showTip) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .title(R.string.search_tips);

            // The tip body is built in code: a vertical layout holding the message text and a
            // never-show-again checkbox, and the checkbox is passed to the OK callback.
            final LinearLayout LL = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            LL.setLayoutParams(layoutParams);
            LL.setOrientation(LinearLayout.VERTICAL);
            LL.setPadding(10, 10, 10, 10);

            TextView messageTextView = new TextView(this);

            messageTextView.setText(getString(R.string.search_tips_detail));

            LL.addView(messageTextView);
            CheckBox neverShowAgain = new CheckBox(this);
            neverShowAgain.setText(getString(R.string.never_show_this_again));
            LL.addView(neverShowAgain);

            builder.customView(LL, true);

            builder.positiveText(R.string.ok)
                    .onPositive(new NeverShowTipCallback(this, neverShowAgain))
                    .show();

            // Cleared so that loading further pages does not show the tip again in this instance.
            showTip = false;
        }

        if (songs != null && songs.size() > 0) {
            // Take the saved row and reset it, so only the first adapter built after it was set
            // scrolls to it.
            int postion = listPosition;
            listPosition = 0;

            // A full page implies there may be more: 50 songs gives true, 37 gives false. With
            // exactly 100 results, page two returns 50 and stays true, then the empty page three
            // sets it false in the else branch.
            if (songs.size() % 50 == 0) {
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }

            // Later pages are added to the current adapter so the list grows in place; page one,
            // or any page while no adapter exists yet, replaces the adapter with just these songs.
            if (adapter != null && pageNumber != 1) {
                for (SongModel song : songs) {
                    adapter.add(song);
                }

                adapter.notifyDataSetChanged();
            } else {
                adapter = new SongListAdapter(this, this, R.layout.song_list_item, songTypes, songs);

                resultListView.setAdapter(adapter);
                resultListView.setSelectionFromTop(postion, 0);
            }
        } else {
            // Only an empty first page means nothing matched; an empty later page only means the
            // previous full page was the last.
            if (pageNumber == 1) {
                if (!isFirstLoad) {
                    Utils.showMaterialDialog(SongResultActivity.this, getString(R.string.church_song), getString(R.string.song_not_found));
                } else {
                    isFirstLoad = false;
                }
            }

            hasMorePages = false;
        }
    }

    /**
     * Runs the branch for the message's code; codes with no branch here are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The bar views are looked up on each message; code 1 brings the bar in front of the
            // list and shows it with the downloading text, and code 2 below hides all three views.
            LinearLayout barLayout = (LinearLayout) findViewById(R.id.lin_progress_bar);
            MaterialProgressBar progressBar = (MaterialProgressBar) findViewById(R.id.downloadProgressBar);
            TextView text = (TextView) findViewById(R.id.downloadTextView);

            barLayout.bringToFront();
            barLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);

            text.setText(getResources().getString(R.string.please_wait_downloading_song_data));
        } else if (msg.what == 2) {
            LinearLayout barLayout = (LinearLayout) findViewById(R.id.lin_progress_bar);
            MaterialProgressBar progressBar = (MaterialProgressBar) findViewById(R.id.downloadProgressBar);
            TextView text = (TextView) findViewById(R.id.downloadTextView);
            barLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        } else if (msg.what == -3) {
            if (downloadThread != null) {
                downloadThread.interrupt();
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_download) + "\n" + getResources().getString(R.string.cancelled_by_user));
        } else if (msg.what == -4) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            String errorMessage = (String) msg.obj;
            if (!errorMessage.equals("")) {
                Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_download) + "\n" + "Error Message: " + errorMessage);
            }
        } else if (msg.what == 0) { //start saving
            if (!isFinishing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (downloadThread != null) {
                    String xmlResponseResult = downloadThread.getResponseResult();

                    if (!xmlResponseResult.equals("")) {
                        // The saving dialog is not cancelable and shows progress out of 100; it
                        // goes to the saving thread with the raw response and the language id the
                        // download used.
                        progressDialog = null;
                        progressDialog = new MaterialDialog.Builder(this)
                                .title(R.string.please_wait)
                                .content(R.string.saving_song_data)
                                .progress(false, 100, true)
                                .cancelable(false)
                                .show();

                        savingThread = new SongSavingThread(this, SongResultActivity.handler, progressDialog, xmlResponseResult, downloadThread.getSongLanguageId());
                        savingThread.start();
                    }
                }
            }
        } else if (msg.what == -13) {
            if (savingThread != null) {
                savingThread.interrupt();
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_saving) + "\n" + getResources().getString(R.string.cancelled_by_user));
        } else if (msg.what == -14) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            String errorMessage = (String) msg.obj;
            if (!errorMessage.equals("")) {
                Utils.showMaterialDialog(this, getResources().getString(R.string.failed_to_saving) + "\n" + "Error Message: " + errorMessage);
            }
        } else if (msg.what == 10) {
            if (!isFinishing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                songTypes = SongTypeDAO.findAllByLanguageId(settings.bible_language_id);
                songs = SongDAO.findAllByKeyword(songTypeId, this.keyword, false, pageNumber, 50);
                showResults();

                List<SpinnerModel> items = new ArrayList<>();
                items.add(new SpinnerModel("All", "0"));

                // The spinner index is the type's list index plus one because All sits at index 0:
                // with type ids 5, 8 and 9 and songTypeId 8, position becomes 2; an id not in the
                // list leaves All selected.
                int position = 0;

                for (int i = 0; i < songTypes.size(); i++) {
                    if (songTypeId == songTypes.get(i).id) {
                        position = i + 1;
                    }

                    items.add(new SpinnerModel(songTypes.get(i).short_song_type, String.valueOf(songTypes.get(i).id)));
                }

                ArrayAdapter<SpinnerModel> adapter = new ArrayAdapter<>(this, R.layout.spinner_textview, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                songTypeSpinner.setAdapter(adapter);
                songTypeSpinner.setSelection(position);
            }
        }
    }

    /**
     * Acts only when isReload is false. With no stored song types for the current language it
     * starts the download, whose outcome arrives as code 0 (then 10) or a negative code; otherwise
     * it fills the spinner and shows the first page.
     */
    @Override
    public void loadData(boolean isReload) {
        if (!isReload) {
            this.songTypes = SongTypeDAO.findAllByLanguageId(settings.bible_language_id);
            if (this.songTypes.size() == 0) {
                progressDialog = new MaterialDialog.Builder(this)
                        .title(R.string.please_wait)
                        .content(R.string.downloading_song_data)
                        .progress(false, 100, true)
                        .cancelable(true)
                        .cancelListener(new CancelListener())
                        .show();

                // The thread gets the handler, the dialog and the language id; cancelling the
                // dialog sends -3 through the same handler.
                downloadThread = new SongDownloadThread(SongResultActivity.handler, progressDialog, settings.bible_language_id);
                downloadThread.start();
            } else {
                //show the progress bar
                handler.sendMessage(handler.obtainMessage(1));

                List<SpinnerModel> items = new ArrayList<>();
                items.add(new SpinnerModel(getString(R.string.all), "0"));
                int position = 0;

                // Same index rule as for code 10: All occupies index 0.
                for (int i = 0; i < this.songTypes.size(); i++) {
                    if (songTypeId == this.songTypes.get(i).id) {
                        position = i + 1;
                    }

                    items.add(new SpinnerModel(this.songTypes.get(i).short_song_type, String.valueOf(this.songTypes.get(i).id)));
                }

                ArrayAdapter<SpinnerModel> adapter = new ArrayAdapter<>(this, R.layout.spinner_textview, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                songTypeSpinner.setAdapter(adapter);
                songTypeSpinner.setSelection(position);

                // Page one is loaded here whatever pageNumber the intent set; because no adapter
                // exists yet on this pass, showResults builds a new one from these songs.
                songs = SongDAO.findAllByKeyword(songTypeId, this.keyword, false, 1, 50);
                showResults();

                //hide the progress bar
                handler.sendMessage(handler.obtainMessage(2));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Hands back the current search text, page, type filter and first visible row with
     * RESULT_CANCELED, the same keys a single hit sends except the id.
     */
    @Override
    public void onBackPressed() {
        Bundle b = new Bundle();
        b.putString("keyword", searchEditText.getText().toString());
        b.putInt("page_number", pageNumber);
        b.putInt("song_type_id", songTypeId);
        b.putInt("current_position", resultListView.getFirstVisiblePosition());

        Intent resultIntent = new Intent();
        resultIntent.putExtras(b);
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
        super.onBackPressed();
    }

    /**
     * setTheme must come before super.onCreate and setContentView so the views inflate with the
     * chosen theme. Defaults come from settings and are then overridden by the intent extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(Evvano.THEME);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_search_view);

        isFirstLoad = true;
        settings = Evvano.getSettings();
        songTypeId = settings.song_type_id;
        listPosition = 0;

        Bundle bundle = getIntent().getExtras();
        showTip = false;

        if (bundle != null) {
            keyword = bundle.getString("keyword");
            // Bundle.getInt yields 0 for an absent key, so these extras replace the defaults even
            // when a key is missing.
            pageNumber = bundle.getInt("page_number");
            listPosition = bundle.getInt("current_position");
            songTypeId = bundle.getInt("song_type_id");
            showTip = bundle.getBoolean("is_show_tip");
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setLogo(R.drawable.song);
        }

        setTitle(getString(R.string.church_song));

        songTypeSpinner = findViewById(R.id.spinnerSongType);
        songTypeSpinner.setOnItemSelectedListener(new SongTypeSelectedListener(this));

        searchEditText = findViewById(R.id.txtSearch);
        searchEditText.setText(keyword);
        searchEditText.setOnKeyListener(new SearchKeyListener(this));

        ImageButton loadSharedSongButton = findViewById(R.id.actionButton);
        loadSharedSongButton.setOnClickListener(new SongSearchClickListener(this));

        resultListView = findViewById(R.id.listSongResult);
        resultListView.setOnScrollListener(new SongListScrollListener(this));
        resultListView.setOnItemClickListener(new SongItemClickListener(this));

        // The handler exists before anything is posted to it and before loadData or the listeners
        // can send messages through it.
        handler = new LoaderHandler(this);

        // loadData is queued on the handler rather than called directly, so the first load runs
        // from the handler's queue instead of inside onCreate.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        });
    }

    /**
     * Leaving the screen interrupts whichever worker thread is still alive; how each thread reacts
     * to the interrupt is up to that thread.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (downloadThread != null) {
            if (downloadThread.isAlive()) {
                downloadThread.interrupt();
            }
        }

        if (savingThread != null) {
            if (savingThread.isAlive()) {
                savingThread.interrupt();
            }
        }
    }

    @Override
    public void doActionShare() {

    }

    /**
     * Restarts this screen with its starting intent and no transition, so the new instance reloads
     * from the original extras, not from the current page or scroll row.
     */
    @Override
    public void refreshView() {
        finish();
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

}
