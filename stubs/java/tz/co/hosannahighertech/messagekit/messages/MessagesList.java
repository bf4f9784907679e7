/*
 * Stand-in for messagekit's tz.co.hosannahighertech.messagekit.messages.MessagesList (no registry
 * serves messagekit): a RecyclerView that shows a MessagesListAdapter from the bottom up (newest
 * message at the bottom) and reports a row swiped left or right to an OnMessageGestureListener.
 */
package tz.co.hosannahighertech.messagekit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tz.co.hosannahighertech.messagekit.commons.models.IMessage;
import tz.co.hosannahighertech.messagekit.interfaces.OnMessageGestureListener;

public class MessagesList extends RecyclerView {

    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter, final OnMessageGestureListener gestureListener) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        super.setAdapter(adapter);
        if (gestureListener != null && gestureListener.isSwipeEnabled()) {
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
                    int position = viewHolder.getBindingAdapterPosition();
                    if (position == NO_POSITION) {
                        return;
                    }
                    // The row only reports the swipe; it is put back in place.
                    adapter.notifyItemChanged(position);
                    if (direction == ItemTouchHelper.LEFT) {
                        gestureListener.onSwipeLeft(adapter.getMessage(position));
                    } else {
                        gestureListener.onSwipeRight(adapter.getMessage(position));
                    }
                }
            }).attachToRecyclerView(this);
        }
    }
}
