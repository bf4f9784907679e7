/*
 * Stand-in for messagekit's tz.co.hosannahighertech.messagekit.messages.MessagesListAdapter (no
 * registry serves messagekit): the chat's messages, newest first, each drawn as a bubble with its
 * text, its image (through the ImageLoader) when it is an image message, and its time. Messages of
 * the sender id given to the adapter sit on the right, the others on the left.
 */
package tz.co.hosannahighertech.messagekit.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tz.co.hosannahighertech.messagekit.commons.ImageLoader;
import tz.co.hosannahighertech.messagekit.commons.models.IMessage;
import tz.co.hosannahighertech.messagekit.commons.models.MessageContentType;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.MessageHolder> {
    private static final int OUTCOMING_BUBBLE_COLOR = Color.rgb(0xD6, 0xE9, 0xFF);
    private static final int INCOMING_BUBBLE_COLOR = Color.rgb(0xEE, 0xEE, 0xEE);

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /**
     * Only declared here: no member of this stub takes or calls one, while messagekit's adapter
     * reports the count of selected messages to it in selection mode.
     */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    /**
     * Never called in this stub; the library calls it when the list scrolls near its oldest
     * message.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    /**
     * No date header rows are added, unlike the library, which inserts one when a message starts a
     * new day.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        this.items.add(0, message);
        notifyItemInserted(0);
        if (scroll && this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    MESSAGE getMessage(int position) {
        return this.items.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * One code-built view type serves all rows, where the library inflates separate incoming and
     * outgoing layouts per message kind.
     */
    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MESSAGE message = this.items.get(position);
        boolean outcoming = message.getUser() != null && this.senderId != null && this.senderId.equals(message.getUser().getId());
        ((LinearLayout) holder.itemView).setGravity(outcoming ? Gravity.END : Gravity.START);
        ((GradientDrawable) holder.bubble.getBackground()).setColor(outcoming ? OUTCOMING_BUBBLE_COLOR : INCOMING_BUBBLE_COLOR);

        String imageUrl = message instanceof MessageContentType.Image ? ((MessageContentType.Image) message).getImageUrl() : null;
        if (imageUrl != null && this.imageLoader != null) {
            holder.imageView.setVisibility(ImageView.VISIBLE);
            // The payload is always null here; the library passes the one its holders set.
            this.imageLoader.loadImage(holder.imageView, imageUrl, null);
        } else {
            holder.imageView.setVisibility(ImageView.GONE);
        }

        String text = message.getText();
        holder.textView.setText(text);
        holder.textView.setVisibility(text == null || text.isEmpty() ? TextView.GONE : TextView.VISIBLE);
        holder.timeView.setText(message.getCreatedAt() == null ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getCreatedAt()));
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        final LinearLayout bubble;
        final ImageView imageView;
        final TextView textView;
        final TextView timeView;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            int padding = dp(context, 8);
            LinearLayout row = (LinearLayout) this.itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);

            this.bubble = new LinearLayout(context);
            this.bubble.setOrientation(LinearLayout.VERTICAL);
            this.bubble.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(context, 12));
            this.bubble.setBackground(background);
            row.addView(this.bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            this.imageView = new ImageView(context);
            this.imageView.setAdjustViewBounds(true);
            this.imageView.setMaxWidth(dp(context, 240));
            this.imageView.setMaxHeight(dp(context, 240));
            this.bubble.addView(this.imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            this.textView = new TextView(context);
            this.textView.setTextColor(Color.BLACK);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            this.bubble.addView(this.textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            this.timeView = new TextView(context);
            this.timeView.setTextColor(Color.DKGRAY);
            this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            this.bubble.addView(this.timeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private static int dp(Context context, int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
