/*
 * Renders ListViewModel items as titles in a spinner, with the text size from the font size
 * setting read at construction. Closed rows inflate spinner_item and cache its title TextView in a
 * holder stored in the view's tag. The list_view resource passed to the base class is what the
 * inherited drop-down rows use, since only getView is overridden.
 */
package com.evvano.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.ListViewModel;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<ListViewModel> {

    public LayoutInflater inflater = null;
    public final int fontSize;

    public SpinnerAdapter (Context context, List<ListViewModel> items) {
        super(context, R.layout.list_view, items);
        fontSize = Integer.parseInt(Evvano.getSettings().font_size);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final class SpinnerItemViewHolder {
        public final View itemView;
        public TextView titleView = null;

        public SpinnerItemViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /* Get the list item */
        ListViewModel item = getItem(position);

        /* Compose the list item view */
        View currentView;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the root of spinner_item keeps its
            // layout parameters.
            currentView = inflater.inflate(R.layout.spinner_item, parent, false);
            SpinnerItemViewHolder viewHolder = new SpinnerItemViewHolder(currentView);
            currentView.setTag(viewHolder);
        } else {
            currentView = convertView;
        }

        /* Get the view title */
        final SpinnerItemViewHolder holder = (SpinnerItemViewHolder) currentView.getTag();
        // The lookup happens once per view; reused views take the cached TextView.
        if (holder.titleView == null) {
            holder.titleView = (TextView) holder.itemView.findViewById(R.id.title);
        }
        final TextView titleView = holder.titleView;

        /* Set the item title */
        titleView.setText(item.getTitle());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fontSize);

        return currentView;
    }
}
