/*
 * Shows a list of VotdModel items in a RecyclerView. An item whose verse is the empty string is an
 * ad slot; every other item is a verse card. Up to three native ads load when the adapter is
 * built, and each ad that arrives is appended to nativeAds and refreshes the ad slot with the same
 * ordinal. getBanner ties each ad-slot position to an ad index the first time it is bound, so a
 * slot keeps showing the same ad. Verse cards take their text size from settings and their colors
 * from the theme, and each gets an OverflowClickListener for its popup menu.
 */
package com.evvano.ui.adapter;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.VotdModel;
import com.evvano.ui.activity.VOTDActivity;
import com.evvano.utils.CalendarUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class VOTDListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Hosts the list and also carries the selectedContent and share objects that the menu
     * listeners use.
     */
    public final VOTDActivity activity;
    public final LayoutInflater inflater;
    /**
     * Base text size in sp, read once from settings; the settings value must parse as an int or
     * construction fails.
     */
    public final int fontSize;

    /**
     * Loaded ads keyed 0, 1, 2 in arrival order.
     */
    public SparseArray<NativeAd> nativeAds;
    /**
     * Maps an adapter position to the ad index it was given on its first bind.
     */
    public SparseArray<Integer> bannerIndexes;
    public AdLoader adLoader;

    public OnItemClickListener itemClickListener;

    /**
     * Backing list; a null list shows no items.
     */
    public List<VotdModel> votds = null;

    public VOTDListRecyclerAdapter(VOTDActivity activity, List<VotdModel> votds) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.fontSize = Integer.parseInt(Evvano.getSettings().font_size);

        this.votds = votds;

        // Ad loading starts here, so activity and votds must already be set, because the load
        // callback reads both.
        initNativeAds();
    }

    /**
     * Destroys every loaded ad and empties nativeAds. bannerIndexes keeps its entries, so
     * positions keep their indexes if ads load again. Any exception is ignored.
     */
    public void destroyBanners() {
        try {
            if (nativeAds != null) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    int index = nativeAds.keyAt(i);
                    NativeAd ad = nativeAds.get(index);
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
     * Returns null until at least one ad has loaded, and assigns no index before then. Example:
     * with one ad loaded, binding slots at positions 3 then 8 maps 3 to index 0 and returns that
     * ad. It maps 8 to index 1 and returns null, and once a second ad arrives, position 8 gets it.
     */
    public NativeAd getBanner(int position) {
        if (nativeAds.size() > 0) {
            Integer index = bannerIndexes.get(position, null);
            if (index == null) {
                // new index
                index = bannerIndexes.size();
                bannerIndexes.put(position, index);
                if (index < nativeAds.size()) {
                    return nativeAds.get(index);
                }
            } else {
                if (index < nativeAds.size()) {
                    return nativeAds.get(index.intValue());
                }
            }
        }

        return null;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainCard = null;
        public LinearLayout mainContainer = null;

        public TextView titleView = null;
        public TextView dateView = null;
        public TextView detailView = null;
        public ImageButton overflowButton = null;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.mainCard = (RelativeLayout)itemView.findViewById(R.id.mainCard);

            this.mainContainer = (LinearLayout)itemView.findViewById(R.id.mainContainer);
            this.titleView = (TextView)itemView.findViewById(R.id.lblTitle);
            this.dateView = (TextView)itemView.findViewById(R.id.lblDate);
            this.detailView = (TextView)itemView.findViewById(R.id.lblDetail);
            this.overflowButton = (ImageButton)itemView.findViewById(R.id.btnOverflowMenu);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, VotdModel model);
    }

    public static class MyAdsViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout adContainer = null;

        public MyAdsViewHolder(View itemView) {
            super(itemView);

            this.adContainer = (FrameLayout)itemView.findViewById(R.id.adContainer);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks an ad slot and type 0 a verse card; verse must be non-null.
        return votds.get(position).verse.equals("") ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.items_nativeads, parent, false);
            return new MyAdsViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_votd_recycler, parent, false);
            return new MyViewHolder(v);
        }
    }

    public void initNativeAds() {
        nativeAds = new SparseArray<>();
        bannerIndexes = new SparseArray<>();

        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // An ad that arrives after the activity is finishing, destroyed or being recreated
                // is destroyed at once and not kept.
                boolean isActivityDestroyed = (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations());
                if (isActivityDestroyed) {
                    ad.destroy();
                    return;
                }

                // Using the current size as the key appends the ad, keeping the keys contiguous
                // from 0.
                nativeAds.put(nativeAds.size(), ad);

                // call notify
                int index = 0;
                int counter = 0;
                for (VotdModel model : votds) {
                    if (model.verse.equals("")) {
                        // find position for notify
                        counter++;

                        if (counter == nativeAds.size()) {
                            notifyItemChanged(index);
                        }
                    }

                    index++;
                }
            }
        }).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests up to three native ads in one load; each reaches the listener above separately.
        adLoader.loadAds(adRequest, 3);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VotdModel votd = votds.get(position);

        if (getItemViewType(position) == 1) {
            // nativeads
            if (holder instanceof VOTDListRecyclerAdapter.MyAdsViewHolder) {
                VOTDListRecyclerAdapter.MyAdsViewHolder myHolder = (VOTDListRecyclerAdapter.MyAdsViewHolder) holder;
                ViewGroup adContainer = myHolder.adContainer;

                // getBanner may assign this position its ad index here.
                NativeAd ad = this.getBanner(position);
                if (ad != null) {
                    // Inflated without a parent; the asset views are registered with the
                    // NativeAdView before they are filled.
                    NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_native, null);

                    // Set the media view.
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

                    // Set other ad assets.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());

                    adView.getMediaView().setMediaContent(ad.getMediaContent());

                    // A missing body, call-to-action, price, store, rating or advertiser is made
                    // INVISIBLE and keeps its space; a missing icon is GONE and frees its space.
                    if (ad.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView)adView.getBodyView()).setText(ad.getBody());
                    }

                    if (ad.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
                    }

                    if (ad.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (ad.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView)adView.getPriceView()).setText(ad.getPrice());
                    }

                    if (ad.getStore() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView)adView.getStoreView()).setText(ad.getStore());
                    }

                    if (ad.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (ad.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // This method tells the Google Mobile Ads SDK that you have finished populating your
                    // native ad view with this native ad.
                    adView.setNativeAd(ad);

                    // The recycled container is emptied first so it holds only this ad.
                    adContainer.removeAllViews();

                    // Add the created view to the ad placeholder.
                    adContainer.addView(adView);
                } else {
                    // With no ad for this slot, the container is left empty.
                    adContainer.removeAllViews();
                }
            }
        } else {
            // regular verse
            if (holder instanceof VOTDListRecyclerAdapter.MyViewHolder) {
                OverflowClickListener overflowListener;
                VOTDListRecyclerAdapter.MyViewHolder myHolder = (VOTDListRecyclerAdapter.MyViewHolder) holder;

                // set theme color
                if (Evvano.THEME == R.style.ThemeDark) {
                    // The card background and overflow icon follow the dark or light theme.
                    myHolder.mainCard.setBackgroundResource(R.drawable.card_bg_dark);
                    myHolder.overflowButton.setImageResource(R.drawable.icon_overflow_white);
                } else {
                    myHolder.mainCard.setBackgroundResource(R.drawable.card_bg);
                    myHolder.overflowButton.setImageResource(R.drawable.icon_overflow);
                }

                String contentDate = "";
                // A date that fails to convert leaves the date label empty.
                try {
                    contentDate = CalendarUtils.convertYMDtoDateBible(activity, votd.publish_date);
                } catch (Exception e) {
                }

                // set the values
                myHolder.dateView.setText(contentDate);
                // Sizes are offsets from the settings size: for example, 16 gives a 15 sp date, an
                // 18 sp title and a 14 sp detail.
                myHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);

                String title = votd.verse;
                myHolder.titleView.setText(title);
                myHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);

                String detail = votd.content;
                myHolder.detailView.setText(detail);
                myHolder.detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 2);

                // set theme color
                if (Evvano.THEME == R.style.ThemeDark) {
                    // The dark theme uses opaque near-white text; other themes use opaque black.
                    myHolder.dateView.setTextColor(0xfff3f3f3);
                    myHolder.titleView.setTextColor(0xfff3f3f3);
                    myHolder.detailView.setTextColor(0xfff3f3f3);
                } else {
                    myHolder.dateView.setTextColor(0xff000000);
                    myHolder.titleView.setTextColor(0xff000000);
                    myHolder.detailView.setTextColor(0xff000000);
                }

                // The click reports the position this holder was bound with, together with its
                // model, and does nothing when no listener is registered.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null && votd != null) {
                            itemClickListener.onItemClick(position, votd);
                        }
                    }
                };

                myHolder.mainContainer.setOnClickListener(clickListener);

                // load the overflow menu
                overflowListener = new OverflowClickListener(this, votd);
                // A new OverflowClickListener on each bind ties the button to this item's model.
                myHolder.overflowButton.setOnClickListener(overflowListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (votds == null) {
            return 0;
        } else {
            return votds.size();
        }
    }

}
