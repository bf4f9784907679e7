/*
 * Adapts a JSONObject for zzeec. It turns the object into text and streams it back through a
 * StringReader-based zzdqn, pairing that with a zzdql built from the held zzcrk's c field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcrk;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdql;
import com.google.android.gms.internal.ads.zzdqn;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzeec;
import com.google.android.gms.internal.ads.zzeev;
import com.google.android.gms.internal.ads.zzefd;

import java.io.StringReader;

import org.json.JSONObject;

public final class JsonStreamAdapter implements zzeec {
    public final zzcrk jsonContext;

    public JsonStreamAdapter(zzcrk context) {
        jsonContext = context;
    }

    @Override
    public final zzefd zza(Object obj) throws zzdqg {
        // A non-JSONObject argument throws ClassCastException. A zzdqg is declared to pass
        // straight out of this call.
        return zzeev.zza(new zzdqo(new zzdql(jsonContext.c), zzdqn.zza(new StringReader(((JSONObject)obj).toString()))));
    }
}
