/*
 * Shows a list of plain strings, one per row, in a title view whose text size comes from the row
 * layout rather than from the font size setting. getView reuses recycled rows through a holder
 * that caches the title view after its first lookup.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvano.android.R;

import java.util.List;

public class ChapterVerseViewAdapter extends ArrayAdapter<String> {

    public LayoutInflater inflater;

    public ChapterVerseViewAdapter(@NonNull Activity activity, List<String> objects) {
        super(activity, R.layout.chapter_verse_view, objects);
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String data = getItem(position);
        View v = convertView;
        ChapterVerseViewHolder holder;
        // New rows are inflated and tagged with a holder; recycled rows reuse the holder from
        // their tag.
        if (v == null) {
            v = inflater.inflate(R.layout.chapter_verse_view, parent, false);
            holder = new ChapterVerseViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ChapterVerseViewHolder) v.getTag();
        }
        // Found once per row view and kept in the holder for later binds.
        TextView lblTitle = holder.getTitle();
        if (lblTitle == null) {
            lblTitle = holder.itemView.findViewById(R.id.title);
            holder.setTitle(lblTitle);
        }
        lblTitle.setText(data);
        return v;
    }

    /**
     * Caches the row's title view, null until the first bind.
     */
    public final class ChapterVerseViewHolder {
        public final View itemView;
        public TextView title = null;

        public ChapterVerseViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }
    }
}
