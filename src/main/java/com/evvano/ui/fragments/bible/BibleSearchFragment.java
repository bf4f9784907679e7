/*
 * Runs a Bible keyword search and shows the hits as a paged list. A query comes in through the
 * fragment arguments or through the search box in the options menu. Background threads report back
 * by sending coded messages to a handler on the main looper, which shows or hides the progress
 * overlay, shows dialogs, opens a verse, or passes a page of hits to showResults. The page field
 * decides whether a page replaces the list or is added to it, and hasMore, set from the page size,
 * controls further loading. The testament checkboxes and match-mode radios are set from appSetting
 * when the view is built.
 */
package com.evvano.ui.fragments.bible;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.evvano.android.R;
import com.evvano.dao.BibleContentDAO;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.ui.adapter.BibleDataViewAdapter;
import com.evvano.ui.fragments.BaseFragment;
import com.evvano.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.BibleSearchLoader;
import unnamed.NewTestamentCheckListener;
import unnamed.OldTestamentCheckListener;
import unnamed.SearchCriteriaListener;
import unnamed.SearchResultClickListener;
import unnamed.KeywordSearchThread;

public class BibleSearchFragment extends BaseFragment {
    public static final String TAG = "BibleSearchFragment";
    public String keyword;
    public ListView listView;
    /**
     * Hits shown so far across all loaded pages; page 1 replaces this list, and later pages are
     * added to the same list so the adapter only needs a refresh.
     */
    public List<BibleData> results;
    public BibleDataViewAdapter adapter;
    /**
     * One-based page index passed to the DAO; the value 1 means a fresh search, which makes
     * showResults build a new adapter.
     */
    public int page;
    /**
     * Message codes understood by handler; 0, 1 and 2 are also sent as bare numbers, for loading a
     * page, showing the overlay and hiding it.
     */
    protected final int CANCEL_MESSAGE_HANDLER = -1;
    protected final int DISPLAY_MESSAGE_HANDLER = -2;
    protected final int OPEN_BIBLE_HANDLER = 3;
    protected final int DISPLAY_RESULT_HANDLER = 4;
    protected final int SEARCH_NOT_FOUND_HANDLER = 9;
    /**
     * Set to false when a page comes back shorter than appSetting.paging_size; a null page leaves
     * it unchanged.
     */
    public boolean hasMore = true;
    /**
     * Every UI update from the search threads goes through this handler, so it runs on the main
     * thread whichever thread sent the message. Each branch except 0 and 1 ends by hiding the
     * progress overlay.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(Message msg) {
            // A search that ends after the fragment has left its screen has nothing to show on.
            if (!isAdded()) {
                return;
            }

            LinearLayout linEmpty;
            // Cancelled by the user: tell the user and remove the overlay.
            if (msg.what == CANCEL_MESSAGE_HANDLER) {
                Utils.showMaterialDialog(parentActivity, getString(R.string.search),
                        getResources().getString(R.string.cancelled_by_user));

                linEmpty = currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar downloadProgressBar = currentView.findViewById(R.id.downloadProgressBar);
                TextView downloadTextView = currentView.findViewById(R.id.downloadTextView);
                linEmpty.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadTextView.setVisibility(View.GONE);


            } else if (msg.what == DISPLAY_MESSAGE_HANDLER) {
                String message = (String) msg.obj;
                Utils.showMaterialDialog(parentActivity, getString(R.string.search), message);

                linEmpty = currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar downloadProgressBar = currentView.findViewById(R.id.downloadProgressBar);
                TextView downloadTextView = currentView.findViewById(R.id.downloadTextView);
                linEmpty.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadTextView.setVisibility(View.GONE);


            } else if (msg.what == OPEN_BIBLE_HANDLER) {
                BibleContent data = (BibleContent) msg.obj;
                openBibleVerse(BibleSearchFragment.this, data);

                linEmpty = currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar downloadProgressBar = currentView.findViewById(R.id.downloadProgressBar);
                TextView downloadTextView = currentView.findViewById(R.id.downloadTextView);
                linEmpty.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadTextView.setVisibility(View.GONE);


            } else if (msg.what == DISPLAY_RESULT_HANDLER) {
                List<BibleData> list = (List<BibleData>) msg.obj;
                showResults(BibleSearchFragment.this, list);

                linEmpty = currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar downloadProgressBar = currentView.findViewById(R.id.downloadProgressBar);
                TextView downloadTextView = currentView.findViewById(R.id.downloadTextView);

                linEmpty.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadTextView.setVisibility(View.GONE);


            } else if (msg.what == SEARCH_NOT_FOUND_HANDLER) {
                Utils.showMaterialDialog(parentActivity, getString(R.string.search),
                        getResources().getString(R.string.search_not_found));

                List<BibleData> results = new ArrayList<BibleData>();
                showResults(BibleSearchFragment.this, results);

                linEmpty = currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar downloadProgressBar = currentView.findViewById(R.id.downloadProgressBar);
                TextView downloadTextView = currentView.findViewById(R.id.downloadTextView);
                linEmpty.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadTextView.setVisibility(View.GONE);


            } else if (msg.what == 0) {
                loadData(keyword);

            } else if (msg.what == 1) {

                linEmpty = currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar downloadProgressBar = currentView.findViewById(R.id.downloadProgressBar);
                TextView downloadTextView = currentView.findViewById(R.id.downloadTextView);
                linEmpty.bringToFront();
                linEmpty.setVisibility(View.VISIBLE);
                downloadProgressBar.setVisibility(View.VISIBLE);
                downloadTextView.setVisibility(View.VISIBLE);
                downloadTextView.setText(getResources().getString(R.string.please_wait) + "\n" + getResources().getString(R.string.searching_data));

            } else if (msg.what == 2) {

                linEmpty = currentView.findViewById(R.id.lin_progress_bar);
                MaterialProgressBar downloadProgressBar = currentView.findViewById(R.id.downloadProgressBar);
                TextView downloadTextView = currentView.findViewById(R.id.downloadTextView);


                linEmpty.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadTextView.setVisibility(View.GONE);

            }
        }
    };

    public BibleSearchFragment() {
    }

    /**
     * Merges a page of hits and refreshes the list. Example with paging_size 20: page 1 with 20
     * hits sets results to that list, builds a new adapter and leaves hasMore true; page 2 with 7
     * hits adds them, notifies the adapter and sets hasMore false. On page 1 a null list sets
     * results to null.
     */
    public static void showResults(BibleSearchFragment fragment, final List<BibleData> list) {

        if (fragment.page == 1) {
            fragment.results = list;
        } else {
            if (list != null) {
                if (fragment.results != null) {
                    for (BibleData item : list) {
                        fragment.results.add(item);
                    }
                } else {
                    fragment.results = list;
                }
            }
        }

        // The scroll listener is removed during the update, and a new one is attached at the end,
        // after hasMore holds the value for this page.
        fragment.listView.setOnScrollListener(null);

        if (fragment.page == 1) {
            fragment.adapter = new BibleDataViewAdapter(fragment.parentActivity,
                    R.layout.bible_data_list_layout, fragment.results, false);

            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }

        if (list != null) {
            if (list.size() < fragment.appSetting.paging_size) {
                fragment.hasMore = false;
            } else {
                fragment.hasMore = true;
            }
        }

        // the scroll listener asks for the next page at once when hasMore allows it
        fragment.listView.setOnScrollListener(new SearchEndlessScrollListener(fragment));
    }

