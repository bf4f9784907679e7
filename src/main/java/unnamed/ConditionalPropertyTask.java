/*
 * Callable that queries conditional properties for an app id, origin and name through the
 * repository reached from the zzgd service, so the query can run on an executor and hand back its
 * result.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgd;

import java.util.concurrent.Callable;

public final class ConditionalPropertyTask implements Callable {
    public final String appId;

    public final zzgd measurementService;
    public final String name;
    public final String origin;

    public ConditionalPropertyTask(zzgd zzgd, String str, String str2, String str3) {
        this.measurementService = zzgd;
        this.appId = str;
        this.origin = str2;
        this.name = str3;
    }

    @Override
    public final Object call() throws Exception {
        zzgd zzgd = this.measurementService;
        zzgd.a.i();
        ConditionalPropertyRepository zzi = zzgd.a.zzi();
        String str = this.appId;
        String str2 = this.origin;
        String str3 = this.name;
        // Arguments are passed in the constructor's order: appId, then origin, then name.
        return zzi.queryConditionalProperties(str, str2, str3);
    }
}
