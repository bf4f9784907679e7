/*
 * Logs a failed adapter call: zza casts its input to Throwable, passes "Error calling adapter: "
 * followed by adapterName to zzbbf.zzf, and returns null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzebi;

public final class AdapterErrorLogger implements zzebi {
  public final String adapterName;

  public AdapterErrorLogger(String adapterName) {
    this.adapterName = adapterName;
  }

  @Override
  public final Object zza(Object obj) {
    Throwable th = (Throwable) obj;
    // String.valueOf turns a null name into "null", so only an empty name takes the bare-prefix
    // branch below.
    String valueOf = String.valueOf(adapterName);
    zzbbf.zzf(valueOf.length() != 0 ? "Error calling adapter: ".concat(valueOf) : new String("Error calling adapter: "));
    return null;
  }
}
