/*
 * Sends the text typed in the reply box as a reply to the row's comment. It checks the input first
 * and sign-in second, so an empty box shows a field error even to a signed-out user. It then
 * builds a CommentDataModel and posts it with a ReplyResponseListener that handles the result.
 */
package com.evvano.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.PostCommentDataReplyConn;
import com.evvano.model.SettingData;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.ui.activity.auth.LoginActivity;

public final class ReplySubmitListener implements View.OnClickListener {
    public final ReplyButtonListener parent;

    public ReplySubmitListener(ReplyButtonListener replyButtonListener) {
        this.parent = replyButtonListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReplyButtonListener replyButtonListener = this.parent;
        // Only null or exactly empty text is rejected; input made only of whitespace passes.
        if (replyButtonListener.replyInput.getText() == null || replyButtonListener.replyInput.getText().toString().equals("")) {
            replyButtonListener.replyInput.setError(replyButtonListener.adapter.activity.getString(R.string.Field_is_mandatory));
            return;
        }
        SettingData settingData = Evvano.getSettings();
        if (settingData.user_id == 0) {
            Intent intent = new Intent(replyButtonListener.adapter.activity, LoginActivity.class);
            intent.putExtra("reference_activity", "DailyDevotionalDetailActivity");
            replyButtonListener.adapter.activity.startActivityForResult(intent, 1000);
            return;
        }
        CommentDataModel commentDataModel = new CommentDataModel();
        // The id carried is the parent comment's id, together with its reference id. The language
        // id comes from the current settings, not from the parent comment.
        commentDataModel.id = replyButtonListener.commentData.data.id;
        commentDataModel.bible_language_id = settingData.bible_language_id;
        commentDataModel.user_id = settingData.user_id;
        commentDataModel.comment = replyButtonListener.replyInput.getText().toString();
        commentDataModel.reference_id = replyButtonListener.commentData.data.reference_id;
        PostCommentDataReplyConn postCommentDataReplyConn = new PostCommentDataReplyConn(replyButtonListener.adapter.activity, commentDataModel, new ReplyResponseListener(this));
        postCommentDataReplyConn.execute();
    }
}
