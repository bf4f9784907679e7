/*
 * Confirms a version change: the dialog's OK button sets RESULT_OK on the host activity and
 * finishes it, so a caller that started that activity for a result learns the version changed.
 * Both getters return the fragment's parentActivity.
 */
package com.evvano.ui.fragments.settings;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class VersionChangeDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final BibleVersionItemClickListener listener;

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        // The result is set before finish so that it is delivered with the activity's end.
        BibleSelectionFragment.getResultActivity(listener.fragment).setResult(Activity.RESULT_OK);
        BibleSelectionFragment.getFinishActivity(listener.fragment).finish();
    }

    public VersionChangeDialogCallback(BibleVersionItemClickListener listener) {
        this.listener = listener;
    }
}
