/*
 * Keeps a verification ID. When handed the phone-auth callbacks, it reports that ID through
 * onCodeSent, paired with a token from ForceResendingToken.zza().
 */
package unnamed;

import com.google.firebase.auth.PhoneAuthProvider;

public final class CodeSentNotifier implements VerificationCallbackConsumer {
    public final String verificationId;

    public CodeSentNotifier(String verId) {
        verificationId = verId;
    }

    @Override
    public final void accept(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
        callbacks.onCodeSent(verificationId, PhoneAuthProvider.ForceResendingToken.zza());
    }
}
