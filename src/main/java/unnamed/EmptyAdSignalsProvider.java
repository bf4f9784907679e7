/*
 * zzcbn subclass built with DefaultConfig.DEFAULT and null, whose zze and zzf both ignore the
 * provider state.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbsw;
import com.google.android.gms.internal.ads.zzbtw;
import com.google.android.gms.internal.ads.zzcae;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzcbn;

import java.util.Collections;
import java.util.Set;

/**
 * Returns no listeners for either listener set.
 */
public final class EmptyAdSignalsProvider extends zzcbn {
  public EmptyAdSignalsProvider() {
    super(DefaultConfig.DEFAULT, null);
  }

  @Override
  public final Set<zzcam<zzbtw>> zze(zzbsw providerState) {
    // Collections.emptySet is immutable, so callers cannot add listeners to the returned set.
    return Collections.emptySet();
  }

  @Override
  public final Set<zzcam<zzcae>> zzf(zzbsw providerState) {
    return Collections.emptySet();
  }
}
