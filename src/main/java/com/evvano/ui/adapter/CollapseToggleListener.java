package com.evvano.ui.adapter;

import android.view.View;

import com.evvano.android.R;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;

public final class CollapseToggleListener implements View.OnClickListener {
    public final DailyDevotionalDetailActivity.CommentData commentData;
    public final CommentItemAdapter.CommentViewHolder holder;

    public CollapseToggleListener(
            DailyDevotionalDetailActivity.CommentData commentData, CommentItemAdapter.CommentViewHolder holder) {
        this.commentData = commentData;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = !this.commentData.data.is_collapse;
        this.commentData.data.is_collapse = z;
        if (z) {
            this.holder.collapseButton.setImageResource(R.drawable.ic_expand);
            this.holder.collapsibleContainer.setVisibility(View.GONE);
            return;
        }
        this.holder.collapseButton.setImageResource(R.drawable.ic_collapse);
        this.holder.collapsibleContainer.setVisibility(View.VISIBLE);
    }
}
