/*
 * Binds one devotional's full text into a view type of a sticky-header RecyclerView. The
 * constructor reads settings and the base font size once. provideViewHolder passes that size into
 * DevotionalContentHolder, which sets text sizes once when the views are created. bindView then
 * fills title, date, three scripture references, body, optional poem and thought, and source for
 * each model. The scripture fields are written by a static helper of the detail activity, which
 * gets the bible version and font size.
 */
package com.evvano.ui.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;
import com.evvano.utils.CalendarUtils;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class DevotionalContentAdapter extends ViewBinder<DailyDevotionalDetailActivity.DevotionalData, DevotionalContentAdapter.DevotionalContentHolder> {
    public final Activity activity;
    public final SettingData settings;
    /**
     * Parsed once, so a later font setting change takes effect only in a new adapter; a
     * non-integer setting throws NumberFormatException.
     */
    protected int fontSize;

    public DevotionalContentAdapter(Activity activity) {
        this.activity = activity;

        settings = Evvano.getSettings();
        fontSize = Integer.parseInt(settings.font_size);
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, @NonNull DevotionalContentHolder holder, int nPosition, DailyDevotionalDetailActivity.DevotionalData model) {
        Context context = activity;

        holder.titleView.setText(model.data.title);

        String strDate = "";
        try {
            // If the date conversion fails, the date line is left empty.
            strDate = CalendarUtils.convertYMDtoDateBible(context, model.data.publish_date);
        } catch (Exception ex) {
            // eat
        }

        // Next, three scripture fields go to writeClickableSpan with the bible version and font
        // size. The reading and the year get a localized label plus ": ", and the verse gets no
        // label.
        holder.dateView.setText(strDate);

        // bible reading
        DailyDevotionalDetailActivity.writeClickableSpan(activity, settings.bible_version_id, fontSize, holder.bibleReadView, context.getResources().getString(R.string.bible_read) + ": ", model.data.bible_read);

        // bible verse
        DailyDevotionalDetailActivity.writeClickableSpan(activity, settings.bible_version_id, fontSize, holder.bibleNatsView, "", model.data.bible_nats);

        // bible year
        DailyDevotionalDetailActivity.writeClickableSpan(activity, settings.bible_version_id, fontSize, holder.bibleYearView, context.getResources().getString(R.string.bible_in_a_year) + ": ", model.data.bible_year);

        String strText = model.data.content;
        holder.contentView.setText(strText);

        // slogan 1
        if (model.data.poem.equalsIgnoreCase("")) {
            // equalsIgnoreCase("") is true only for an empty string, so an empty poem hides the
            // view; a null poem would throw NullPointerException.
            holder.poemView.setVisibility(View.GONE);
        } else {
            holder.poemView.setVisibility(View.VISIBLE);
            holder.poemView.setText(model.data.poem);
        }

        // slogan 2
        if (model.data.thought.equalsIgnoreCase("")) {
            // The thought follows the same rule, and setting visibility on every bind resets a
            // recycled view.
            holder.thoughtView.setVisibility(View.GONE);
        } else {
            holder.thoughtView.setVisibility(View.VISIBLE);
            holder.thoughtView.setText(model.data.thought);
        }

        // source
        strText = model.data.source;
        holder.sourceView.setText(strText);
    }

    @NonNull
    @Override
    public DevotionalContentHolder provideViewHolder(View itemView) {
        // The size is passed in so the holder sets text sizes once, not on every bind.
        return new DevotionalContentHolder(fontSize, itemView);
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.devotional_content;
    }

    /**
     * Holds the devotional_content views and sets the sizes that depend on fontSize.
     */
    public static final class DevotionalContentHolder extends ViewBinder.ViewHolder {
        public final TextView titleView;
        public final TextView dateView;

        public final TextView bibleReadView;
        public final TextView bibleNatsView;
        public TextView bibleYearView = null;

        public final TextView contentView;
        public final TextView poemView;
        public final TextView thoughtView;
        public TextView sourceView = null;

        public DevotionalContentHolder(int fontSize, @NonNull View itemView) {
            super(itemView);

            LinearLayout vBannerContainer = itemView.findViewById(R.id.bannerContainer);
            LinearLayout vBannerContainer2 = itemView.findViewById(R.id.bannerContainer2);

            titleView = itemView.findViewById(R.id.textTitle);
            // Title is 2 sp larger than the base; date, content, poem and thought use the base
            // size.
            titleView.setTextSize(COMPLEX_UNIT_SP, fontSize+2);

            dateView = itemView.findViewById(R.id.textDate);
            dateView.setTextSize(COMPLEX_UNIT_SP, fontSize);

            bibleReadView = itemView.findViewById(R.id.textBibleRead);
            bibleNatsView = itemView.findViewById(R.id.textBibleNats);

            contentView = itemView.findViewById(R.id.textContent);
            contentView.setTextSize(COMPLEX_UNIT_SP, fontSize);

            poemView = itemView.findViewById(R.id.textSlogan1);
            poemView.setTextSize(COMPLEX_UNIT_SP, fontSize);

            thoughtView = itemView.findViewById(R.id.textSlogan2);
            thoughtView.setTextSize(COMPLEX_UNIT_SP, fontSize);

            // The scripture views get no text size here.
            bibleYearView = itemView.findViewById(R.id.textBibleYear);

            sourceView = itemView.findViewById(R.id.textSource);
            // Source text is 1 sp smaller than the base.
            sourceView.setTextSize(COMPLEX_UNIT_SP, fontSize-1);
        }
    }
}
