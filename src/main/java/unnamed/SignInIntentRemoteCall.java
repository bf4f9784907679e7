/*
 * Holds two untyped values whose meaning depends on the constructor: a Context and String for zza,
 * or a zzao and GetSignInIntentRequest for accept. accept sends the request to a zzai service with
 * a SignInIntentCallback that completes the given TaskCompletionSource.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbax;
import com.google.android.gms.internal.auth_api.zzai;
import com.google.android.gms.internal.auth_api.zzao;
import com.google.android.gms.internal.auth_api.zzaw;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignInIntentRemoteCall implements zzbax, RemoteCall {
    public final Object owner;
    public final Object request;

    public SignInIntentRemoteCall(Context context, String s) {
        this.owner = context;
        this.request = s;
    }

    public SignInIntentRemoteCall(zzao owner, GetSignInIntentRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // Valid only for the GetSignInIntentRequest constructor; an object built from a Context
        // and String throws ClassCastException here, as zza does for the other constructor. The
        // request is also null-checked before it is sent.
        GetSignInIntentRequest getSignInIntentRequest = (GetSignInIntentRequest) this.request;
        ((zzai) ((zzaw) obj).zzq()).zzc(new SignInIntentCallback((TaskCompletionSource) obj2), Preconditions.checkNotNull(getSignInIntentRequest));
    }

    @Override
    public final void zza(String str) {
        zzs.zzc();
        zzr.zzL((Context) this.owner, (String) this.request, str);
    }
}
