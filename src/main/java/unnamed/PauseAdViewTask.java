/*
 * Pauses an ad view as one chain step: zzau runs first only when config.zzH is set, then zzL and
 * onPause run, and presenter.zzh() is returned; the input is ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzbnp;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzebi;

public final class PauseAdViewTask implements zzebi {
  public final zzbga adView;
  public final zzdqc config;
  public final zzbnp presenter;

  public PauseAdViewTask(zzbga adView, zzdqc config, zzbnp presenter) {
    this.adView = adView;
    this.config = config;
    this.presenter = presenter;
  }

  @Override
  public final Object zza(Object obj) {
    if (config.zzH) {
      adView.zzau();
    }
    adView.zzL();
    adView.onPause();
    return presenter.zzh();
  }
}
