/*
 * Handles the server's reply to a flag request: it parses the response, copies the returned
 * is_flagged value into the target comment, rebinds that row, then passes any server message to
 * Utils.notifyTheUserLong. Parse failures and network errors leave the list unchanged and show
 * nothing.
 */
package com.evvano.ui.adapter;

import com.evvano.listener.HttpConnListener;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

public final class FlagCallback implements HttpConnListener {

    public final FlagConfirmListener flagListener;
    public final CommentDataModel target;

    @Override
    public final void onRemoteCallComplete(String s, int responseStatus) {

        CommentDataResponseModel response;
        CommentDataModel data;

        try {
            response = (new Gson()).fromJson(s, CommentDataResponseModel.class);
            data = response.data;
        } catch (Exception ignored) {
            return;
        }

        try {
            // The row is rebound only when the flag actually changed; getItemViewType then returns
            // -2 for a flagged comment, so the row switches to the flagged layout.
            if (data != null && this.target.is_flagged != data.is_flagged) {
                target.is_flagged = data.is_flagged;
                flagListener.adapter.notifyItemChanged(flagListener.position);
            }

            if (response.message != null) {
                Utils.notifyTheUserLong(flagListener.adapter.activity, response.message);
            }
        }
        catch (Exception ignored) { /* Empty */ }
    }

    @Override
    public final void onException(Exception e, int responseStatus) {
    }

    public FlagCallback(FlagConfirmListener flagListener, CommentDataModel target) {
        super();
        this.flagListener = flagListener;
        this.target = target;
    }

}
