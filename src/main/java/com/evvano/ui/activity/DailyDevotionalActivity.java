/*
 * Shows a paged, pull-to-refresh list of daily devotionals for the configured Bible language. It
 * reads a page from the local DAO when the last server fetch is recent and the page is full, and
 * otherwise fetches it from the server. loadData picks the source on the loader handler. A server
 * reply arrives in onRemoteCallComplete, is parsed on a worker thread and goes to buildList on the
 * UI thread, which appends the page, adds ad rows in portrait, wires item clicks and caches server
 * data. Loader message 1 shows the progress overlay and message 2 hides it and clears
 * isLoadingPage, so paging can only continue once a load has sent 2.
 */
package com.evvano.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetDailyDevotionalConn;
import com.evvano.conn.LoaderHandler;
import com.evvano.dao.DailyDevotionalDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.PushDataResponseModel;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.model.daily_devotional.DailyDevotionalResponseModel;
import com.evvano.model.events.StickyDevotionalUpdate;
import com.evvano.ui.EvvanoActivity;
import com.evvano.ui.adapter.DailyDevotionalListRecyclerAdapter;
import com.evvano.ui.components.EndlessRecyclerView;
import com.evvano.ui.components.LinearLayoutManagerWithSmoothScroller;
import com.evvano.ui.fragments.DailyDevotionalFragment;
import com.evvano.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyDevotionalActivity extends EvvanoActivity implements
        HttpConnListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * selectedDevotionalId is the id of the last clicked row and is -1 until the first click.
     * bibleLanguageId is copied from settings on each load and keys DAO reads, cache deletion and
     * server requests.
     */
    public int selectedDevotionalId, bibleLanguageId;
    /**
     * Backing list shared with the adapter. It is null until the first page is built, and on page
     * 1 it is cleared and reused rather than replaced, so the adapter keeps the same instance. It
     * may hold placeholder rows with id 0 for ads.
     */
    public ArrayList<DailyDevotional> devotionals = null;
    public static final String TAG = "DailyDevotionalAct";
    /**
     * Assigned in onCreate before the first loadData. All delayed load steps are posted here, and
     * messages 1 and 2 sent here show and hide the loading overlay in handleMessage.
     */
    public static LoaderHandler loaderHandler;

    public ShareDialog shareDialog;
    public DailyDevotionalListRecyclerAdapter adapter;
    public CallbackManager callbackManager;

    //for scroll loader & recyclerView
    public boolean hasMore, isLoadingPage;
    public EndlessRecyclerView recyclerView;
    /**
     * page is 1-based and set back to 1 by pull-to-refresh and reload. devotionalSize is the page
     * size from settings, and a shorter page ends paging through hasMore. selectedPosition is the
     * highlighted adapter position, -1 for none.
     */
    public int page, selectedPosition, devotionalSize;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by item clicks; the share menu item is added and handled only while it is non-null.
     */
    public DailyDevotional selectedDevotional = null;

    /**
     * While set, item clicks show this ad instead of opening the detail, and loadInterstitialAd
     * does not start another load.
     */
    public InterstitialAd interstitialAd = null;

    public int getSelectedDevotionalId() {
        return selectedDevotionalId;
    }

    /**
     * isAdLoading blocks a second concurrent ad load. lastClickedPosition records the latest
     * clicked position, -1 before any. isLandscape is fixed in onCreate and decides the layout,
     * the ad rows and where a click opens the detail.
     */
    public boolean isAdLoading = false;
    public int lastClickedPosition = -1;
    public boolean isLandscape = false;

    /**
     * Builds a plain-text share body with CRLF line ends: optional title, reading reference,
     * bible_nats, a dashed separator, then the year reading, content, poem and thought each
     * followed by a separator, and finally the footer. Null or empty fields are skipped, but the
     * first separator is always written. Example: with only content set and withTitle false, the
     * result is separator, content, CRLF, separator, CRLF, footer.
     */
    public static String getShareContentLong(Context context, DailyDevotional devotional, boolean withTitle) {
        String separator = "------------------------------------------------------------------\r\n";
        String content = "";
        // A title that is non-null but empty still adds a blank first line.
        if (withTitle && devotional.title != null) {
            content = "" + devotional.title + "\r\n";
        }
        if (devotional.bible_read != null && !devotional.bible_read.equalsIgnoreCase("")) {
            content = content + context.getResources().getString(R.string.bible_read) + ": "
                    + devotional.bible_read + "\r\n";
        }
        if (devotional.bible_nats != null && !devotional.bible_nats.equalsIgnoreCase("")) {
            content = content + devotional.bible_nats + "\r\n";
        }
        content = content + separator;
        if (devotional.bible_year != null && !devotional.bible_year.equalsIgnoreCase("")) {
            content = content + context.getResources().getString(R.string.bible_in_a_year) + ": "
                    + devotional.bible_year + "\r\n" + separator;
        }
        if (devotional.content != null && !devotional.content.equalsIgnoreCase("")) {
            content = content + devotional.content + "\r\n" + separator;
        }
        if (devotional.poem != null && !devotional.poem.equalsIgnoreCase("")) {
            content = content + devotional.poem + "\r\n" + separator;
        }
        if (devotional.thought != null && !devotional.thought.equalsIgnoreCase("")) {
            content = content + devotional.thought + "\r\n" + separator;
        }
        return content + "\r\n" + context.getResources().getString(R.string.footer_message);
    }

    /**
     * Short form for link sharing: the localized label with the title, a read-more line only when
     * the link is not empty, then the footer, joined with LF instead of CRLF.
     */
    public static String getShareContentShort(Context context, DailyDevotional devotional) {
        String content = context.getResources().getString(R.string.daily_devotional) + ": " + devotional.title;
        if (!devotional.link.equalsIgnoreCase("")) {
            content = content + "\n" + context.getResources().getString(R.string.read_more) + ": "
                    + devotional.link;
        }
        return content + "\n" + context.getResources().getString(R.string.footer_message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //layout based on device orientation
        if (Utils.getScreenOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
            //layout for landscape view
            this.isLandscape = true;
            // isLandscape is set here once; clicks and buildList look up detailFragment and
            // detailView only when it is true.
            this.setContentView(R.layout.activity_devotional_tablet_land);
        } else {
            this.isLandscape = false;
            this.setContentView(R.layout.activity_devotional);
        }

        //customize actionbar
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setLogo(R.drawable.devotional);
        }
        this.setTitle(this.getString(R.string.daily_devotional));

        this.swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Paging starts at page 1 with more pages assumed; buildList then sets hasMore from the
        // size of each page.
        this.hasMore = true;
        this.page = 1;
        this.isLoadingPage = false;
        this.recyclerView = (EndlessRecyclerView) this.findViewById(R.id.listData);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new SlideInUpAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        this.recyclerView.setProgressView(R.layout.item_progress_view);
        // shouldLoad lets the endless list ask for a page only when no load is in flight and the
        // last page was full. loadNextPage marks loading at once so repeated scroll callbacks
        // queue nothing more, then after 500 ms advances page and loads with needReload true, so
        // later pages always come from the server. Clearing hasMore first makes the delayed
        // runnable act at most once per page.
        this.recyclerView.setPager(new EndlessRecyclerView.Pager() {
            @Override
            public boolean shouldLoad() {
                return !isLoadingPage && hasMore;
            }

            @Override
            public void loadNextPage() {
                isLoadingPage = true;
                loaderHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore) {
                            hasMore = false;
                            page = page + 1;
                            loadData(true);
                        }
                    }
                }, 500);
            }
        });

        // Must exist before loadData and the pager post work on it; message 1 shows the overlay
        // for the first load.
        loaderHandler = new LoaderHandler(this);
        loaderHandler.sendMessage(loaderHandler.obtainMessage(1));

        // needReload false lets a recent full page come from the local cache.
        loadData(false);

        // Loading early gives the first click a chance to show the ad.
        loadInterstitialAd();
    }

    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop means a sticky update posted while
        // the activity was stopped is delivered on the next start.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Applies a like and comment count update from a sticky event. data.data holds a JSON
     * response, and only status 0 is applied, to the first devotional with the matching id. Parse
     * errors are swallowed by the catch, but the adapter is still refreshed and the sticky event
     * still removed, so each event is handled once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(StickyDevotionalUpdate data) {
        try {

            Gson gson = new Gson();
            DailyDevotionalResponseModel responseModel =
                    gson.fromJson(data.data, DailyDevotionalResponseModel.class);
            if (responseModel != null) {
                if (responseModel.status == 0 && this.devotionals != null) {
                    int devotionalId = data.daily_devotional_id;
                    for (DailyDevotional item : this.devotionals) {
                        if (item.daily_devotional_id == devotionalId) {
                            item.count_like = responseModel.data.count_like;
                            item.count_comment = responseModel.data.count_comment;
                            break;
                        }
                    }
                }
            }

        } catch (Exception ex) {
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        //remove sticky
        StickyDevotionalUpdate push = EventBus.getDefault().getStickyEvent(StickyDevotionalUpdate.class);
        // Removing the sticky event stops it from being delivered again on the next onStart.
        if (push!= null) {
            EventBus.getDefault().removeStickyEvent(push);
        }
    }

    /**
     * Starts at most one interstitial load at a time, and none while an ad is held. Both callbacks
     * clear isAdLoading, so a later call can load again after a failure.
     */
    public void loadInterstitialAd() {
        if (this.isAdLoading || this.interstitialAd != null) {
            return;
        }
        this.isAdLoading = true;
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        isAdLoading = false;
                        Log.i(TAG, "onAdLoaded");
                        // The full-screen callback is attached as soon as the ad loads, before an
                        // item click can show it.
                        ad.setFullScreenContentCallback(
                                new DailyDevotionalAdListener(DailyDevotionalActivity.this));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                        isAdLoading = false;
                    }
                });
    }

    /**
     * Handles job type 1, the devotional list request; other job types are ignored. The JSON is
     * parsed off the UI thread. A non-null list records the fetch time and goes to buildList on
     * the UI thread with mustClear true, so it is cached in the DAO. Message 2 is sent on every
     * path, parse failure included, to end the loading state.
     */
    @Override
    public void onRemoteCallComplete(String jsonFromNet, int jobType) {
        if (jobType == 1) {
            try {
                final String response = jsonFromNet;
                new Thread() {
                    @Override
                    public void run() {
                        final Gson gson = new Gson();
                        // The TypeToken subclass keeps the generic element type, which Gson needs
                        // to build DailyDevotional objects rather than maps.
                        Type listType = new DailyDevotionalListTypeToken().getType();
                        final List<DailyDevotional> list;
                        try {
                            list = gson.fromJson(response, listType);
                        } catch (Exception e) {
                            loaderHandler.sendMessage(loaderHandler.obtainMessage(2));
                            return;
                        }
                        if (list != null) {
                            // loadData compares against this time, so any load within the next 60
                            // seconds may use the local cache.
                            appSetting.LAST_FETCH_DAILY_DEVOTIONAL_DATA = System.currentTimeMillis();
                            appSetting.save();
                            DailyDevotionalActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    buildList(list, true);
                                }
                            });
                        }
                        loaderHandler.sendMessage(loaderHandler.obtainMessage(2));
                    }
                }.start();
            } catch (final Exception ex) {
            }
        }
    }

    /**
     * Ends the loading state after a failed request, unless the activity is finishing, so
     * pull-to-refresh and paging can run again.
     */
    @Override
    public void onException(Exception ex, int reqId) {
        if (!this.isFinishing()) {
            loaderHandler.sendMessage(loaderHandler.obtainMessage(2));
        }
    }

    /**
     * Decides the data source 100 ms later on the loader handler. A forced reload, or a last
     * server fetch more than 60000 ms ago, goes straight to the server. Otherwise the DAO page for
     * the current language, page and size is used only if it is full. Example: with
     * devotional_size 10 and a fetch 30 s ago, 10 cached rows are shown locally, while 7 cached
     * rows trigger a server request for that page.
     */
    @Override
    public void loadData(final boolean needReload) {
        loaderHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Context context = DailyDevotionalActivity.this;
                if (appSetting == null) {
                    // Falls back to the app-wide settings when the field is null. Language and
                    // page size are read again on every load, so a change in settings applies from
                    // the next load.
                    appSetting = Evvano.getSettings();
                }
                bibleLanguageId = appSetting.bible_language_id;
                devotionalSize = appSetting.devotional_size;
                long curTime = System.currentTimeMillis();
                long duration = curTime - appSetting.LAST_FETCH_DAILY_DEVOTIONAL_DATA;
                boolean canGetFromServer = true;
                final List<DailyDevotional> list;
                if (needReload || (duration > (60000))) {
                    list = null;
                } else {
                    list = DailyDevotionalDAO.findAllByLanguageId(bibleLanguageId, page, devotionalSize);
                    if ((list.size() == 0) || (list.size() < devotionalSize)) {
                        //tidak ada data
                        //terlalu sedikit jumlah data, harusnya devotionalSize
                        //proses mengambil data dari server
                        canGetFromServer = true;
                    } else {
                        //pakai data lokal
                        canGetFromServer = false;
                    }
                }

                if (canGetFromServer) {
                    //mengambil data dari server
                    new GetDailyDevotionalConn(context, bibleLanguageId, page,
                            devotionalSize, DailyDevotionalActivity.this).execute();
                } else {
                    //pakai data lokal
                    buildList(list, false);
                    // No network callback follows on the local path, so message 2 must be sent
                    // here to end loading.
                    loaderHandler.sendMessage(loaderHandler.obtainMessage(2));
                }
            }
        }, 100);
    }

    /**
     * Merges one page into devotionals: page 1 resets the list and later pages append. It creates
     * the adapter on the first call and refreshes it afterwards. Server data (mustClear) is
     * written to the DAO. hasMore is set from the page size.
     */
    public void buildList(List<DailyDevotional> list, boolean mustClear) {
        // A null list changes nothing, not even hasMore.
        if (list == null) {
            return;
        }
        if (this.page == 1) {
            if (this.devotionals == null) {
                this.devotionals = new ArrayList<DailyDevotional>();
            } else {
                this.devotionals.clear();
            }
        }
        int existingCount = this.devotionals.size();
        // i counts the items of this page only, so the placeholder goes before the third new item.
        // Example: a portrait page 1 of 10 items becomes 11 rows, with the placeholder at index 2.
        // A page with fewer than 3 items gets none.
        int i = 0;

        for (DailyDevotional dd : list) {
            i++;
            if (!this.isLandscape) {
                if (i == 3) {
                    //membuat custom row list untuk menampilkan iklan (khusus untuk potrait view)
                    if ((this.page == 1) || (this.page == 3)) {
                        DailyDevotional dd2 = new DailyDevotional();
                        dd2.daily_devotional_id = 0;
                        this.devotionals.add(dd2);
                    }
                }
            }
            this.devotionals.add(dd);
        }

        // The adapter and click listener are made only on the first built page, so the selection
        // reset and the landscape auto-select happen only then.
        if (this.adapter == null) {
            this.adapter = new DailyDevotionalListRecyclerAdapter(this, this.devotionals);
            this.recyclerView.setAdapter(this.adapter);
            this.selectedDevotionalId = -1;
            this.selectedPosition = -1;

            DailyDevotionalListRecyclerAdapter.OnItemClickListener click =
                    new DailyDevotionalListRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, final DailyDevotional dd) {
                            DailyDevotionalActivity.this.selectedDevotional = dd;
                            DailyDevotionalActivity.this.lastClickedPosition = position;
                            selectedDevotionalId = selectedDevotional.daily_devotional_id;
                            if (selectedPosition >= 0) {
                                //unselect previous
                                adapter.notifyItemChanged(selectedPosition);
                            }
                            selectedPosition = position;
                            //select current
                            adapter.notifyItemChanged(selectedPosition);

                            if (DailyDevotionalActivity.this.interstitialAd != null) {
                                DailyDevotionalActivity.this.interstitialAd.show(DailyDevotionalActivity.this);
                            } else {
                                if (isLandscape) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DailyDevotionalFragment fragment = (DailyDevotionalFragment) getSupportFragmentManager()
                                                    .findFragmentById(R.id.detailFragment);
                                            fragment.refresh(selectedDevotional, selectedPosition);
                                        }
                                    });
                                } else {
                                    Intent detailIntent = new Intent(DailyDevotionalActivity.this, DailyDevotionalDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("data", selectedDevotional);
                                    detailIntent.putExtras(bundle);
                                    startActivity(detailIntent);
                                }
                            }
                        }
                    };
            this.adapter.setOnItemClickListener(click);

            // Landscape lists have no placeholder rows, so row 0 is a real devotional. Clicking it
            // fills the detail pane on entry, unless an ad is already loaded, in which case the ad
            // is shown.
            FrameLayout detailView = DailyDevotionalActivity.this.findViewById(R.id.detailView);
            //untuk menampilkan data berita pertama saat user pertama kali masuk modul ini
            if (this.isLandscape && detailView != null) {
                if (this.devotionals.size() > 0) {
                    DailyDevotional selectedItem = this.devotionals.get(0);
                    click.onItemClick(0, selectedItem);
                }
            }
        } else {
            // The shared list has already changed, so the whole data set is refreshed. For page 2
            // and later the list scrolls by 30 dp, e.g. 60 px at density 2.0.
            this.adapter.notifyDataSetChanged();
            if (this.page > 1) {
                //bump to next load
                DisplayMetrics metrics = new DisplayMetrics();
                DailyDevotionalActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int pixels = (int) (30 * metrics.density);
                this.recyclerView.smoothScrollBy(0, pixels);
            }
        }

        // Only server results are cached. On page 1 the old rows for the language are deleted
        // first, so the cache holds the latest pages.
        if (mustClear) {
            if (this.page == 1) {
                DailyDevotionalDAO.deleteOldData(this.bibleLanguageId);
            }
            for (DailyDevotional item : list) {
                DailyDevotionalDAO.insert(item);
            }
        }

        // Example: with devotional_size 10, a page of 10 keeps paging on and a page of 9 stops it.
        this.hasMore = (list.size() < this.devotionalSize) ? false : true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //40: share, 50: reload
        if (this.isLandscape && (this.selectedDevotional != null)) {
            // Share is only offered in landscape after a selection, since portrait shares from the
            // detail screen.
            menu.add(Menu.NONE, 40,
                    40, this.getString(R.string.share))
                    .setIcon(android.R.drawable.ic_menu_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        menu.add(Menu.NONE, 50,
                50, this.getString(R.string.reload))
                .setIcon(R.drawable.ic_navigation_refresh_dark)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            // Opens a grid bottom sheet inflated from menu_action_devotional;
            // DailyDevotionalShareMenuListener handles the choice for the selected devotional.
            case 40:
                if (this.selectedDevotional != null) {
                    //show dialog
                    final BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
                    MenuSheetView menuSheetView = new MenuSheetView(this,
                            MenuSheetView.MenuType.GRID, this.getString(R.string.share),
                            new DailyDevotionalShareMenuListener(this,
                                    this.selectedDevotional, bottomSheetLayout));
                    menuSheetView.inflateMenu(R.menu.menu_action_devotional);
                    bottomSheetLayout.showWithSheetView(menuSheetView);
                }
                return true;
            // Reload restarts from page 1, shows the overlay and forces a server fetch.
            case 50:
                this.page = 1;
                loaderHandler.sendMessage(loaderHandler.obtainMessage(1));
                loadData(true);
                return true;
            // Every other item id is also reported as handled.
            default:
                return true;
        }
    }

    @Override
    public void doActionShare() {
    }

    /**
     * Recreates the screen by finishing and relaunching with the same intent, without a transition
     * animation.
     */
    @Override
    public void refreshView() {
        Intent i = DailyDevotionalActivity.this.getIntent();
        finish();
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        DailyDevotionalActivity.this.startActivity(i);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 with a forced server fetch; the spinner stops when
        // message 2 arrives.
        this.page = 1;
        loadData(true);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //show loader while loading data
                LinearLayout ll = (LinearLayout) this.findViewById(R.id.lin_progress_bar);
                TextView tv1 = (TextView) this.findViewById(R.id.downloadTextView);
                ll.bringToFront();
                ll.setVisibility(View.VISIBLE);
                tv1.setText(getResources().getString(R.string.please_wait_loading_data));
                break;
            case 2:
                //hide loader
                this.isLoadingPage = false;
                if (this.swipeRefreshLayout != null) {
                    this.swipeRefreshLayout.setRefreshing(false);
                }
                if (this.recyclerView != null) {
                    this.recyclerView.setRefreshing(false);
                }
                ll = (LinearLayout) this.findViewById(R.id.lin_progress_bar);
                ll.setVisibility(View.GONE);
                break;
            case 3:
                //show loader with a wait message
                ll = (LinearLayout) this.findViewById(R.id.lin_progress_bar);
                tv1 = (TextView) this.findViewById(R.id.downloadTextView);
                ll.bringToFront();
                ll.setVisibility(View.VISIBLE);
                tv1.setText(getResources().getString(R.string.please_wait));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After request 1000 returns RESULT_OK with a positive user_id in settings, the user is
        // told to continue their action. Every other result hides the loader and is passed to the
        // Facebook callback manager.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (Evvano.getSettings().user_id > 0) {
                    final String msg = DailyDevotionalActivity.this.getString(R.string.please_continue_your_action);
                    Utils.notifyTheUserLong(DailyDevotionalActivity.this, msg);
                }
            }
        } else {
            loaderHandler.sendMessage(loaderHandler.obtainMessage(2));
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }
}
