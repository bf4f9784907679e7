/*
 * Supplies three ways to get a search ad for one fixed context, ad size and ad unit id, by
 * overriding hooks of AdCreationTask. The hooks give a local zzadi placeholder, a remote ad built
 * through a zzabd binder, or a local ad built through the stored zzzw. None of the three calls
 * another, and all four fields are set once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzabd;
import com.google.android.gms.internal.ads.zzadi;
import com.google.android.gms.internal.ads.zzyx;
import com.google.android.gms.internal.ads.zzzw;

public final class SearchAdRequester extends AdCreationTask {
    public final zzzw adBuilder;
    public final Context context;
    public final zzyx adSize;
    public final String adUnitId;

    public SearchAdRequester(zzzw adBuilder, Context context, zzyx adSize, String adUnitId) {
        this.adBuilder = adBuilder;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object newSearchAdPlaceholder() {
        // zzzw.a is called with the context and the label "search" first; its return value is not
        // used, and a new zzadi is returned either way.
        zzzw.a(this.context, "search");
        return new zzadi();
    }

    @Override
    public final Object createRemoteSearchAd(zzabd remote) throws RemoteException {
        // The context is wrapped in an ObjectWrapper because only wrapped objects can cross the
        // binder interface; a failure on the remote side comes back as RemoteException.
        return remote.zzi(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, 210402000);
    }

    @Override
    public final Object createSearchAd() throws RemoteException {
        // Passes null and the fixed int 3 after the same context, size and id that the remote path
        // uses.
        return this.adBuilder.a.zza(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
