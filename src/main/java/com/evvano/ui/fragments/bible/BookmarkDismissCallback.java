/*
 * Removes swiped bookmarks from the list at once but delays the permanent delete, offering an undo
 * toast for each one. The dismissed item is parked in the fragment's lastSelectedData. It is
 * deleted from the local store, and from the server when settings hold a positive user id, either
 * when its toast is dismissed or when the next swipe arrives. Only one item can be pending, so a
 * new swipe first commits the previous one. Pressing the toast's button puts the parked item back.
 */
package com.evvano.ui.fragments.bible;

import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.evvano.android.R;
import com.evvano.conn.PostUserBookmarkRemoveConn;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.listener.SwipeDismissListViewTouchListener;
import com.evvano.model.bible.BibleData;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.SuperToast;

public final class BookmarkDismissCallback implements SwipeDismissListViewTouchListener.DismissCallbacks {

    public final BookmarkFragment bookmarkFragment;

    public BookmarkDismissCallback(BookmarkFragment bookmarkFragment) {
        this.bookmarkFragment = bookmarkFragment;
    }

    @Override
    public final boolean canDismiss(int position) {
        // Every row may be swiped away.
        return true;
    }

    @Override
    public final void onDismiss(ListView listView, final int[] selectedPositons) {
        // Each dismissed position gets its own removal and toast, and earlier toasts are cancelled
        // first.
        for (final int position : selectedPositons) {
            SuperToast.cancelAllSuperToasts();

            // Commit the deletion of a previously dismissed bookmark that is still pending.
            if (bookmarkFragment.lastSelectedData != null) {
                BibleBookmarkDAO.delete(bookmarkFragment.lastSelectedData.id);
                // Server-side removal is only sent for a positive user id; zero or less means a
                // local delete only.
                if (BookmarkFragment.getSettingsOfFragment(bookmarkFragment).user_id > 0) {
                    new PostUserBookmarkRemoveConn(BookmarkFragment.getActivityOfFragment(bookmarkFragment), BookmarkFragment.getSettingsOfFragment(bookmarkFragment).user_id, bookmarkFragment.lastSelectedData)
                        .execute();
                }
            }

            bookmarkFragment.lastSelectedData = (BibleData) bookmarkFragment.adapter.getItem(position);
            // Removing from the adapter hides the row immediately while the stored bookmark still
            // exists.
            bookmarkFragment.adapter.remove(bookmarkFragment.lastSelectedData);

            SuperActivityToast superActivityToast = new SuperActivityToast(BookmarkFragment.getActivityOfFragment(bookmarkFragment), 2);

            // The toast stays for 3500 ms, which is the window in which undo is possible.
            superActivityToast.setDuration(3500);
            superActivityToast.setText(BookmarkFragment.getActivityOfFragment(bookmarkFragment).getString(R.string.bookmark_was_deleted));
            superActivityToast.setButtonIconResource(R.drawable.ic_undo);
            superActivityToast.setButtonText(bookmarkFragment.getString(R.string.CANCEL));

            superActivityToast.setOnDismissListener(BookmarkFragment.class.getSimpleName(), new SuperToast.OnDismissListener() {
                @Override
                public void onDismiss(View view, Parcelable token) {
                    // The null check skips work when undo has already cleared the slot, and
                    // clearing it afterwards stops the next swipe from deleting the same bookmark
                    // again.
                    if (bookmarkFragment.lastSelectedData != null) {
                        BibleBookmarkDAO.delete(bookmarkFragment.lastSelectedData.id);
                        if (BookmarkFragment.getSettingsOfFragment(bookmarkFragment).user_id > 0) {
                            new PostUserBookmarkRemoveConn(BookmarkFragment.getActivityOfFragment(bookmarkFragment), BookmarkFragment.getSettingsOfFragment(bookmarkFragment).user_id, bookmarkFragment.lastSelectedData)
                                .execute();
                        }
                        bookmarkFragment.lastSelectedData = null;
                    }
                }
            });

            superActivityToast.setOnButtonClickListener(BookmarkFragment.class.getSimpleName(), null, new SuperActivityToast.OnButtonClickListener() {
                @Override
                public void onClick(View view, Parcelable token) {
                    if (bookmarkFragment.lastSelectedData != null) {
                        // Restores the item at its old index, or appends it if the list is now too
                        // short. With 2 items left and position 2, 2 - 1 < 2, so it is added at
                        // the end; with 5 left, it is inserted at index 2.
                        if (bookmarkFragment.adapter.getCount() - 1 < position) {
                            bookmarkFragment.adapter.add(bookmarkFragment.lastSelectedData);
                        } else {
                            bookmarkFragment.adapter.insert(bookmarkFragment.lastSelectedData, position);
                        }
                    }
                    // Clearing the slot makes the later toast dismissal skip the delete, which is
                    // what undoes it.
                    bookmarkFragment.lastSelectedData = null;
                    bookmarkFragment.adapter.notifyDataSetChanged();
                }
            });

            superActivityToast.show();
        }

        // Refreshes the list once, after all positions have been handled.
        bookmarkFragment.adapter.notifyDataSetChanged();
    }
}
