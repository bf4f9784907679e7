/*
 * Toggles a comment's collapsed state when its collapse button is clicked. The flag is stored on
 * the comment model, and the button icon and the collapsible container's visibility are switched
 * to match it. CommentItemAdapter builds one listener per bind through the two-argument
 * constructor. The three-argument constructor takes the model and views directly and leaves
 * commentData and holder null.
 */
package com.evvano.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evvano.android.R;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;

public final class CollapseToggleListener implements View.OnClickListener {
    public final DailyDevotionalDetailActivity.CommentData commentData;
    public final CommentItemAdapter.CommentViewHolder holder;
    public final CommentDataModel model;
    public final ImageButton button;
    public final LinearLayout layout;

    public CollapseToggleListener(
            DailyDevotionalDetailActivity.CommentData commentData, CommentItemAdapter.CommentViewHolder holder) {
        this.commentData = commentData;
        this.holder = holder;
        this.model = commentData.data;
        this.button = holder.collapseButton;
        this.layout = holder.collapsibleContainer;
    }

    @Override
    public final void onClick(View view) {
        // The flag lives on the model, so a later bind of the same comment picks the matching
        // icon.
        model.is_collapse = !model.is_collapse;
        if (model.is_collapse) {
            button.setImageResource(R.drawable.ic_expand);
            layout.setVisibility(View.GONE);
        } else {
            button.setImageResource(R.drawable.ic_collapse);
            layout.setVisibility(View.VISIBLE);
        }
    }

    public CollapseToggleListener(CommentDataModel model, ImageButton button, LinearLayout layout) {
        super();
        this.commentData = null;
        this.holder = null;
        this.model = model;
        this.button = button;
        this.layout = layout;
    }
}
