/*
 * Handles the reply of the Bible-language download for the settings screen. A successful reply is
 * parsed as a JSON array of BibleLanguage and each entry is inserted through BibleLanguageDAO.
 * Success and failure both end in finishDownload, which decrements the fragment's shared
 * pendingDownloads counter, dismisses the loading dialog and, when the counter reaches zero,
 * rebuilds the preference screen. The fragment has to count this download in pendingDownloads
 * before the request starts, or the counter will not reach zero at the right time.
 */
package unnamed;

import com.evvano.android.R;
import com.evvano.dao.BibleLanguageDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.bible.BibleLanguage;
import com.evvano.ui.fragments.settings.SettingFragment;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

public final class SettingLanguageConnListener implements HttpConnListener {
    public final SettingFragment fragment;

    public SettingLanguageConnListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRemoteCallComplete(String response, int requestCode) {
        SettingFragment fragment = this.fragment;
        BibleLanguage[] languages = null;
        try {
            // A parse failure is passed to onException, which already calls finishDownload; the
            // return that follows keeps the counter from being decremented a second time.
            languages = new Gson().fromJson(response, BibleLanguage[].class);
        } catch (Exception e) {
            onException(e, requestCode);
            return;
        }
        // An empty reply follows every exception; onException has already handled that case.
        if (languages == null) {
            return;
        }
        for (BibleLanguage language : languages) {
            BibleLanguageDAO.insert(language);
        }
        finishDownload(fragment);
    }

    @Override
    public final void onException(Exception e, int requestCode) {
        SettingFragment fragment = this.fragment;
        // A detached fragment has no activity, so the message is skipped, but the download is
        // still counted as finished.
        if (fragment.getActivity() != null) {
            Utils.notifyTheUser(fragment.getActivity(), fragment.getString(R.string.error_exception));
        }
        finishDownload(fragment);
    }

    // Builds the screen once no download is pending; without languages the list has no entries.
    private static void finishDownload(SettingFragment fragment) {
        // With two downloads pending, the first to finish takes the count from 2 to 1 and
        // dismisses the dialog, and only the second, taking it to 0, builds the screen.
        fragment.pendingDownloads--;
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }
        // The screen is built only while the fragment is still attached to an activity.
        if (fragment.pendingDownloads == 0 && fragment.getActivity() != null) {
            fragment.setPreferenceScreen(fragment.buildPreferenceScreen());
        }
    }
}
