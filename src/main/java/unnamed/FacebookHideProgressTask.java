/*
 * As a Runnable, for example one posted to the UI thread, it dismisses the Facebook login screen's
 * progress dialog if one is set.
 */
package unnamed;

import com.evvano.ui.activity.auth.FacebookLoginActivity;

public final class FacebookHideProgressTask implements Runnable {
    public final FacebookLoginActivity activity;

    @Override
    public final void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    public FacebookHideProgressTask(FacebookLoginActivity activity) {
        this.activity = activity;
    }
}
