/*
 * Stand-in for Flipboard's com.flipboard.bottomsheet.commons.MenuSheetView (no registry serves the
 * Flipboard bottomsheet library): a sheet with a title and the visible items of a menu resource,
 * as a grid or a list; a click on an item is reported to the OnMenuItemClickListener.
 */
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MenuSheetView extends FrameLayout {
    private static final int GRID_COLUMNS = 3;

    private final MenuType menuType;
    private final OnMenuItemClickListener listener;
    private final Menu menu;
    private final List<MenuItem> visibleItems = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();

    public enum MenuType {
        LIST, GRID
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.menuType = menuType;
        this.listener = listener;
        this.menu = new PopupMenu(context, this).getMenu();

        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        setBackgroundColor(colors.getColor(0, Color.WHITE));
        colors.recycle();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setPadding(dp(16), dp(16), dp(16), dp(8));
            content.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        RecyclerView itemsView = new RecyclerView(context);
        itemsView.setLayoutManager(menuType == MenuType.GRID ? new GridLayoutManager(context, GRID_COLUMNS) : new LinearLayoutManager(context));
        itemsView.setAdapter(this.adapter);
        content.addView(itemsView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, this.menu);
        this.visibleItems.clear();
        for (int i = 0; i < this.menu.size(); i++) {
            MenuItem item = this.menu.getItem(i);
            if (item.isVisible()) {
                this.visibleItems.add(item);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView itemView = new TextView(parent.getContext());
            itemView.setClickable(true);
            itemView.setCompoundDrawablePadding(dp(8));
            itemView.setPadding(dp(16), dp(12), dp(16), dp(12));
            itemView.setGravity(menuType == MenuType.GRID ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            final MenuItem item = visibleItems.get(position);
            holder.textView.setText(item.getTitle());
            holder.textView.setEnabled(item.isEnabled());
            if (menuType == MenuType.GRID) {
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            } else {
                holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            }
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }
    }

    private static final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ItemHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
