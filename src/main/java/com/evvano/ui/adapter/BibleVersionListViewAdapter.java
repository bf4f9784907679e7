/*
 * Lists Bible versions with their name and a status icon: active, downloaded, or available to
 * download. getView reuses recycled rows through a holder that caches the title and icon views
 * after their first lookup. Titles are drawn at the font size setting read once at construction,
 * plus two sp.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleVersion;

import java.util.List;

public class BibleVersionListViewAdapter extends ArrayAdapter<BibleVersion> {
    public LayoutInflater inflater;
    /**
     * Read once at construction, so a settings change needs a new adapter.
     */
    public final int fontSize;

    public BibleVersionListViewAdapter(@NonNull Activity activity, List<BibleVersion> objects) {
        super(activity, R.layout.list_view_bible_version, objects);
        SettingData settings = Evvano.getSettings();
        fontSize = Integer.parseInt(settings.font_size);
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BibleVersion data = getItem(position);
        View v = convertView;
        BibleVersionViewHolder holder;
        // New rows are inflated and tagged with a holder; recycled rows reuse the holder from
        // their tag.
        if (v == null) {
            v = inflater.inflate(R.layout.list_view_bible_version, parent, false);
            holder = new BibleVersionViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (BibleVersionViewHolder) v.getTag();
        }
        TextView lblTitle = holder.getTitle();
        if (lblTitle == null) {
            lblTitle = holder.itemView.findViewById(R.id.title);
            holder.setTitle(lblTitle);
        }
        // Both child views are found on a row's first bind and kept in the holder afterwards.
        ImageView imgActive = holder.getIcon();
        if (imgActive == null) {
            imgActive = holder.itemView.findViewById(R.id.img);
            holder.setIcon(imgActive);
        }
        lblTitle.setText(data.bible_version);
        // Two sp above the setting: a font size of "16" gives 18 sp.
        lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);
        // is_active is checked first, so an active version shows the active checkmark whether or
        // not it is marked downloaded. Otherwise a downloaded version shows a plain checkmark and
        // any other version shows a download icon, each in white under the dark theme and black
        // under any other theme.
        if (data.is_active) {
            imgActive.setImageResource(R.drawable.ic_checkmark_active);
        } else if (data.is_downloaded) {
            if (Evvano.THEME == R.style.ThemeDark) {
                imgActive.setImageResource(R.drawable.ic_checkmark_white);
            } else {
                imgActive.setImageResource(R.drawable.ic_checkmark_black);
            }
        } else {
            if (Evvano.THEME == R.style.ThemeDark) {
                imgActive.setImageResource(R.drawable.ic_get_app_white_24dp);
            } else {
                imgActive.setImageResource(R.drawable.ic_get_app_black_24dp);
            }
        }
        return v;
    }

    /**
     * Caches the row's title and icon views; both stay null until the first bind.
     */
    public final class BibleVersionViewHolder {
        public final View itemView;
        public TextView title = null;
        public ImageView icon = null;

        public BibleVersionViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public ImageView getIcon() {
            return icon;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
        }
    }
}
