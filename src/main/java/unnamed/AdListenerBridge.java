/*
 * Adapts a zzbga to zzbuo: on zzbo it calls zzh on whatever the view's zzR returns, and does
 * nothing when that is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzbuo;

public final class AdListenerBridge implements zzbuo {
    public final zzbga adView;

    public AdListenerBridge(zzbga adView) {
        this.adView = adView;
    }

    @Override
    public final void zzbo() {
        if (this.adView.zzR() != null) {
            this.adView.zzR().zzh();
        }
    }
}
