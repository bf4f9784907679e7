/*
 * Handles a tap on a row's delete icon in BibleDataViewAdapter with a delete that can be undone.
 * The entry leaves the list at once and is kept in the adapter's pendingDeleteData while a toast
 * offers an undo button. UndoButtonClickListener puts it back and UndoDismissListener deletes it
 * from local storage and, for a signed-in user, on the server. A new tap first deletes any entry
 * still pending from an earlier tap.
 */
package com.evvano.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.evvano.android.R;
import com.evvano.conn.PostUserBookmarkRemoveConn;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.model.bible.BibleData;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.SuperToast;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * The row position at tap time; the undo button uses it to put the entry back where it was.
     */
    public final int position;

    public final BibleData data;
    public final BibleDataViewAdapter adapter;

    public DeleteClickListener(@NonNull BibleDataViewAdapter adapter, int position, BibleData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Removes any toast still on screen before a new one is shown.
        SuperToast.cancelAllSuperToasts();
        // An entry still pending from an earlier tap is deleted before being replaced: locally by
        // its id, and on the server only when user_id is above 0.
        if (adapter.pendingDeleteData != null) {
            BibleBookmarkDAO.delete(adapter.pendingDeleteData.id);
            if (adapter.settings.user_id > 0) {
                new PostUserBookmarkRemoveConn(adapter.activity
                        , adapter.settings.user_id
                        , adapter.pendingDeleteData).execute();
            }
        }
        // Set before removing the entry so both toast listeners can reach it through the adapter.
        adapter.pendingDeleteData = data;

        adapter.remove(data);

        // type 2: toast with an action button
        SuperActivityToast superActivityToast = new SuperActivityToast(adapter.activity, 2);
        // The undo button is available for 3500 ms, after which the toast is dismissed.
        superActivityToast.setDuration(3500);
        superActivityToast.setText(adapter.activity.getString(R.string.bookmark_was_deleted));
        superActivityToast.setButtonIconResource(R.drawable.ic_undo);
        superActivityToast.setButtonText(adapter.activity.getString(R.string.CANCEL));
        // Dismissing the toast deletes the entry, while pressing its button restores it.
        superActivityToast.setOnDismissListener("BibleDataViewAdapter", new UndoDismissListener(this));
        superActivityToast.setOnButtonClickListener("BibleDataViewAdapter"
                , null
                , new UndoButtonClickListener(this, position));

        superActivityToast.show();

        // Redraws the rows and also reloads the font size setting in BibleDataViewAdapter.
        adapter.notifyDataSetChanged();
    }
}
