/*
 * An AdCreationTask that obtains an H5 ads manager in one of two ways. getAdApi loads a creator by
 * class name through zzbbj and calls its zze, while getApiUsingApiProxy calls zzo on a supplied
 * zzabd proxy. Both wrap the stored context in an ObjectWrapper and pass it with the same config,
 * the fixed number 210402000 and a new zzalc built around the event listener.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzabd;
import com.google.android.gms.internal.ads.zzalc;
import com.google.android.gms.internal.ads.zzall;
import com.google.android.gms.internal.ads.zzalp;
import com.google.android.gms.internal.ads.zzapw;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzbbj;

public final class H5AdsManagerFactory extends AdCreationTask {
    public final Context context;
    public final zzapw adsConfig;
    public final OnH5AdsEventListener eventListener;

    public H5AdsManagerFactory(Context context, zzapw adsConfig, OnH5AdsEventListener eventListener) {
        this.context = context;
        this.adsConfig = adsConfig;
        this.eventListener = eventListener;
    }

    // AdCreationTask methods:

    @Override
    @NonNull
    public final Object createAdapter() {
        // Returns a new zzalp on every call and reads none of the fields.
        return new zzalp();
    }

    @Override
    public final Object getAdApi() throws RemoteException {
        try {
            Context context = this.context;
            IObjectWrapper wrap = ObjectWrapper.wrap(context);
            // The creator is looked up by its class-name string; zzbbj.zza can signal a failed
            // load with zzbbi, which the catch below handles.
            zzall creator = (zzall) zzbbj.zza(context, "com.google.android.gms.ads.DynamiteH5AdsManagerCreatorImpl", RemoteCreatorStubs.H5_ADS_MANAGER_CREATOR);
            zzalc callback = new zzalc(eventListener);
            return creator.zze(wrap, adsConfig, 210402000, callback);
        } catch (zzbbi | RemoteException | NullPointerException unused) {
            return null;
        }
    }

    @Override
    public final Object getApiUsingApiProxy(zzabd proxy) throws RemoteException {
        IObjectWrapper wrap = ObjectWrapper.wrap(context);
        zzalc callback = new zzalc(eventListener);
        // Unlike getAdApi, this path does not catch anything, so a RemoteException from zzo
        // reaches the caller.
        return proxy.zzo(wrap, adsConfig, 210402000, callback);
    }
}
