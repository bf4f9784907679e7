/*
 * Delivers a zzai result to its zzac request when run. It first calls zzl on the request, then
 * hands over either the value zza or the error zzc depending on zzc(). Next it tags the request as
 * an intermediate response or as done, and finally runs the callback if one is set.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzac;
import com.google.android.gms.internal.ads.zzai;

public final class ResponseDeliveryRunnable implements Runnable {
    public final zzac request;
    public final zzai response;
    public final Runnable callback;

    @Override
    public final void run() {
        zzac request = this.request;
        request.zzl();
        zzai response = this.response;
        if (response.zzc()) {
            request.zzs(response.zza);
        } else {
            request.zzt(response.zzc);
        }
        if (this.response.zzd) {
            request.zzc("intermediate-response");
        } else {
            request.a("done");
        }
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }

    public ResponseDeliveryRunnable(zzac request, zzai response, Runnable callback) {
        this.request = request;
        this.response = response;
        this.callback = callback;
    }
}
