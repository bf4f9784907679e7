/*
 * Shows the settings screen as a list of two rows, Bible selection and Bible settings, each with a
 * title, description and icon. onCreateView inflates the layout, sets the toolbar title, and binds
 * the rows to an AboutListViewAdapter on the list view. A SettingListItemClickListener built with
 * this fragment handles row taps. refreshView rebuilds the same two rows into the existing adapter
 * and does nothing until onCreateView has created it. The two static accessors let other classes
 * reach the fragment's parentActivity.
 */
package com.evvano.ui.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evvano.android.R;
import com.evvano.model.ListViewModel;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.ui.adapter.AboutListViewAdapter;
import com.evvano.ui.fragments.BaseFragment;

import java.util.ArrayList;

import unnamed.SettingListItemClickListener;

public class SettingListFragment extends BaseFragment {

    /**
     * Raw list holding the ListViewModel rows. It is replaced by a new list on every onCreateView
     * and refreshView call.
     */
    public ArrayList items;
    public ListView listView;
    public AboutListViewAdapter adapter;
    public static final String TAG = "SettingListFragment";

    public static SettingListFragment newInstance() {
        return new SettingListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        currentView = inflater.inflate(R.layout.fragment_setting_list, container, false);
        // parentActivity is used without a null check, so the fragment must already be attached to
        // its host activity when the view is created.
        parentActivity.setToolbarTitle(getString(R.string.settings), 0);

        items = new ArrayList<ListViewModel>();
        // Rows carry the ids "1" and "2" in display order, Bible selection first and Bible
        // settings second.
        items.add(new ListViewModel("1", getResources().getString(R.string.bible_selection),
                                    getResources().getString(R.string.bible_selection_description),
                                    R.drawable.bible));
        items.add(new ListViewModel("2", getResources().getString(R.string.bible_setting),
                                    getResources().getString(R.string.bible_setting_description),
                                    R.drawable.settings));

        adapter = new AboutListViewAdapter(parentActivity, parentActivity,
                                           R.layout.list_view_image, items);
        listView = (ListView)currentView.findViewById(R.id.listSetting);
        listView.setAdapter(adapter);
        // The click listener gets this fragment rather than the activity, so it can reach the
        // activity through the static accessors below.
        listView.setOnItemClickListener(new SettingListItemClickListener(this));
        return currentView;
    }

    @Override
    public void refreshView() {
        // The adapter is null until onCreateView has run, so a refresh before the view exists is
        // ignored instead of failing.
        if(adapter != null) {
            parentActivity.setToolbarTitle(getString(R.string.settings), 0);

            // Strings are read from resources again instead of reusing the old rows, so the titles
            // and descriptions pick up the current resource values.
            items = new ArrayList<ListViewModel>();
            items.add(new ListViewModel("1", getResources().getString(R.string.bible_selection),
                                        getResources().getString(R.string.bible_selection_description),
                                        R.drawable.bible));
            items.add(new ListViewModel("2", getResources().getString(R.string.bible_setting),
                                        getResources().getString(R.string.bible_setting_description),
                                        R.drawable.settings));
            // Clearing and then re-adding exactly two rows keeps the list at two entries; adding
            // without the clear would duplicate them on each refresh.
            adapter.clear();
            adapter.add((ListViewModel)items.get(0));
            adapter.add((ListViewModel)items.get(1));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both accessors return the same parentActivity field.
     */
    public static BaseNavigationActivity getParentActivity(SettingListFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getNavigationActivity(SettingListFragment fragment) {
        return fragment.parentActivity;
    }
}
