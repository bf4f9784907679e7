/*
 * Stateless handler serving several interfaces at once. It builds a zzawa from a JSONObject,
 * converts an IBinder through zzatw, returns the value of zzli.zzb, and calls zzb on a given
 * zzbye. Because the class has no fields, the five static instances behave identically and any one
 * can stand in for another.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzaor;
import com.google.android.gms.internal.ads.zzatw;
import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzbbh;
import com.google.android.gms.internal.ads.zzbye;
import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.measurement.zzfj;
import com.google.android.gms.internal.measurement.zzli;
import com.google.android.gms.measurement.internal.zzdw;

import java.util.List;

import org.json.JSONObject;

public final class SharedParserFactory implements zzbys, zzaor, ConfigAccessor, zzfj, zzbbh {

    public static final SharedParserFactory FIRST_INSTANCE = new SharedParserFactory();

    public static final SharedParserFactory SECOND_INSTANCE = new SharedParserFactory();

    public static final SharedParserFactory THIRD_INSTANCE = new SharedParserFactory();

    public static final SharedParserFactory FOURTH_INSTANCE = new SharedParserFactory();

    public static final SharedParserFactory FIFTH_INSTANCE = new SharedParserFactory();

    @Override
    public Object zza(JSONObject json) {
        return new zzawa(json);
    }

    @Override
    public Object zza(Object obj) {
        // The argument must be an IBinder; anything else throws ClassCastException.
        return zzatw.zzb((IBinder) obj);
    }

    @Override
    public Object zza_3() {
        List list = zzdw.a;
        return zzli.zzb();
    }

    @Override
    public void zza_4(Object obj) {
        ((zzbye) obj).zzb();
    }
}
