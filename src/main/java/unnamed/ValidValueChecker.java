/*
 * zzesu check that accepts an int only when zzvg.zzb maps it to a non-null value; INSTANCE is the
 * shared instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzesu;
import com.google.android.gms.internal.ads.zzvg;

public final class ValidValueChecker implements zzesu {
    public static final ValidValueChecker INSTANCE = new ValidValueChecker();

    public ValidValueChecker() {
    }

    @Override
    public final boolean zza(int i) {
        return zzvg.zzb(i) != null;
    }
}
