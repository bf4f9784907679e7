/*
 * Forwards the outcome of an asynchronous task to a zzaut callback. A failure goes to zzf as a
 * prefixed message, and a success is cast to ArrayList and passed to zze. A RemoteException from
 * either call is logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaut;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzeer;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public final class ListResultCallback implements zzeer {
    public final zzaut callback;

    public ListResultCallback(zzaut callback) {
        this.callback = callback;
    }

    @Override
    public final void zza(Throwable th) {
        zzaut callback = this.callback;
        String message = th.getMessage();
        String str = "Internal error: ";
        String valueOf = String.valueOf(message);
        try {
            // A null message turns into "null" through String.valueOf, so it yields "Internal
            // error: null".
            callback.zzf(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
        } catch (RemoteException remoteException) {
            zzbbf.zzg("", remoteException);
        }
    }

    @Override
    public final void zzb(@Nonnull Object obj) {
        ArrayList results = (ArrayList) obj;
        try {
            this.callback.zze(results);
        } catch (RemoteException e) {
            zzbbf.zzg("", e);
        }
    }
}
