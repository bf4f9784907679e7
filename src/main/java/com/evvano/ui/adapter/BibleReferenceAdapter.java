/*
 * Shows a list of ListViewModel entries as single-line titles, using the user's font size setting
 * read once at construction. getView reuses recycled rows through a holder that caches the title
 * view after its first lookup.
 */
package com.evvano.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.ListViewModel;
import com.evvano.model.SettingData;

import java.util.List;

public class BibleReferenceAdapter extends ArrayAdapter<ListViewModel> {

    public LayoutInflater inflater;
    /**
     * Final, so unlike BibleDataViewAdapter a later font size change has no effect on an adapter
     * that already exists.
     */
    public final int fontSize;

    public BibleReferenceAdapter(@NonNull Context context, List<ListViewModel> objects) {
        // getView inflates its own row layout, so the layout given here only matters to the
        // superclass's own view creation.
        super(context, R.layout.list_view, objects);
        SettingData settings = Evvano.getSettings();
        fontSize = Integer.parseInt(settings.font_size);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewModel data = getItem(position);
        View v = convertView;
        BibleReferenceViewHolder holder;
        // New rows store their holder as the view tag; recycled rows get it back from there.
        if (v == null) {
            v = inflater.inflate(R.layout.list_view_single_no_chevron, parent, false);
            holder = new BibleReferenceViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (BibleReferenceViewHolder) v.getTag();
        }
        // The title view is found once per row view and then taken from the holder on later binds.
        TextView lblTitle = holder.getTitle();
        if (lblTitle == null) {
            lblTitle = holder.itemView.findViewById(R.id.title);
            holder.setTitle(lblTitle);
        }
        lblTitle.setText(data.getTitle());
        lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        return v;
    }

    /**
     * Caches the row's title view; title is null until the first bind fills it.
     */
    public final class BibleReferenceViewHolder {
        public final View itemView;
        public TextView title = null;

        public BibleReferenceViewHolder(@NonNull View itemView) {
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
