/*
 * Lists the verses of the day of the user's Bible language, newest first, page by page. A page
 * comes from the votd table when it was fetched less than a minute ago and is full; otherwise it is
 * fetched from the server and stored. Each row's overflow menu (OverflowClickListener) shares the
 * verse, opens it in the reader or bookmarks it; the bookmark colour comes back to onColorSelection,
 * which saves selectedContent with one detail row per verse of its reference.
 */
package com.evvano.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.evvano.android.R;
import com.evvano.conn.GetVotdConn;
import com.evvano.conn.PostUserBookmarkAddConn;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.dao.BibleBookmarkDetailDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.dao.VOTDDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.VotdModel;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.adapter.VOTDListRecyclerAdapter;
import com.evvano.ui.components.EndlessRecyclerView;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers of GetVotdConn come back to onRemoteCallComplete or onException, so page, pageSize and
 * bibleLanguageId are shared between loadData, buildList and that callback and must describe the
 * page in flight.
 */
public class VOTDActivity extends BaseNavigationActivity implements HttpConnListener {

    /**
     * Rows shown by the list across every page loaded so far, including the empty ad rows that
     * buildList inserts; a new list is made when page 1 is built.
     */
    public List<VotdModel> votds = null;
    public VOTDListRecyclerAdapter adapter;
    public EndlessRecyclerView recyclerView;
    public MaterialDialog progressDialog;

