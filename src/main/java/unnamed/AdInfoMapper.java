/*
 * Maps a zzdqc to a new zzak bound to the stored Context, filling it with two fields of the input
 * plus one field each from the zzbbl and zzdqu given at construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzak;
import com.google.android.gms.internal.ads.zzbbl;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzebi;

public final class AdInfoMapper implements zzebi {
    public final Context context;
    public final zzbbl config;
    public final zzdqu settings;

    public AdInfoMapper(Context context, zzbbl config, zzdqu settings) {
        this.context = context;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public final Object zza(Object obj) {
        // Any argument other than a zzdqc fails here with ClassCastException.
        zzdqc adConfig = (zzdqc) obj;
        zzak adInfo = new zzak(this.context);
        adInfo.zze(adConfig.zzA);
        adInfo.zzf(adConfig.zzB.toString());
        adInfo.zzd(this.config.zza);
        adInfo.zzc(this.settings.zzf);
        return adInfo;
    }
}
