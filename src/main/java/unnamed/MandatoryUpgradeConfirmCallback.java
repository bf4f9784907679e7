/*
 * Button callback of the mandatory upgrade dialog that opens this app's page in the store.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.ui.activity.BaseNavigationActivity;

public final class MandatoryUpgradeConfirmCallback implements MaterialDialog.SingleButtonCallback {
    public final BaseNavigationActivity activity;

    public MandatoryUpgradeConfirmCallback(BaseNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        BaseNavigationActivity activity = this.activity;
        // The market: URI names the store listing by the running app's package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // NEW_TASK starts the store in its own task. This activity is not finished here, unlike
        // with the close button.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
