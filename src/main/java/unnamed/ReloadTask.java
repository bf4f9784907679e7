/*
 * Auth task for reload. zzb builds a TaskApiCall that runs a ReloadRemoteCall over this task. When
 * execute is called, zztn.b builds a zzx user from app and accountInfo, the callback gets the
 * current and reloaded user, and the task completes with null.
 */
package unnamed;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zztn;
import com.google.android.gms.internal.firebase_auth_api.zztr;
import com.google.firebase.auth.internal.zzg;
import com.google.firebase.auth.internal.zzx;

@VisibleForTesting
public final class ReloadTask extends AuthApiTask<Void, zzg> {
    public ReloadTask() {
        super(2);
    }

    @Override
    public final void execute() {
        zzx reloadedUser = zztn.b(this.app, this.accountInfo);
        this.callback.zza(this.user, reloadedUser);
        // Completing after the callback means the user update is delivered before the task's
        // result.
        complete(null);
    }

    @Override
    public final TaskApiCall<zztr, Void> zzb() {
        return TaskApiCall.builder().run(new ReloadRemoteCall(this)).build();
    }

    @Override
    public final String zza() {
        return "reload";
    }
}
