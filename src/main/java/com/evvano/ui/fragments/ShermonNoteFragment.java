/*
 * Shows one list of notes for a single content type, reading a page from the local ShermonNoteDAO
 * store first and falling back to a GetUserShermonNotesConn request when the cache is empty or
 * stale, or a reload is forced. Server results are written into the DAO and the same page is
 * re-queried, so the list is always drawn from local storage. Loading starts only once both the
 * view exists and the fragment is visible. Progress changes go through a main-looper Handler.
 * Sticky EventBus updates, registered between onStart and onStop, trigger reloads. Taps on other
 * users' notes may first show a preloaded interstitial ad.
 */
package com.evvano.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetUserShermonNotesConn;
import com.evvano.dao.ShermonNoteDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.events.StickyShermonNoteUpdate;
import com.evvano.model.shermon.ShermonNoteListResponseModel;
import com.evvano.model.shermon.ShermonNoteModel;
import com.evvano.ui.activity.ShermonNoteActivity;
import com.evvano.ui.activity.ShermonNoteDetailActivity;
import com.evvano.ui.activity.ShermonNoteEditActivity;
import com.evvano.ui.adapter.ShermonNoteListRecyclerAdapter;
import com.evvano.ui.components.EndlessRecyclerView;
import com.evvano.ui.components.LinearLayoutManagerWithSmoothScroller;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.NoteAddClickListener;
import unnamed.NotesRefreshListener;

public class ShermonNoteFragment extends Fragment implements HttpConnListener {
    public static final String TAG = "ShermonNoteFragment";

    public ShermonNoteActivity activity;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public EndlessRecyclerView recyclerView;
    public SettingData settings;

    public GetUserShermonNotesConn connection;
    public boolean userVisible;
    public boolean viewCreated;
    // content type 0 lists the current user's own notes
    public int contentType;
    public List<ShermonNoteModel> notes;
    public ShermonNoteListRecyclerAdapter adapter;
    public boolean hasMore = false;
    /**
     * Page numbers start at 1, and showNotes treats page 1 as a full replacement of the list
     * rather than an append.
     */
    public int page = 1;
    /**
     * Messages are handled on the main looper so that callbacks from the connection can update
     * views; the isAdded check drops messages that arrive after the fragment has been detached,
     * when rootView and resources may no longer be usable.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message inputMessage) {
            if (!isAdded()) {
                return;
            }

            switch (inputMessage.what) {
                case 1: { // show progress
                    LinearLayout linProgressBar = rootView.findViewById(R.id.lin_progress_bar);
                    TextView txtDownloadProgress = rootView.findViewById(R.id.downloadTextView);
                    linProgressBar.bringToFront();
                    linProgressBar.setVisibility(View.VISIBLE);
                    txtDownloadProgress.setText(getResources().getString(R.string.please_wait_loading_data));
                    break;
                }
                case 2: { // hide progress
                    // Besides hiding the overlay, hiding progress also stops the pull-to-refresh
                    // spinner, since a swipe reload ends through this same message.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    LinearLayout linProgressBar = rootView.findViewById(R.id.lin_progress_bar);
                    linProgressBar.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };
    /**
     * Starting at 0 makes the first loadData call always count as stale, because the current time
     * minus 0 exceeds the 60-second window.
     */
    public long lastLoadTime = 0;
    public InterstitialAd interstitialAd = null;
    public boolean adLoading = false;
    /**
     * Holds the note tapped while an interstitial is showing, so it can be opened after the ad;
     * only the ad path sets it.
     */
    public ShermonNoteModel pendingNote = null;
    public boolean loadingMore = false;

    /**
     * The content type travels in the fragment arguments rather than a constructor, so it is kept
     * when the system recreates the fragment.
     */
    public static ShermonNoteFragment newInstance(int contentType) {
        ShermonNoteFragment f = new ShermonNoteFragment();

        Bundle args = new Bundle();
        args.putInt("content_type", contentType);
        f.setArguments(args);

        return f;
    }

