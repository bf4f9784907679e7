/*
 * Transform step: the incoming Bundle is converted to a JSONObject by zzs.zzc().zzh, and the
 * delegate's zzefd for that object is returned.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.zzdiq;
import com.google.android.gms.internal.ads.zzeec;
import com.google.android.gms.internal.ads.zzefd;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleToJsonTransformer implements zzeec {
  public final zzdiq delegate;

  public BundleToJsonTransformer(zzdiq delegate) {
    this.delegate = delegate;
  }

  @Override
  public final zzefd zza(Object bundle) throws JSONException {
    // Input that is not a Bundle fails here with ClassCastException; the declared JSONException
    // passes up to the caller.
    Bundle bundle2 = (Bundle) bundle;
    JSONObject jsonObject = zzs.zzc().zzh(bundle2);
    return delegate.zza(jsonObject);
  }
}
