/*
 * Singleton zzesu check that accepts an int only when zzxs.zza maps it to a non-null value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzesu;
import com.google.android.gms.internal.ads.zzxs;

// Accepts a value only if zzxs knows it.
public final class EnumVerifier implements zzesu {
    public static final EnumVerifier INSTANCE = new EnumVerifier();

    @Override
    public final boolean zza(int i) {
        return zzxs.zza(i) != null;
    }
}
