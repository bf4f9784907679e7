/*
 * Deletes the entry that DeleteClickListener removed once the undo toast is dismissed, reaching it
 * through that listener's adapter. It does nothing when pendingDeleteData is null, as after the
 * undo button clears it.
 */
package com.evvano.ui.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.evvano.conn.PostUserBookmarkRemoveConn;
import com.evvano.dao.BibleBookmarkDAO;
import com.github.johnpersano.supertoasts.library.SuperToast;

public final class UndoDismissListener implements SuperToast.OnDismissListener {
    @NonNull
    public final DeleteClickListener deleteClickListener;

    public UndoDismissListener(@NonNull DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public final void onDismiss(View view, Parcelable token) {
        // The entry is deleted from local storage by its id.
        if (deleteClickListener.adapter.pendingDeleteData != null) {
            BibleBookmarkDAO.delete(deleteClickListener.adapter.pendingDeleteData.id);
            // The server is told only when a user is signed in, that is when user_id is above 0.
            if (deleteClickListener.adapter.settings.user_id > 0) {
                new PostUserBookmarkRemoveConn(deleteClickListener.adapter.activity
                        , deleteClickListener.adapter.settings.user_id
                        , deleteClickListener.adapter.pendingDeleteData).execute();
            }
        }
    }
}
