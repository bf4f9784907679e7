/*
 * Logs the given exception through zzbbf.zzg with an empty message, then returns null. Any chained
 * step that uses it receives null after the error is logged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzebi;

public final class ErrorLogger implements zzebi {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final java.lang.Object zza(java.lang.Object error) {
        zzbbf.zzg("", ((java.lang.Exception) error));
        return null;
    }
}
