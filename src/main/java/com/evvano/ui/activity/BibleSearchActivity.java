/*
 * Opens the Bible keyword search. The keyword comes from the "keyword" extra (the home search box)
 * or is empty (the drawer), and is passed to a new BibleSearchFragment in the drawer layout's
 * container.
 */
package com.evvano.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.evvano.android.R;
import com.evvano.ui.fragments.bible.BibleSearchFragment;

public class BibleSearchActivity extends BaseNavigationActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // the same drawer layout as the reader
        setContentView(R.layout.activity_bible);

        initUI();

        String keyword = "";
        Bundle b = getIntent().getExtras();
        if (b != null) {
            keyword = b.getString("keyword", "");
        }

        // The fragment is only created on a fresh start; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null)
        {
            BibleSearchFragment fragment = BibleSearchFragment.newInstance(keyword);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mainFrame, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
