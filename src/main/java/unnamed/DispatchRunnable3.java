/*
 * Packs one of several small actions into a Runnable, chosen by an int kind fixed at construction.
 * Each branch casts the untyped payload to the type it needs. Kind 0 calls a on a zzdbn, kind 1
 * passes the value from zzdro.zzd(6, null, null) to zzbB on a zzdpp's d field, and kind 2 does
 * nothing. Any other kind finishes preparing an HlsSampleStreams once all of its sample queues
 * report a format. The second constructor always yields kind 2.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdpp;
import com.google.android.gms.internal.ads.zzdro;
import com.google.android.gms.internal.ads.zzis;
import com.google.android.gms.internal.ads.zzjo;
import com.google.android.gms.internal.ads.zzoe;
import com.google.android.gms.internal.ads.zzoi;
import com.google.android.gms.internal.ads.zzoj;
import com.google.android.gms.internal.ads.zzok;
import com.google.android.gms.internal.ads.zzpy;
import com.google.android.gms.internal.ads.zzym;

public final class DispatchRunnable3 implements Runnable {
    /**
     * kind must match the payload's type, or the cast in run throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public DispatchRunnable3(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Runs the action selected by {@code kind} on {@code payload}.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                zzdbn owner = (zzdbn) this.payload;
                owner.a();
                return;
            case 1:
                zzdpp loader = (zzdpp) this.payload;
                zzym error = zzdro.zzd(6, null, null);
                loader.d.zzbB(error);
                return;
            case 2:
                return;
            default:
                HlsSampleStreams hlsSampleStreams = (HlsSampleStreams) this.payload;
                // Returns without touching anything when the streams are released or already
                // prepared, have no seek map, or have no built tracks.
                if (hlsSampleStreams.released || hlsSampleStreams.prepared || hlsSampleStreams.seekMap == null || !hlsSampleStreams.tracksBuilt) {
                    return;
                }
                // Wait until every sample queue knows its format.
                SparseArray<zzoe> sampleQueues = hlsSampleStreams.sampleQueues;
                int size = sampleQueues.size();
                for (int i = 0; i < size; i++) {
                    // One queue without a format stops the whole preparation; nothing has been
                    // changed at this point, so running again later starts from scratch.
                    if (sampleQueues.valueAt(i).zzi() == null) {
                        return;
                    }
                }
                hlsSampleStreams.loadCondition.zzb();
                // The array and both flag arrays get one slot per queue, in SparseArray order, so
                // index i refers to the same queue in all of them.
                zzoj[] trackGroups = new zzoj[size];
                hlsSampleStreams.trackIsAudioVideoFlags = new boolean[size];
                hlsSampleStreams.trackEnabledStates = new boolean[size];
                hlsSampleStreams.durationUs = hlsSampleStreams.seekMap.zzb();
                for (int i2 = 0; i2 < size; i2++) {
                    zzis format = sampleQueues.valueAt(i2).zzi();
                    trackGroups[i2] = new zzoj(format);
                    String mimeType = format.zzf;
                    // The flag is true when either zzpy check accepts the mime type.
                    // haveAudioVideoTracks ORs in each flag, so it stays true once any track sets
                    // it.
                    boolean z = zzpy.zzb(mimeType) || zzpy.zza(mimeType);
                    hlsSampleStreams.trackIsAudioVideoFlags[i2] = z;
                    hlsSampleStreams.haveAudioVideoTracks = z | hlsSampleStreams.haveAudioVideoTracks;
                }
                hlsSampleStreams.tracks = new zzok(trackGroups);
                // prepared is set before the listener and callback are told, so if they post this
                // runnable again it stops at the guard above.
                hlsSampleStreams.prepared = true;
                hlsSampleStreams.sourceListener.zzi(new zzoi(hlsSampleStreams.durationUs, hlsSampleStreams.seekMap.zza()), null);
                hlsSampleStreams.callback.zzbg(hlsSampleStreams);
                return;
        }
    }

    /**
     * The source is stored, but run never reads it for kind 2.
     */
    public DispatchRunnable3(zzjo source) {
        this.kind = 2;
        this.payload = source;
    }
}
