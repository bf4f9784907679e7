/*
 * Runs when the confirming button of the change-password dialog is pressed. It checks that the new
 * password and its confirmation match, then starts a PostChangePassword request with the stored
 * username and the old and new passwords. The profile fragment is the listener for the reply. On a
 * mismatch it shows an error dialog and sends nothing.
 */
package com.evvano.ui.fragments;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.PostChangePassword;
import com.evvano.model.SettingData;
import com.evvano.utils.Utils;

public final class PasswordChangeClickListener implements MaterialDialog.SingleButtonCallback {

    public final EditText newPassword;
    public final EditText confirmPassword;
    public final EditText oldPassword;
    public final UserProfileFragment fragment;

    public PasswordChangeClickListener(UserProfileFragment fragment, EditText newPassword, EditText confirmPassword, EditText oldPassword) {
        this.fragment = fragment;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.oldPassword = oldPassword;
    }


    @Override
    public final void onClick(MaterialDialog dialog, DialogAction dialogAction) {
        EditText newPassword = this.newPassword;

        // The comparison is exact and case-sensitive. Two empty fields count as a match and still
        // send a request.
        if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
            SettingData mSetting = Evvano.getSettings();
            UserProfileFragment fragment = this.fragment;

            // execute() only starts the request; the result arrives through the fragment's
            // HttpConnListener callback, not here.
            new PostChangePassword(fragment.parentActivity, mSetting.username, oldPassword.getText().toString(), newPassword.getText().toString(), fragment).execute();
        } else {
            Utils.showMaterialDialog(fragment.parentActivity, fragment.getString(R.string.change_password), fragment.getString(R.string.wrong_confirmation_password));
        }
    }
}