    /**
     * Starts BibleActivity with the verse location passed as extras under book_number,
     * chapter_number and verse_number.
     */
    public static void openBibleVerse(BibleSearchFragment fragment, BibleContent content) {
        Bundle args = new Bundle();
        args.putInt("book_number", content.book_number);
        args.putInt("chapter_number", content.chapter_number);
        args.putInt("verse_number", content.verse_number);
        Intent intent = new Intent(fragment.parentActivity, BibleActivity.class);
        intent.putExtras(args);
        fragment.startActivity(intent);
    }

    /**
     * Does nothing for a null or empty keyword; otherwise it shows the overlay, resets page to 1
     * and starts the loader thread.
     */
    public static void startKeywordSearch(BibleSearchFragment fragment) {
        if (fragment.keyword != null) {
            if (!fragment.keyword.equals("")) {
                fragment.handler.sendMessage(fragment.handler.obtainMessage(1));

                fragment.page = 1;
                BibleSearchLoader il = new BibleSearchLoader(fragment);
                il.start();
            }
        }
    }

    /**
     * keyword must not be null, because a method is called on it directly; an empty keyword only
     * shows a prompt dialog.
     */
    public static void searchKeyword(BibleSearchFragment fragment, String keyword) {
        if (keyword.equalsIgnoreCase("")) {
            fragment.handler.sendMessage(fragment.handler.obtainMessage(
                    fragment.DISPLAY_MESSAGE_HANDLER, fragment.getResources().getString(R.string.please_enter_passage_keyword)));
        } else {
            fragment.handler.sendMessage(fragment.handler.obtainMessage(1));
            KeywordSearchThread ksl = new KeywordSearchThread(fragment, keyword);
            ksl.start();
        }
    }

