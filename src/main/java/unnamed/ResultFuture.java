/*
 * Completes the inherited zzbbw future with each value delivered through zzah's callback.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzah;
import com.google.android.gms.internal.ads.zzbbw;

public final class ResultFuture<T> extends zzbbw<T> implements zzah<T> {
    @Override
    public final void zza(@Nullable T value) {
        // Null values are forwarded as is.
        super.zzc(value);
    }
}
