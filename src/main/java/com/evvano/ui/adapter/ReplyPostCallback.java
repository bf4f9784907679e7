/*
 * Completes a reply post: on success it inserts the server's returned comment directly below its
 * parent and, when hosted by DailyDevotionalDetailActivity, bumps that activity's comment count.
 * It reaches the adapter, parent position and reply container through the ReplyPostClickListener
 * and its ReplyToggleListener.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.evvano.listener.HttpConnListener;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

public final class ReplyPostCallback implements HttpConnListener {

    public final ReplyPostClickListener clickListener;

    @Override
    public final void onRemoteCallComplete(String s, int responseStatus) {
        CommentDataResponseModel response;
        try {
            response = new Gson().fromJson(s, CommentDataResponseModel.class);
        } catch (Exception e) {
            // A body that cannot be parsed is treated like a network failure, which only hides the
            // reply container.
            onException(e, responseStatus);
            return;
        }

        try {
            // A response without data counts as a rejected post; only its message, if any, is
            // shown and nothing is inserted.
            if (response != null && response.data == null) {
                if (response.message != null) {
                    Utils.notifyTheUserLong(clickListener.toggleListener.adapter.activity, response.message);
                }
            } else if (response != null) {
                Activity activity = clickListener.toggleListener.adapter.activity;
                if (activity instanceof DailyDevotionalDetailActivity) {
                    ((DailyDevotionalDetailActivity) activity).incrementCommentCount();
                }
                if (clickListener.toggleListener.adapter.items != null) {
                    // Inserting at position + 1 places the reply right after its parent, using the
                    // position captured when the row was bound.
                    clickListener.toggleListener.adapter.items.add(clickListener.toggleListener.position + 1, response.data);
                    clickListener.toggleListener.adapter.notifyItemInserted(clickListener.toggleListener.position + 1);
                }
            }
            // The container is hidden after both success and rejection.
            clickListener.toggleListener.container.setVisibility(View.GONE);
        } catch (Exception ignored) {
            // EMPTY
        }
    }

    @Override
    public final void onException(Exception e, int responseStatus) {

        clickListener.toggleListener.container.setVisibility(View.GONE);
    }

    public ReplyPostCallback(ReplyPostClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

}
