/*
 * Async transform whose behavior depends on type. Type 0 treats the input as a Uri and chains the
 * zzp source's publisher click-signal call through a ClickSignalMapper for that Uri, on the zzp
 * source's f. Any other type ignores the input and returns zzeev.zza applied to a new zzdjj built
 * from the zzdji source's b field.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.ads.nonagon.signalgeneration.zzp;
import com.google.android.gms.internal.ads.zzdji;
import com.google.android.gms.internal.ads.zzdjj;
import com.google.android.gms.internal.ads.zzeec;
import com.google.android.gms.internal.ads.zzeev;
import com.google.android.gms.internal.ads.zzefd;

public final class SignalTransformer2 implements zzeec {
    public final int type;
    public final Object source;


    public SignalTransformer2(int i, Object obj) {
        this.type = i;
        this.source = obj;
    }

    @Override
    public final zzefd zza(Object obj) {
        switch (type) {
            case 0:
                zzp zzp = (zzp) source;
                Uri uri = (Uri) obj;
                return zzeev.zzi(zzp.b("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickSignalMapper(uri), zzp.f);
            default:
                zzdji zzdji = (zzdji) source;
                return zzeev.zza(new zzdjj(zzdji.b));
        }
    }
}
