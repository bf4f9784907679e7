/*
 * Shows each SongModel as one text line: the short name of its song type, its chapter number and
 * its title. Row views are inflated once and reused. The title TextView is found lazily and cached
 * in a holder kept in the view's tag. The text size comes from the font size setting read at
 * construction.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.song.SongModel;
import com.evvano.model.song.SongType;

import java.util.List;

public class SongListAdapter extends ArrayAdapter<SongModel> {
    public final List<SongType> songTypes;
    public LayoutInflater inflater = null;
    public final int fontSize;

    public SongListAdapter(
            Activity activity,
            Context context,
            int textViewResourceId,
            List<SongType> songTypes,
            List<SongModel> songs
    ) {
        super(context, textViewResourceId, songs);
        this.songTypes = songTypes;
        this.fontSize = Integer.parseInt(Evvano.getSettings().font_size);
        // The inflater comes from the activity argument, while the base adapter uses the separate
        // context argument.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final class SongItemViewHolder {
        public final View itemView;
        public TextView titleView = null;

        public SongItemViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /* Get the song */
        SongModel song = getItem(position);

        /* Compose the song view */
        View currentView;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters of the row's root from XML are
            // not applied.
            currentView = inflater.inflate(R.layout.song_list_item, null);
            SongItemViewHolder viewHolder = new SongItemViewHolder(currentView);
            currentView.setTag(viewHolder);
        } else {
            currentView = convertView;
        }

        /* Get the song title */
        final SongItemViewHolder holder = (SongItemViewHolder) currentView.getTag();
        // A recycled view already has its TextView cached; only a fresh view pays for
        // findViewById.
        if (holder.titleView == null) {
            holder.titleView = (TextView) holder.itemView.findViewById(R.id.txtTitle);
        }
        final TextView titleView = holder.titleView;

        /* Set text size */
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fontSize);

        /* Set song title */
        StringBuilder builder = new StringBuilder();
        String songShortType;

        final int songTypeId = song.song_type_id;
        // Linear search: the first type whose id matches wins, and the method returns from inside
        // the loop. With short type H, chapter 12 and title Grace, the line is H 12 Grace.
        if (songTypes != null) {
            for (SongType songType:songTypes) {
                if (songType.id == songTypeId) {
                    songShortType = songType.short_song_type;
                    titleView.setText(builder
                            .append(songShortType)
                            .append(" ")
                            .append(String.valueOf(song.chapter)).append(" ")
                            .append(song.title)
                            .toString()
                    );
                    return currentView;
                }
            }
        }

        // When songTypes is null or has no match, the short type is empty, so the line starts with
        // a space, as in " 12 Grace".
        songShortType = "";
        titleView.setText(builder
                .append(songShortType)
                .append(" ")
                .append(String.valueOf(song.chapter))
                .append(" ")
                .append(song.title)
                .toString()
        );

        return currentView;
    }
}
