/*
 * A screen with a navigation drawer and tabbed pages from ShermonNoteFragmentPageAdapter, shown
 * only after the user has accepted its terms of use. onCreate calls initUI directly when
 * acceptance is already stored. Otherwise it shows a loading dialog, builds a terms dialog whose
 * web page is loaded by TermOfUseWebClient, and waits for the user to tick the agreement checkbox
 * and press OK. Acceptance is saved to appSetting so later launches skip the dialog; declining
 * ends in a dialog that closes the activity.
 */
package com.evvano.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.ui.adapter.ShermonNoteFragmentPageAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ShermonNoteActivity extends BaseNavigationActivity {

    /**
     * The agreement checkbox inside the terms dialog, kept as a field so the OK callback can read
     * it.
     */
    public CheckBox termCheckBox;

    /**
     * Must run only after setContentView, since it looks up the drawer, toolbar, tab and pager
     * views in the inflated layout.
     */
    @Override
    public void initUI() {
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        //View
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.mToolbar);
        mainFrameLayout = findViewById(R.id.mainFrame);

        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        //SetUp Nav Drawer
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        // A null tint list keeps the menu icons in their own colors instead of one uniform tint.
        navigationView.setItemIconTintList(null);

        // The header labels, the picture and the login button all route their clicks to this
        // activity.
        View header = navigationView.getHeaderView(0);
        if (header != null) {
            TextView lblFullname = (TextView) header.findViewById(R.id.lblFullnameHeader);
            TextView lblEmailHeader = (TextView) header.findViewById(R.id.lblEmailHeader);
            ImageView imgProfile = (ImageView) header.findViewById(R.id.imgProfileHeader);
            lblFullname.setOnClickListener(this);
            lblEmailHeader.setOnClickListener(this);
            imgProfile.setOnClickListener(this);

            AppCompatButton btnLoginLogout = (AppCompatButton) header.findViewById(R.id.btnLoginLogout);
            btnLoginLogout.setOnClickListener(this);
        }

        updateNavMenu();

        //Setup Listener
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    // The drawer closes and every item is unchecked before the chosen item is
                    // handled, so any checked state is left to executeNavigationMenu.
                    drawerLayout.closeDrawers();
                    Menu menu = navigationView.getMenu();
                    int size = menu.size();
                    for(int i=0; i< size; i++ ){
                        menu.getItem(i).setChecked(false);
                    }

                    executeNavigationMenu(menuItem);

                    return true;
                }
            });
        }

        // set up activity title
        setToolbarTitle(getString(R.string.Shermon_Note), 0);
        // The Bible item is marked as checked at startup.
        navigationView.getMenu().findItem(R.id.nav_bible).setChecked(true);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.pager);

        // setupWithViewPager builds the tabs from the adapter's pages and titles and keeps tab and
        // page selection in step.
        viewPager.setAdapter(new ShermonNoteFragmentPageAdapter(this, getSupportFragmentManager()));

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and otherwise finishes the activity without calling
        // the superclass.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shermon_note);

        // appSetting comes from the base class; an acceptance stored earlier skips the whole terms
        // flow.
        if (appSetting.is_term_of_use_accepted) {
            initUI();
        } else {
            // Shown while the terms page loads; the web client dismisses it when loading finishes
            // or fails.
            final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
                    .progress(true, 100)
                    .content(R.string.loading_data)
                    .show();

            // Built but not shown here; back presses and outside touches cannot cancel it, so OK
            // is the only way out.
            final MaterialDialog termDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.term_of_use_view, true)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .positiveText("OK")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Without a ticked checkbox the feature stays locked, and the OK
                            // button of the follow-up dialog finishes the activity.
                            if (termCheckBox != null && termCheckBox.isChecked()) {
                                appSetting.is_term_of_use_accepted = true;
                                // Saved so that later launches go straight to initUI.
                                appSetting.save();
                                initUI();
                            } else {
                                new MaterialDialog.Builder(ShermonNoteActivity.this)
                                        .content(R.string.To_use_this_feature_you_need_to_accept_term_of_use)
                                        .positiveText("OK")
                                        .cancelable(false)
                                        .canceledOnTouchOutside(false)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        }
                    })
                    .build();

            // These views are looked up inside the dialog's custom view, not in the activity
            // layout.
            MaterialProgressBar progressBar = (MaterialProgressBar) termDialog.findViewById(R.id.progressTOU);

            WebView webView = (WebView) termDialog.findViewById(R.id.webView);
            termCheckBox = (CheckBox) termDialog.findViewById(R.id.checkboxAgree);
            webView.loadUrl(Evvano.TERM_OF_USE_SHERMON_NOTE);
            // The client hides the progress bar and swaps the loading dialog for the terms dialog
            // once the page has finished loading.
            webView.setWebViewClient(new TermOfUseWebClient(this, progressBar, loadingDialog, termDialog));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The home button behaves like Back: it closes an open drawer, otherwise it
                // finishes the activity.
                if (drawerLayout.isDrawerOpen(navigationView)) {
                    drawerLayout.closeDrawer(navigationView);
                } else {
                    finish();
                }

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

}
