/*
 * Binds a list of ShermonNoteModel rows to a RecyclerView. The list type picks either the public
 * layout with like and comment counters or the private layout, and the font size setting is read
 * once at construction. Row taps go to an optional OnItemClickListener, and overflow taps go to an
 * OverflowMenuClickListener that can remove the row from notes. Native ads load separately: once
 * loading ends, up to one row with shermon_note_id zero per loaded ad is re-bound, and
 * destroyBanners frees the ads.
 */
package com.evvano.ui.adapter;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.shermon.ShermonNoteModel;
import com.evvano.ui.activity.ShermonNoteActivity;
import com.evvano.utils.CalendarUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Date;
import java.util.List;

public class ShermonNoteListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public ShermonNoteListRecyclerAdapter.OnItemClickListener onItemClickListener;
    public List<ShermonNoteModel> notes = null;
    /**
     * A value of 1 selects the public layout and the counter views; any other value selects the
     * private layout.
     */
    public final int listType;
    /**
     * Read once from settings; a non-numeric setting makes Integer.parseInt throw in the
     * constructor.
     */
    public final int fontSize;
    public final ShermonNoteActivity activity;

    /* Native Ads */
    public AdLoader adLoader;
    /**
     * Ads are keyed 0, 1, 2 and so on in arrival order. The map is null until initNativeAds runs.
     */
    public SparseArray<NativeAd> nativeAds;

    public ShermonNoteListRecyclerAdapter(ShermonNoteActivity activity, int listType, List<ShermonNoteModel> notes) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.fontSize = Integer.parseInt(Evvano.getSettings().font_size);
        this.listType = listType;

        this.notes = notes;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainCard = null;
        public LinearLayout mainContainer = null;
        public TextView titleView = null;
        public TextView dateView = null;
        public TextView detailView = null;

        public TextView likeCountView = null;
        public TextView commentCountView = null;

        /**
         * Bind checks this for null and skips the overflow icon and menu when the layout has no
         * such view.
         */
        public ImageButton overflowButton = null;

        public MyViewHolder(View view) {
            super(view);
            mainCard = view.findViewById(R.id.mainCard);
            mainContainer = view.findViewById(R.id.mainContainer);
            titleView = view.findViewById(R.id.lblTitle);
            dateView = view.findViewById(R.id.lblDate);
            detailView = view.findViewById(R.id.lblDetail);

            likeCountView = view.findViewById(R.id.lblCountLike);
            commentCountView = view.findViewById(R.id.lblCountComment);

            overflowButton = view.findViewById(R.id.btnOverflowMenu);
        }
    }

    /* Destroy native ads to release their memory */
    public void destroyBanners() {
        // Destroys each stored ad, then empties the map so further puts start again at key 0. It
        // does nothing before initNativeAds and swallows any exception.
        try {
            if (nativeAds != null) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    int key = nativeAds.keyAt(i);
                    NativeAd ad = nativeAds.get(key);
                    if (ad != null) {
                        ad.destroy();
                    }
                }
                nativeAds.clear();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before notes arrive.
        if (notes == null) {
            return 0;
        }
        return notes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (listType == 1) {
            itemView = inflater.inflate(R.layout.shermon_note_recycler_public_layout, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.shermon_note_recycler_private_layout, parent, false);
        }

        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single MyViewHolder type, and ads get no row type of their own.
        return 0;
    }

    /**
     * Initialize native ads for the note list
     */
    public void initNativeAds() {
        // Each call replaces the ad map and drops references to earlier ads without destroying
        // them; destroyBanners is what frees them.
        nativeAds = new SparseArray<>();
        SparseArray<Boolean> nativeAdLoaded = new SparseArray<>();

        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000");
        adLoader = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // If this callback occurs after the activity is destroyed, you
                        // must call destroy and return or you may get a memory leak.
                        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                            nativeAd.destroy();
                            return;
                        }

                        // Using the current size as the key keeps keys dense: the first ad gets 0,
                        // the second gets 1.
                        nativeAds.put(nativeAds.size(), nativeAd);
                        // Rows are refreshed only from a callback that finds loading finished.
                        if (adLoader.isLoading()) {
                            // The AdLoader is still loading ads.
                            // Expect more adLoaded or onAdFailedToLoad callbacks.
                        } else {
                            // Counts rows with shermon_note_id 0 and re-binds as many of them as
                            // there are ads. For ids [5, 0, 7, 0, 0] and two ads, rows 1 and 3 are
                            // notified and row 4 is not.
                            int count = 0;
                            int index = 0;

                            for (ShermonNoteModel model : notes) {
                                if (model.shermon_note_id == 0) {
                                    count++;
                                    if (count <= nativeAds.size()) {
                                        notifyItemChanged(index);
                                    }
                                }
                                index++;
                            }
                        }
                    }
                }).build();

        // Asks for two native ads in one request.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ShermonNoteModel model = notes.get(position);

        if (holder instanceof MyViewHolder) {
            final MyViewHolder vh = (ShermonNoteListRecyclerAdapter.MyViewHolder) holder;

            /* Set theme */
            if (Evvano.THEME == R.style.ThemeDark) {
                vh.mainCard.setBackgroundResource(R.drawable.card_bg_dark);
                if (vh.overflowButton != null) {
                    vh.overflowButton.setImageResource(R.drawable.icon_overflow_white);
                }
            } else {
                vh.mainCard.setBackgroundResource(R.drawable.card_bg);
                if (vh.overflowButton != null) {
                    vh.overflowButton.setImageResource(R.drawable.icon_overflow);
                }
            }

            /* Set date */
            if (model.formatted_created == null || model.formatted_created.equals("")) {
                model.formatted_created = "";
                try {
                    Date date = CalendarUtils.convertISOStringToDate(model.created);
                    model.formatted_created = CalendarUtils.printHumanDate(activity, date.getTime());
                } catch (Exception e) {}
            }
            vh.dateView.setText(model.formatted_created);

            // Sizes are relative to the setting: with font size 16, the date is 15 sp, the title
            // 18 sp and the detail 16 sp.
            vh.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fontSize - 1);

            /* Set title */
            vh.titleView.setText(model.title);
            vh.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fontSize + 2);

            /* Set content */
            final Spanned content  = Html.fromHtml(model.content);
            vh.detailView.setText(content);
            vh.detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fontSize);

            /** If notes is in public notes **/
            if (listType == 1) {

                /* Set like count */
                int count_like = model.count_like;
                // Counts above 99 collapse to 99+: 150 shows 99+, and 99 shows 99.
                if (count_like > 99) {
                    vh.likeCountView.setText("99+");
                } else {
                    vh.likeCountView.setText(String.valueOf(count_like));
                }

                /* Set comment count */
                int count_comment = model.count_comment;
                if (count_comment > 99) {
                    vh.commentCountView.setText("99+");
                } else {
                    vh.commentCountView.setText(String.valueOf(count_comment));
                }
            }

            /* If dark theme is used -> make the texts light */
            if (Evvano.THEME == R.style.ThemeDark) {
                // Colors are set for both themes on each bind, since a recycled view keeps its
                // previous color. Counter views are touched only in the public layout, where bind
                // also fills them.
                vh.dateView.setTextColor(-789517);
                vh.titleView.setTextColor(-789517);
                vh.detailView.setTextColor(-789517);

                if (listType == 1) {
                    vh.likeCountView.setTextColor(-789517);
                    vh.commentCountView.setTextColor(-789517);
                }

            } else {
                vh.dateView.setTextColor(-16777216);
                vh.titleView.setTextColor(-16777216);
                vh.detailView.setTextColor(-16777216);

                if (listType == 1) {
                    vh.likeCountView.setTextColor(-16777216);
                    vh.commentCountView.setTextColor(-16777216);
                }
            }

            /** Notify when an item is clicked **/
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicks are dropped while no item listener is set.
                    if (onItemClickListener != null && model != null) {
                        onItemClickListener.onItemClick(position, model);
                    }
                }
            };

            vh.mainContainer.setOnClickListener(clickListener);

            /** Overflow menu **/
            if (vh.overflowButton != null) {
                // A new overflow listener is built on every bind, tying the menu to this bind's
                // model and position.
                vh.overflowButton.setOnClickListener(new OverflowMenuClickListener(this, model, position));
            }
        }
    }

    /**
     * Can be set before or after binding, because the click handler reads the field only when a
     * click happens.
     */
    public void setOnItemClickListener(ShermonNoteListRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ShermonNoteModel model);
    }
}
