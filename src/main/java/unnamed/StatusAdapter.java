/*
 * Adapts a single stored target to several callback interfaces, each method casting target to the
 * type it needs. One group reports elapsed time from a start timestamp. Another checks a file and
 * turns a security exception into a plain false. A third forwards a connection query.
 * getAdapterStatusMap ignores target and always returns a fixed one-entry map.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.internal.ads.zzdnh;
import com.google.android.gms.internal.ads.zzdyd;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zztd;
import com.google.android.gms.internal.ads.zzym;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class StatusAdapter implements zzdzn, zaj, InitializationStatus, zzdnh, zzeae {
    public final java.lang.Object target;

    public StatusAdapter(java.lang.Object target) {
        this.target = target;
    }

    @Override
    public final Map getAdapterStatusMap() {
        // A new map is built on every call, so callers can change it without affecting later
        // results.
        HashMap hashMap = new HashMap();
        hashMap.put("com.google.android.gms.ads.MobileAds", new DefaultAdapterStatus());
        return hashMap;
    }

    /**
     * j is a start time in milliseconds, so the value passed is elapsed time; with j set 250 ms
     * before now, zzc receives 250.
     */
    @Override
    public final void zza(int i, long j) {
        ((zzi) target).g.zzc(i, java.lang.System.currentTimeMillis() - j);
    }

    @Override
    public final void zzb(int i, long j, java.lang.String str) {
        ((zzi) target).g.zzg(i, java.lang.System.currentTimeMillis() - j, str);
    }


    @Override
    public final void zza_4(java.lang.Object object) throws RemoteException {
        ((zztd)object).zzd(((zzym)target));
    }

    /**
     * A GeneralSecurityException yields false, so callers cannot tell a failed check from a
     * rejected file.
     */
    @Override
    public final boolean zza(File file) {
        try {
            return ((zzdyd)target).zza(file);
        } catch (GeneralSecurityException generalSecurityException) {
           return false;
        }
    }

    /**
     * Stores the verifier exactly as the Object constructor would; it is the overload chosen when
     * the argument's static type is zzdyd.
     */
    public StatusAdapter(zzdyd verifier) {
        this.target = verifier;
    }

    @Override
    public final boolean isConnected() {
        return ((zabe)target).isConnected();
    }

}
