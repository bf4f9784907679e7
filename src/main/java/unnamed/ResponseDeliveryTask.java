/*
 * Runnable that delivers the loader's current zzbhs, held in its reference j, to the callback; if
 * j holds null, nothing happens.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzazo;
import com.google.android.gms.internal.ads.zzbhs;

public final class ResponseDeliveryTask implements Runnable {
    public final String adUnitId;
    public final AdCallback callback;
    public final zzazo loader;

    public ResponseDeliveryTask(zzazo zzazo, AdCallback adCallback, String str) {
        this.loader = zzazo;
        this.callback = adCallback;
        this.adUnitId = str;
    }

    @Override
    public final void run() {
        zzazo zzazo = this.loader;
        AdCallback adCallback = this.callback;
        if (zzazo.j.get() != null) {
            try {
                adCallback.deliver((zzbhs) zzazo.j.get());
            } catch (Exception unused) {
                // Any exception from delivery is swallowed and reported back to the loader as
                // a(adUnitId, false).
                zzazo.a(this.adUnitId, false);
            }
        }
    }
}