    /**
     * The keyword is stored in the arguments under "keyword" and read back in onCreateView.
     */
    public static BibleSearchFragment newInstance(String keyword) {
        BibleSearchFragment fragment = new BibleSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Queries one page with the current settings and reports the result through handler instead of
     * touching views, so it can run on any thread. Any exception, including one from the DAO,
     * becomes the generic error dialog.
     */
    public void loadData(String keyword) {
        try {
            if (keyword.equalsIgnoreCase("")) {
                handler.sendMessage(handler.obtainMessage(
                        DISPLAY_MESSAGE_HANDLER,
                        getResources().getString(R.string.please_enter_passage_keyword)));
            } else {
                List<BibleData> list =
                        BibleContentDAO.findBibleInfoByKeyword(
                                keyword,
                                appSetting.bible_version_id,
                                appSetting.bible_language_id,
                                page,
                                appSetting.paging_size,
                                appSetting.search_criteria,
                                appSetting.old_testament_selection,
                                appSetting.new_testament_selection);
                // An empty page is reported as not found, even for pages after the first.
                if (list.size() == 0) {
                    handler.sendMessage(handler.obtainMessage(SEARCH_NOT_FOUND_HANDLER));
                } else {
                    handler.sendMessage(handler.obtainMessage(DISPLAY_RESULT_HANDLER, list));
                }
            }
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(
                    DISPLAY_MESSAGE_HANDLER,
                    getResources().getString(R.string.error_exception)));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 1, order 1, always shown in the toolbar.
        final MenuItem item = menu.add(0, 1, 1, getString(R.string.search))
                .setIcon(R.drawable.ic_action_search_dark);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        SearchView searchView = null;

        // The action bar's themed context lets the SearchView match the toolbar styling; without
        // an action bar the activity is used instead.
        final ActionBar actionBar = parentActivity.getSupportActionBar();
        if (actionBar != null) {
            final Context context = actionBar.getThemedContext();
            searchView = new SearchView(context);
        } else {
            searchView = new SearchView(parentActivity);
        }

        SearchManager searchManager = (SearchManager) parentActivity.getSystemService(Context.SEARCH_SERVICE);
        item.setActionView(searchView);

        // Fills the box with the current keyword and sets the text to white.
        TextView searchTextView = (EditText) searchView.findViewById(R.id.search_src_text);
        if (searchTextView != null) {
            searchTextView.setText(keyword);
            searchTextView.setTextColor(Color.WHITE);
        }

        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(parentActivity.getComponentName()));
        // Both calls keep the box open instead of shrinking it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        SearchView finalSearchView = searchView;
        // Expanding is posted so that it runs after the action view has been attached to the item.
        finalSearchView.post(new ExpandActionViewRunnable(item));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Clearing focus removes the cursor and keyboard before the search starts; returning
            // true marks the query as handled, so SearchView does not start its own search intent.
            @Override
            public boolean onQueryTextSubmit(String query) {
                finalSearchView.clearFocus();
                searchKeyword(BibleSearchFragment.this, query);
                return true;
            }

            // Returning false means typing alone never starts a search.
            @Override
            public boolean onQueryTextChange(final String newText) {
                return false;
            }
        });

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        currentView = inflater.inflate(R.layout.fragment_bible_search, container, false);
        Bundle bundle = getArguments();
        // Starts empty; getString returns null when the key is absent, so keyword can end up null,
        // and the later checks allow for that.
        keyword = "";
        if (bundle != null)
            this.keyword = bundle.getString("keyword");
        page = 1;

        parentActivity.setToolbarTitle(getString(R.string.search), 0);

        //old testament selection
        final CheckBox chkOld = currentView.findViewById(R.id.chkOldTestament);
        chkOld.setChecked(appSetting.old_testament_selection);
        chkOld.setOnCheckedChangeListener(new OldTestamentCheckListener(this, chkOld));

        //new testament selection
        final CheckBox chkNew = currentView.findViewById(R.id.chkNewTestament);
        chkNew.setChecked(appSetting.new_testament_selection);
        chkNew.setOnCheckedChangeListener(new NewTestamentCheckListener(this, chkOld));

        int[] intArrRadio = {R.id.radioStartWith,
                R.id.radioAnyMatch,
                R.id.radioExactMatch,
                R.id.radioEndWith};

        // Each radio is checked only when it matches search_criteria; for example, the value 2
        // checks radioExactMatch alone, and a value outside 0 to 3 leaves all four unchecked. Each
        // radio gets a listener that is given all four ids.
        for (int i = 0; i < intArrRadio.length; i++) {

            int id = intArrRadio[i];
            final RadioButton radio = currentView.findViewById(id);

            // search_criteria: 0 = starts with, 1 = any match, 2 = exact match, 3 = ends with
            switch (appSetting.search_criteria) {
                case 0:
                    if (id == R.id.radioStartWith) {
                        radio.setChecked(true);
                    }
                    break;
                case 1:
                    if (id == R.id.radioAnyMatch) {
                        radio.setChecked(true);
                    }
                    break;
                case 2:
                    if (id == R.id.radioExactMatch) {
                        radio.setChecked(true);
                    }
                    break;
                case 3:
                    if (id == R.id.radioEndWith) {
                        radio.setChecked(true);
                    }
                    break;
            }

            if (radio != null) {
                radio.setOnCheckedChangeListener(new SearchCriteriaListener(this, intArrRadio));
            }
        }

        listView = currentView.findViewById(R.id.listData);
        listView.setOnItemClickListener(new SearchResultClickListener(this));

        if (keyword != null) {
            if (!keyword.equals("")) {

                // Posted so that the search starts on a later pass of the main loop, after
                // onCreateView has returned.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        searchKeyword(BibleSearchFragment.this, keyword);

                    }
                };
                handler.post(runnable);

            }
        }


        return currentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the search entry in the activity's navigation menu.
        parentActivity.setCheckedMenu(R.id.nav_search);
    }


    /**
     * Redraws the rows and rebuilds the options menu, which runs onCreateOptionsMenu again and
     * fills in the current keyword.
     */
    @Override
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requireActivity().invalidateOptionsMenu();
    }

}
