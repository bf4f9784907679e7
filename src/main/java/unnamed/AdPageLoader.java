/*
 * Callable that, when run, wraps in a new zzfg the result of zzff.zzv, which is fed two values
 * read from the held zzr plus the constants false and 1.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzff;
import com.google.android.gms.internal.ads.zzfg;

import java.util.concurrent.Callable;

public final class AdPageLoader implements Callable {
    public final zzr owner;

    public AdPageLoader(zzr owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        zzr owner = this.owner;
        return new zzfg(zzff.zzv(owner.a.zza, owner.d, false, 1));
    }
}
