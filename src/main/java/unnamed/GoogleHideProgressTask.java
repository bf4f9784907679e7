/*
 * As a Runnable, for example one posted to the UI thread, it dismisses the Google sign-in progress
 * dialog if one is set.
 */
package unnamed;

import com.evvano.ui.activity.auth.GoogleSignInActivity;

public final class GoogleHideProgressTask implements Runnable {
    public final GoogleSignInActivity activity;

    @Override
    public final void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    public GoogleHideProgressTask(GoogleSignInActivity activity) {
        this.activity = activity;
    }
}
