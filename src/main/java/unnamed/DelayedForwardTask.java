/*
 * Runnable that, when run, passes the index and timestamp fixed at construction to zzm on the
 * owner's b field; a null owner or b fails only when run.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzrb;

public final class DelayedForwardTask implements Runnable
{
    public final zzrb owner;
    public final int index;
    public final long timestamp;
    
    public DelayedForwardTask(final zzrb owner, final int index, final long timestamp) {
        this.owner = owner;
        this.index = index;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void run() {
        this.owner.b.zzm(this.index, this.timestamp);
    }
}
