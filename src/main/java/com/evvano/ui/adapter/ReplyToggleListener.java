/*
 * Opens a row's reply box when its reply button is tapped, clearing any earlier text and attaching
 * a fresh ReplyPostClickListener to the post button. Its fields are the shared state that
 * ReplyPostClickListener and ReplyPostCallback read.
 */
package com.evvano.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.evvano.model.comment.CommentDataModel;

public final class ReplyToggleListener implements View.OnClickListener {

    public final CommentRecyclerAdapter adapter;
    public final LinearLayout container;
    public final EditText replyEditText;
    public final AppCompatButton postButton;
    public final CommentDataModel comment;
    public final int position;

    @Override
    public final void onClick(View view) {

        container.setVisibility(View.VISIBLE);
        replyEditText.setText("");
        ReplyPostClickListener postClickListener = new ReplyPostClickListener(this);
        // Each tap replaces the post button's listener, so only the latest one, tied to this
        // comment and position, handles posting.
        postButton.setOnClickListener(postClickListener);
    }

    public ReplyToggleListener(CommentRecyclerAdapter adapter, LinearLayout container, EditText replyEditText, AppCompatButton postButton, CommentDataModel comment, int position) {

        super();
        this.adapter = adapter;
        this.container = container;
        this.replyEditText = replyEditText;
        this.postButton = postButton;
        this.comment = comment;
        this.position = position;
    }
}
