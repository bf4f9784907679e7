/*
 * Runnable that does one of two jobs, chosen by kind, which the constructor used sets: kind 0
 * passes the zzcgi to b on the zzcej, and kind 1 calls zza on the zzkk.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcej;
import com.google.android.gms.internal.ads.zzcgi;
import com.google.android.gms.internal.ads.zzkk;
import com.google.android.gms.internal.ads.zzrb;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public TaskRunnable2(zzcej obj, zzcgi result) {
        this.kind = 0;
        this.first = obj;
        this.second = result;
    }
    @Override
    public final void run() {
        // Any kind other than 0 takes the default branch; the casts match the types each
        // constructor stores in first and second.
        switch (this.kind) {
            case 0: {
                ((zzcej)this.first).b((zzcgi)this.second);
                break;
            }
            default: {
                ((zzkk)this.first).zza();
            }
        }
    }

    public TaskRunnable2(zzrb owner, zzkk sourceRetriever) {
        this.kind = 1;
        // The owner goes into second and the zzkk into first, the field the default branch casts.
        this.second = owner;
        this.first = sourceRetriever;
    }
}
