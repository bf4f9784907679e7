/*
 * Lists the installed Bible versions, followed by a final entry with id "0" that leads to
 * downloading more. onCreateView inflates the layout and posts a BibleSelectionRunnable on the
 * main-looper handler, so it runs after the view is returned. loadData reads versions from the DAO
 * and builds rows from each version's id and name. It then attaches the adapter and
 * BibleVersionItemClickListener, wrapping the work in handler messages 1 and 2, which show and
 * hide a progress overlay. The bibleVersions list is shared with the click listener, which reads
 * rows by position.
 */
package com.evvano.ui.fragments.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvano.android.R;
import com.evvano.dao.BibleVersionDAO;
import com.evvano.model.ListViewModel;
import com.evvano.model.bible.BibleVersion;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.ui.adapter.ListViewAdapter;
import com.evvano.ui.fragments.BaseFragment;
import com.evvano.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.BibleSelectionRunnable;

public class BibleSelectionFragment extends BaseFragment {

    public static final String TAG = "BibleSelectionFragment";

    public ListView listView;

    public ListViewAdapter adapter;

    /**
     * Rows in display order; the click listener indexes this list with the clicked position, so it
     * must match the adapter's data.
     */
    public ArrayList<ListViewModel> bibleVersions;

    public static BibleSelectionFragment newInstance() {
        return new BibleSelectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentView = inflater.inflate(R.layout.fragment_bible_selection, container, false);

        parentActivity.setToolbarTitle(getString(R.string.settings), 0);
        listView = (ListView) currentView.findViewById(R.id.listData);
        BibleSelectionRunnable runnable = new BibleSelectionRunnable(BibleSelectionFragment.this);
        // Posting rather than running inline defers the work until the current main-thread task,
        // including view creation, has finished.
        handler.post(runnable);

        return currentView;
    }

    // Static accessors used by the handler and the item click listeners.
    public static View getProgressLayoutRoot(BibleSelectionFragment fragment) {
        return fragment.currentView;
    }

    /**
     * Each of these root getters returns the same inflated view, so the visible and hidden
     * variants look up identical child views.
     */
    public static View getProgressBarRoot(BibleSelectionFragment fragment) {
        return fragment.currentView;
    }

    public static View getProgressTextRoot(BibleSelectionFragment fragment) {
        return fragment.currentView;
    }

    public static View getHiddenProgressLayoutRoot(BibleSelectionFragment fragment) {
        return fragment.currentView;
    }

    public static View getHiddenProgressBarRoot(BibleSelectionFragment fragment) {
        return fragment.currentView;
    }

    public static View getHiddenProgressTextRoot(BibleSelectionFragment fragment) {
        return fragment.currentView;
    }

    /**
     * All four activity getters return the same parentActivity.
     */
    public static BaseNavigationActivity getBibleSelectionActivity(BibleSelectionFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getResultActivity(BibleSelectionFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getFinishActivity(BibleSelectionFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getDialogActivity(BibleSelectionFragment fragment) {
        return fragment.parentActivity;
    }

    @Override
    public void refreshView() {
        // Before loadData has run there is no adapter, so the refresh does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread,
     * where the views may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message inputMessage) {
            // Message 1 brings the progress overlay to the front and shows it with the loading
            // text; message 2 hides all three views; other values are ignored.
            if (inputMessage.what == 1) {
                LinearLayout progressLayout = (LinearLayout) getProgressLayoutRoot(BibleSelectionFragment.this).findViewById(R.id.lin_progress_bar);
                MaterialProgressBar progressBar = (MaterialProgressBar) getProgressBarRoot(BibleSelectionFragment.this).findViewById(R.id.downloadProgressBar);
                TextView progressTextView = (TextView) getProgressTextRoot(BibleSelectionFragment.this).findViewById(R.id.downloadTextView);

                // bringToFront keeps the overlay above the list within the shared layout.
                progressLayout.bringToFront();
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressTextView.setVisibility(View.VISIBLE);
                progressTextView.setText(getResources().getString(R.string.please_wait_loading_data));
            } else if(inputMessage.what == 2) {
                LinearLayout progressLayout = (LinearLayout) getHiddenProgressLayoutRoot(BibleSelectionFragment.this).findViewById(R.id.lin_progress_bar);
                MaterialProgressBar progressBar = (MaterialProgressBar) getHiddenProgressBarRoot(BibleSelectionFragment.this).findViewById(R.id.downloadProgressBar);
                TextView progressTextView = (TextView) getHiddenProgressTextRoot(BibleSelectionFragment.this).findViewById(R.id.downloadTextView);

                progressLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                progressTextView.setVisibility(View.GONE);
            }
        }
    };

    public void loadData(boolean isForTopChapter) {
        // sendMessage only queues the message, so the overlay changes when the main looper next
        // handles it, not at this line.
        handler.sendMessage(handler.obtainMessage(1));

        // A null result is treated the same as an empty list.
        List<BibleVersion> bibleVersionList = BibleVersionDAO.findAll();

        this.bibleVersions = new ArrayList<>();
        if (bibleVersionList != null) {
            for (BibleVersion bibleVersion : bibleVersionList) {
                // The version id is stored as text and the version name becomes the row label; the
                // click listener later compares and parses this text.
                ListViewModel listViewModel = new ListViewModel(String.valueOf(bibleVersion.bible_version_id), bibleVersion.bible_version);
                bibleVersions.add(listViewModel);
            }
        }
        // An empty list means no version is installed; the user is told, but the list is still
        // built so that the download entry appears.
        if (bibleVersions.size() == 0) {
            Utils.notifyTheUser(parentActivity, getResources().getString(R.string.you_dont_have_bible));
        }

        // The click listener treats id "0" as this entry, so a version whose id is 0 would behave
        // as the download entry.
        ListViewModel listViewModel = new ListViewModel("0", getResources().getString(R.string.download_more));
        bibleVersions.add(listViewModel);

        // Replaces any previous adapter and listener; because it touches the ListView, this method
        // has to run on the main thread.
        adapter = new ListViewAdapter(parentActivity, R.layout.list_view_single, bibleVersions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BibleVersionItemClickListener(BibleSelectionFragment.this));

        // Queued after message 1, so the overlay is hidden after it has been shown.
        handler.sendMessage(handler.obtainMessage(2));
    }
}
