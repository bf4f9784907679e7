/*
 * Opens the inline reply box under a comment: it shows the container, clears any earlier text and
 * installs a fresh ReplySubmitListener on the row's post button. The fields hold what
 * ReplySubmitListener and ReplyResponseListener reach back through, namely the adapter, the reply
 * views, the parent comment and its position.
 */
package com.evvano.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvano.ui.activity.DailyDevotionalDetailActivity;

public final class ReplyButtonListener implements View.OnClickListener {
    public final CommentItemAdapter adapter;
    public final LinearLayout replyContainer;
    public final EditText replyInput;
    public final CommentItemAdapter.CommentViewHolder holder;
    public final DailyDevotionalDetailActivity.CommentData commentData;
    public final int position;

    public ReplyButtonListener(
            CommentItemAdapter commentItemAdapter, LinearLayout linearLayout, EditText editText,
            CommentItemAdapter.CommentViewHolder commentViewHolder, DailyDevotionalDetailActivity.CommentData commentData,
            int i) {
        this.adapter = commentItemAdapter;
        this.replyContainer = linearLayout;
        this.replyInput = editText;
        this.holder = commentViewHolder;
        this.commentData = commentData;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.replyContainer.setVisibility(View.VISIBLE);
        this.replyInput.setText("");
        // Reinstalled on each open, replacing any earlier submit listener on that button.
        this.holder.postReplyButton.setOnClickListener(new ReplySubmitListener(this));
    }
}
