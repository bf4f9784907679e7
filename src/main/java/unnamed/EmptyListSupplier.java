/*
 * Offers one shared instance whose zza_3 returns the result of zzkz.zzD(); nothing is stored, so
 * INSTANCE and new instances behave alike.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzest;
import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.internal.stats.zze;
import com.google.android.gms.measurement.internal.zzdw;

import java.util.List;

public final class EmptyListSupplier implements ConfigAccessor, zzest, zze {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override
    public Object zza_3() {
        List list = zzdw.a;
        return zzkz.zzD();
    }

    public EmptyListSupplier() {}

    /**
     * The variant argument is neither stored nor read, so this builds the same object as the
     * no-argument constructor.
     */
    public EmptyListSupplier(int variant) {}
}
