/*
 * Lists the Bible versions stored in the local database and lets the user pick one, fetching the
 * list again through GetBibleVersionConn when none are stored or the last check is more than 30
 * days old. Tapping a version already downloaded makes it active, saves its ids to the shared
 * settings, loads its books if none are stored, and then shows a dialog whose OK pops the back
 * stack. Tapping any other version opens a cancelable progress dialog and starts
 * DownloadBibleContentThread with the handler, which reacts to success (100), error (-4) and
 * cancel (-3) messages. Remote replies arrive in onRemoteCallComplete, type 300 for versions and
 * 301 for books. The handler and this class share selectedVersion, statusMessage, progressDialog,
 * downloadThread and bookConnection through public fields.
 */
package com.evvano.ui.fragments.settings;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.DownloadBibleContentThread;
import com.evvano.conn.GetBibleBookConn;
import com.evvano.conn.GetBibleVersionConn;
import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleVersionDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleVersion;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.ui.adapter.BibleVersionListViewAdapter;
import com.evvano.ui.fragments.BaseFragment;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

import unnamed.LoadDataRunnable;

/**
 * Registered as the HttpConnListener for its own version and book requests, so replies to both
 * come back through onRemoteCallComplete.
 */
@SuppressWarnings("deprecation")
public class BibleVersionDownloadFragment
        extends BaseFragment
        implements HttpConnListener {
    public static final String TAG = "BibleVersionDownloadFragment";
    /**
     * Message codes read by BibleVersionDownloadHandler, alongside 1 (show the loading overlay)
     * and 2 (hide it). The cancel listener posts -3, and the handler checks -4 and 100 as literal
     * values, so these numbers must stay in step with it.
     */
    public static final int CANCELLING_BIBLE_DOWNLOAD = -3;
    public static final int RESPONSE_ERROR = -4;
    public static final int RESPONSE_SUCCESS = 100;

    public ListView listView;
    /**
     * Backs the adapter; setVersionList replaces it whole, and the position of a clicked row
     * indexes straight into it.
     */
    public List<BibleVersion> bibleVersions;
    public BibleVersionListViewAdapter versionAdapter;
    public DownloadBibleContentThread downloadThread;
    /**
     * Set on each list click; the handler reads it when a download ends with code 100, so it must
     * still hold the version being downloaded.
     */
    public BibleVersion selectedVersion;
    public MaterialDialog progressDialog;
    /**
     * Result text built on a click or on download success; the 301 branch shows it once books are
     * saved and stays silent while it is null.
     */
    public String statusMessage;
    /**
     * Kept so the 301 branch can read the version and language ids the book request was made for.
     */
    public GetBibleBookConn bookConnection;

    /**
     * Bound to the main looper so messages posted from the download thread run on the UI thread;
     * created during construction with this fragment as its owner.
     */
    @SuppressLint("HandlerLeak")
    public final BibleVersionDownloadHandler handler = new BibleVersionDownloadHandler(this, Looper.getMainLooper());

    public static BibleVersionDownloadFragment newInstance() {
        return new BibleVersionDownloadFragment();
    }

    /**
     * Does nothing until setVersionList has created the adapter.
     */
    public void refreshView() {
        if (versionAdapter != null) {
            versionAdapter.notifyDataSetChanged();
        }
    }

    public void onException(Exception e, int remoteCallType) {

    }

    /**
     * Dispatches on the call type: 300 carries the version list and 301 the books of the requested
     * version; other types are ignored.
     */
    public void onRemoteCallComplete(String result, int remoteCallType) {
        switch (remoteCallType) {
            case 300: {
                try {
                    // convert json to list
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the generic element type that Gson needs to
                    // build the list.
                    List<BibleVersion> tempList = gson.fromJson(result, new BibleVersionListType().getType());

                    // save version to database
                    if (tempList != null && tempList.size() > 0) {
                        // save current date as the last check
                        appSetting.lastCheckBibleVersion = System.currentTimeMillis();
                        // The check time is stamped only for a non-empty reply, so an empty or
                        // unparsable answer leaves the 30-day timer unchanged and the next
                        // loadData asks again.
                        appSetting.save();

                        // save all version returned
                        for (BibleVersion version : tempList) {
                            BibleVersionDAO.save(version);
                        }
                    }

                    // display to listview
                    setVersionList(tempList);
                } catch (Exception e) {
                    // Any failure in parsing, saving or showing the list lands here with the error
                    // dialog. The loading overlay from loadData is still hidden afterwards,
                    // because message 2 is sent outside the try.
                    showWebServiceError();
                }

                // stop loading progress
                handler.sendMessage(handler.obtainMessage(2));
                break;
            }

            case 301: {
                try {
                    // convert json to list
                    Gson gson = new Gson();
                    // Book replies are parsed the same way, with the List<BibleBook> token.
                    List<BibleBook> tempList = gson.fromJson(result, new BibleBookListType().getType());

                    // save books to database
                    if (tempList != null && tempList.size() > 0) {
                        // delete all books of this version first
                        BibleBookDAO.deleteAll(bookConnection.bibleVersionId);

                        // save all books
                        for (BibleBook book : tempList) {
                            // Stored books of bookConnection's version are cleared first, so a
                            // repeat fetch does not duplicate rows. Each book then gets the
                            // language id the request was made with, overwriting any value from
                            // the reply.
                            book.bible_language_id = bookConnection.bibleLanguageId;
                            BibleBookDAO.insert(book);
                        }

                        // The result dialog appears only when a status message was prepared; an
                        // empty reply shows nothing and leaves this screen open.
                        if (statusMessage != null) {
                            showDialogAndGoBack(statusMessage);
                        }
                    }
                } catch (Exception e) {
                    showWebServiceError();
                }
                break;
            }
        }
    }

    public void onStart() {
        super.onStart();

        // Runs on every start, so the navigation menu marks this screen again after the user
        // returns to it.
        parentActivity.setCheckedMenu(R.id.nav_bible_version);
    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        currentView = inflater.inflate(R.layout.fragment_bible_version_download, container, false);
        parentActivity.setToolbarTitle(getString(R.string.bible_version), 0);
        listView = currentView.findViewById(R.id.listData);

        // Posting to the handler defers the runnable until after this method has returned, still
        // on the main thread.
        LoadDataRunnable loadDataThread = new LoadDataRunnable(this);
        handler.post(loadDataThread);

        return currentView;
    }

    /**
     * Uses the stored versions unless there are none or the last check is stale; otherwise it
     * starts a remote fetch.
     */
    public void loadData(boolean isReloadFromInternet) {
        boolean downloadFromRemote = false;

        // get from database
        List<BibleVersion> resultList = BibleVersionDAO.findAll();

        if (resultList == null || resultList.size() <= 0) {
            // no result found in database, please download
            downloadFromRemote = true;
        } else {
            // check duedate (30 days)
            long minLastUpdate = appSetting.lastCheckBibleVersion + 2592000000L;

            // 2592000000 ms is 30 × 86,400,000 ms. With a last check at time T, the fetch runs
            // once the clock passes T + 30 days; at exactly that instant the database list is
            // still used.
            if (System.currentTimeMillis() > minLastUpdate) {
                // last update is more than 30 days ago, please download
                downloadFromRemote = true;
            }
        }

        if (downloadFromRemote) {
            // loading..
            handler.sendMessage(handler.obtainMessage(1));

            // Message 1 above shows the overlay that the 300 branch later hides; this fragment is
            // passed as the listener, so the reply returns through onRemoteCallComplete.
            GetBibleVersionConn connPlace = new GetBibleVersionConn(parentActivity, this);
            connPlace.execute();
        } else {
            setVersionList(resultList);
        }
    }

    // Shows the web service error in a dialog, on the UI thread.
    public final void showWebServiceError() {
        // Wrapped in runOnUiThread so callers on other threads can use it, since dialogs must be
        // shown on the UI thread.
        parentActivity.runOnUiThread(new Runnable() {
            public void run() {
                final String errorMessage = getHostActivityForResources(BibleVersionDownloadFragment.this)
                        .getString(R.string.webservice_error);

                Utils.showMaterialDialog(getHostActivityForError(BibleVersionDownloadFragment.this), errorMessage);
            }
        });
    }

    /**
     * Replaces the adapter and the click listener on every call. The listener reads the
     * bibleVersions field at tap time, so it indexes whichever list was set last.
     */
    public final void setVersionList(List<BibleVersion> mylist) {
        bibleVersions = mylist;
        versionAdapter = new BibleVersionListViewAdapter(parentActivity, bibleVersions);
        listView.setAdapter(versionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // Null entries in the list are ignored.
                selectedVersion = bibleVersions.get(position);
                if (selectedVersion != null) {
                    if (selectedVersion.is_downloaded) {
                        // select as preference
                        statusMessage = getResources().getString(
                                R.string.select_bible_success);
                        // The {BIBLE_VERSION_NAME} placeholder in the resource text is replaced by
                        // the tapped version's name.
                        statusMessage = StringUtils.replaceAll(
                                statusMessage,
                                "{BIBLE_VERSION_NAME}",
                                selectedVersion.bible_version);

                        Evvano.setBibleVersionActive(selectedVersion);

                        // save to setting
                        getSettingsForVersion(BibleVersionDownloadFragment.this).bible_version_id =
                                selectedVersion.bible_version_id;
                        getSettingsForVersion(BibleVersionDownloadFragment.this).bible_language_id =
                                selectedVersion.bible_language_id;
                        getSettingsForSave(BibleVersionDownloadFragment.this).save();

                        // Redraws the list for the newly active version; the book fetch below then
                        // reads the ids just saved, which equal selectedVersion's.
                        refreshView();

                        // get all books of this version
                        fetchBibleBooks(BibleVersionDownloadFragment.this,
                                getSettingsForLanguage(BibleVersionDownloadFragment.this).bible_language_id,
                                getSettingsForVersionId(BibleVersionDownloadFragment.this).bible_version_id,
                                statusMessage);
                    } else {
                        // download and select version
                        startVersionDownload(BibleVersionDownloadFragment.this, selectedVersion);
                    }
                }
            }
        });
    }

    /**
     * Shows a determinate progress dialog (0 to 100) and starts the download thread, handing it
     * the handler and the dialog. The thread reference is kept so a cancel can interrupt it.
     */
    public static void startVersionDownload(final BibleVersionDownloadFragment fragment, BibleVersion bibleVersion) {
        // build the downloading message
        String downloadingMessage = String.format(
                fragment.getString(R.string.downloading_bible_content_template),
                bibleVersion.bible_version);

        // create a progress bar to show user the download status
        fragment.progressDialog = new MaterialDialog.Builder(fragment.parentActivity)
                .title(R.string.please_wait)
                .content(downloadingMessage)
                .progress(false, 100, true)
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog posts -3, so the handler interrupts the thread and
                        // reports the cancel.
                        fragment.handler.sendMessage(fragment.handler.obtainMessage(CANCELLING_BIBLE_DOWNLOAD));
                    }
                })
                .build();

        // Touches outside the dialog do not cancel it, so only the back key reaches the cancel
        // listener.
        fragment.progressDialog.setCanceledOnTouchOutside(false);
        fragment.progressDialog.show();

        // start download thread
        fragment.downloadThread = new DownloadBibleContentThread(fragment.parentActivity, fragment.handler,
                fragment.progressDialog, bibleVersion);
        // The thread runs off the UI thread; its outcome reaches the UI through the handler it was
        // given.
        fragment.downloadThread.start();
    }

    /*
    * Downloads the books of the version when none are stored yet
    * */
    public static void fetchBibleBooks(BibleVersionDownloadFragment fragment, int languageId, int versionId,
                                       String statusMessage) {
        // The list is used without a null check, so findAll must return a list.
        List<BibleBook> bookList = BibleBookDAO.findAll(versionId);

        // With no stored books, they are fetched only when a connection exists, and the result
        // dialog then comes from the 301 branch; with no connection, no dialog is shown. With
        // books stored, the dialog appears at once.
        if (bookList.size() == 0) {
            if (Utils.checkConn(fragment.parentActivity, true)) {
                // fetch data from server
                fragment.bookConnection = new GetBibleBookConn(fragment.parentActivity, languageId, versionId, fragment);
                fragment.bookConnection.execute();
            }
        } else {
            // show info
            fragment.showDialogAndGoBack(statusMessage);
        }

        // Runs on every path, including when no connection is available.
        Evvano.clearLastOpenedBible();
    }

    /**
     * Shows the message and goes back when it is confirmed
     *
     * @param dialogMessage message of the dialog
     */
    public final void showDialogAndGoBack(String dialogMessage) {
        // When the activity is finishing, no dialog is built, since it would have no window to
        // show in.
        if (parentActivity.isFinishing()) {
            // do not proceed, dialog is no longer required
            return;
        }

        // create the dialog
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(parentActivity)
                .content(dialogMessage)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // OK returns to the previous screen by popping the fragment back stack.
                        getHostActivityForBackStack(BibleVersionDownloadFragment.this).getSupportFragmentManager().popBackStack();
                    }
                });

        // show dialog
        dialogBuilder.show();
    }

    /**
     * Static accessors used by the handler and the click code. Each View accessor returns
     * currentView, each settings accessor appSetting and each activity accessor parentActivity, so
     * accessors with different names hand back the same object.
     */
    public static View getContainerViewForShow(BibleVersionDownloadFragment fragment) {
        return fragment.currentView;
    }

    public static View getBarHostView(BibleVersionDownloadFragment fragment) {
        return fragment.currentView;
    }

    public static SettingData getSettingsForVersion(BibleVersionDownloadFragment fragment) {
        return fragment.appSetting;
    }

    public static SettingData getSettingsForSave(BibleVersionDownloadFragment fragment) {
        return fragment.appSetting;
    }

    public static SettingData getSettingsForLanguage(BibleVersionDownloadFragment fragment) {
        return fragment.appSetting;
    }

    public static SettingData getSettingsForVersionId(BibleVersionDownloadFragment fragment) {
        return fragment.appSetting;
    }

    public static BaseNavigationActivity getHostActivity(BibleVersionDownloadFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getHostActivityForError(BibleVersionDownloadFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getHostActivityForResources(BibleVersionDownloadFragment fragment) {
        return fragment.parentActivity;
    }

    public static View getTextHostView(BibleVersionDownloadFragment fragment) {
        return fragment.currentView;
    }

    public static View getContainerViewForHide(BibleVersionDownloadFragment fragment) {
        return fragment.currentView;
    }

    public static View getBarHostViewForHide(BibleVersionDownloadFragment fragment) {
        return fragment.currentView;
    }

    public static View getTextHostViewForHide(BibleVersionDownloadFragment fragment) {
        return fragment.currentView;
    }

    public static BaseNavigationActivity getHostActivityForCancel(BibleVersionDownloadFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getHostActivityForCancelDialog(BibleVersionDownloadFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getHostActivityForCancelMessage(BibleVersionDownloadFragment fragment) {
        return fragment.parentActivity;
    }

    public static BaseNavigationActivity getHostActivityForBackStack(BibleVersionDownloadFragment fragment) {
        return fragment.parentActivity;
    }
}
