/*
 * Stand-in for Firebase Authentication's com.google.firebase.auth.FirebaseAuth (no registry serves
 * firebase-auth): a plain sign-in that signs in the user the given credential names. Like the real
 * service it completes on the main looper: the current user changes, the AuthStateListeners hear of
 * it, then the returned Task completes. A listener also hears the current state when it is added.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the signed-in user in memory for the life of the process only, unlike Firebase, which
 * persists it across app restarts. signInWithCredential always succeeds and never checks the
 * tokens with any server, whereas Firebase fails the returned Task for an invalid credential.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return this.currentUser;
    }

    public void addAuthStateListener(final AuthStateListener listener) {
        this.authStateListeners.add(listener);
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (authStateListeners.contains(listener)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        this.authStateListeners.remove(listener);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final FirebaseUser user = FirebaseUser.fromCredential(credential);
        final TaskCompletionSource<AuthResult> completion = new TaskCompletionSource<>();
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                currentUser = user;
                notifyAuthStateListeners();
                completion.setResult(new SignInResult(user));
            }
        });
        return completion.getTask();
    }

    public void signOut() {
        if (this.currentUser != null) {
            this.currentUser = null;
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyAuthStateListeners();
                }
            });
        }
    }

    private void notifyAuthStateListeners() {
        for (AuthStateListener listener : this.authStateListeners) {
            listener.onAuthStateChanged(this);
        }
    }

    private static final class SignInResult implements AuthResult {
        private final FirebaseUser user;

        SignInResult(FirebaseUser user) {
            this.user = user;
        }

        @Override
        public FirebaseUser getUser() {
            return this.user;
        }
    }
}
