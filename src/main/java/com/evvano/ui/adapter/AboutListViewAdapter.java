/*
 * Turns each ListViewModel into a list row and reuses recycled rows. A holder stored in the row's
 * tag caches the title and image views, which are looked up only on first use. The image is set
 * only for items flagged as having one.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvano.android.R;

import com.evvano.model.ListViewModel;

import java.util.List;

public class AboutListViewAdapter extends ArrayAdapter<ListViewModel>
{
	/**
	 * Held per instance, so each adapter keeps its own activity's inflater.
	 */
	public LayoutInflater inflater = null;
	public final int layoutResource;

	public AboutListViewAdapter(Activity activity, Context context,
								int layoutResource, List<ListViewModel> listModel) {
		super(context, layoutResource, listModel);
		this.layoutResource = layoutResource;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final class AboutItemHolder {
		public TextView titleView = null;
		public ImageView imageView = null;
		public final View itemView;
		public AboutItemHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final ListViewModel info = getItem(position);

		if (view == null) {
			view = inflater.inflate(layoutResource, null);
			AboutItemHolder holder = new AboutItemHolder(view);
			view.setTag(holder);
		}

		// Get the ViewHolder back to get fast access to the TextView
		final AboutItemHolder holder = (AboutItemHolder) view.getTag();

		// Looked up once per row view; later binds of the same recycled view reuse the cached
		// reference.
		if (holder.titleView == null) {
			holder.titleView = view.findViewById(R.id.title);
		}

		holder.titleView.setText(info.getTitle());
		
		// Flagged items set the image; for other items, any image a recycled row left is cleared.
		if (info.hasImage) {
			if (holder.imageView == null) {
				holder.imageView = view.findViewById(com.evvano.android.R.id.img);
			}
			holder.imageView.setImageResource(info.getImageResource());
		} else if (holder.imageView != null) {
			holder.imageView.setImageDrawable(null);
		}
		return view;
	}

}
