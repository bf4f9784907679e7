/*
 * Shows the reading history for the current Bible version as a single list, with no paging.
 * onCreateView posts a HistoryLoadRunnable on the main-looper handler to start the first load.
 * loadData reads every history entry, builds a new adapter and a HistoryItemClickListener over the
 * same list, and switches between the list and the empty view. The only menu action clears the
 * history after a yes/no confirmation and then reloads. Handler message 1 shows the loading
 * overlay and message 2 hides it.
 */
package com.evvano.ui.fragments.bible;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.dao.BibleHistoryDAO;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.ui.adapter.BibleDataViewAdapter;
import com.evvano.ui.fragments.BaseFragment;
import com.evvano.utils.Utils;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.HistoryItemClickListener;
import unnamed.HistoryLoadRunnable;

public class HistoryFragment extends BaseFragment {
    public static final String TAG = "HistoryFragment";
    public ListView listView;
    public BibleDataViewAdapter adapter;
    /**
     * Main-looper handler used to post the first load and to show (1) or hide (2) the progress
     * overlay.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            if (what == 1) {
                LinearLayout itm_progress_bar = (LinearLayout) currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar prg = (MaterialProgressBar) currentView.findViewById(R.id.downloadProgressBar);
                TextView lbl_download = (TextView) currentView.findViewById(R.id.downloadTextView);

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

    // Opens the given verse in the Bible reader, marked as coming from history.
    public static void openHistory(HistoryFragment fragment, BibleContent content) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_number", content.book_number);
        bundle.putInt("chapter_number", content.chapter_number);
        bundle.putInt("verse_number", content.verse_number);
        // The extra is_history flag is what distinguishes this launch from opening a bookmark.
        bundle.putBoolean("is_history", true);
        Intent intent = new Intent(fragment.parentActivity, BibleActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    public void loadData(boolean isForce) {
        // All entries for the current version are read in one query.
        List<BibleData> histories = BibleHistoryDAO.findAll(appSetting.bible_version_id);

        adapter = new BibleDataViewAdapter(this.parentActivity, R.layout.bible_data_list_layout, histories, true);
        this.listView.setAdapter(adapter);
        // The click listener receives the same list as the adapter, so each clicked position maps
        // to the row that was displayed.
        this.listView.setOnItemClickListener(new HistoryItemClickListener(this, histories));

        // If the layout has no emptyView, the visibility of both views is left as it was.
        if (histories != null && histories.size() > 0) {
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

        menu.add(0, 1, 1, getString(R.string.clear_history)).setIcon(R.drawable.icon_clear_history).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        currentView = inflater.inflate(R.layout.fragment_history, container, false);
        parentActivity.setToolbarTitle(getString(R.string.history), 0);

        this.listView = (ListView) this.currentView.findViewById(R.id.listData);

        HistoryLoadRunnable loadRunnable = new HistoryLoadRunnable(this);
        handler.post(loadRunnable);

        return currentView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                // The history is deleted only when the user confirms; choosing no does nothing.
                new MaterialDialog.Builder(parentActivity)
                        .content(R.string.clear_history_prompt)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                // Deletes the history for the current Bible version only.
                                BibleHistoryDAO.deleteAll(appSetting.bible_version_id);

                                Utils.showMaterialDialog(parentActivity, getString(R.string.bible_history_deleted));
                                // Reloads so the now-empty history shows the empty view.
                                loadData(true);
                            }

                        })
                        .show();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the history entry as selected in the navigation menu each time the fragment
        // starts.
        parentActivity.setCheckedMenu(R.id.nav_history);
    }

    @Override
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        ActivityCompat.invalidateOptionsMenu(parentActivity);
    }
}
