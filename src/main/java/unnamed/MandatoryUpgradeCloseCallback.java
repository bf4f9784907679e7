/*
 * Button callback of the mandatory upgrade dialog. It finishes the navigation activity, closing
 * the screen instead of letting it go on.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.ui.activity.BaseNavigationActivity;

public final class MandatoryUpgradeCloseCallback implements MaterialDialog.SingleButtonCallback {
    public final BaseNavigationActivity activity;

    public MandatoryUpgradeCloseCallback(BaseNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.finish();
    }
}
