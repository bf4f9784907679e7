/*
 * Starts the in-app review flow once the request for review info completes.
 */
package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MaterialDialog.SingleButtonCallback callback;
    public final ReviewManager manager;
    public final Activity activity;

    public ReviewFlowListener(MaterialDialog.SingleButtonCallback callback, ReviewManager manager, Activity activity) {
        this.callback = callback;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // A failed request is ignored and no review is shown. A successful one passes its
        // ReviewInfo to launchReviewFlow with the stored activity.
        if (task.isSuccessful()) {
            this.manager.launchReviewFlow(this.activity, task.getResult());
        }
    }
}
