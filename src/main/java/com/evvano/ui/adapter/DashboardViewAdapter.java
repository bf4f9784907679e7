/*
 * Fills a dashboard grid of IconSection items, each a title and an icon. getView reuses recycled
 * views through a DashboardItemHolder stored in the view tag. A title is looked up as a string
 * resource name, and the raw title is the fallback. An icon is shown directly when Utils resolves
 * its value to a drawable. Otherwise the value is turned into an absolute URL and loaded through
 * DashboardIconLoader.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.app.Service;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvano.android.R;
import com.evvano.model.IconSection;
import com.evvano.ui.components.DashboardIconLoader;
import com.evvano.utils.Utils;

import java.util.List;

public class DashboardViewAdapter extends ArrayAdapter<IconSection> {
    public LayoutInflater inflater = null;
    public final Activity activity;
    public DashboardIconLoader iconLoader = null;

    /**
     * iconLoader is created only when initImages and downsampleOnly are both true and is otherwise
     * null.
     */
    public DashboardViewAdapter(Activity activity, int textViewResourceId, List<IconSection> objects, boolean initImages, boolean downsampleOnly) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;

        inflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        if (initImages && downsampleOnly) {
            this.iconLoader = new DashboardIconLoader(activity.getApplicationContext());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final Activity activity = this.activity;
        final IconSection item = getItem(position);
        DashboardItemHolder holder;

        if (view == null) { // if convertView's null then inflate layout and set-up ViewHolder
            view = inflater.inflate(R.layout.dashboard_item, parent, false);
            holder = new DashboardItemHolder(view);
            view.setTag(holder); // cache ViewHolder object inside the inflated view
        } else {
            holder = (DashboardItemHolder) view.getTag(); // if convertView's not null then retrieve ViewHolder object from tag
        }

        TextView titleView = holder.titleView;

        // Child views are found on first use and cached in the holder, so later binds of the same
        // view skip findViewById.
        if (titleView == null) {
            titleView = holder.titleView = (TextView) holder.rootView.findViewById(R.id.title);
        }

        try {
            String titleString = item.realmGet$title();

            // set text from string resource
            int ResId = activity.getResources().getIdentifier(titleString, "string", activity.getPackageName());

            if (ResId!=0) {
                titleString = activity.getString(ResId);
            }

            titleView.setText(titleString);
        } catch (Exception ex) {
            Log.e("String", String.valueOf(ex.getMessage()));
        }

        ImageView iconView = holder.iconView;

        if (iconView == null) {
            iconView = holder.iconView = (ImageView) holder.rootView.findViewById(R.id.img);
        }

        String url = item.realmGet$image_url();

        // check for resource number
        Drawable id = Utils.getAndroidDrawable(getContext(), url);

        // A value that Utils resolves to a drawable is shown at once, and the raw value is stored
        // as the tag.
        if (id != null) {
            iconView.setTag(item.realmGet$image_url());
            iconView.setImageDrawable(id);
        } else {
            // fix url
            if (url.indexOf("http://")<0 && url.indexOf("https://")<0) {
                url = "https://www.bible-app.example/images/".concat(url);
            }

            iconView.setTag(url);

            if (iconView == null) {
                iconView = holder.iconView = (ImageView) holder.rootView.findViewById(R.id.img);
            }
            // This remote path calls iconLoader, so it relies on the adapter having been built
            // with both image flags true.
            iconLoader.DisplayImage(url, activity, iconView);
        }

        return view;
    }

    /** wrap the views defined in the layout for reuse */
    public final class DashboardItemHolder {
        public final View rootView; // root of inflated view
        public TextView titleView = null;
        public ImageView iconView = null;

        public DashboardItemHolder(View view) {
            this.rootView = view;
        }
    }
}
