/*
 * Connects a measurement client for the given context and initializes it with module version data
 * and optional service and tag values. The constructor only stores its inputs, and a() does the
 * work. It assigns the client to the shared zzbr object's g field and picks which dynamite module
 * version to report. It passes the task's own a field as the last initialize argument. Any
 * exception goes to zzbr.c instead of the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzy;
import com.google.android.gms.measurement.internal.zzfd;

public final class InitializeMeasurementTask extends com.google.android.gms.internal.measurement.a {
    public final Context context;
    public final Bundle params;
    public final String service;
    public final String tag;
    public final zzbr measurement;

    public InitializeMeasurementTask(zzbr measurement, String service, String tag, Context context2, Bundle bundle) {
        super(measurement, true);
        this.measurement = measurement;
        this.service = service;
        this.tag = tag;
        this.context = context2;
        this.params = bundle;
    }

    @Override
    public final void a() {
        String tagArg;
        String serviceArg;
        String logTag;
        try {
            String serviceValue = this.service;
            // The service, tag and log tag are passed on only when both service and tag are
            // non-null and zzbr.zzT() is false; otherwise all three go as null.
            if (this.tag != null && serviceValue != null && !zzbr.zzT()) {
                serviceArg = this.service;
                tagArg = this.tag;
                logTag = this.measurement.a;
            } else {
                logTag = null;
                serviceArg = null;
                tagArg = null;
            }
            zzbr.a(this.context);
            // A non-null service forces the latest-module path even when zzbr.i is false.
            boolean useLatestModule = zzbr.i || serviceArg != null;
            this.measurement.g = this.measurement.zzc(this.context, useLatestModule);
            // Without a client there is nothing to initialize, so the method stops after the
            // warning.
            if (this.measurement.g == null) {
                Log.w(this.measurement.a, "Failed to connect to measurement client.");
                return;
            }
            int localVersion = DynamiteModule.getLocalVersion(this.context, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteModule.getRemoteVersion(this.context, "com.google.android.gms.measurement.dynamite");
            // Example: local 0 and remote 5 gives 5 on either path; local 3 and remote 5 gives 5
            // on the latest path but 3 otherwise, because a present local module wins there.
            int max = useLatestModule ? Math.max(localVersion, remoteVersion) : localVersion > 0 ? localVersion : remoteVersion;
            boolean useLocalModule = false;
            // The local flag matches the version chosen above: on the latest path it is set only
            // when local is strictly newer, so equal versions count as remote; otherwise it is set
            // whenever a local module exists.
            if (useLatestModule ? remoteVersion < localVersion : localVersion > 0) {
                useLocalModule = true;
            }
            this.measurement.g.initialize(ObjectWrapper.wrap(this.context), new zzy(39000L, max, useLocalModule, logTag, serviceArg, tagArg, this.params, zzfd.zza(this.context)), this.a);
        } catch (Exception e) {
            // Failures from any step, including the connect call, end here and do not reach the
            // caller.
            this.measurement.c(e, true, false);
        }
    }
}
