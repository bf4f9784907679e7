/*
 * Parcelable creator that rebuilds a zzko from a Parcel and supplies zzko arrays of the requested
 * length, so the returned array can be cast to zzko[].
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzko;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new zzko(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzko[i];
    }
}