    /**
     * onActivityResult passes results on to it only when it is non-null.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;

    /**
     * page is 1-based and only grows, by one in loadNextPage; loadData reads bibleLanguageId and
     * pageSize from appSetting again on each load.
     */
    public int page, pageSize, bibleLanguageId;
    /**
     * isLoadingPage keeps a second load from starting while one runs, and hideLoading clears it;
     * hasMore is false from the moment a page is asked for until buildList finds that page full.
     */
    public boolean hasMore, isLoadingPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_votd);

        initUI();
        setToolbarTitle(getString(R.string.verse_of_the_day), 0);

        // Set before the pager is attached, so the first scroll check already sees page 1 with
        // nothing loading.
        this.hasMore = true;
        this.page = 1;
        this.isLoadingPage = false;
        this.recyclerView = (EndlessRecyclerView) findViewById(R.id.listData);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setProgressView(R.layout.item_progress_view);
        this.recyclerView.setPager(new EndlessRecyclerView.Pager() {
            @Override
            public boolean shouldLoad() {
                return !isLoadingPage && hasMore;
            }

            @Override
            public void loadNextPage() {
                // Both flags are set before loadData, so shouldLoad answers false until buildList
                // sets hasMore and hideLoading clears isLoadingPage.
                isLoadingPage = true;
                hasMore = false;
                page = page + 1;
                loadData();
            }
        });

        // Only the first page is loaded here; every later page is started by the pager.
        loadData();
    }

    public void loadData() {
        bibleLanguageId = appSetting.bible_language_id;
        pageSize = appSetting.devotional_size;
        // The full-screen loading view is used for page 1 only; later pages show the list's
        // progress row instead.
        if (page == 1) {
            showLoading();
        }

        // a page fetched less than a minute ago is read from the votd table when it is full
        long duration = System.currentTimeMillis() - appSetting.LAST_FETCH_VOTD_DATA;
        List<VotdModel> list = null;
        // 60000 ms is one minute. LAST_FETCH_VOTD_DATA is set only when a server answer parses, so
        // the window counts from the last good fetch and covers every page alike.
        if (duration <= 60000) {
            list = VOTDDAO.findAllByBibleLanguageId(bibleLanguageId, page, pageSize);
            // A short stored page is fetched again, e.g. pageSize 10 with 7 stored rows goes to
            // the server, since the table may not hold that page yet.
            if (list.size() < pageSize) {
                list = null;
            }
        }

        if (list == null) {
            // The answer arrives in onRemoteCallComplete with GetVotdConn.REQUEST_CODE, or in
            // onException.
            new GetVotdConn(this, bibleLanguageId, page, pageSize, this).execute();
        } else {
            buildList(list, false);
        }
    }

    public void buildList(List<VotdModel> list, boolean mustSave) {
        // Only server answers are written; on page 1 VOTDDAO.deleteOldData runs for this language
        // before the new rows are inserted.
        if (mustSave) {
            if (page == 1) {
                VOTDDAO.deleteOldData(bibleLanguageId);
            }
            for (VotdModel item : list) {
                VOTDDAO.insert(item);
            }
        }

        // Page 1 starts a new list, so reloading from the top does not append to the rows already
        // shown.
        if (page == 1 || votds == null) {
            votds = new ArrayList<VotdModel>();
        }
        // i counts this page's rows from 1, and the empty row goes before the third: on page 1,
        // rows A, B, C, D become A, B, empty, C, D. A page with fewer than three rows gets no
        // empty row.
        int i = 0;
        for (VotdModel votd : list) {
            i++;
            // an empty verse is the row of a native ad (the 3rd row of pages 1 and 3)
            if (i == 3 && (page == 1 || page == 3)) {
                votds.add(new VotdModel());
            }
            votds.add(votd);
        }

        // Page 1 gets a new adapter and so a reset list; later pages only notify the adapter that
        // was built on votds.
        if (adapter == null || page == 1) {
            adapter = new VOTDListRecyclerAdapter(this, votds);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The count is of the page's own rows, not counting the empty ad row: with pageSize 10, 10
        // rows leave hasMore true and 6 rows set it false, so the pager stops asking.
        hasMore = list.size() >= pageSize;
        // Also clears isLoadingPage and the list's progress row, which lets the pager ask for the
        // next page.
        hideLoading();
    }

    @Override
    public void onRemoteCallComplete(String response, int requestCode) {
        if (requestCode == GetVotdConn.REQUEST_CODE) {
            List<VotdModel> list = null;
            // A parse failure, or an answer that Gson turns into null, leaves list null, and the
            // stored rows are shown instead.
            try {
                list = new Gson().fromJson(response, new TypeToken<List<VotdModel>>() {}.getType());
            } catch (Exception ignored) {
            }

            if (list != null) {
                // Only a good answer restarts the one-minute window that loadData checks.
                appSetting.LAST_FETCH_VOTD_DATA = System.currentTimeMillis();
                appSetting.save();
                buildList(list, true);
            } else {
                // no answer: show what is stored
                buildList(VOTDDAO.findAllByBibleLanguageId(bibleLanguageId, page, pageSize), false);
            }
        }
    }

    @Override
    public void onException(Exception e, int requestCode) {
        Utils.notifyTheUserLong(this, getString(R.string.webservice_error));
    }

    public void showLoading() {
        LinearLayout progressLayout = (LinearLayout) findViewById(R.id.lin_progress_bar);
        TextView progressText = (TextView) findViewById(R.id.downloadTextView);
        progressLayout.bringToFront();
        progressLayout.setVisibility(View.VISIBLE);
        progressText.setText(getString(R.string.please_wait_loading_data));
    }

    public void hideLoading() {
        // Cleared here, so the pager may ask again as soon as hasMore allows.
        isLoadingPage = false;
        // Removes the list's progress row and lets EndlessRecyclerView check for more on the next
        // scroll.
        recyclerView.setRefreshing(false);
        findViewById(R.id.lin_progress_bar).setVisibility(View.GONE);
    }

    public void showProgress() {
        // runOnUiThread lets this be called from any thread; nothing is shown once the activity is
        // finishing.
        if (!this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new MaterialDialog.Builder(VOTDActivity.this)
                            .content(R.string.please_wait_loading_data)
                            .progress(true, 0)
                            .show();
                }
            });
        }
    }

    public void hideProgress() {
        if (!this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The try also covers the case where progressDialog is still null because no
                    // dialog was shown.
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ignored) {}
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result hides the progress dialog before it is passed to super and to
        // callbackManager.
        hideProgress();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        // Picks made in accent mode are ignored; only a primary colour saves a bookmark.
        if (!dialog.isAccentMode()) {
            // selectedContent is the verse of the day whose overflow menu was opened
            String created = String.valueOf(System.currentTimeMillis());
            // bookmark is the same object as selectedContent, so the colour, created and isSync
            // set below change selectedContent as well.
            BibleData bookmark = selectedContent;
            bookmark.bookmark_color = String.valueOf(selectedColor);
            bookmark.created = created;
            // The row is stored with isSync false, and the server call runs only when user_id is
            // positive.
            bookmark.isSync = false;
            BibleBookmarkDAO.insert(bookmark);
            if (appSetting.user_id > 0) {
                new PostUserBookmarkAddConn(this, appSetting.user_id, bookmark, null).execute();
            }

            // one detail row per verse of the reference: "Yoh 3:16-18,20" gives 16, 17, 18 and 20
            List<BibleData> chapter = BibleContentDAO.findAllByChapterNumber(bookmark.book_number, bookmark.chapter_number, bookmark.bible_version_id);
            // list[1] holds the verse part after the reference's ':'. With fewer than two parts no
            // detail rows are written, though the bookmark itself is already saved.
            String[] list = StringUtils.split(bookmark.book_chapter_verse, ":");
            if (list.length > 1) {
                for (String part : StringUtils.split(list[1].trim(), ",")) {
                    String[] range = StringUtils.split(part, "-");
                    // A part that is not a number, e.g. "16a", throws in parseInt and is skipped
                    // by the catch, while the other parts still run.
                    try {
                        int first = Integer.parseInt(range[0].trim());
                        // A single verse is a range of one: "20" gives first = last = 20.
                        // Overlapping parts such as "16-18,17" write verse 17 twice, because
                        // nothing here checks for repeats.
                        int last = range.length == 2 ? Integer.parseInt(range[1].trim()) : first;
                        for (BibleData verse : chapter) {
                            // Only chapter rows with content_type 1 are matched against the range.
                            if (verse.content_type == 1 && verse.verse_number >= first && verse.verse_number <= last) {
                                // The chapter's verse objects are changed in place to carry the
                                // bookmark's reference, colour and time.
                                verse.book_chapter_verse = bookmark.book_chapter_verse;
                                verse.bookmark_color = bookmark.bookmark_color;
                                verse.created = created;
                                // Each detail row is tied to bookmark.id as it stands after
                                // BibleBookmarkDAO.insert.
                                BibleBookmarkDetailDAO.insert(bookmark.id, verse);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            Utils.notifyTheUserLong(this, getString(R.string.bookmark_saved));
        }
    }
}
