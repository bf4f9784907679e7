package unnamed;

import android.os.RemoteException;
import android.util.JsonWriter;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.zzami;
import com.google.android.gms.internal.ads.zzbbe;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzbqd;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddd;
import com.google.android.gms.internal.ads.zzdyg;
import com.google.android.gms.internal.ads.zzdzn;

import java.io.IOException;

/**
 * Adapter that implements several callback interfaces over one untyped target. Each method casts
 * target to the type that method needs, so an instance works only through interfaces matching the
 * object it was built with: a String for JSON params, a zzami for initialization callbacks, a
 * zzdcz for the locked state update, or a zzdyg for the timing reports.
 */
public final class InitCallbackAdapter implements InitializationCompleteCallback, JsonParamsWriter, zzddd, zzdzn {
    public final Object target;

    public InitCallbackAdapter(Object target) {
        this.target = target;
    }

    public InitCallbackAdapter(zzami callback) {
        target = callback;
    }

    @Override
    public final void writeParams(JsonWriter writer) throws IOException {
        // A null target is allowed here and yields an empty params object.
        String description = ((String) target);
        Object unused = zzbbe.b;
        writer.name("params").beginObject();
        if (description != null) {
            writer.name("error_description").value(description);
        }
        writer.endObject();
    }

    @Override
    public final void onInitializationFailed(String message) {
        // RemoteException is caught and passed to zzbbf.zzg with an empty message, so the failure
        // never reaches the mediation caller.
        try {
            ((zzami) target).zzf(message);
        } catch (RemoteException e) {
            zzbbf.zzg("", e);
        }
    }

    @Override
    public final void onInitializationSucceeded() {
        try {
            ((zzami) target).zze();
        } catch (RemoteException e) {
            zzbbf.zzg("", e);
        }
    }

    @Override
    public final void zza_6() {
        // Only acquires and releases the lock.
        synchronized (((zzdcz) target)) {
        }
    }

    @Override
    public final void zzb(Object result) {
        // Storing the adapter value and calling zzQ both happen under the target's lock, so no
        // other block locking on it sees the field set before zzQ runs.
        synchronized (((zzdcz) target)) {
            zzdcz state = ((zzdcz) target);
            zzbqd adapter = ((zzbqd) result);

            state.c = adapter.zzm();
            adapter.zzQ();
        }
    }

    /**
     * The second argument is a start time in epoch milliseconds, and the forwarded value is the
     * elapsed time. For example, a start 250 ms ago reports 250.
     */
    @Override
    public final void zza(int i, long j) {
        ((zzdyg) target).zzc(i, System.currentTimeMillis() - j);
    }

    @Override
    public final void zzb(int i, long j, String str) {
        ((zzdyg) target).zzg(i, System.currentTimeMillis() - j, str);
    }
}
