/*
 * Turns numeric messages on the given looper into UI work for one BibleVersionDownloadFragment,
 * reading and writing its public fields. Code 1 shows the loading overlay and 2 hides it. Code -4
 * closes the progress dialog and reports a download error. Code 100 marks the selected version
 * downloaded, makes it active, saves the settings and fetches its books, and -3 interrupts the
 * download thread and reports the cancel. Codes -4, 100 and -3 expect startVersionDownload to have
 * created progressDialog already.
 */
package com.evvano.ui.fragments.settings;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.dao.BibleVersionDAO;
import com.evvano.model.SettingData;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@SuppressWarnings("All")
public final class BibleVersionDownloadHandler extends Handler {
    /**
     * The fragment whose views and fields every branch uses; the fragment creates this handler in
     * its field initializer and passes itself.
     */
    private final BibleVersionDownloadFragment owner;

    public BibleVersionDownloadHandler(BibleVersionDownloadFragment owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            final LinearLayout linProgressBar = (LinearLayout) BibleVersionDownloadFragment.getContainerViewForShow(this.owner).findViewById(R.id.lin_progress_bar);
            final MaterialProgressBar progressBar = BibleVersionDownloadFragment.getBarHostView(this.owner).findViewById(R.id.downloadProgressBar);
            final TextView textView = BibleVersionDownloadFragment.getTextHostView(this.owner).findViewById(R.id.downloadTextView);
            // bringToFront draws the overlay above the list. The view lookups go through
            // currentView, so they need onCreateView to have run.
            linProgressBar.bringToFront();
            linProgressBar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            // Two lines of text: the please-wait string, then the downloading-list string.
            textView.setText(owner.getResources().getString(R.string.please_wait) + "\n" + owner.getResources().getString(R.string.downloading_bible_version_list));
        } else if (message.what == 2) {
            final LinearLayout linProgressBar = (LinearLayout) BibleVersionDownloadFragment.getContainerViewForHide(this.owner).findViewById(R.id.lin_progress_bar);
            final MaterialProgressBar progressBar = BibleVersionDownloadFragment.getBarHostViewForHide(this.owner).findViewById(R.id.downloadProgressBar);
            final TextView textView = BibleVersionDownloadFragment.getTextHostViewForHide(this.owner).findViewById(R.id.downloadTextView);
            linProgressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else if (message.what == -4) {
            // Error text is shown only when obj is a non-empty String; a null or empty obj just
            // closes the progress dialog.
            owner.progressDialog.dismiss();
            if (message.obj != null) {
                String errorMessage = (String) message.obj;
                if (!errorMessage.equals("")) {
                    // For example, an obj of "timeout" gives the failed_to_download text, a line
                    // break, and then "Error Message: timeout".
                    String message2 = this.owner.getResources().getString(R.string.failed_to_download) + "\nError Message: " + errorMessage;

                    Utils.showMaterialDialog(BibleVersionDownloadFragment.getHostActivityForCancel(this.owner), message2);
                }
            }
        } else if (message.what == 100) {
            // save activated bible version
            if (owner.selectedVersion != null) {
                // Without a selected version, only the dialog is closed in the else branch below.
                owner.statusMessage = owner.getResources().getString(
                        R.string.store_bible_success);
                owner.statusMessage = StringUtils.replaceAll(
                        owner.statusMessage,
                        "{BIBLE_VERSION_NAME}",
                        owner.selectedVersion.bible_version);

                // save to default setting
                SettingData settings = Evvano.getSettings();
                try {
                    // Marked downloaded first, so later taps on this version take the fragment's
                    // already-downloaded path.
                    BibleVersionDAO.updateDownloaded(owner.selectedVersion.bible_version_id, true);

                    if (settings.bible_language_id != owner.selectedVersion.bible_language_id) {
                        settings.bible_language_id = owner.selectedVersion.bible_language_id;
                    }

                    Evvano.setBibleVersionActive(owner.selectedVersion);
                    // Language and version ids are written to the global settings object before
                    // the single save.
                    settings.bible_version_id = owner.selectedVersion.bible_version_id;
                    settings.save();

                    // fetchBibleBooks then uses the ids just saved; either its own dialog or the
                    // later 301 reply shows statusMessage.
                    owner.refreshView();

                    // get all books of this version
                    BibleVersionDownloadFragment.fetchBibleBooks(owner, settings.bible_language_id,
                            settings.bible_version_id, owner.statusMessage);
                } catch (Exception ex) {
                    // A failure appends the error to statusMessage, which is only seen if the 301
                    // branch shows it later; the finally block closes the dialog either way.
                    owner.statusMessage += "\n" + "Error save configuration: " + ex.getMessage();
                } finally {
                    owner.progressDialog.dismiss();
                }
            } else {
                owner.progressDialog.dismiss();
            }
        } else if (message.what == BibleVersionDownloadFragment.CANCELLING_BIBLE_DOWNLOAD) {
            // try to close the thread if possible
            if (owner.downloadThread != null) {
                // interrupt only requests a stop; the thread has to react to it.
                owner.downloadThread.interrupt();
            }

            owner.progressDialog.dismiss();

            // The failed_to_download text and the cancelled_by_user text, joined by a line break.
            String message2 = BibleVersionDownloadFragment.getHostActivityForCancelMessage(this.owner).getResources().getString(R.string.failed_to_download)
                    + "\n" + owner.getResources().getString(R.string.cancelled_by_user);

            Utils.showMaterialDialog(BibleVersionDownloadFragment.getHostActivityForCancelDialog(this.owner), message2);
        }
    }
}
