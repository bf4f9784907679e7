/*
 * Card drawing and padding logic for a rounded-rect background, bundled in one class with several
 * callback interfaces. setRadius keeps the RoundRectDrawable in step with the card's flags, then
 * always calls updatePadding. updatePadding recomputes insets from the drawable's radius and
 * shadowSize. The three static instances are separate objects built the same way.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import com.google.android.gms.common.internal.zas;
import com.google.android.gms.internal.ads.zzaxk;
import com.google.android.gms.internal.ads.zzbbh;
import com.google.android.gms.internal.ads.zzbxz;
import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.firebase_auth_api.zzaad;
import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdw;

import java.util.List;

@RequiresApi(21)
public final class CardViewImpl
        implements zas,
        zzaad,
        zzbbh,
        ConfigAccessor,
        zzbys {
    public static final CardViewImpl INSTANCE = new CardViewImpl();
    public static final CardViewImpl COMPAT_INSTANCE = new CardViewImpl();
    public static final CardViewImpl PLAIN_INSTANCE = new CardViewImpl();

    public void setRadius(CardViewDelegate cardView, float radius) {
        CardView$a cardViewa = (CardView$a) cardView;
        RoundRectDrawable roundRectDrawable = (RoundRectDrawable) cardViewa.a;
        final boolean newUseCompatPadding = cardViewa.this$0.getUseCompatPadding();
        final boolean newPreventCornerOverlap = cardViewa.this$0.getPreventCornerOverlap();
        // The drawable is rebuilt and invalidated only when the radius or either flag has changed,
        // so repeated calls with equal values cause no redraw.
        if (radius != roundRectDrawable.radius || roundRectDrawable.compatPadding != newUseCompatPadding || roundRectDrawable.preventCornerOverlap != newPreventCornerOverlap){
            roundRectDrawable.radius = radius;
            roundRectDrawable.compatPadding = newUseCompatPadding;
            roundRectDrawable.preventCornerOverlap = newPreventCornerOverlap;
            roundRectDrawable.updateDrawable(null);
            roundRectDrawable.invalidateSelf();
        }
        // This runs even when nothing changed, because padding depends on flags that may have been
        // toggled elsewhere.
        updatePadding(cardViewa);
    }

    public void updatePadding(CardViewDelegate cardView) {
        CardView$a cardViewa = (CardView$a) cardView;

        // With compat padding off, all four values passed to a are 0 and the drawable's size plays
        // no part.
        if (!cardViewa.this$0.getUseCompatPadding()) {
            cardViewa.a(0, 0, 0, 0);
        } else {
            float x = ((RoundRectDrawable) cardViewa.a).radius;
            float y = ((RoundRectDrawable) cardViewa.a).shadowSize;
            float dxRadius ;
            // Preventing corner overlap adds (1 - COS45) * radius to the shadow so content clears
            // the rounded corner. Without it only the shadow is reserved, e.g. shadowSize 2.3
            // gives ceil(2.3) = 3.
            if (cardViewa.this$0.getPreventCornerOverlap()) {
                dxRadius = (float) ((1.0 - CardViewMath.COS45) * x + y);
            } else {
                dxRadius = y;
            }
            // Rounding up keeps the inset at least as large as the fractional shadow. The same dx
            // goes to both sides and the same dy to top and bottom.
            int dxPadding = (int)Math.ceil(dxRadius);
            int dyPadding = (int)Math.ceil(CardViewMath.getEdgePadding(x, y,
                    cardViewa.this$0.getPreventCornerOverlap()));
            cardViewa.a(dxPadding, dyPadding, dxPadding, dyPadding);
        }
    }

    @Override
    public Object zza_3() {
        // reading the field triggers zzdw's static initialisation
        List ignored = zzdw.a;
        return zzkz.zzn();
    }

    @Override
    public Object zza(Object callbacks) {

        // A null binder yields null. If queryLocalInterface finds an in-process zzaxk, it is
        // returned as is; otherwise the remote binder is wrapped in a new zzaxk.
        IBinder iBinder = (IBinder) callbacks;
        if (iBinder != null) {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
            return (iInterface instanceof zzaxk ? (zzaxk) iInterface : new zzaxk(iBinder));
        } else {
            return null;
        }
    }

    @Override
    public void zza_4(Object webView) {
        // The argument must be a zzbxz, or the cast throws.
        zzbxz handler = (zzbxz) webView;
        handler.zza();
    }
}
