/*
 * Adapts one stored target object to several callback interfaces, so one instance can be handed to
 * whichever API needs it. Every method casts the shared target field to the type that method
 * expects. The object passed to the constructor must therefore match the callback that will
 * actually fire, or the cast throws ClassCastException. Apart from that field the methods share no
 * state, and no call order is required.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzaep;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.internal.ads.zzbhn;
import com.google.android.gms.internal.ads.zzcco;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzdrz;
import com.google.android.gms.internal.ads.zzdtb;
import com.google.android.gms.internal.ads.zzdtv;
import com.google.android.gms.internal.ads.zzeeb;
import com.google.android.gms.internal.ads.zzeem;
import com.google.android.gms.internal.ads.zzeer;
import com.google.android.gms.internal.ads.zzeev;
import com.google.android.gms.internal.ads.zzefd;
import com.google.android.gms.internal.ads.zzefe;
import com.google.android.gms.internal.ads.zzlj;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.measurement.internal.zzkd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class OfflinePingHandler implements zzeer, zzcco, zzbhn, zzeeb, zzdrz, NetworkResponseListener {
    /**
     * Set once by a constructor and never reassigned; its runtime type decides which callbacks can
     * run.
     */
    public final Object target;

    public OfflinePingHandler(Object o) {
        target = o;
    }

    @Override
    public final void onResponse(String string, int statusCode, Throwable error, byte[] body, Map headers) {
        ((zzkd) target).h(string, statusCode, error, body, headers);
    }

    @Override
    public final zzefd zza_3() {
        // Builds one timed, error-handled future per map entry, then combines them into a single
        // future for the result list.
        zzdhu generator = (zzdhu) target;
        zzdqu config = generator.e;
        final String adUnit = config.zzf;
        Map map = generator.c.zzb(generator.g, adUnit);
        ArrayList arrayList = new ArrayList();
        Iterator iterator = map.entrySet().iterator();
        String key;
        List list;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            key = (String) entry.getKey();
            list = (List) entry.getValue();
            Bundle bundle;
            // The per-key bundle comes from the optional bundle in config.zzd. When that bundle is
            // absent, each task gets null instead.
            if (config.zzd.zzm != null) {
                bundle = config.zzd.zzm.getBundle(key);
            } else {
                bundle = null;
            }

            // The task runs on executor generator.a and is wrapped so that the timeout and
            // fallback helpers below can chain onto it.
            zzeem future = zzeem.zzw(zzeev.zzd(new AdapterInfoTask(generator, key, list, bundle), generator.a));
            zzaeh flag = zzaep.zzaX;
            // Each task is bounded by a configured timeout in milliseconds; failures are handled per key.
            arrayList.add(zzeev.zze(zzeev.zzg(future, (Long) zzzy.zze().zzb(flag), TimeUnit.MILLISECONDS, generator.b), Throwable.class, new AdapterErrorLogger(key), generator.a));
        }

        // The combined future completes only after every per-key future has finished, and then
        // ResultListFunction runs on generator.a. An empty map gives an empty list.
        return zzeev.zzn(arrayList).zza(new ResultListFunction(1, arrayList), generator.a);
    }

    @Override
    public final void zza() {
        zzdtb owner = (zzdtb) target;
        // Both the field read and the call happen while holding the owner's monitor, so other code
        // synchronized on owner cannot interleave between them.
        synchronized (owner) {
            owner.a(owner.a);
        }
    }

    @Override
    public final void zza(Throwable throwable) {
        // String.valueOf turns a null message into "null", so the length check only fails for a
        // truly empty message, which leaves the bare prefix.
        String string = String.valueOf(throwable.getMessage());
        if (string.length() != 0) string = "Failed to get offline buffered ping database: ".concat(string);
        else string = new String("Failed to get offline buffered ping database: ");
        zzbbf.zzf(string);
    }

    @Override
    public final void zza(boolean z, Context context) {
        // Blocks on the future for its value before handing it on.
        zzbbw infoFuture = (zzbbw) target;
        try {
            zzs.zzb();
            zzn.zza(context, (AdOverlayInfoParcel) infoFuture.get(), true);
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            zzbbf.zzf("Failed to show ad overlay: ".concat(String.valueOf(e.getMessage())));
        }

    }

    public OfflinePingHandler(zzdtv function) {
        target = function;
    }

    public OfflinePingHandler(zzlj value) {
        target = value;
    }

    @Override
    public final void zzb() {
        ((zzbga) target).zzK();
    }

    @Override
    public final void zzb(Object object) {
        // The incoming object must be the database; the stored function is applied to it. Failures
        // are logged rather than propagated.
        SQLiteDatabase database = (SQLiteDatabase) object;
        try {
            ((zzdtv) target).zza_5(database);
        } catch (Exception e) {
            // For example, a message "locked" is logged as the prefix followed by "locked".
            String message = String.valueOf(e.getMessage());
            if (message.length() != 0) message = "Error executing function on offline buffered ping database: ".concat(message);
            else message = new String("Error executing function on offline buffered ping database: ");
            zzbbf.zzf(message);
        }

    }
}
