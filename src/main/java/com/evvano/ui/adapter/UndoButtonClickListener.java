/*
 * Restores the entry that DeleteClickListener removed when the toast's undo button is pressed. It
 * reads and clears the adapter's pendingDeleteData through the DeleteClickListener it was given,
 * then redraws the list.
 */
package com.evvano.ui.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.johnpersano.supertoasts.library.SuperActivityToast;

public final class UndoButtonClickListener implements SuperActivityToast.OnButtonClickListener {
    @NonNull
    public final DeleteClickListener deleteClickListener;
    public final int position;

    public UndoButtonClickListener(DeleteClickListener deleteClickListener, int position) {
        this.deleteClickListener = deleteClickListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view, Parcelable token) {
        if (deleteClickListener.adapter.pendingDeleteData != null) {
            // If the list is now shorter than the saved position, the entry is appended instead:
            // removing position 5 of 6 entries leaves 5, so 5 < 5 fails and add puts it back at
            // index 5.
            if (position < deleteClickListener.adapter.getCount()) {
                deleteClickListener.adapter.insert(deleteClickListener.adapter.pendingDeleteData, position);
            } else {
                deleteClickListener.adapter.add(deleteClickListener.adapter.pendingDeleteData);
            }
        }
        // Cleared so that a later dismiss callback finds nothing to delete.
        deleteClickListener.adapter.pendingDeleteData = null;
        deleteClickListener.adapter.notifyDataSetChanged();
    }
}
