/*
 * Builds a zdhz from four strings read off the zzazo held by the provider, to be run as a
 * Callable. When zzb(context) is false, the result has five nulls. Otherwise each string is read
 * with the provider's context and null becomes "". A Long from zzaep.zzaa is added only when the
 * second string is "TIME_OUT".
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaep;
import com.google.android.gms.internal.ads.zzazo;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdhz;
import com.google.android.gms.internal.ads.zzzy;

import java.util.concurrent.Callable;

public final class SignalsCollectTask implements Callable {
    public final zzdhy provider;
    public SignalsCollectTask(zzdhy provider) {
        this.provider = provider;
    }

    @Override
    public final Object call() {
        zzdhz result;
        zzdhy provider = this.provider;
        zzazo source = provider.a;
        Context context = provider.c;
        if (!source.zzb(context)) {
            // All five values are null here, unlike the empty strings used below, so this case
            // stays apart from an enabled source that returned nothing.
            result = new zzdhz(null, null, null, null, null);
        } else {
            String rawFirst = source.zzj(context);
            String first = rawFirst == null ? "" : rawFirst;
            String rawStatus = source.zzk(context);
            String status = rawStatus == null ? "" : rawStatus;
            String rawThird = source.zzl(context);
            String third = rawThird == null ? "" : rawThird;
            String rawFourth = source.zzm(context);
            String fourth = rawFourth == null ? "" : rawFourth;
            Long l = null;
            // A timed-out status also reports the configured value.
            if ("TIME_OUT".equals(status)) {
                l = (Long) zzzy.zze().zzb(zzaep.zzaa);
            }
            result = new zzdhz(first, status, third, fourth, l);
        }
        return result;
    }
}
