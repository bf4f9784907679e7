/*
 * Shows saved verse entries in a list, one recycled row per entry, with an optional date line, the
 * reference, the cleaned verse text and a delete icon shown in delete mode. getView fills each row
 * through a view holder that looks up its child views on first use and keeps them for later binds.
 * Text sizes come from the user's font size setting, read once at construction and again on each
 * notifyDataSetChanged. DeleteClickListener, UndoButtonClickListener and UndoDismissListener share
 * this adapter's isOnDelete, pendingDeleteData, settings and activity to carry out
 * delete-with-undo on its rows.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleData;
import com.evvano.utils.CalendarUtils;
import com.evvano.utils.StringUtils;

import java.util.List;

public class BibleDataViewAdapter extends ArrayAdapter<BibleData> {
    public static final String TAG = "BibleDataViewAdapter";

    /**
     * Obtained from the activity's layout inflater system service in the constructor and used to
     * create every new row.
     */
    public LayoutInflater inflater;
    public final Activity activity;
    /**
     * Fixed at construction: when false, the date line is hidden on every row.
     */
    public final boolean showDate;
    /**
     * When true, each bound row shows its delete container and gets a click listener that removes
     * that entry; rows bound while false hide it.
     */
    public boolean isOnDelete = false;
    /**
     * The entry last removed from the list but not yet deleted from storage. DeleteClickListener
     * sets it, the undo button puts it back in the list and clears it, and the toast's dismiss
     * callback deletes it.
     */
    public BibleData pendingDeleteData = null;
    public final SettingData settings;
    /**
     * Base text size in sp. The date is drawn one sp smaller and the reference one sp larger: a
     * setting of "16" gives 15, 17 and 16 sp.
     */
    public int fontSize;

    public BibleDataViewAdapter(Activity activity, int textViewResourceId, List<BibleData> objects, boolean showDate) {
        super(activity, textViewResourceId, objects);
        this.showDate = showDate;
        this.activity = activity;
        settings = Evvano.getSettings();
        // font_size is stored as text, so it must hold a decimal integer, or parseInt throws
        // NumberFormatException and the adapter is not built.
        fontSize = Integer.parseInt(settings.font_size);
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BibleData data = getItem(position);
        View v = convertView;
        BibleDataViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is stored as the view tag; a recycled row brings its holder back through that
        // tag.
        if (v == null) {
            v = inflater.inflate(R.layout.bible_data_list_layout, parent, false);
            holder = new BibleDataViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (BibleDataViewHolder) v.getTag();
        }
        // Each child view is looked up only the first time a holder needs it and is cached in the
        // holder, so later binds of the same row view skip findViewById.
        TextView lblDateBible = holder.getDate();
        if (lblDateBible == null) {
            lblDateBible = holder.itemView.findViewById(R.id.txtDate);
            holder.setDate(lblDateBible);
        }
        if (showDate) {
            lblDateBible.setVisibility(View.VISIBLE);
            String strDate = "";
            try {
                // created is expected to hold a millisecond timestamp as text; if parsing or
                // formatting throws, the date line is left blank and the row is still shown.
                long ld = Long.parseLong(data.created);
                strDate = CalendarUtils.formatDateBible(activity, ld);
            } catch (Exception ignored) {
            }
            lblDateBible.setText(strDate);
            lblDateBible.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);
        } else {
            lblDateBible.setVisibility(View.GONE);
        }

        TextView lblBookChapterVerse = holder.getBookName();
        if (lblBookChapterVerse == null) {
            lblBookChapterVerse = holder.itemView.findViewById(R.id.txtBookName);
            holder.setBookName(lblBookChapterVerse);
        }
        lblBookChapterVerse.setText(data.book_chapter_verse);
        lblBookChapterVerse.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);

        TextView lblContent = holder.getContent();
        if (lblContent == null) {
            lblContent = holder.itemView.findViewById(R.id.txtContent);
            holder.setContent(lblContent);
        }
        lblContent.setText(StringUtils.clearVerse(data.content));
        lblContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        LinearLayout deleteContainer = holder.getDeleteContainer();
        if (deleteContainer == null) {
            deleteContainer = holder.itemView.findViewById(R.id.deleteContainer);
            holder.setDeleteContainer(deleteContainer);
        }
        if (isOnDelete) {
            deleteContainer.setVisibility(View.VISIBLE);
            ImageView iconDelete = holder.getDeleteIcon();
            if (iconDelete == null) {
                iconDelete = holder.itemView.findViewById(R.id.iconDelete);
                holder.setDeleteIcon(iconDelete);
            }
            if (Evvano.THEME == R.style.ThemeDark) {
                iconDelete.setImageResource(R.drawable.ic_delete);
            } else {
                iconDelete.setImageResource(R.drawable.ic_delete_black);
            }
            // A recycled row keeps the listener of the entry it showed before, so each bind
            // installs a new one bound to this row's position and item.
            iconDelete.setOnClickListener(null);
            iconDelete.setOnClickListener(new DeleteClickListener(this, position, data));
        } else {
            deleteContainer.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reads the setting again so a font size change shows on the next redraw without building
        // a new adapter.
        fontSize = Integer.parseInt(settings.font_size);
        super.notifyDataSetChanged();
    }

    /**
     * Holds the row's root view and lazily cached child views; every child field starts null until
     * getView first needs it.
     */
    public final class BibleDataViewHolder {
        public final View itemView;
        public TextView bookName = null;
        public TextView date = null;
        public TextView content = null;
        public LinearLayout deleteContainer = null;
        public ImageView deleteIcon = null;

        public BibleDataViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        public TextView getBookName() {
            return bookName;
        }

        public void setBookName(TextView bookName) {
            this.bookName = bookName;
        }

        public TextView getDate() {
            return date;
        }

        public void setDate(TextView date) {
            this.date = date;
        }

        public TextView getContent() {
            return content;
        }

        public void setContent(TextView content) {
            this.content = content;
        }

        public LinearLayout getDeleteContainer() {
            return deleteContainer;
        }

        public void setDeleteContainer(LinearLayout deleteContainer) {
            this.deleteContainer = deleteContainer;
        }

        public ImageView getDeleteIcon() {
            return deleteIcon;
        }

        public void setDeleteIcon(ImageView deleteIcon) {
            this.deleteIcon = deleteIcon;
        }
    }
}