    /**
     * For page 1 the list and a new adapter replace whatever was shown; for later pages, incoming
     * notes are merged into the existing list, skipping any whose shermon_note_id is already
     * present. For example, existing ids {4,5} plus incoming {5,6} give {4,5,6}. hasMore is judged
     * from the incoming page alone: with paging_size 20, a page of 20 notes means more may follow,
     * and a page of 7 means none.
     */
    public final void showNotes(List<ShermonNoteModel> notes) {
        if (page == 1) {
            this.notes = notes;
            adapter = new ShermonNoteListRecyclerAdapter(activity, contentType, this.notes);
            adapter.setOnItemClickListener(new ShermonNoteListRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, ShermonNoteModel model) {
                    // A note with a nonzero content type that belongs to another user opens
                    // read-only, behind the interstitial when one has loaded; the user's own
                    // notes, and any note of content type 0, open in the editor instead.
                    if (model.content_type != 0 && model.user_id != settings.user_id) {
                        if (interstitialAd != null) {
                            pendingNote = model;
                            interstitialAd.show(activity);
                        } else {
                            openDetail(model);
                        }
                    } else {
                        Intent intent = new Intent(activity, ShermonNoteEditActivity.class);
                        Bundle b = new Bundle();
                        b.putParcelable("data", model);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Guards the append path when a later page arrives before any page-1 list exists.
            if (this.notes == null) {
                this.notes = new ArrayList<>();
            }
            for (ShermonNoteModel m : notes) {
                boolean found = false;
                for (ShermonNoteModel m2 : this.notes) {
                    if (m.shermon_note_id == m2.shermon_note_id) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    this.notes.add(m);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The empty view and the list swap visibility based on the merged total, not the incoming
        // page.
        if (this.notes != null && this.notes.size() > 0) {
            RelativeLayout emptyView = rootView.findViewById(R.id.emptyView);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout emptyView = rootView.findViewById(R.id.emptyView);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        hasMore = notes != null && notes.size() >= settings.paging_size;
        loadingMore = false;
    }

    public final void openDetail(ShermonNoteModel model) {
        Intent intent = new Intent(activity, ShermonNoteDetailActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("data", model);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Does nothing until the view exists and the fragment is visible; whichever of onCreateView or
     * setUserVisibleHint runs last performs the load. Staleness is measured before lastLoadTime is
     * reset: a call 90000 ms after the previous load is stale (over 60000) and goes to the server,
     * while one 30000 ms later shows the cached page. When the server is called, the cached page
     * just read is not shown; the list waits for onRemoteCallComplete.
     */
    public final void loadData(boolean forceServer) {
        if (!viewCreated || !userVisible) {
            return;
        }

        boolean stale = (System.currentTimeMillis() - lastLoadTime) > 60000;
        if (contentType == 0) {
            lastLoadTime = System.currentTimeMillis();
            notes = ShermonNoteDAO.findAllByUserIdAndContentType(settings.user_id, contentType, page, settings.paging_size);
        } else {
            lastLoadTime = System.currentTimeMillis();
            notes = ShermonNoteDAO.findAllByContentType(contentType, page, settings.paging_size);
        }

        boolean shouldCallServer = forceServer || notes == null || notes.size() == 0
                || stale;

        if (shouldCallServer) {
            // Content type 0 loads without the overlay.
            if (contentType != 0) {
                showProgress();
            }

            connection = new GetUserShermonNotesConn(activity, settings.user_id, contentType,
                    page, settings.paging_size, this);
            connection.execute();
        } else {
            showNotes(this.notes);
        }
    }

    /**
     * The flag and the null check together prevent a second load while one is in flight or an ad
     * is already waiting; both callbacks clear adLoading.
     */
    public void loadInterstitialAd() {
        if (adLoading || interstitialAd != null) {
            return;
        }
        adLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                new AdListener(this));
    }

    /**
     * Writes its results into the enclosing fragment's fields rather than into owner.
     */
    public class AdListener extends InterstitialAdLoadCallback {
        public final ShermonNoteFragment owner;

        public AdListener(ShermonNoteFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // The callback parameter has the same name as the outer field, so the qualified name
            // is needed to store it in the fragment.
            ShermonNoteFragment.this.interstitialAd = interstitialAd;
            adLoading = false;
            Log.i(TAG, "onAdLoaded");
            interstitialAd.setFullScreenContentCallback(new ShermonAdCallback(this));
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Log.i(TAG, loadAdError.getMessage());
            // No parameter shadows the name here, so this clears the fragment's own field.
            interstitialAd = null;
            adLoading = false;
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Any other host leaves activity null, which the adapter, intents, ad loading and the
        // connection all depend on.
        if (activity instanceof ShermonNoteActivity) {
            this.activity = (ShermonNoteActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = Evvano.getSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shermon_note_list, container, false);

        // contentType must be set before the add button and the initial load below, both of which
        // branch on it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentType = bundle.getInt("content_type");
        }

        // Set before the initial loadData call, which would otherwise return early.
        viewCreated = true;

        FloatingActionButton btnAdd = rootView.findViewById(R.id.btnAdd);
        if (contentType == 0) {
            btnAdd.show();
            btnAdd.setOnClickListener(new NoteAddClickListener(this));
        } else {
            btnAdd.hide();
        }

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new NotesRefreshListener(this));
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInUpAnimator());

        LinearLayoutManagerWithSmoothScroller mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setProgressView(R.layout.item_progress_view);
        recyclerView.setPager(new ShermonNotesPager(this));

        // Loads only if setUserVisibleHint has already marked the fragment visible; otherwise the
        // later visibility call performs the load.
        loadData(false);

        loadInterstitialAd();

        return rootView;
    }

    /**
     * Being sticky, a matching event posted while the fragment was stopped is delivered again when
     * onStart registers it. Each handled branch removes the current sticky event, so it does not
     * trigger a second reload at the next registration; events matching no branch stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StickyShermonNoteUpdate event) {
        if (event.action == 10010 && contentType == 0) {
            // A forced reload bypasses the cache check and always calls the server.
            loadData(true);
            StickyShermonNoteUpdate s = EventBus.getDefault().getStickyEvent(StickyShermonNoteUpdate.class);
            if (s != null) {
                EventBus.getDefault().removeStickyEvent(s);
            }
        } else if (event.action == 10011 && contentType == 1) {
            loadData(true);
            StickyShermonNoteUpdate s = EventBus.getDefault().getStickyEvent(StickyShermonNoteUpdate.class);
            if (s != null) {
                EventBus.getDefault().removeStickyEvent(s);
            }
        } else if (event.action == 10012 && contentType == 0) {
            // This branch reloads without forcing, so the server is called only if the cache is
            // empty or stale.
            loadData(false);
            StickyShermonNoteUpdate s = EventBus.getDefault().getStickyEvent(StickyShermonNoteUpdate.class);
            if (s != null) {
                EventBus.getDefault().removeStickyEvent(s);
            }
        }
    }

    @Override
    public void onRemoteCallComplete(String json, int requestCode) {
        // Only request code 10003 is handled; responses with any other code are ignored and leave
        // the progress state unchanged.
        if (requestCode == 10003) {
            try {
                if (json != null && !json.equals("")) {
                    // The timestamp is refreshed for any non-empty body, even when status is
                    // nonzero, so a failed response still delays the next staleness-driven server
                    // call.
                    lastLoadTime = System.currentTimeMillis();
                    Gson gson = new Gson();
                    ShermonNoteListResponseModel model = gson.fromJson(json, ShermonNoteListResponseModel.class);
                    if (model.status == 0 && model.data != null) {
                        // Each note is stored first, and the page is then read back from the DAO,
                        // so what is displayed matches the cached query used by loadData.
                        for (ShermonNoteModel m : model.data) {
                            ShermonNoteDAO.insert(m);
                        }
                        // Skips the view update while the host is finishing, but the notes stay
                        // cached.
                        if (!activity.isFinishing()) {
                            if (contentType == 0) {
                                showNotes(ShermonNoteDAO.findAllByUserIdAndContentType(
                                        settings.user_id, contentType, page, settings.paging_size));
                            } else {
                                showNotes(ShermonNoteDAO.findAllByContentType(
                                        contentType, page, settings.paging_size));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to process notes response", e);
            }
            // Runs even after a parse failure, so the overlay and refresh spinner are cleared on
            // every handled response.
            hideProgress();
        }
    }

    @Override
    public void onException(Exception e, int requestCode) {
        Log.e(TAG, "Notes request failed", e);
        hideProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps a response from arriving and updating the list while the fragment
        // is stopped.
        stopConn();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            userVisible = true;
            loadData(false);
        } else {
            userVisible = false;
        }
    }

    public void stopConn() {
        if (connection != null) {
            connection.cancel();
            connection.cancel(true);
        }
    }

    /**
     * Posting a message instead of touching views directly lets these be called from any thread.
     */
    public void showProgress() {
        handler.sendMessage(handler.obtainMessage(1));
    }

    public void hideProgress() {
        handler.sendMessage(handler.obtainMessage(2));
    }
}
