/*
 * Relays the outcome of an asynchronous task to a zzazy listener. A failure sends a prefixed
 * message to zzc. A success casts the result to zzab and, depending on two flags read at call
 * time, sends two of its fields to zzb or three to zzd, passing nulls when the result is null. A
 * RemoteException from the listener is logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzp;
import com.google.android.gms.internal.ads.zzaep;
import com.google.android.gms.internal.ads.zzazy;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzeer;
import com.google.android.gms.internal.ads.zzzy;

public final class SignalCallbackAdapter implements zzeer {
    public final zzazy listener;
    public final zzp signalGenerator;

    public SignalCallbackAdapter(zzp signalGenerator, zzazy listener) {
        this.signalGenerator = signalGenerator;
        this.listener = listener;
    }

    @Override
    public final void zza(Throwable th) {
        zzazy listener = this.listener;
        String message = th.getMessage();
        String str = "Internal error. ";
        String valueOf = String.valueOf(message);
        try {
            listener.zzc(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
        } catch (RemoteException remoteException) {
            zzbbf.zzg("", remoteException);
        }
    }

    @Override
    public final void zzb(@Nullable Object obj) {
        zzab signals = (zzab) obj;
        try {
            // The two-argument path runs when flag zzeS is off, or when signalGenerator.d.zzc is
            // below the zzeU value. For example, with zzeS on and zzeU at 3, a zzc of 2 goes to
            // zzb and a zzc of 3 goes to zzd.
            if (!zzzy.zze().zzb(zzaep.zzeS).booleanValue() || this.signalGenerator.d.zzc < zzzy.zze().zzb(zzaep.zzeU).intValue()) {
                if (signals == null) {
                    this.listener.zzb(null, null);
                    return;
                } else {
                    this.listener.zzb(signals.zza, signals.zzb);
                    return;
                }
            }
            if (signals == null) {
                this.listener.zzd(null, null, null);
            } else {
                this.listener.zzd(signals.zza, signals.zzb, signals.zzc);
            }
        } catch (RemoteException e) {
            zzbbf.zzg("", e);
        }
    }
}
