/*
 * A stateless check that accepts an int exactly when zzcc.zza returns a non-null value for it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzhw;

public final class EnumValueValidator implements zzhw {
    public static final EnumValueValidator INSTANCE = new EnumValueValidator();

    @Override
    public final boolean zza(int i) {
        return zzcc.zza(i) != null;
    }
}
