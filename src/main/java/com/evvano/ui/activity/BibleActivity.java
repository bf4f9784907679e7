/*
 * Opens the Bible reader. Book, chapter and verse are taken from intent extras, or from an
 * evvano: deep link, and passed to a new BibleFragment. initUI is overridden to bind this
 * layout's toolbar, drawer and header and to mark the Bible entry as checked. The up button and
 * back press close the drawer first, then pop a fragment, and finish only when there is nothing
 * left to pop.
 */
package com.evvano.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentTransaction;

import com.evvano.android.R;
import com.evvano.dao.BibleContentDAO;
import com.evvano.model.bible.BibleContent;
import com.evvano.ui.fragments.bible.BibleFragment;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.google.android.material.navigation.NavigationView;

public class BibleActivity extends BaseNavigationActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible);

        initUI();

        Bundle b = getIntent().getExtras();
        // Without extras all three stay 0; with extras, any missing key defaults to 1.
        int book_number = 0;
        int chapter_number = 0;
        int verse_number = 0;
        boolean isHistory = false;
        if(b != null) {
            book_number = b.getInt("book_number", 1);
            chapter_number = b.getInt("chapter_number", 1);
            verse_number = b.getInt("verse_number", 1);
            isHistory = b.getBoolean("is_history", false);
        }

        // Only the evvano scheme is handled; any other link leaves the values from the extras
        // unchanged.
        Uri deepLink = getIntent().getData();
        if(deepLink != null)
        {
            String scheme = deepLink.getScheme();
            if((scheme != null) && (scheme.equals("evvano")))
            {
                BibleContent content = null;
                try
                {
                    content = new BibleContent();
                    // If any of the three parameters is missing or not a number, parseInt throws
                    // and the catch tries verseName and then verseId.
                    content.book_number = Integer.parseInt(deepLink.getQueryParameter("book_number"));
                    content.chapter_number = Integer.parseInt(deepLink.getQueryParameter("chapter_number"));
                    content.verse_number = Integer.parseInt(deepLink.getQueryParameter("verse_number"));
                }
                catch(Exception ex)
                {
                    // fall back to the verse name, then to the verse ids
                    content = null;
                    boolean foundByName = false;
                    String verseName = deepLink.getQueryParameter("verseName");
                    if(verseName != null && !verseName.equals(""))
                    {
                        try
                        {
                            content = Utils.getChapterByKeyword(this, verseName, appSetting.bible_version_id);
                            // This flag is set whenever the lookup does not throw, even if it
                            // returns null, so the verseId path is then skipped.
                            foundByName = true;
                        }
                        catch(Exception ex1)
                        {

                        }
                    }
                    if(!foundByName)
                    {
                        try
                        {
                            String verseId = deepLink.getQueryParameter("verseId");
                            // verseId is a comma-separated list. Each entry is split on "-", and
                            // only entries that do not have exactly two parts are looked up by
                            // their first part; the last such entry wins. For example, in
                            // "12,30-31,45", entries 12 and 45 qualify, so 45 is used.
                            String[] verseIds = StringUtils.split(verseId, ",");
                            for (String s : verseIds) {
                                String[] versePart = StringUtils.split(s, "-");
                                if (versePart.length != 2)
                                    content = BibleContentDAO.getBibleContentById(Integer.parseInt(versePart[0]), appSetting.bible_version_id);
                            }
                        }
                        catch(Exception ex1)
                        {

                        }
                    }
                }
                // The extras' numbers are only replaced when a content was produced.
                if(content != null)
                {
                    book_number = content.book_number;
                    chapter_number = content.chapter_number;
                    verse_number = content.verse_number;
                }
            }
        }
        // The fragment is only created on a fresh start; after recreation the fragment manager
        // restores it.
        if(savedInstanceState == null)
        {
            BibleFragment fragment = BibleFragment.newInstance(book_number, chapter_number, verse_number, isHistory);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mainFrame, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * initUI registers this activity as the back stack listener, and it does nothing on changes.
     */
    @Override
    public void onBackStackChanged()
    {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home (up) arrow closes an open drawer, otherwise pops one fragment, and finishes
        // only when the back stack is empty.
        switch(item.getItemId())
        {
            case android.R.id.home:
                if (drawerLayout.isDrawerOpen(navigationView)) {
                    drawerLayout.closeDrawer(navigationView);
                }
                else
                {
                    boolean backStack = getSupportFragmentManager().getBackStackEntryCount() > 0;
                    if(backStack) {
                        getSupportFragmentManager().popBackStackImmediate();
                    } else {
                        finish();
                    }
                }
                return true;

            case 3:
                openBibleBooks();
                // the item is still passed on to the standard menu handling
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initUI()
    {
        // The back stack listener is registered before the views of activity_bible are bound.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.mToolbar);
        mainFrameLayout = findViewById(R.id.mainFrame);

        setSupportActionBar(toolbar);

        ActionBar mActionBar = getSupportActionBar();
        if(mActionBar != null)
        {

            // The up arrow shown here is handled as android.R.id.home in onOptionsItemSelected.
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeButtonEnabled(true);

        }

        navigationView = findViewById(R.id.navigationView);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);

        View header = navigationView.getHeaderView(0);
        if(header != null)
        {
            TextView lblFullname = header.findViewById(R.id.lblFullnameHeader);
            TextView lblEmail = header.findViewById(R.id.lblEmailHeader);
            ImageView imgProfile = header.findViewById(R.id.imgProfileHeader);

            // Header taps all go to this activity's click handler.
            lblFullname.setOnClickListener(this);
            lblEmail.setOnClickListener(this);
            imgProfile.setOnClickListener(this);

            AppCompatButton btnLoginLogout = header.findViewById(R.id.btnLoginLogout);
            btnLoginLogout.setOnClickListener(this);
        }

        updateNavMenu();

        if(navigationView != null) {
            navigationView.setNavigationItemSelectedListener(
                    new NavigationView.OnNavigationItemSelectedListener() {

                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {
                            // Every item is unchecked before the selection is dispatched; the
                            // chosen item is not re-checked in this method.
                            drawerLayout.closeDrawers();
                            Menu menu = navigationView.getMenu();
                            for (int i = 0, count = menu.size(); i < count; i++) {
                                menu.getItem(i).setChecked(false);
                            }
                            executeNavigationMenu(item);
                            return true;
                        }
                    });
        }

        setToolbarTitle("", 0);

        // The Bible entry is checked so the drawer marks the current screen.
        navigationView.getMenu().findItem(R.id.nav_bible).setChecked(true);
    }


    @Override
    public void onBackPressed()
    {

        // Unlike the home screen, there is no press-twice-to-exit step: with an empty back stack a
        // single press finishes.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        }
        else
        {
            if(!getSupportFragmentManager().popBackStackImmediate())
                finish();
        }
    }
}
