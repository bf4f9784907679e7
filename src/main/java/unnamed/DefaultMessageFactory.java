/*
 * zza_3 returns the result of zzlo.zze(). zza_4 only casts its argument to zzccr, so any other
 * type throws ClassCastException. INSTANCE and LITE_INSTANCE are two distinct objects with no
 * state.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.ads.zzccr;
import com.google.android.gms.internal.measurement.zzlo;
import com.google.android.gms.measurement.internal.zzdw;

import java.util.List;

public final class DefaultMessageFactory implements zzbys, ValueSupplier {
    public static final DefaultMessageFactory INSTANCE = new DefaultMessageFactory();
    public static final DefaultMessageFactory LITE_INSTANCE = new DefaultMessageFactory();

    @Override
    public Object zza_3() {
        List list = zzdw.a;
        return zzlo.zze();
    }

    @Override
    public void zza_4(Object obj) {
        zzccr value = (zzccr) obj;
    }
}
