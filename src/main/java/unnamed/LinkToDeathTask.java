/*
 * Completes a service connection once the binder arrives. It wraps the IBinder through zze.zzb
 * into the manager's m field and registers manager.j as the death recipient. It then clears the g
 * flag, runs every request queued in d, and empties d.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.play.core.review.internal.zze;
import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzt;

import java.util.ArrayList;

public final class LinkToDeathTask extends zzj {
    public final ServiceHolder owner;
    public final IBinder binder;

    @Override
    public final void zza() {
        ServiceHolder owner = this.owner;
        owner.manager.m = zze.zzb(this.binder);
        zzt manager = owner.manager;
        manager.b.zzd("linkToDeath");
        // A failed linkToDeath is only logged, so the queued requests still run even without death
        // notification.
        try {
            manager.m.asBinder().linkToDeath(manager.j, 0);
        } catch (RemoteException e) {
            manager.b.zzc(e, "linkToDeath failed", new Object[0]);
        }
        manager.g = false;
        // Run the requests that were queued while the service was connecting.
        for (Runnable runnable : (ArrayList<Runnable>) manager.d) {
            runnable.run();
        }
        manager.d.clear();
    }

    public LinkToDeathTask(ServiceHolder owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }
}
