/*
 * Handles the server's reply to a posted comment reply, reaching the adapter, views and position
 * through ReplySubmitListener and its ReplyButtonListener. A returned comment raises the
 * activity's comment count and is inserted through the DevotionalListener at the parent's
 * position; otherwise any server message is shown. The reply box is hidden after a handled
 * response, on a parse failure and on a connection exception.
 */
package com.evvano.ui.adapter;

import android.view.View;

import com.evvano.listener.HttpConnListener;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

public final class ReplyResponseListener implements HttpConnListener {
    public final ReplySubmitListener parent;

    public ReplyResponseListener(ReplySubmitListener replySubmitListener) {
        this.parent = replySubmitListener;
    }

    @Override // com.evvano.listener.HttpConnListener
    public final void onException(Exception exception, int i) {
        this.parent.parent.replyContainer.setVisibility(View.GONE);
    }

    @Override // com.evvano.listener.HttpConnListener
    public final void onRemoteCallComplete(String str, int i) {
        try {
            CommentDataResponseModel commentDataResponseModel = new Gson().fromJson(str, CommentDataResponseModel.class);
            ReplySubmitListener replySubmitListener = this.parent;
            try {
                // Gson gives null for an empty body, which skips straight to hiding the box.
                if (commentDataResponseModel != null) {
                    CommentDataModel commentDataModel = commentDataResponseModel.data;
                    if (commentDataModel != null) {
                        replySubmitListener.parent.adapter.activity.incrementCommentCount();
                        ReplyButtonListener replyButtonListener = replySubmitListener.parent;
                        replyButtonListener.adapter.listener.notifyItemInserted(replyButtonListener.position, commentDataModel);
                    } else {
                        String message = commentDataResponseModel.message;
                        if (message != null) {
                            Utils.notifyTheUserLong(replySubmitListener.parent.adapter.activity, message);
                        }
                    }
                }
                // Not reached if anything above throws, because the inner catch swallows the error
                // and the box stays open.
                replySubmitListener.parent.replyContainer.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            this.parent.parent.replyContainer.setVisibility(View.GONE);
        }
    }
}
