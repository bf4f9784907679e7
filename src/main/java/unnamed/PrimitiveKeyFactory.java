/*
 * Passes zzega.class to its superclass and turns a zzelk key message into a zzepc built from the
 * bytes that zzc().zzy() yields.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzega;
import com.google.android.gms.internal.ads.zzegh;
import com.google.android.gms.internal.ads.zzelk;
import com.google.android.gms.internal.ads.zzepc;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyFactory extends zzegh {
    @Override
    public final Object zzb(Object o) throws GeneralSecurityException {
        // The cast throws ClassCastException if the argument is not a zzelk.
        zzelk keyProto = (zzelk) o;
        return new zzepc(keyProto.zzc().zzy());
    }

    public PrimitiveKeyFactory() {
        super(zzega.class);
    }
}
