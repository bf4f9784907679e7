/*
 * Lets the comment rows of a devotional tell their screen that a comment at a position was
 * changed, or that a new comment (a reply) belongs right after it.
 */
package com.evvano.listener;

import com.evvano.model.comment.CommentDataModel;

public interface DevotionalListener {
    void notifyItemChanged(int position, CommentDataModel commentDataModel);

    void notifyItemInserted(int position, CommentDataModel commentDataModel);
}
