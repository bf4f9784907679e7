/*
 * Validates and sends a reply typed into a row's reply box, using the views and parent comment
 * held by ReplyToggleListener, and passes the result to ReplyPostCallback.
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

public final class ReplyPostClickListener implements View.OnClickListener {

    public final ReplyToggleListener toggleListener;

    @Override
    public final void onClick(View view) {

        // An empty field shows an inline error and stops; this check comes before the sign-in
        // check, so an empty reply never opens the login screen.
        if (toggleListener.replyEditText.getText() == null || toggleListener.replyEditText.getText().toString().equals("")) {
            toggleListener.replyEditText.setError(toggleListener.adapter.activity.getString(R.string.Field_is_mandatory));
            return;
        }

        SettingData settings = Evvano.getSettings();
        if (settings.user_id == 0) {
            Intent i = new Intent(toggleListener.adapter.activity, LoginActivity.class);
            i.putExtra("reference_activity", "DailyDevotionalDetailActivity");
            toggleListener.adapter.activity.startActivityForResult(i, 1000);
            return;
        }

        // The request reuses CommentDataModel: id is the parent comment's id, the language comes
        // from current settings rather than from the parent, and reference_id is copied from the
        // parent.
        CommentDataModel commentorReplyRequest = new CommentDataModel();
        commentorReplyRequest.id = toggleListener.comment.id;
        commentorReplyRequest.bible_language_id = settings.bible_language_id;
        commentorReplyRequest.user_id = settings.user_id;
        commentorReplyRequest.comment = toggleListener.replyEditText.getText().toString();
        commentorReplyRequest.reference_id = toggleListener.comment.reference_id;

        new PostCommentDataReplyConn(toggleListener.adapter.activity, commentorReplyRequest, new ReplyPostCallback(this)).execute();
    }

    public ReplyPostClickListener(ReplyToggleListener toggleListener) {
        super();
        this.toggleListener = toggleListener;
    }


}
