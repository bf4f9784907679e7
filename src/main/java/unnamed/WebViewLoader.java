/*
 * Creates a zzbga through the loader and wraps it in a zzbbv future. It picks the zzbhq config by
 * whether loader.a.zzb is null, registers a WebViewLoadListener holding the same future, and then
 * loads the data against baseUrl. The future is returned right away, before the load finishes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbv;
import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzbgl;
import com.google.android.gms.internal.ads.zzbhq;
import com.google.android.gms.internal.ads.zzcic;
import com.google.android.gms.internal.ads.zzeec;
import com.google.android.gms.internal.ads.zzefd;
import com.google.android.gms.internal.ads.zzyx;

public final class WebViewLoader implements zzeec {
    public final zzcic loader;
    public final String baseUrl;
    public final String data;

    public WebViewLoader(zzcic loader, String baseUrl, String data){
        this.loader = loader;
        this.baseUrl = baseUrl;
        this.data = data;
    }

    @Override
    public final zzefd zza(Object object) throws zzbgl {

        zzyx instance = zzyx.zzb();
        final zzbga webView = loader.c.zza(instance, null, null);
        zzbbv future = zzbbv.zza(webView);
        loader.a(webView);


        final zzbhq config;
        if (loader.a.zzb != null) {
            config = zzbhq.zze();
        } else {
            config = zzbhq.zzd();
        }
        webView.zzaf(config);

        // The listener is attached before zzat starts the load, so it is already in place for any
        // callback the load raises.
        webView.zzR().zzw(new WebViewLoadListener(loader, webView, future));
        webView.zzat(baseUrl, data, null);
        return future;
    }
}
