/*
 * As a Runnable, for example one posted to the UI thread, it dismisses the login screen's progress
 * dialog if one is set.
 */
package unnamed;

import com.evvano.ui.activity.auth.LoginActivity;

public final class LoginHideProgressTask implements Runnable {
    public final LoginActivity activity;

    @Override
    public final void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    public LoginHideProgressTask(LoginActivity activity) {
        this.activity = activity;
    }
}
