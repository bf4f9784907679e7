/*
 * Serves one track of a shared HlsSampleStreams object, picking that track's queue from
 * sampleQueues by trackIndex on every call. The readiness, read and skip methods all consult the
 * shared loadingFinished flag. Readiness and reading also check isPendingReset, so a pending reset
 * hides every track at once. zzb only forwards to the shared loader, passing Integer.MIN_VALUE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzit;
import com.google.android.gms.internal.ads.zzkl;
import com.google.android.gms.internal.ads.zzoe;
import com.google.android.gms.internal.ads.zzof;

import java.io.IOException;

public final class ChunkSampleStream implements zzof {
    public final int trackIndex;
    public final HlsSampleStreams sampleStreams;

    public ChunkSampleStream(HlsSampleStreams hlsSampleStreams, int i) {
        this.sampleStreams = hlsSampleStreams;
        this.trackIndex = i;
    }

    @Override // com.google.android.gms.internal.ads.zzof
    public final boolean zza() {
        // Once loading has finished, the track counts as ready whatever the reset state. Otherwise
        // a pending reset makes it not ready before the queue is asked.
        return this.sampleStreams.loadingFinished || (!this.sampleStreams.isPendingReset() && this.sampleStreams.sampleQueues.valueAt(this.trackIndex).zzh());
    }

    @Override // com.google.android.gms.internal.ads.zzof
    public final void zzb() throws IOException {
        this.sampleStreams.loader.zze(Integer.MIN_VALUE);
    }

    @Override // com.google.android.gms.internal.ads.zzof
    public final int zzc(zzit holder, zzkl buffer, boolean formatRequired) {
        HlsSampleStreams hlsSampleStreams = this.sampleStreams;
        // A pending discontinuity or reset returns -3 before the queue is touched, so nothing is
        // read from the queue until both are cleared.
        if (hlsSampleStreams.notifyDiscontinuity || hlsSampleStreams.isPendingReset()) {
            return -3;
        }
        HlsSampleStreams hlsSampleStreams2 = this.sampleStreams;
        return hlsSampleStreams2.sampleQueues.valueAt(this.trackIndex).zzm(holder, buffer, formatRequired, hlsSampleStreams2.loadingFinished, hlsSampleStreams2.lastSeekPositionUs);
    }

    @Override // com.google.android.gms.internal.ads.zzof
    public final void zzd(long positionUs) {
        HlsSampleStreams hlsSampleStreams = this.sampleStreams;
        zzoe valueAt = hlsSampleStreams.sampleQueues.valueAt(this.trackIndex);
        HlsSampleStreams hlsSampleStreams2 = this.sampleStreams;
        // When loading is done and the target lies past the queue's zzj value, zzk runs instead of
        // zzl. For example, after loading ends with zzj at 5000, positionUs 6000 calls zzk, while
        // positionUs 4000 goes to zzl(4000, true).
        if (hlsSampleStreams2.loadingFinished && positionUs > valueAt.zzj()) {
            valueAt.zzk();
        } else {
            valueAt.zzl(positionUs, true);
        }
    }
}
