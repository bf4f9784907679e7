/*
 * Stand-in for Firebase Authentication's com.google.firebase.auth.GoogleAuthProvider (no registry
 * serves firebase-auth): makes the credential of a Google sign-in from its tokens.
 */
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken, accessToken);
    }
}
