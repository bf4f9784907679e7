/*
 * Checks the profile edit dialog when its save button is pressed and sends the updated profile if
 * every field is filled. It reads the three inputs that the fragment assigned when it built the
 * dialog. It collects the labels of any blank ones into a message and stops with a dialog if there
 * are any. Otherwise it builds a UserModel from the inputs and the stored user id, attaches the
 * local photo, and starts PostUserProfileConn with the fragment as listener.
 */
package com.evvano.ui.fragments;

import android.graphics.Bitmap;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.conn.PostUserProfileConn;
import com.evvano.model.SettingData;
import com.evvano.model.user.UserModel;
import com.evvano.utils.Utils;

import unnamed.MessageAppender;

public final class ProfileSaveClickListener implements MaterialDialog.SingleButtonCallback {

    public final UserProfileFragment fragment;
    public final SettingData settings;

    public ProfileSaveClickListener(UserProfileFragment fragment, SettingData settings) {
        this.fragment = fragment;
        this.settings = settings;
    }


    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        String field_blank = "";
        UserProfileFragment fragment = this.fragment;

        // Only a completely empty field counts as blank; a field holding only spaces counts as
        // filled. If only the full name is blank, the list reads " - " followed by the full-name
        // label.
        if (fragment.fullNameInput.getText().toString().equals(""))
            field_blank += " - " + fragment.getString(R.string.full_name);

        if (fragment.addressInput.getText().toString().equals(""))
            field_blank = MessageAppender.appendSeparator(field_blank, " - ").append(fragment.getString(R.string.address)).toString();

        if (fragment.mobileInput.getText().toString().equals(""))
            field_blank = MessageAppender.appendSeparator(field_blank, " - ").append(fragment.getString(R.string.mobile_phone)).toString();

        if (!field_blank.equals("")) {
            // The collected labels are inserted into the localized prompt through its format
            // placeholder.
            field_blank = String.format(
                    fragment.getString(R.string.please_complete_the_following_field),
                    field_blank
            );
            Utils.showMaterialDialog(fragment.parentActivity, fragment.getString(R.string.edit_account), field_blank);

            return;
        }

        SettingData settings = this.settings;

        // getPhoto returns null when no local photo path is stored, so the request may carry no
        // image.
        Bitmap bmp = UserProfileFragment.getPhoto(settings.picture_local);
        UserModel user = new UserModel();

        user.user_id = settings.user_id;
        user.mobile_number = fragment.mobileInput.getText().toString();
        user.name = fragment.fullNameInput.getText().toString();
        user.address = fragment.addressInput.getText().toString();

        new PostUserProfileConn(fragment.parentActivity, user, bmp, fragment).execute();
    }
}
