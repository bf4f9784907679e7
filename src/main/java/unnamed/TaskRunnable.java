/*
 * Runnable that dispatches on an integer kind to call one method on a payload whose type depends
 * on that kind.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbcs;
import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzcmy;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * This constructor always uses kind 0, the zzbcs branch.
     */
    public TaskRunnable(zzbcs task) {
        this.kind = 0;
        this.payload = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((zzbcs) payload).zzi();
                return;
            }
            // Kind 1 calls zzb on an object reached through the payload's fields, passing another
            // field of the payload.
            case 1: {
                zzcmy tmp = ((zzcmy) payload);
                tmp.b.a.zzb(tmp.a);
                return;
            }
            // Any kind other than 0 or 1 treats the payload as zzbga.
            default: {
                ((zzbga) payload).zzau();
                return;
            }
        }
    }
}
