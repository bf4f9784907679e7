/*
 * Handles both outcomes of a zzve request. A zzye response becomes a zzwv with the fixed type
 * string Bearer and is passed to zzpy.a, together with the zzpy, the listener, this callback and
 * the response's zze flag. A failure string is turned into a Status by zzai.zza and reported
 * through the listener's zzk.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zztq;
import com.google.android.gms.internal.firebase_auth_api.zzve;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.android.gms.internal.firebase_auth_api.zzye;
import com.google.firebase.auth.internal.zzai;

public final class TokenRefreshCallback implements zzve {
    public final zzpy authRepository;
    public final zztq listener;

    public TokenRefreshCallback(zzpy authRepository, zztq listener) {
        this.authRepository = authRepository;
        this.listener = listener;
    }

    @Override // com.google.android.gms.internal.firebase_auth_api.zzve
    public final void zzb(Object obj) {
        // The cast assumes every success result is a zzye; any other type fails with
        // ClassCastException.
        zzye response = (zzye) obj;
        String primaryToken = response.zzc();
        String secondaryToken = response.zzb();
        // zzd's primitive result is boxed into a Long before being handed to the zzwv constructor.
        Long expiresIn = Long.valueOf(response.zzd());
        zzwv token = new zzwv(primaryToken, secondaryToken, expiresIn, "Bearer");
        zzpy repository = this.authRepository;
        zztq callback = this.listener;
        Boolean flag = response.zze();
        zzpy.a(repository, callback, this, token, flag, null);
    }

    @Override // com.google.android.gms.internal.firebase_auth_api.zzve
    public final void zza(@Nullable String str) {
        Status status = zzai.zza(str);
        this.listener.zzk(status);
    }
}
