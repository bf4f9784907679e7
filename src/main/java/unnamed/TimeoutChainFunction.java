/*
 * Maps an incoming Throwable to a new future. It asks the signals collector for a result from the
 * stored bundle source and request, and bounds that future by the request's timeout. When the
 * request has a key, it also attaches a TimingCallback that gets the tracker, the start time, the
 * key, the request and the ad info. All four fields are set once in the constructor and read again
 * on every call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzcvk;
import com.google.android.gms.internal.ads.zzcyy;
import com.google.android.gms.internal.ads.zzczd;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzdqf;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzeec;
import com.google.android.gms.internal.ads.zzeev;
import com.google.android.gms.internal.ads.zzefd;

import java.util.concurrent.TimeUnit;

public final class TimeoutChainFunction implements zzeec {
    public final zzczd signalsProvider;
    public final zzdqc request;
    public final zzcvk signalsCollector;
    public final zzdqo adBundleSource;

    /**
     * Starts the collector's request with the request's timeout and, when the request
     * carries a key, attaches a callback that is given the start time.
     */
    @Override
    public final zzefd zza(Object input) {
        Throwable error = (Throwable) input;
        zzczd provider = this.signalsProvider;
        // getClass() is used only as a null check, so a null provider fails here with
        // NullPointerException before any work starts.
        provider.getClass();
        zzdqo bundleSource = this.adBundleSource;
        zzdqf adInfo = bundleSource.zzb.zzb;
        zzcvk collector = this.signalsCollector;
        zzdqc adRequest = this.request;
        // zzeev.zzg wraps the collector's future with the request's zzM value, read as
        // milliseconds, and with the provider's f field; the wrapped future, not the raw one, is
        // what gets returned and observed.
        zzefd future = zzeev.zzg(collector.zzb(bundleSource, adRequest), adRequest.zzM, TimeUnit.MILLISECONDS, provider.f);
        zzcyy tracker = provider.h;
        // The time is read only after the timed future has been built, and the same value is
        // passed to the callback.
        long elapsedRealtime = tracker.a.elapsedRealtime();
        String key = adRequest.zzv;
        // Without a key, no callback is attached and the future is returned as it is.
        if (key != null) {
            zzeev.zzo(future, new TimingCallback(tracker, elapsedRealtime, key, adRequest, adInfo), zzbbr.zzf);
        }
        return future;
    }

    public TimeoutChainFunction(zzczd signalsProvider, zzdqo adBundleSource, zzdqc request, zzcvk signalsCollector) {
        this.signalsProvider = signalsProvider;
        this.adBundleSource = adBundleSource;
        this.request = request;
        this.signalsCollector = signalsCollector;
    }
}
