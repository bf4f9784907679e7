/*
 * Adapts one stored target object to several unrelated callback interfaces, so one small class can
 * serve many call sites. Each interface method casts target to the type that method needs, so an
 * instance only works through the interface matching what it was built with. A mismatched use
 * fails with a ClassCastException. The kind value matters only in zza_4, where it picks between
 * two listener calls. The File constructor fixes kind at 0 for instances that only serve zza().
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaag;
import com.google.android.gms.internal.ads.zzax;
import com.google.android.gms.internal.ads.zzbwc;
import com.google.android.gms.internal.ads.zzbwe;
import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.ads.zzccn;
import com.google.android.gms.internal.ads.zzcco;
import com.google.android.gms.internal.ads.zzcjn;
import com.google.android.gms.internal.ads.zzcvn;
import com.google.android.gms.internal.ads.zzddd;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdnh;
import com.google.android.gms.internal.ads.zzdnt;
import com.google.android.gms.internal.ads.zzdpz;
import com.google.android.gms.internal.ads.zzdqz;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdsz;
import com.google.android.gms.internal.ads.zzdta;
import com.google.android.gms.internal.ads.zzefd;
import com.google.android.gms.internal.ads.zzym;

import java.io.File;

public final class ResourceAdapter implements zzax, zzbys, zzcco, zzdnh, zzdsz, zzddd {
    public final int kind;

    // The type of the target depends on which interface method the instance is used through.
    public final java.lang.Object target;

    public ResourceAdapter(int kind, java.lang.Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ResourceAdapter(File file) {
        this.kind = 0;
        this.target = file;
    }

    @Override
    public final void zza_6() {
        // Clears d under the same monitor that zzb(Object) uses, so a clear cannot interleave with
        // a set and its zzQ call.
        synchronized (((zzdpz)target)) {
            ((zzdpz) target).d = null;
        }
    }

    @Override
    public final void zzb(java.lang.Object value) {
        zzcjn client = (zzcjn)value;
        // Holding the monitor across the assignment and zzQ means zzQ always runs on the client
        // just stored, never on one cleared by zza_6 in between.
        synchronized (((zzdpz) target)) {
            ((zzdpz) target).d = client;
            ((zzdpz) target).d.zzQ();
        }
    }

    @Override
    public final void zza_4(java.lang.Object listener) throws RemoteException {
        int kind = this.kind;
        java.lang.Object state = this.target;
        // Only kind 1 takes the zzbwe path; every other kind, including 0 from the File
        // constructor, treats state as zzym and listener as zzaag.
        switch (kind) {
            case 1 :
                ((zzbwe) listener).zzl(((zzbwc) state).a.zzZ);
                break;
            default:
                ((zzaag)listener).zzd((zzym)state);
        }
    }

    @Override
    public final void zzb(zzdsn holder) {
        holder.zza = ((zzdmu) target).zza().zzc();
    }

    @Override
    public final zzefd zza(zzdta data) {
        // The data must be a RequestPair; its request and extras fields are passed unchanged to
        // zzb.
        return ((zzdnt) target).zzb(((RequestPair)data).request, ((RequestPair)data).extras);
    }

    @Override
    public final void zza(boolean param, Context context) throws zzccn {
        try {
            ((zzdrk) ((zzcvn) target).zzb).zzs(param);
            ((zzdrk) ((zzcvn) target).zzb).zzw(context);
        } catch (zzdqz e) {
            // The zzdqz is replaced by a zzccn that carries only its cause, so callers catch zzccn
            // and never see zzdqz.
            throw new zzccn(e.getCause());
        }
    }

    @Override
    public final File zza() {
        // Valid only for instances whose target is a File, such as those from the File
        // constructor.
        return ((File) target);
    }

}
