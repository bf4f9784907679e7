/*
 * Runnable that shows a sign-in progress dialog on a login activity and stores the dialog in the
 * activity's progressDialog field.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.ui.activity.auth.LoginActivity;

public final class LoginShowProgressTask implements Runnable {
    public final LoginActivity activity;

    @Override
    public final void run() {
        // The dialog is indeterminate and cannot be cancelled, so back presses or outside touches
        // do not dismiss it.
        activity.progressDialog = new MaterialDialog.Builder(activity)
                .content(R.string.signing_in_progress)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public LoginShowProgressTask(LoginActivity activity) {
        this.activity = activity;
    }
}
