/*
 * Chooses one of two actions by kind. Kind 0 deletes a messaging token: it sends a delete request
 * through the token store, waits for it, removes the matching local entry from shared preferences,
 * then completes the TaskCompletionSource. Any exception fails that task instead. Every other kind
 * passes target and argument to AsyncExecutor.a.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.greenrobot.eventbus.util.AsyncExecutor;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                    String scope = FirebaseMessaging.INSTANCE_ID_SCOPE;
                    try {
                        MessagingTokenStore messagingTokenStore = firebaseMessaging.d;
                        Bundle bundle = new Bundle();
                        bundle.putString("delete", "1");
                        // Tasks.await blocks this thread until the delete request finishes, so the
                        // local entry is removed only after it succeeds. A failure throws and
                        // skips the removal.
                        Tasks.await(messagingTokenStore.processResponse(
                                messagingTokenStore.startRequest(MessageScopeEncoder.idFor(messagingTokenStore.app), "*", bundle)));
                        com.google.firebase.messaging.c store = FirebaseMessaging.c(firebaseMessaging.c_2);
                        String keyPrefix = firebaseMessaging.d();
                        String scopeId = MessageScopeEncoder.idFor(firebaseMessaging.a_3);
                        // Locking on the store keeps the key lookup and removal from interleaving
                        // with other code that locks the same store.
                        synchronized (store) {
                            String key = com.google.firebase.messaging.c.a(keyPrefix, scopeId);
                            SharedPreferences.Editor edit = store.a.edit();
                            edit.remove(key);
                            // commit writes synchronously, so the removal is saved before
                            // setResult reports success.
                            edit.commit();
                        }
                        taskCompletionSource.setResult(null);
                    } catch (Exception e) {
                        taskCompletionSource.setException(e);
                    }
                    return;
                }
            default:
                // Every kind other than 0 lands here, so target and argument must then be an
                // AsyncExecutor and a RunnableEx or the casts throw.
                AsyncExecutor.a((AsyncExecutor) this.target, (AsyncExecutor.RunnableEx) this.argument);
                return;
        }
    }
}
