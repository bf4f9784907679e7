/*
 * Stand-in for Firebase Authentication's com.google.firebase.auth.AuthResult (no registry serves
 * firebase-auth): the result of a sign-in, the user it signed in.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
