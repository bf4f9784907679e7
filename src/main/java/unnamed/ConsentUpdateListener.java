/*
 * Turns a JSON update into a call to zzd on the stored zzayr, passing a three-way value and the
 * timestamp.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzayr;
import com.google.android.gms.internal.ads.zzbll;

import org.json.JSONObject;

public final class ConsentUpdateListener implements zzbll {
    public final zzayr consentManager;

    public ConsentUpdateListener(zzayr consentManager) {
        this.consentManager = consentManager;
    }

    @Override // com.google.android.gms.internal.ads.zzbll
    public final void zza(JSONObject json) {
        long optLong = json.optLong("timestamp");
        boolean optBoolean = json.optBoolean("npa_reset");
        // npa_reset takes precedence: both flags true gives -1, only npa gives 1, and neither
        // gives 0. The opt calls treat missing keys as false and 0, so an empty object sends
        // zzd(0, 0).
        int i = 0;
        if (optBoolean) {
            i = -1;
        } else if (json.optBoolean("npa")) {
            i = 1;
        }
        this.consentManager.zzd(i, optLong);
    }
}
