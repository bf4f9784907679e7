/*
 * Handles a finished Firebase sign-in task. On failure it clears the user state, tells the user
 * and closes the screen, and on success it does nothing itself.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.evvano.ui.activity.auth.GoogleSignInActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class GoogleSignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final GoogleSignInActivity activity;

    public GoogleSignInCompleteListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        // a signed-in user reaches handleFirebaseUser through the AuthStateListener
        if (!task.isSuccessful()) {
            GoogleSignInActivity activity = this.activity;
            // handleFirebaseUser gets null before the toast, then RESULT_CANCELED tells the
            // calling screen that the sign-in failed before the activity finishes.
            activity.handleFirebaseUser(null);
            Toast.makeText(activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
