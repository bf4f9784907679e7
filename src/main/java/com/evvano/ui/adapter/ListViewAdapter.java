/*
 * One-line list rows: each ListViewModel shows its title. A holder stored in the row's tag keeps
 * the title view of a recycled row.
 */
package com.evvano.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvano.android.R;
import com.evvano.model.ListViewModel;

import java.util.List;

/**
 * getView fills only the title of each row, and the list passed to the constructor is the
 * adapter's data.
 */
public class ListViewAdapter extends ArrayAdapter<ListViewModel>
{
	public final LayoutInflater inflater;
	public final int layoutResource;

	public ListViewAdapter(Context context, int layoutResource, List<ListViewModel> listModel) {
		super(context, layoutResource, listModel);
		this.layoutResource = layoutResource;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Holds the title view found once per row view, so rebinding a recycled row skips
	 * findViewById.
	 */
	public final class ListItemHolder {
		public final TextView titleView;

		public ListItemHolder(View itemView) {
			this.titleView = itemView.findViewById(R.id.title);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a new row is inflated and tagged; a recycled convertView already carries its
		// holder. Passing false keeps the list in charge of adding the row.
		if (view == null) {
			view = inflater.inflate(layoutResource, parent, false);
			view.setTag(new ListItemHolder(view));
		}

		final ListItemHolder holder = (ListItemHolder) view.getTag();
		// The text is always replaced, so a recycled row never keeps the title of its earlier
		// item.
		holder.titleView.setText(getItem(position).getTitle());
		return view;
	}
}
