/*
 * Turns ad callbacks into a zzcvo sent to a zzbbw listener. The finished flag stops error reports
 * once a final result has gone out. zzb and zzc build a zzym from an error code, taking the
 * message from zzdal.a when none is given, while zzd forwards a ready response. All of them go
 * through sendResponse.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzaep;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbvd;
import com.google.android.gms.internal.ads.zzcvn;
import com.google.android.gms.internal.ads.zzcvo;
import com.google.android.gms.internal.ads.zzdal;
import com.google.android.gms.internal.ads.zzym;
import com.google.android.gms.internal.ads.zzzy;

/**
 * Response callback.
 */
public final class ResponseDispatcher implements zzbvd {

    public final zzcvn adapterConfig;
    public final zzbbw listener;
    public boolean finished;

    public ResponseDispatcher(zzcvn adapterConfig, zzbbw listener) {
        this.adapterConfig = adapterConfig;
        this.listener = listener;
        finished = false;
    }

    @Override
    public final synchronized void zza() {
        // Passes null to the listener's zzc and neither reads nor changes finished.
        listener.zzc(null);
    }

    @Override
    public final synchronized void zzb(int i) {
        // zzb sets finished before sending, so a repeated call, or a later zzb or zzc, returns early.
        if (finished) {
            return;
        }

        finished = true;
        String errorMessage = zzdal.a(i, adapterConfig.zza);
        sendResponse(new zzym(i, errorMessage, "undefined", null, null));
    }

    @Override
    public final synchronized void zzc(int i, @Nullable String nameOfErrorMessage) {
        if (finished) {
            return;
        }

        // finished is set before sending, so a second zzc or a later zzb returns early. For
        // example, zzc(3, null) followed by zzc(4, "x") sends only code 3, with the zzdal message.
        finished = true;
        if (nameOfErrorMessage == null) {
            nameOfErrorMessage = zzdal.a(i, adapterConfig.zza);
        }

        sendResponse(new zzym(i, nameOfErrorMessage, "undefined", null, null));
    }

    @Override
    public final synchronized void zzd(zzym response) {
        // zzd sends even when finished is already true, and sets it so that later error calls are
        // ignored.
        finished = true;
        sendResponse(response);
    }

    public final void sendResponse(zzym response) {
        zzaeh<Boolean> flag = zzaep.zzdB;
        // The zzdB flag is read from zzzy.zze() on every send, so successive responses can carry
        // different first arguments (3 when the flag is on, 1 when it is off).
        boolean isScarSignalsEnabled = zzzy.zze().zzb(flag).booleanValue();
        listener.zzd(new zzcvo(isScarSignalsEnabled ? 3 : 1, response));
    }
}
