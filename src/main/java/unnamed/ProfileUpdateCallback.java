/*
 * Callback for a profile update. On failure it turns the error message into a Status and reports
 * it to the zztq callback. On success it takes the returned token and builds a zzxl holding it
 * plus the requested display name and photo. It then hands the api, callback, itself, token and
 * fields to zzpy.c.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zztq;
import com.google.android.gms.internal.firebase_auth_api.zzve;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.android.gms.internal.firebase_auth_api.zzxl;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzai;

public final class ProfileUpdateCallback implements zzve {

    public final zzpy apiImpl;
    public final UserProfileChangeRequest request;
    public final zztq callback;

    public ProfileUpdateCallback(zzpy api, UserProfileChangeRequest request, zztq callback) {
        apiImpl = api;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void zza(@Nullable String errorMessage) {
        Status errorStatus = zzai.zza(errorMessage);
        callback.zzk(errorStatus);
    }

    @Override
    public final void zzb(Object result) {
        // The result must be a zzwv, or the cast throws; its zze() value goes into the update
        // fields first.
        zzwv accessToken = (zzwv) result;
        zzxl  userFields = new zzxl();
        userFields.zzg(accessToken.zze());

        UserProfileChangeRequest request = this.request;

        /* Only set name if we are changing or deleting it */
        if (request.zzb() || request.getDisplayName() != null) {
            userFields.zzj(request.getDisplayName());
        }

        /* Only set photo uri if we are changing or deleting it */
        if (request.zzc() || request.getPhotoUri() != null) {
            // The check reads getPhotoUri(), but the value written is request.zza().
            userFields.zzk(request.zza());
        }

        zzpy.c(apiImpl, callback, this, accessToken, userFields);
    }
}
