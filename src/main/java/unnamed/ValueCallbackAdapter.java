/*
 * Each method casts target to the type it expects: String for apply, zzaof for zza_5, zzbsw for
 * zzb, byte[] for zza_3 and zzbbw for zza(boolean). Calling a method whose type doesn't match the
 * stored target throws ClassCastException. The Throwable overload of zza does nothing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaof;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbby;
import com.google.android.gms.internal.ads.zzbhm;
import com.google.android.gms.internal.ads.zzbhs;
import com.google.android.gms.internal.ads.zzbsw;
import com.google.android.gms.internal.ads.zzeer;
import com.google.android.gms.internal.ads.zzpb;
import com.google.android.gms.internal.ads.zzpc;
import com.google.android.gms.internal.ads.zzpd;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

// Shared callback; the type of the wrapped target depends on which interface it is used through.
public final class ValueCallbackAdapter implements zzeer, zzbby, RemoteAction, zzpc, zzbhm {
    public final Object target;

    @Override
    public final void apply(zzbhs listener) throws RemoteException {
        listener.zzn((String) target);
    }

    @Override
    public final void zza_5() {
        ((zzaof) target).d.zzb();
    }

    @Override
    public final void zzb(@NullableDecl Object obj) {
        Boolean result = (Boolean) obj;
        ((zzbsw) target).a.zza();
    }

    @Override
    public final zzpd zza_3() {
        byte[] data = (byte[]) this.target;
        return new zzpb(data);
    }

    @Override
    public final void zza(boolean loaded) {
        zzbbw future = (zzbbw) this.target;
        if (loaded) {
            future.zzc(null);
            return;
        }
        future.zzd(new Exception("Ad Web View failed to load."));
    }

    public ValueCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void zza(Throwable e) {}
}
