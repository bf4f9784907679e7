/*
 * A single Runnable that uses an int type to pick one of five unrelated actions, casting target to
 * the class that type implies. The caller must pair each type with a target of the matching class,
 * or the cast throws ClassCastException when the runnable runs.
 */
package unnamed;

import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzarm;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzbcs;
import com.google.android.gms.internal.ads.zzbea;
import com.google.android.gms.internal.ads.zzcej;
import com.google.android.gms.internal.ads.zzgk;

public final class DispatchRunnable4 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable4(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any type outside 0 to 3 falls to the default branch, so an unknown code treats target as
        // zzgk.
        switch (type) {
            case 0:
                ((zzang) target).zzi();
                return;
            case 1:
                // A RemoteException from the remote call is logged and swallowed, so the runnable
                // still completes normally.
                try {
                 ((zzarm) target).a.zzi();
                } catch (RemoteException e) {
                    zzbbf.zzl("#007 Could not call remote method.", e);
                }
                return;
            case 2:
                zzbea zzbea = (zzbea) target;
                zzbcs zzbcs = zzbea.d;
                // d may be null, and then the call is skipped instead of failing.
                if (zzbcs != null) {
                    zzbcs.zzh();
                }
                return;
            case 3:
                zzcej zzcej = (zzcej) target;
                zzcej.i.zzw();
                zzcej.h.zzV();
                return;
            default:
                zzgk zzgk = (zzgk) target;
                Handler handler = zzgk.m;
                zzgk.d();
                return;
        }
    }
}
