/*
 * Runs one of two jobs picked by taskType. Type 0 passes Boolean.TRUE to zzc on the e field of a
 * zzcpa argument and returns null. Any other type takes the Context from a zzdyz argument, looks
 * up this app's PackageInfo, and returns zzdyo.zza for the package name and version code.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzdyo;
import com.google.android.gms.internal.ads.zzdyz;

import java.util.concurrent.Callable;

public final class AsyncTaskRunner implements Callable {
    public final int taskType;
    public final Object taskArg;

    public AsyncTaskRunner(final int type, final Object instance) {
        this.taskType = type;
        this.taskArg = instance;
    }

    @Override
    public final Object call() throws PackageManager.NameNotFoundException {
        final Object instance = taskArg;
        switch (taskType) {
            case 0:
                ((zzcpa) instance).e.zzc(Boolean.TRUE);
                return null;

            // Every non-zero type lands here, so taskArg must then be a zzdyz or the cast throws
            // ClassCastException.
            default:
                final Context context = ((zzdyz)instance).a;
                // A NameNotFoundException from this lookup escapes call() unchanged. The version
                // code goes out in decimal, e.g. 42 becomes "42".
                PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(context.getPackageName(), /* flags= */ 0);
                return zzdyo.zza(
                        context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
        }
    }
}
