/*
 * Produces a result of type T from a remote service object.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbhs;

public interface RemoteResultFunction<T> {

    T fromRemote(zzbhs remoteService) throws RemoteException;
}
