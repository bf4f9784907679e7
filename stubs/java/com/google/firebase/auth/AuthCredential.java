/*
 * Stand-in for Firebase Authentication's com.google.firebase.auth.AuthCredential (no registry serves
 * firebase-auth): what a provider gave the app to sign in with, its provider id and tokens.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String idToken;
    final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
