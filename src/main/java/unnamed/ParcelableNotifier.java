/*
 * Holds one safe-parcelable value and an int that chooses how it is delivered. zza_4 receives a
 * target object, casts both the target and the value to one of two type pairs depending on the
 * int, and calls the matching method.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.ads.zzacc;
import com.google.android.gms.internal.ads.zzavx;
import com.google.android.gms.internal.ads.zzbwn;
import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.ads.zzdnh;
import com.google.android.gms.internal.ads.zzyz;

public final class ParcelableNotifier implements zzbys, zzdnh {
    public final AbstractSafeParcelable parcelable;
    public final int type;

    public ParcelableNotifier(AbstractSafeParcelable abstractSafeParcelable, int i) {
        this.type = i;
        this.parcelable = abstractSafeParcelable;
    }

    @Override // com.google.android.gms.internal.ads.zzdnh
    public final void zza_4(Object obj) throws RemoteException {
        int i = this.type;
        // Only 0 selects the zzbwn path; every other value, negative ones included, takes the
        // zzacc path. A target or value of the wrong type fails with ClassCastException.
        if (i == 0) {
            ((zzbwn) obj).zzj((zzavx) this.parcelable);
        } else {
            ((zzacc) obj).zze((zzyz) this.parcelable);
        }
    }
}
