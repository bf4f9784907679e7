/*
 * Stateless ConfigAccessor and zzdnh: zza_3 returns the value of zzkz.zzp and zza_4 calls zze on
 * the zzaag it is given. Both static instances behave the same, since the class holds no state.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaag;
import com.google.android.gms.internal.ads.zzdnh;
import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdw;

import java.util.List;

public final class SharedSupplierConsumer implements ConfigAccessor, zzdnh {

    public static final SharedSupplierConsumer INSTANCE = new SharedSupplierConsumer();
    public static final SharedSupplierConsumer ALTERNATE_INSTANCE = new SharedSupplierConsumer();

    @Override
    public Object zza_3() {
        List list = zzdw.a;
        return zzkz.zzp();
    }

    @Override
    public void zza_4(Object obj) throws RemoteException {
        ((zzaag) obj).zze();
    }
}
