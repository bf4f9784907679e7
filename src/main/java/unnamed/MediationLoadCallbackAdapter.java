/*
 * Mediation load callback that forwards an adapter's native-ad result to the zzarx listener. A
 * non-null UnifiedNativeAdMapper is wrapped in zzaro and delivered; a null one is logged and
 * reported as a failure; failures pass on the AdError's converted form. Remote exceptions from the
 * listener are logged and swallowed, so code that calls these methods never sees them.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzaqc;
import com.google.android.gms.internal.ads.zzaro;
import com.google.android.gms.internal.ads.zzarx;
import com.google.android.gms.internal.ads.zzbbf;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class MediationLoadCallbackAdapter implements MediationAdLoadCallback {
    
    public final Object listener;
    public final Object adapter;

    public MediationLoadCallbackAdapter() {
        this.listener = new ConcurrentHashMap<>(16, 0.75F, 10);
        this.adapter = new ReferenceQueue<>();
    }

    /**
     * Both fields are typed Object, and the callback methods cast them back to zzarx and zzaqc.
     */
    public MediationLoadCallbackAdapter(zzarx zzarx, zzaqc zzaqc) {
        this.listener = zzarx;
        this.adapter = zzaqc;
    }

    @Override
    public final void onFailure(String str) {
        // A plain message becomes an AdError with code 0 and domain "undefined", so both failure
        // paths end in the same listener call.
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override
    public final Object onSuccess(Object obj) {
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
        if (unifiedNativeAdMapper == null) {
            zzbbf.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((zzarx) this.listener).zzf("Adapter returned null.");
            } catch (RemoteException e) {
                zzbbf.zzg("", e);
            }
        } else {
            try {
                ((zzarx) this.listener).zze(new zzaro(unifiedNativeAdMapper));
            } catch (RemoteException e2) {
                zzbbf.zzg("", e2);
            }
            // Only the non-null path returns a result, built from 0 and the zzaqc adapter; the
            // null path returns null.
            return new AdLoadResult(0, (zzaqc) this.adapter);
        }
        return null;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            ((zzarx) this.listener).zzg(adError.zza());
        } catch (RemoteException e) {
            zzbbf.zzg("", e);
        }
    }
}
