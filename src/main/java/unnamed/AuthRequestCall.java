/*
 * Implements a RemoteCall: when accepted, it takes the zzj returned by the zzv client's zzq and
 * calls its zza with the stored session and a TaskCallbackAdapter that wraps the
 * TaskCompletionSource.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.auth_api_phone.zzj;
import com.google.android.gms.internal.auth_api_phone.zzu;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthRequestCall implements RemoteCall {
    public final String session;

    public AuthRequestCall(zzu apiClient, String session) {
        this.session = session;
    }

    /**
     * Both arguments arrive as Object and are cast, so a client that is not a zzv, or a source
     * that is not a TaskCompletionSource, throws ClassCastException.
     */
    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        ((zzj) ((zzv) client).zzq()).zza(this.session, new TaskCallbackAdapter((TaskCompletionSource) completionSource));
    }
}
