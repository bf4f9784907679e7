/*
 * For each zzrg event, takes the Rect in its zzd field and passes its left and top, with false, to
 * zza on the web view's zzR() object. The rect's width and height go unused.
 */
package unnamed;

import android.graphics.Rect;

import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzbho;
import com.google.android.gms.internal.ads.zzrg;
import com.google.android.gms.internal.ads.zzrh;

public final class ScrollPositionListener implements zzrh {
    public final zzbga webView;

    public ScrollPositionListener(zzbga webView) {
        this.webView = webView;
    }

    @Override
    public final void zzc(zzrg event) {
        zzbho viewClient = this.webView.zzR();
        Rect rect = event.zzd;
        viewClient.zza(rect.left, rect.top, false);
    }
}
