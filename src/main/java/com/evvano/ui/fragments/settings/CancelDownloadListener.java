/*
 * Asks the user whether an in-progress Bible version download should really be cancelled, as a
 * listener that fires when the dialog it is attached to is cancelled. It opens a yes/no
 * confirmation on the fragment's host activity. Yes posts a message with what-code 0xFFFFFFFD to
 * the fragment's handler. No brings the fragment's progress dialog back if the fragment still
 * holds one.
 */
package com.evvano.ui.fragments.settings;

import android.content.DialogInterface;
import android.os.Handler;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;

public final class CancelDownloadListener implements DialogInterface.OnCancelListener {
	public final BibleVersionDownloadFragment fragment;

	@Override
	public final void onCancel(DialogInterface paramDialogInterface) {
		// The confirmation needs an activity context, so it is built on the fragment's host
		// activity, obtained through the static accessor.
		new MaterialDialog.Builder(BibleVersionDownloadFragment.getHostActivity(fragment))
                .content(R.string.do_you_want_to_cancel_bible_download)
                .positiveText(R.string.yes).negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public final void onClick(MaterialDialog dialog,
                                                          DialogAction which) {
                                    Handler localHandler = fragment.handler;
                                    // Builds the message with obtainMessage on the same handler it
                                    // is sent through, so the message targets that handler.
                                    localHandler.sendMessage(localHandler.obtainMessage(0xFFFFFFFD));
                                }})
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public final void onClick(MaterialDialog dialog,
                                                          DialogAction which) {
                                    // A null progressDialog is skipped, so choosing no then leaves
                                    // nothing on screen.
                                    if (fragment.progressDialog != null)
                                        fragment.progressDialog.show();
                                }})
                .show();
    }

	/**
	 * The fragment reference is fixed here and read by both button callbacks.
	 */
	public CancelDownloadListener(BibleVersionDownloadFragment fragment) {
		this.fragment = fragment;
	}
}
