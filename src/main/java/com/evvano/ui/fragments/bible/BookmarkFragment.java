/*
 * Shows the user's bookmarked verses for the current Bible version as a list that is loaded page
 * by page, filtered by a keyword and ordered by the saved sort setting. loadData fetches one page
 * from the bookmark store, then either replaces or extends the shared bookmarks list, rebuilds the
 * adapter and switches between the list and the empty view. The menu toggles the adapter's delete
 * mode and changes the sort order; a sort change is saved and the list is reloaded from page 1. A
 * sticky StickyBookmarkUpdate with action 1 starts a sync for a logged-in user. The sync downloads
 * the user's bookmarks, rebuilds their verse text from local chapters and stores them, then
 * uploads unsynced local bookmarks one reply at a time before dismissing the dialog and reloading.
 * EventBus registration is bound to onStart and onStop, so events are only handled while the
 * fragment is started.
 */
package com.evvano.ui.fragments.bible;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetUserBookmarksConn;
import com.evvano.conn.PostUserBookmarkAddConn;
import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.listener.SwipeDismissListViewTouchListener;
import com.evvano.model.BaseApiResponse;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.model.events.StickyBookmarkUpdate;
import com.evvano.model.user.UserBookmarkResponseModel;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.ui.adapter.BibleDataViewAdapter;
import com.evvano.ui.fragments.BaseFragment;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BookmarkItemClickListener;
import unnamed.BookmarkLoadRunnable;
import unnamed.BookmarkScrollListener;

/**
 * Implements HttpConnListener so the sync connections report back through onRemoteCallComplete and
 * onException.
 */
public class BookmarkFragment extends BaseFragment implements HttpConnListener {
    public static final String TAG = "BookmarkFragment";
    public ListView listView;
    /**
     * Rows shown across all loaded pages. Page 1 replaces the list, and later pages are appended
     * to the same list object. The adapter is rebuilt around this list on every load.
     */
    public List<BibleData> bookmarks;
    public String keyword;
    /**
     * 1-based page index passed to the bookmark query; reloadWithKeyword resets it to 1.
     */
    public int page = 1;
    /**
     * Set by loadData whenever a page query returns a list; false once a page comes back shorter
     * than the paging size.
     */
    public boolean hasMorePages = true;
    public BibleData lastSelectedData = null;
    public BibleDataViewAdapter adapter;
    /**
     * Main-looper handler: message 1 shows the "loading" overlay and message 2 hides it. It is
     * also used to post the first load, so that load runs on a later main-thread turn, after
     * onCreateView has returned the view.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            if (what == 1) {
                LinearLayout itm_progress_bar = (LinearLayout) currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar prg = (MaterialProgressBar) currentView.findViewById(R.id.downloadProgressBar);
                TextView lbl_download = (TextView) currentView.findViewById(R.id.downloadTextView);

                // Raises the overlay above the list so it is drawn on top while visible.
                itm_progress_bar.bringToFront();

                itm_progress_bar.setVisibility(View.VISIBLE);
                prg.setVisibility(View.VISIBLE);
                lbl_download.setVisibility(View.VISIBLE);

                lbl_download.setText(getResources().getString(R.string.please_wait_loading_data));
            } else if (what == 2) {
                LinearLayout itm_progress_bar = (LinearLayout) currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar prg = (MaterialProgressBar) currentView.findViewById(R.id.downloadProgressBar);
                TextView lbl_download = (TextView) currentView.findViewById(R.id.downloadTextView);

                itm_progress_bar.setVisibility(View.GONE);
                prg.setVisibility(View.GONE);
                lbl_download.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Non-cancelable progress dialog shown for the whole sync; stays null until the first sync,
     * and hideProgress dismisses it.
     */
    public MaterialDialog syncDialog;
    /**
     * Number of uploads counted in the current sync; reset to 0 when the upload chain starts and
     * used to cap the chain.
     */
    public int unsyncCount = 0;

