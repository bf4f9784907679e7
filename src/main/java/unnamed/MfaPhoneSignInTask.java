/*
 * Auth API task that starts a multi-factor sign-in by phone number. The constructor checks the
 * hint and the phone number, then packs every argument into a zznr request. zzb builds the
 * TaskApiCall whose run step dispatches over this task, and zza gives the operation name.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zznr;
import com.google.android.gms.internal.firebase_auth_api.zztr;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneMultiFactorInfo;

@VisibleForTesting
public final class MfaPhoneSignInTask extends
        AuthApiTask<Void, PhoneAuthProvider.OnVerificationStateChangedCallbacks> {

    public final zznr request;

    public MfaPhoneSignInTask(PhoneMultiFactorInfo mfaHint, String phoneNumber,
            @Nullable String recaptchaToken, long timeOutMillis, boolean hasVerifyTask,
            boolean hasOnVerificationStateChangedCallbacks, String applicationName,
            String recaptchaVersion, boolean forceResend) {
        super(8);
        // A null hint, or a null or empty phone number, throws before any request is built.
        Preconditions.checkNotNull(mfaHint);
        Preconditions.checkNotEmpty(phoneNumber);
        this.request = new zznr(mfaHint, phoneNumber, recaptchaToken, timeOutMillis,
                hasVerifyTask, hasOnVerificationStateChangedCallbacks, applicationName,
                recaptchaVersion, forceResend);
    }

    @Override
    public final String zza() {
        return "startMfaSignInWithPhoneNumber";
    }

    @Override
    public final void execute() {
    }

    @Override
    public final TaskApiCall<zztr, Void> zzb() {
        // A new TaskApiCall is built on each call; its run step is a DispatchingRemoteCall
        // constructed with 4 and this task.
        return TaskApiCall.builder()
                .run(new DispatchingRemoteCall(4, this))
                .build();
    }
}
