/*
 * Fills a request Bundle with quality signals, a sequence number and a session id taken from a
 * zzdev. When flag zzaep.zzdH is set, the Bundle given at construction is used as is. Otherwise
 * the signals are rebuilt from the zzdev, under the shared zzdev.g lock when zzaep.zzdG is set and
 * without it otherwise.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzaep;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdim;
import com.google.android.gms.internal.ads.zzzy;

public final class QualitySignalsBundler implements zzdim {
    public final zzdev signals;
    public final Bundle bundle;
    @Override
    public final void zzd(Object obj) {
        zzdev signal = this.signals;
        Bundle bundle = this.bundle;
        Bundle bundle2 = (Bundle) obj;
        // getClass() acts as a null check on signals before any bundle is written.
        signal.getClass();
        // Both flags are read again on every call, so a change takes effect on the next bundle.
        if (((Boolean) zzzy.zze().zzb(zzaep.zzdH)).booleanValue()) {
            bundle2.putBundle("quality_signals", bundle);
        } else if (((Boolean) zzzy.zze().zzb(zzaep.zzdG)).booleanValue()) {
            synchronized (zzdev.g) {
                signal.c.zzi(signal.e.zzd);
                bundle2.putBundle("quality_signals", signal.d.zzc());
            }
        } else {
            signal.c.zzi(signal.e.zzd);
            bundle2.putBundle("quality_signals", signal.d.zzc());
        }
        bundle2.putString("seq_num", signal.a);
        // The session id becomes the empty string whenever zzB() on field f returns true.
        bundle2.putString("session_id", true != signal.f.zzB() ? signal.b : "");
    }

    public QualitySignalsBundler(zzdev signals, Bundle bundle) {
        this.signals = signals;
        this.bundle = bundle;
    }
}
