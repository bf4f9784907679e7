/*
 * Wires providers for a zzdbw. The constructor wraps the context and zzyx with zzexx.zza, wraps
 * the zzdcp, zzdcu and zzdmp factories with zzexv.zza, and feeds fields k, l and G of the zzbkh
 * into them. Each zza call builds a new zzdbw from the stored context, zzyx and string plus the
 * current results of the signal generator and ad request providers.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzdbw;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdcp;
import com.google.android.gms.internal.ads.zzdcs;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdmr;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzexv;
import com.google.android.gms.internal.ads.zzexw;
import com.google.android.gms.internal.ads.zzexx;
import com.google.android.gms.internal.ads.zzeyh;
import com.google.android.gms.internal.ads.zzyx;

public final class SignalGeneratorFactory implements zzdmr {
    public final Context context;
    public final zzyx identifier;
    public final zzeyh<zzdco> adRequestProvider;
    public final String adb;
    public final zzexw contextProvider;
    public final zzexw identifierProvider;
    public final zzeyh<zzdcs> rtbAdRequestProvider;
    public final zzeyh<zzdmo> signalGeneratorProvider;

    public SignalGeneratorFactory(zzbkh appComponent, Context context, String str, zzyx identifier) {
        this.context = context;
        this.identifier = identifier;
        this.adb = str;
        this.contextProvider = zzexx.zza(context);
        zzexw identifierFactory = zzexx.zza(identifier);
        this.identifierProvider = identifierFactory;
        // This provider is kept in a local as well as a field because it goes both into zzdmp
        // below and to zzdbw in zza, so the two draw from one provider instance.
        zzeyh<zzdco> adRequests = zzexv.zza(new zzdcp(appComponent.k));
        this.adRequestProvider = adRequests;
        this.rtbAdRequestProvider = zzexv.zza(zzdcu.zza());
        // Built last, since zzdmp takes the context, zzyx and both ad request providers created
        // above; building it earlier would pass null for any field not yet assigned.
        this.signalGeneratorProvider = zzexv.zza(new zzdmp(this.contextProvider, appComponent.l, this.identifierProvider, appComponent.G, adRequests, this.rtbAdRequestProvider, zzdqw.zza()));
    }

    @Override // com.google.android.gms.internal.ads.zzdmr
    public final zzdbw zza() {
        // zzb is called on both providers at each call, after the constructor has finished wiring
        // them.
        return new zzdbw(this.context, this.identifier, this.adb, this.signalGeneratorProvider.zzb(), this.adRequestProvider.zzb());
    }
}
