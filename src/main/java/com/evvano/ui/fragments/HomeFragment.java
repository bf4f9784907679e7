/*
 * Builds the home dashboard, a grid of section icons whose column count follows the screen width.
 * The grid is filled from sections stored through RealmDAO; when storage is empty they are
 * downloaded with GetHomeSectionConn while a loading overlay shows. ProgressHandler toggles that
 * overlay on the main looper, and showSections hides it once the adapter is set. refreshView, run
 * by BaseFragment.onStart after a settings change, downloads the sections again, replaces the
 * stored ones and redraws, falling back to stored or built-in sections on errors. The options menu
 * adds an expanded search box whose submissions start a keyword search.
 */
package com.evvano.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;

import com.evvano.android.R;
import com.evvano.conn.GetHomeSectionConn;
import com.evvano.dao.RealmDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.IconSection;
import com.evvano.model.bible.BibleContent;
import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.ui.adapter.DashboardViewAdapter;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Replaced by each load. The grid click listener reads it at click time, so a position maps
     * into the current list.
     */
    public List<IconSection> sections;

    public GridView categoryGrid;
    public DashboardViewAdapter dashboardAdapter;

    /**
     * Bound to the main looper, so a message sent from any thread updates the overlay views on the
     * UI thread.
     */
    public final ProgressHandler progressHandler = new ProgressHandler();
    private final class ProgressHandler extends Handler {

        public ProgressHandler() {
            super(Looper.getMainLooper());

        }

        @Override
        public final void handleMessage(Message msg) {

            // Views are looked up in currentView on every message, so the layout must be inflated
            // before any message is handled.
            switch(msg.what) {
                case START_LOADING:
                    LinearLayout progressBar = (LinearLayout) currentView.findViewById(R.id.lin_progress_bar);

                    MaterialProgressBar downloadProgressBar = (MaterialProgressBar) currentView.findViewById(R.id.downloadProgressBar);
                    TextView downloadTextView = (TextView) currentView.findViewById(R.id.downloadTextView);

                    progressBar.bringToFront();
                    progressBar.setVisibility(View.VISIBLE);
                    downloadProgressBar.setVisibility(View.VISIBLE);
                    downloadTextView.setVisibility(View.VISIBLE);
                    downloadTextView.setText(getResources().getString(R.string.please_wait_loading_data));

                    break;
                case FINISH_LOADING:
                    LinearLayout progressBar2 = (LinearLayout) currentView.findViewById(R.id.lin_progress_bar);
                    MaterialProgressBar downloadProgressBar2 = (MaterialProgressBar) currentView.findViewById(R.id.downloadProgressBar);
                    TextView downloadTextView2 = (TextView) currentView.findViewById(R.id.downloadTextView);

                    progressBar2.setVisibility(View.GONE);
                    downloadProgressBar2.setVisibility(View.GONE);
                    downloadTextView2.setVisibility(View.GONE);

                    break;
            }
        }
    }

    // Returns to the main screen, then opens the given verse in the Bible reader
    public static void openBibleContent(HomeFragment fragment, BibleContent content) {
        // CLEAR_TOP closes whatever sits above an existing main screen, and BibleActivity is then
        // started on top of it with book, chapter and verse numbers as int extras. Starting the
        // reader second keeps it in front.
        Intent mainIntent = new Intent(fragment.parentActivity, EvvanoMainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.startActivity(mainIntent);

        Bundle bundle = new Bundle();
        bundle.putInt("book_number", content.book_number);
        bundle.putInt("chapter_number", content.chapter_number);
        bundle.putInt("verse_number", content.verse_number);

        Intent bibleIntent = new Intent(fragment.parentActivity, BibleActivity.class);
        bibleIntent.putExtras(bundle);
        fragment.startActivity(bibleIntent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Inflate the layout for this fragment
        currentView =  inflater.inflate(R.layout.home_fragment, container, false);

        parentActivity.clearCheckedMenu();

        parentActivity.setToolbarTitle("",R.drawable.logo_title);

        //show category lists
        categoryGrid = (GridView) currentView.findViewById(R.id.categoryContainer);

        //determine landscape / portrait mode
        DisplayMetrics metrics = new DisplayMetrics();
        parentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        //check whether the app is running in tablet or not.
        boolean isTablet = Utils.isTablet(parentActivity);
        // The column width is 160 dp on tablets and 100 dp otherwise, converted to pixels by
        // density, and the count truncates. Example: a 1080 px phone at density 3 gives 1080 / 300
        // = 3.6, so 3 columns; a 1600 px tablet at density 2 gives 1600 / 320 = 5 columns.
        float widthDivider = (isTablet) ? 160F : 100F;
        double width = metrics.widthPixels;
        double columnWidth = metrics.density * widthDivider;
        int columns = (int) (width / columnWidth);
        categoryGrid.setNumColumns(columns);

        //load existing section first
        sections = loadIconSections(true);

        // The initial load returns stored sections without the built-in fallback, so an empty
        // store leads to a download whose result goes to IconSectionCallback.
        if((sections == null) || (sections.size() == 0)){
            //no section to show, go and download
            progressHandler.sendMessage(progressHandler.obtainMessage(START_LOADING));

            GetHomeSectionConn sectionConn = new GetHomeSectionConn(parentActivity,new IconSectionCallback(this));
            sectionConn.execute();
        }else{
            showSections();
        }


        return currentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The home screen clears the drawer's checked entry rather than marking one.
        parentActivity.clearCheckedMenu();
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void refreshView() {
        // Reloads only after showSections has run at least once; the options menu is rebuilt in
        // either case.
        if(dashboardAdapter != null){
            //reload section
            progressHandler.sendMessage(progressHandler.obtainMessage(START_LOADING));

            HttpConnListener listener = new HttpConnListener() {
                @Override
                public void onRemoteCallComplete(String jsonFromNet,int action) {
                    try{
                        //convert json to list of sections
                        List<IconSection> iconSections = (new Gson()).fromJson(jsonFromNet, new IconSectionListType().getType());

                        // Stored sections are replaced only when parsing yields a list. Old rows
                        // are deleted and the new ones saved, then reread with the built-in
                        // fallback, so an empty download still fills the grid.
                        if(iconSections != null){
                            RealmDAO dao = parentActivity.getDAO();

                            //DELETE OLD VERSION
                            dao.deleteAllIconSection();

                            //insert into database
                            dao.saveIconSection(iconSections);

                            //refresh adapter and show
                            sections = loadIconSections(false);
                            showSections();

                        }
                    }
                    catch(Exception e){
                        //show local data instead
                        sections = loadIconSections(false);
                        // A parse or database error shows what is stored, or the built-in list
                        // when storage is empty.
                        showSections();
                    }
                }
                // A failed connection takes the same fallback.
                @Override
                public void onException(Exception e,int action) {
                    //show local data instead
                    sections = loadIconSections(false);
                    showSections();
                }
            };

            GetHomeSectionConn sectionConn = new GetHomeSectionConn(parentActivity,listener);
            sectionConn.execute();
        }

        ActivityCompat.invalidateOptionsMenu(parentActivity);
    }

    /**
     * Builds a new adapter from the current sections on each call, and a tap passes that section's
     * id to the host's goSection. FINISH_LOADING at the end hides the overlay whether or not it
     * was shown.
     */
    public final void showSections(){
        dashboardAdapter = new DashboardViewAdapter(parentActivity, R.layout.dashboard_item,sections,true,true);
        categoryGrid.setAdapter(dashboardAdapter);

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0,View view,
                                    int position, long id) {
                IconSection section = sections.get(position);
                if(section != null){
                    int sectionId = section.realmGet$id();
                    parentActivity.goSection(sectionId);
                }

            };
        });

        progressHandler.sendMessage(progressHandler.obtainMessage(FINISH_LOADING));
    }


    /**
     * With initialLoad true, the stored list is returned as found, possibly null or empty, so the
     * caller can download. Otherwise a null or empty result becomes ten built-in sections in
     * display order; their ids are not sequential, and they are what goSection receives on a tap.
     */
    public final List<IconSection> loadIconSections(boolean initialLoad){
        RealmDAO dao = parentActivity.getDAO();
        List<IconSection> iconSections = dao.findAllIconSection();
        if(!initialLoad && ((iconSections == null) || (iconSections.size() == 0))){
            //fall back to the built-in sections
            iconSections = new ArrayList<IconSection>();
            iconSections.add(new IconSection(1,getResources().getString(R.string.bible),"","bible.png"));
            iconSections.add(new IconSection(2,getResources().getString(R.string.history),"","bible_history.png"));
            iconSections.add(new IconSection(3,getResources().getString(R.string.bookmark),"","bible_bookmark.png"));
            iconSections.add(new IconSection(4,getResources().getString(R.string.books),"","bible_book.png"));
            iconSections.add(new IconSection(5,getResources().getString(R.string.search),"","bible_search.png"));
            iconSections.add(new IconSection(13,getResources().getString(R.string.Shermon_Note),"","shermon_note.png"));
            iconSections.add(new IconSection(9,getResources().getString(R.string.church_song),"","song.png"));
            iconSections.add(new IconSection(6,getResources().getString(R.string.daily_devotional),"","devotional.png"));
            iconSections.add(new IconSection(12,getResources().getString(R.string.verse_of_the_day),"","votd.png"));
            iconSections.add(new IconSection(7,getResources().getString(R.string.settings),"","settings.png"));
        }

        return iconSections;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds the search item in group 1 with id and order 61, always shown. Without an action
        // bar it stays a plain icon with no search view.
        MenuItem item = menu.add(1, 61, 61, getString(R.string.search))
                .setIcon(R.drawable.ic_action_search_dark);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        final ActionBar ab = parentActivity.getSupportActionBar();
        if (ab == null) {
            return;
        }

        SearchView searchView = new SearchView(ab.getThemedContext());
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String str) {
                // An empty query shows a prompt dialog, and any other text runs
                // HomeKeywordSearchTask through runOnUiThread. Returning true marks the submit as
                // handled; onQueryTextChange returns false and leaves typing to the default
                // behavior.
                if(str.equalsIgnoreCase("")){
                    Utils.showMaterialDialog(parentActivity, getString(R.string.please_enter_passage_keyword));
                }else{
                    parentActivity.runOnUiThread(new HomeKeywordSearchTask(HomeFragment.this, str));
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                return false;
            }
        });

        // Posting delays the expansion until after setActionView below has attached this search
        // view to the item, so the menu opens with the search box expanded.
        searchView.post(new ExpandActionRunnable(item));

        MenuItemCompat.setActionView(item, searchView);
    }
}
