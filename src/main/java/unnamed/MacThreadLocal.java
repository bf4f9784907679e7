/*
 * Gives each thread its own Mac, created on that thread's first get() by zzkn.zzb.zza from
 * keyParams.b and initialized with keyParams.c. A GeneralSecurityException there comes out of
 * get() as IllegalStateException.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzkn;
import com.google.android.gms.internal.firebase_auth_api.zzlb;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {
    public final zzlb keyParams;

    public MacThreadLocal(zzlb keyParams) {
        this.keyParams = keyParams;
    }

    @Override
    public final Object initialValue() {
        zzlb params = this.keyParams;
        try {
            Mac mac = zzkn.zzb.zza(params.b);
            // A Mac keeps state between update and doFinal, so one instance per thread keeps
            // concurrent computations apart.
            mac.init(params.c);
            return mac;
        } catch (GeneralSecurityException generalSecurityException) {
            throw new IllegalStateException(generalSecurityException);
        }
    }
}
