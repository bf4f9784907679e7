/*
 * Shows a list of daily devotionals with native ads mixed in, where any list entry whose
 * daily_devotional_id is 0 is an ad slot rather than a devotional. The constructor reads the base
 * font size, keeps the list and starts loading up to three native ads. Each ad that arrives is
 * appended to nativeAds, and the matching placeholder row is refreshed. When a slot is bound,
 * getBanner maps its adapter position to an ad index. Devotional rows are themed, get the
 * selected-item highlight and report taps through OnItemClickListener. destroyBanners releases the
 * loaded ads when the screen goes away.
 */
package com.evvano.ui.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.ui.activity.DailyDevotionalActivity;
import com.evvano.utils.CalendarUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class DailyDevotionalListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the adapter position and the item of a tapped devotional row; ad rows never call
     * it.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, DailyDevotional devotional);
    }

    /**
     * Looks up the row's views once so that binding only sets text, colors and sizes.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainCard = null;
        public LinearLayout mainContainer = null;
        public TextView titleView = null;
        public TextView dateView = null;
        public TextView detailView = null;
        public TextView likeCountView = null;
        public TextView commentCountView = null;

        public MyViewHolder(View view) {
            super(view);
            mainCard = view.findViewById(R.id.mainCard);
            mainContainer = view.findViewById(R.id.mainContainer);
            titleView = view.findViewById(R.id.lblTitle);
            dateView = view.findViewById(R.id.lblDate);
            detailView = view.findViewById(R.id.lblDetail);
            likeCountView = view.findViewById(R.id.lblCountLike);
            commentCountView = view.findViewById(R.id.lblCountComment);
        }
    }

    /**
     * The ad slot holder keeps only the FrameLayout that onBindViewHolder empties and refills with
     * a newly inflated ad view.
     */
    public static class MyAdsViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer = null;

        public MyAdsViewHolder(View view) {
            super(view);

            adContainer = view.findViewById(R.id.adContainer);
        }
    }

    /**
     * Base text size in sp, read once at construction; date, title and detail use it minus 1, plus
     * 2 and unchanged.
     */
    public final int fontSize;
    public final DailyDevotionalActivity activity;
    public final LayoutInflater inflater;

    /**
     * Devotionals and ad placeholders share this one list, so positions in it are adapter
     * positions.
     */
    public List<DailyDevotional> devotionals = null;
    public OnItemClickListener onItemClickListener;

    /**
     * Keys are 0, 1, 2 in arrival order, so a key equals the ad's index; bannerPositions maps an
     * adapter position to such an index.
     */
    public SparseArray<NativeAd> nativeAds;
    public SparseArray<Integer> bannerPositions;
    public AdLoader adLoader;

    public DailyDevotionalListRecyclerAdapter(DailyDevotionalActivity activity, List<DailyDevotional> devotionals) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        SettingData settings = Evvano.getSettings();
        // parseInt throws NumberFormatException unless font_size is an integer string, so building
        // the adapter needs a numeric setting.
        fontSize = Integer.parseInt(settings.font_size);

        this.devotionals = devotionals;

        // Loading starts here, so ads may arrive before or after the list is first drawn.
        initNativeAds();
    }

    /**
     * Destroys every loaded ad and empties nativeAds, after which getBanner returns null because
     * the size is 0; any exception is swallowed.
     */
    public void destroyBanners() {
        try {
            if (nativeAds != null) {
                for (int i=0; i<nativeAds.size(); i++) {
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

    /**
     * Indexes are handed out in the order positions first ask, but only once at least one ad
     * exists. For example, with one ad loaded, position 3 asks first and gets index 0 and ad 0.
     * Position 8 then gets index 1, finds 1 not below size 1 and returns null. Once a second ad
     * arrives, the stored index 1 is below 2 and ad 1 is returned.
     */
    public NativeAd getBanner(int position) {
        if (nativeAds.size() > 0) {
            Integer ix = bannerPositions.get(position, null);
            if (ix == null) {
                // assign new position
                ix = bannerPositions.size();
                bannerPositions.put(position, ix);

                if (ix < nativeAds.size()) {
                    return nativeAds.get(ix);
                }
            } else if (ix < nativeAds.size()) {
                return nativeAds.get(ix);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (devotionals == null) return 0;
        return devotionals.size();
    }

    /**
     * Type 1 is an ad slot and type 0 a devotional row, and onCreateViewHolder picks a layout by
     * the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        // Needs devotionals to be non-null; RecyclerView asks only for positions below
        // getItemCount.
        DailyDevotional devotional = devotionals.get(position);

        if (devotional.daily_devotional_id==0) {
            return 1;
        }

        return 0;
    }

    /**
     * The maps are recreated here, so calling this again drops any references to earlier ads
     * without destroying them.
     */
    public void initNativeAds() {
        // initiate ad variables
        nativeAds = new SparseArray<>();
        bannerPositions = new SparseArray<>();

        adLoader = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000").forNativeAd(nativeAd -> {
                    // The callback runs once per ad, and the ad is kept only while the activity is
                    // still alive and not being recreated.
                    if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                        // Using the current size as the key appends the ad, so the first ad gets
                        // key 0.
                        nativeAds.put(nativeAds.size(), nativeAd);

                        int nativeAdCount = 0;
                        int position = 0;

                        // Only the n-th placeholder is refreshed, where n is the new ad count.
                        // With placeholders at positions 3 and 8, the first ad refreshes 3 and the
                        // second refreshes 8.
                        for (DailyDevotional dd : devotionals) {
                            if (dd.daily_devotional_id == 0) {
                                nativeAdCount++;
                                if (nativeAdCount == nativeAds.size()) {
                                    notifyItemChanged(position);
                                }
                            }
                            position++;
                        }
                    }

                    // An ad that arrives after the activity started closing is destroyed instead
                    // of being stored.
                    if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                        nativeAd.destroy();
                    }
                })
                .build();

        // Requests up to three ads, so placeholders beyond the ads delivered stay empty.
        adLoader.loadAds(new AdRequest.Builder().build(), 3);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int nAdPosition) {
        // The bound position is captured so that the click listener below reports the position at
        // bind time.
        final int position = nAdPosition;
        final DailyDevotional devotional = devotionals.get(position);
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            if (holder instanceof MyAdsViewHolder) {
                MyAdsViewHolder h = (MyAdsViewHolder) holder;
                FrameLayout container = h.adContainer;

                // The slot's card background follows the global theme, like devotional rows.
                if (Evvano.THEME == R.style.ThemeDark) {
                    container.setBackgroundResource(R.drawable.card_background_dark);
                } else {
                    container.setBackgroundResource(R.drawable.card_background_light);
                }

                // Null means no ad is available for this slot yet; the load callback refreshes the
                // slot once one arrives.
                NativeAd banner = getBanner(position);
                if (banner != null) {
                    // Inflated without a parent because it is attached to the container further
                    // down.
                    @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_native, null);

                    // Set the media view.
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

                    // Set other ad assets.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    // Registering each asset view on the NativeAdView lets setNativeAd connect
                    // them to the ad.
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    // The headline and media content are guaranteed to be in every NativeAd.
                    ((TextView) adView.getHeadlineView()).setText(banner.getHeadline());
                    adView.getMediaView().setMediaContent(banner.getMediaContent());

                    // These assets aren't guaranteed to be in every NativeAd, so it's important to
                    // check before trying to display them.
                    if (banner.getBody() == null) {
                        // Missing optional assets use INVISIBLE so the layout keeps its space;
                        // only the icon uses GONE.
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(banner.getBody());
                    }

                    if (banner.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(banner.getCallToAction());
                    }

                    if (banner.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(banner.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (banner.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(banner.getPrice());
                    }

                    if (banner.getStore() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(banner.getStore());
                    }

                    if (banner.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(banner.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (banner.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(banner.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // This method tells the Google Mobile Ads SDK that you have finished populating your
                    // native ad view with this native ad.
                    adView.setNativeAd(banner);

                    // A recycled holder may still hold an earlier ad view, so clearing first stops
                    // views from piling up.
                    container.removeAllViews();
                    container.addView(adView);
                } else {
                    // With no ad, the slot is left empty.
                    container.removeAllViews();
                }
            }
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            boolean highlighted = false;

            // The row matching the activity's selected devotional gets a blue background and white
            // text further down.
            if (devotional.daily_devotional_id == activity.getSelectedDevotionalId()) {
                highlighted = true;
                h.mainContainer.setBackgroundColor(0xFF1976D2); // material blue 700
            } else {
                h.mainContainer.setBackgroundColor(Color.TRANSPARENT);
            }

            if (Evvano.THEME==R.style.ThemeDark) {
                h.mainCard.setBackgroundResource(R.drawable.card_background_dark);
            } else {
                h.mainCard.setBackgroundResource(R.drawable.card_background_light);
            }

            String strDate = "";
            try {
                // If the date conversion fails, the date stays an empty string.
                strDate = CalendarUtils.convertYMDtoDateBible(activity, devotional.publish_date);
            } catch (Exception ex) {
                // eat
            }

            h.dateView.setText(strDate);
            h.dateView.setTextSize(COMPLEX_UNIT_SP, fontSize-1);

            String strTitle = devotional.title;
            h.titleView.setText(strTitle);
            h.titleView.setTextSize(COMPLEX_UNIT_SP, fontSize+2);

            String strDetail = devotional.content;
            h.detailView.setText(strDetail);
            h.detailView.setTextSize(COMPLEX_UNIT_SP, fontSize);

            int likeCount = devotional.count_like;

            // Counts above 99 show as "99+": 150 gives "99+", 42 gives "42". strDate is reused
            // here only as a text buffer.
            if (likeCount > 99) {
                strDate = "99+";
            } else {
                strDate = String.valueOf(likeCount);
            }

            h.likeCountView.setText(strDate);

            int commentCount = devotional.count_comment;
            if (commentCount > 99) {
                strDate = "99+";
            } else {
                strDate = String.valueOf(commentCount);
            }

            h.commentCountView.setText(strDate);

            if (highlighted) {
                h.dateView.setTextColor(Color.WHITE);
                h.titleView.setTextColor(Color.WHITE);
                h.detailView.setTextColor(Color.WHITE);
                h.likeCountView.setTextColor(Color.WHITE);
                h.commentCountView.setTextColor(Color.WHITE);
            } else if (Evvano.THEME==R.style.ThemeDark) {
                h.dateView.setTextColor(0xFFF3F3F3);
                h.titleView.setTextColor(0xFFF3F3F3);
                h.detailView.setTextColor(0xFFF3F3F3);
                h.likeCountView.setTextColor(0xFFF3F3F3);
                h.commentCountView.setTextColor(0xFFF3F3F3);
            } else {
                h.dateView.setTextColor(Color.BLACK);
                h.titleView.setTextColor(Color.BLACK);
                h.detailView.setTextColor(Color.BLACK);
                h.likeCountView.setTextColor(Color.BLACK);
                h.commentCountView.setTextColor(Color.BLACK);
            }

            // The lambda captures the bound position and item; nothing is sent if no listener is
            // set.
            View.OnClickListener onClickListener = v -> {
                if (onItemClickListener!=null && devotional!=null) onItemClickListener.onItemClick(position, devotional);
            };

            h.mainContainer.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView;

        // Ad slots inflate the ad container layout; every other type gets a devotional row.
        if (viewType==1) {
            mView = inflater.inflate(R.layout.items_nativeads, parent, false);
            return new MyAdsViewHolder(mView);
        }

        mView = inflater.inflate(R.layout.devotional_list_layout, parent, false);
        return new MyViewHolder(mView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
