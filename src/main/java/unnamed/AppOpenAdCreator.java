/*
 * Gives AdCreationTask three ways to get an ad object for one request: through factory.a, through
 * a remote zzabd, or as a local zzadi fallback. The five constructor values are passed unchanged
 * to whichever path runs.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzabd;
import com.google.android.gms.internal.ads.zzadi;
import com.google.android.gms.internal.ads.zzapw;
import com.google.android.gms.internal.ads.zzyx;
import com.google.android.gms.internal.ads.zzzw;

public final class AppOpenAdCreator extends AdCreationTask {
  public final zzzw factory;
  public final Context context;
  public final zzyx adSize;
  public final String adUnitId;
  public final zzapw adRequest;

  public AppOpenAdCreator(zzzw factory, Context context, zzyx adSize, String adUnitId, zzapw adRequest) {
    this.factory = factory;
    this.context = context;
    this.adSize = adSize;
    this.adUnitId = adUnitId;
    this.adRequest = adRequest;
  }

  @Override
  public final Object createFromFactory() throws RemoteException {
    return factory.a.zza(context, adSize, adUnitId, adRequest, 4);
  }

  @Override
  public final Object createFallback() {
    // zzzw.a receives the context and the "app_open" label before the fallback object is built.
    zzzw.a(context, "app_open");
    return new zzadi();
  }

  @Override
  public final Object createFromRemote(zzabd remote) throws RemoteException {
    // The remote call takes the context wrapped by ObjectWrapper, as an IObjectWrapper, instead of
    // the Context itself.
    return remote.zzl(ObjectWrapper.wrap(context), adSize, adUnitId, adRequest, 210402000);
  }
}
