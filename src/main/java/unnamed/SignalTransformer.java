/*
 * zzeec step that ignores its input and returns what owner.d.zzb().zzb yields for the stored
 * request and requestCode.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzavx;
import com.google.android.gms.internal.ads.zzcqg;
import com.google.android.gms.internal.ads.zzeec;
import com.google.android.gms.internal.ads.zzefd;

public final class SignalTransformer implements zzeec {
    public final zzavx request;
    public final int requestCode;

    public SignalTransformer(zzcqg zzcqg, zzavx zzavx, int requestCode) {
        this.owner = zzcqg;
        this.request = zzavx;
        this.requestCode = requestCode;
    }

    @Override
    public final zzefd zza(Object obj) {
        return owner.d.zzb().zzb(request, requestCode);
    }

    /**
     * owner is final but declared after the constructor; Java allows this, since the constructor
     * assigns it exactly once.
     */
    public final zzcqg owner;
}
