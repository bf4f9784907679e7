/*
 * Runs when the user confirms reporting a comment in the dialog opened by CommentItemAdapter. It
 * re-reads the comment at the stored position from the activity's stickyAdapter and posts a flag
 * request with that comment's language id, the current user id and the comment id. It passes
 * itself and the model to ReportResponseListener.
 */
package com.evvano.ui.adapter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.conn.PostCommentDataFlaggedConn;
import com.evvano.model.SettingData;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;

public final class ReportDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final CommentItemAdapter adapter;
    public final int position;

    public ReportDialogCallback(CommentItemAdapter commentItemAdapter, int i) {
        this.adapter = commentItemAdapter;
        this.position = i;
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        CommentItemAdapter commentItemAdapter = this.adapter;
        final CommentDataModel commentDataModel = ((DailyDevotionalDetailActivity.CommentData) commentItemAdapter.activity.stickyAdapter.get(this.position)).data;
        // There is no sign-in check here because CommentItemAdapter.onClick already sent
        // signed-out users to login before opening the dialog.
        SettingData settingData = Evvano.getSettings();
        PostCommentDataFlaggedConn postCommentDataFlaggedConn = new PostCommentDataFlaggedConn(commentItemAdapter.activity, commentDataModel.bible_language_id, settingData.user_id, commentDataModel.id, new ReportResponseListener(this, commentDataModel));
        postCommentDataFlaggedConn.execute();
    }
}
