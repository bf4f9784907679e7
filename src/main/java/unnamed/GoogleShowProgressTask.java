/*
 * Shows the Google sign-in progress dialog and stores it on the activity, where the hide task
 * later dismisses it.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.ui.activity.auth.GoogleSignInActivity;

public final class GoogleShowProgressTask implements Runnable {
    public final GoogleSignInActivity activity;

    @Override
    public final void run() {
        // An indeterminate spinner that can't be cancelled, so only a dismiss call closes it.
        activity.progressDialog = new MaterialDialog.Builder(activity)
                .content(R.string.signing_in_progress)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public GoogleShowProgressTask(GoogleSignInActivity activity) {
        this.activity = activity;
    }
}
