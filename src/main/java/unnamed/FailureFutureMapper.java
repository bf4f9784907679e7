/*
 * A zzeec that casts its input to Throwable and always returns zzeev.zza(null), turning any
 * failure into a null result. Input that is not a Throwable throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeec;
import com.google.android.gms.internal.ads.zzeev;
import com.google.android.gms.internal.ads.zzefd;

public final class FailureFutureMapper implements zzeec {
    public static final FailureFutureMapper INSTANCE = new FailureFutureMapper();

    // zzeec methods:

    @Override
    public final zzefd zza(Object obj) {
        Throwable th = (Throwable) obj;
        return zzeev.zza(null);
    }
}
