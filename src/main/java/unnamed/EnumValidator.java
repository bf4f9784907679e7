/*
 * Shared singleton check that accepts an int only when zzef.zza returns a non-null value for it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.internal.measurement.zzhw;

public final class EnumValidator implements zzhw {
    public static final EnumValidator INSTANCE = new EnumValidator();

    @Override // com.google.android.gms.internal.measurement.zzhw
    public final boolean zza(int i) {
        return zzef.zza(i) != null;
    }
}
