/*
 * Applies the server's answer to a flag request. When the returned comment's is_flagged differs
 * from the local model, the value is copied and the row is refreshed through the
 * DevotionalListener at the callback's position, so bindView can switch to the flagged layout. Any
 * server message is shown either way. Parse errors and connection exceptions are swallowed without
 * telling the user.
 */
package com.evvano.ui.adapter;

import com.evvano.listener.HttpConnListener;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

public final class ReportResponseListener implements HttpConnListener {
    public final CommentDataModel comment;
    public final ReportDialogCallback parent;

    @Override // com.evvano.listener.HttpConnListener
    public final void onException(Exception exception, int i) {
    }

    public ReportResponseListener(ReportDialogCallback reportDialogCallback, CommentDataModel commentDataModel) {
        this.parent = reportDialogCallback;
        this.comment = commentDataModel;
    }

    @Override // com.evvano.listener.HttpConnListener
    public final void onRemoteCallComplete(String str, int i) {
        try {
            CommentDataResponseModel commentDataResponseModel = new Gson().fromJson(str, CommentDataResponseModel.class);
            // A null parse result throws here and is caught by the outer handler, so nothing
            // changes and no message appears.
            CommentDataModel commentDataModel = commentDataResponseModel.data;
            ReportDialogCallback reportDialogCallback = this.parent;
            CommentDataModel target = this.comment;
            try {
                if (commentDataModel != null) {
                    int currentFlagged = target.is_flagged;
                    int newFlagged = commentDataModel.is_flagged;
                    // Skipping equal values avoids a redundant row refresh.
                    if (currentFlagged != newFlagged) {
                        target.is_flagged = newFlagged;
                        reportDialogCallback.adapter.listener.notifyItemChanged(reportDialogCallback.position, target);
                    }
                }
                String message = commentDataResponseModel.message;
                if (message != null) {
                    Utils.notifyTheUserLong(reportDialogCallback.adapter.activity, message);
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }
}
