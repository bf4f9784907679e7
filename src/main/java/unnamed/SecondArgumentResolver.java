/*
 * zzaez variant whose zza ignores the first, possibly null, string and always returns the second
 * unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaez;

public final class SecondArgumentResolver extends zzaez {
    public SecondArgumentResolver() {
    }

    @Override
    public final String zza(@Nullable String first, String second) {
        return second;
    }
}