    // Opens the given verse in the Bible reader.
    public static void openBibleContent(BookmarkFragment fragment, BibleContent content) {
        // Only the verse location is passed here, without the is_history flag that
        // HistoryFragment.openHistory adds.
        Bundle bundle = new Bundle();
        bundle.putInt("book_number", content.book_number);
        bundle.putInt("chapter_number", content.chapter_number);
        bundle.putInt("verse_number", content.verse_number);
        Intent intent = new Intent(fragment.parentActivity, BibleActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * Loads the current page for the given keyword. A later page with a null result keeps the rows
     * already shown. For example, with 20 rows on page 1 and 8 on page 2, the list grows to 28
     * rows.
     */
    public void loadData(String keyword) {
        SettingData appSetting = BookmarkFragment.this.appSetting;

        // The query takes the keyword, the current version, the page, the page size and the sort
        // criteria from settings.
        List<BibleData> bookmarks = BibleBookmarkDAO.findAllByKeyword(keyword, appSetting.bible_version_id, this.page, appSetting.bookmark_size, appSetting.sort_criteria);
        if (this.page == 1) {
            this.bookmarks = bookmarks;
        } else {
            if (bookmarks != null) {
                if (this.bookmarks != null) {
                    // Appending mutates the list returned for an earlier page, so that list must
                    // accept add.
                    for (BibleData bibleData : bookmarks) {
                        this.bookmarks.add(bibleData);
                    }
                } else {
                    this.bookmarks = bookmarks;
                }
            }
        }

        // A null result leaves hasMorePages unchanged. With a paging size of 20, a page of 12 rows
        // sets it to false, and a page of 20 rows keeps it true.
        if (bookmarks != null) {
            if (bookmarks.size() < appSetting.paging_size) {
                this.hasMorePages = false;
            } else {
                this.hasMorePages = true;
            }
        }

        // The first visible position is captured before setAdapter replaces the adapter; otherwise
        // the list would start again at the top.
        int index = 0;
        if (this.page > 1) {
            index = this.listView.getFirstVisiblePosition();
        }

        adapter = new BibleDataViewAdapter(this.parentActivity, R.layout.bible_data_list_layout, this.bookmarks, true);
        this.listView.setAdapter(adapter);

        if (this.page > 1) {
            // Restores the scroll near where it was. For example, if position 15 was first
            // visible, position 16 is placed at the top.
            this.listView.setSelectionFromTop(index + 1, 0);
        }

        // If the layout has no emptyView, the visibility of both views is left as it was.
        if (this.bookmarks != null && this.bookmarks.size() > 0) {
            RelativeLayout emptyView = (RelativeLayout) this.currentView.findViewById(R.id.emptyView);

            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout emptyView = (RelativeLayout) this.currentView.findViewById(R.id.emptyView);

            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Items 1 and 2 are removed first because this method runs again after every menu
        // invalidation, and menu.add would otherwise add duplicates.
        menu.removeItem(1);
        menu.removeItem(2);

        // The delete and clear items only appear when the adapter has rows, and only one of them
        // at a time: id 1 enters delete mode and id 2 leaves it.
        if (adapter != null && adapter.getCount() > 0) {
            if (this.adapter.isOnDelete) {
                menu.add(0, 2, 2, getString(R.string.clear)).setIcon(R.drawable.ic_clear).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                menu.add(0, 1, 1, getString(R.string.delete)).setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

        // Sort ids map to criteria values as follows: 4 is alphabetical (3), 5 is book ascending
        // (2), 6 is date descending (0) and 7 is date ascending (1). The entry matching the saved
        // criteria is checked.
        SubMenu subMenu = menu.addSubMenu(1, 0, 1, getString(R.string.sort)).setIcon(R.drawable.ic_sort);
        subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        subMenu.add(1, 4, 4, getString(R.string.sort_alphabetical)).setCheckable(true).setChecked(appSetting.sort_criteria == 3);
        subMenu.add(1, 5, 5, getString(R.string.sort_book_asc)).setCheckable(true).setChecked(appSetting.sort_criteria == 2);
        subMenu.add(1, 6, 6, getString(R.string.sort_date_desc)).setCheckable(true).setChecked(appSetting.sort_criteria == 0);
        subMenu.add(1, 7, 7, getString(R.string.sort_date_asc)).setCheckable(true).setChecked(appSetting.sort_criteria == 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        currentView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        parentActivity.setToolbarTitle(getString(R.string.bookmark), 0);

        this.listView = (ListView) this.currentView.findViewById(R.id.listData);

        SwipeDismissListViewTouchListener touchListener =
                new SwipeDismissListViewTouchListener(
                        this.listView,
                        new BookmarkDismissCallback(this)
                );
        this.listView.setOnTouchListener(touchListener);
        // A ListView holds only one scroll listener, so a composite listener forwards every event
        // to both the swipe listener and the fragment's BookmarkScrollListener.
        final AbsListView.OnScrollListener swipeScrollListener = touchListener.makeScrollListener();
        final AbsListView.OnScrollListener pagingScrollListener = new BookmarkScrollListener(this);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                swipeScrollListener.onScrollStateChanged(view, scrollState);
                pagingScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                swipeScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                pagingScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        this.listView.setOnItemClickListener(new BookmarkItemClickListener(this));

        this.keyword = "";

        BookmarkLoadRunnable loadRunnable = new BookmarkLoadRunnable(this);
        // The first load is posted rather than run inline, so it runs after the view has been
        // created and attached.
        handler.post(loadRunnable);

        return this.currentView;
    }

    @Override
    public void onException(Exception e, int i) {
        hideProgress();
        Utils.notifyTheUserLong(parentActivity, getString(R.string.webservice_error));
    }

    /**
     * Because the subscription is sticky, an event posted before registration in onStart is
     * delivered as soon as the fragment registers. Events that fail the check below are not
     * removed, so they are delivered again at the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(StickyBookmarkUpdate event) {
        if (event.action == 1 && appSetting.user_id > 0) {

            syncDialog = new MaterialDialog.Builder(parentActivity)
                    .title(R.string.please_wait)
                    .content(R.string.syncronizing_bookmarks)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();

            GetUserBookmarksConn conn = new GetUserBookmarksConn(parentActivity, appSetting.user_id, appSetting.bible_version_id, BookmarkFragment.this);
            conn.execute();

            // The sticky event is removed once handled, so the sync does not start again at the
            // next onStart.
            StickyBookmarkUpdate stickyEvent = EventBus.getDefault().getStickyEvent(StickyBookmarkUpdate.class);

            // Better check that an event was actually posted before
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                if (adapter != null) {
                    // Toggles the delete mode that the adapter reads and redraws the rows.
                    // Invalidating the menu makes onCreateOptionsMenu swap the delete item for the
                    // clear item.
                    adapter.isOnDelete = true;
                    adapter.notifyDataSetChanged();

                    ActivityCompat.invalidateOptionsMenu(parentActivity);
                }
                break;
            case 2:
                if (adapter != null) {
                    adapter.isOnDelete = false;
                    adapter.notifyDataSetChanged();

                    ActivityCompat.invalidateOptionsMenu(parentActivity);
                }
                break;
            case 4:
                // Both the string and the numeric form of the sort criteria are saved. The list is
                // then reloaded from page 1 with the current keyword.
                appSetting.str_sort_criteria = "3";
                appSetting.sort_criteria = 3;
                appSetting.save();

                reloadWithKeyword(keyword);

                break;

            case 5:
                appSetting.str_sort_criteria = "2";
                appSetting.sort_criteria = 2;
                appSetting.save();

                reloadWithKeyword(keyword);
                break;

            case 6:
                appSetting.str_sort_criteria = "0";
                appSetting.sort_criteria = 0;
                appSetting.save();

                reloadWithKeyword(keyword);
                break;

            case 7:
                appSetting.str_sort_criteria = "1";
                appSetting.sort_criteria = 1;
                appSetting.save();

                reloadWithKeyword(keyword);
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRemoteCallComplete(String jsonStr, int requestCode) {
        // Request 10002 is handled as the downloaded bookmark list and 10000 as the reply to a
        // single upload. Every path out of either branch either sends another upload or closes the
        // dialog and reloads.
        if (requestCode == 10002) {
            try {
                Gson gson = new Gson();
                UserBookmarkResponseModel result = gson.fromJson(jsonStr, UserBookmarkResponseModel.class);

                boolean hasToProcess = false;
                // Only a successful, non-empty reply is processed. Any other reply falls through
                // to close the dialog and reload.
                if (result.status == 0 && result.data != null && result.data.length > 0) {
                    SettingData settings = Evvano.getSettings();

                    for (BibleData data : result.data) {
                        // Each downloaded row is flagged as synced before it is inserted.
                        data.isSync = true;

                        // Book names come from the local book table when it has the book;
                        // otherwise the values received from the server are kept.
                        BibleBook book = BibleBookDAO.getBibleBookByBookNumber(data.book_number, data.bible_version_id);
                        if (book != null) {
                            data.alias_name = book.alias_name;
                            data.name = book.name;
                            data.short_name = book.short_name;
                        }

                        // The verse text is rebuilt from locally stored chapter content, indexed
                        // by verse number. If the chapter lookup returns null, the row's content
                        // is left as received.
                        List<BibleData> bibleDatas = BibleContentDAO.findAllByChapterNumber(data.book_number, data.chapter_number, data.bible_version_id);
                        if (bibleDatas != null) {
                            SparseArray<BibleData> verses = new SparseArray<>();
                            for (BibleData verse : bibleDatas) {
                                verses.put(verse.verse_number, verse);
                            }

                            // For the reference "3:16-18,20", the text after ':' gives "16-18" and
                            // "20", so the content of verses 16, 17, 18 and 20 is concatenated in
                            // that order.
                            String totalContent = "";
                            String cv = data.book_chapter_verse;
                            String book_chapter_count[] = StringUtils.split(cv, ":");
                            String[] words = book_chapter_count.length > 1 ? StringUtils.split(book_chapter_count[1], ",") : new String[0];
                            if (words.length > 0) {
                                for (String str : words) {
                                    String[] secondWords = StringUtils.split(str, "-");
                                    // Ranges are inclusive. Verse numbers missing from the chapter
                                    // are skipped, and a range with a non-numeric bound is dropped
                                    // entirely.
                                    if (secondWords.length == 2) {
                                        try {
                                            int startVerse = Integer.parseInt(secondWords[0]);
                                            int endVerse = Integer.parseInt(secondWords[1]);

                                            for (int i = startVerse; i <= endVerse; i++) {
                                                BibleData verseData = verses.get(i);
                                                if (verseData != null) {
                                                    totalContent += verseData.content;
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }
                                    } else {
                                        try {
                                            // A non-numeric entry or a verse missing from the
                                            // chapter throws, which is caught, so that entry adds
                                            // nothing.
                                            totalContent += verses.get(Integer.parseInt(str)).content;
                                        } catch (Exception ex) {

                                        }
                                    }
                                }
                            }
                            // The content is replaced even when no verse matched, in which case it
                            // becomes an empty string.
                            data.content = totalContent;
                        }

                        BibleBookmarkDAO.insert(data);
                    }

                    // Only the first unsynced bookmark is sent here. Each later one is sent from
                    // the 10000 branch after the previous reply arrives.
                    unsyncCount = 0;
                    BibleData unsyncData = BibleBookmarkDAO.findUnsync(settings.bible_version_id);
                    if (unsyncData != null) {
                        unsyncCount++;

                        PostUserBookmarkAddConn conn = new PostUserBookmarkAddConn(parentActivity, settings.user_id, unsyncData, this);
                        conn.execute();
                        hasToProcess = true;
                    }
                }


                // If no upload was started, the sync ends here.
                if (!hasToProcess) {
                    hideProgress();
                    this.loadData(keyword);
                }
            } catch (Exception ex) {
                hideProgress();
                this.loadData(keyword);
            }
        } else if (requestCode == 10000) {
            try {
                Gson gson = new Gson();
                BaseApiResponse result = gson.fromJson(jsonStr, BaseApiResponse.class);

                if (result.status == 0) {
                    SettingData settings = Evvano.getSettings();
                    BibleData unsyncData = BibleBookmarkDAO.findUnsync(settings.bible_version_id);

                    if (unsyncData != null) {
                        unsyncCount++;

                        // The count starts at 1 for the first upload and increases before each
                        // later one. Uploads are sent at counts 1 through 49, so at most 49 go out
                        // per sync; at 50 the chain stops.
                        if (unsyncCount < 50) {
                            PostUserBookmarkAddConn conn = new PostUserBookmarkAddConn(parentActivity, settings.user_id, unsyncData, this);
                            conn.execute();
                        } else {
                            hideProgress();
                            this.loadData(keyword);
                        }
                    } else {
                        hideProgress();
                        this.loadData(keyword);
                    }
                } else {
                    // A reply with a non-zero status ends the chain without trying further
                    // uploads.
                    hideProgress();
                    this.loadData(keyword);
                }
            } catch (Exception ex) {
                hideProgress();
                this.loadData(keyword);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        parentActivity.setCheckedMenu(R.id.nav_bookmark);

        // Registering here triggers delivery of any pending sticky StickyBookmarkUpdate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    /**
     * Starts over at page 1 with the new keyword. The menu is invalidated so the delete item
     * reflects the new row count.
     */
    public final void reloadWithKeyword(String keyword) {
        this.keyword = keyword;
        this.page = 1;
        this.loadData(keyword);

        ActivityCompat.invalidateOptionsMenu(this.parentActivity);
    }

    public final void hideProgress() {
        // Dismissal is posted to the UI thread so hideProgress can be called from any thread.
        this.parentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (syncDialog != null) {
                    syncDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        ActivityCompat.invalidateOptionsMenu(this.parentActivity);
    }

    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }

    /**
     * Static accessors that give code holding only a fragment reference access to its settings and
     * host activity.
     */
    public static SettingData getSettingsOfFragment(BookmarkFragment fragment) { return fragment.appSetting; }
    public static BaseNavigationActivity getActivityOfFragment(BookmarkFragment fragment) { return fragment.parentActivity; }
}
