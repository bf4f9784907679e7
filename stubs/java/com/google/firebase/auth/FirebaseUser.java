/*
 * Stand-in for Firebase Authentication's com.google.firebase.auth.FirebaseUser (no registry serves
 * firebase-auth): the signed-in user, made from what the sign-in credential carries. A Google ID
 * token is a JWT; its payload names the account (sub), its e-mail, name and picture.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    static FirebaseUser fromCredential(AuthCredential credential) {
        String token = credential.idToken != null ? credential.idToken : credential.accessToken;
        JSONObject claims = readTokenClaims(token);
        String subject = token;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        if (claims != null) {
            subject = claims.optString("sub", token);
            email = claims.has("email") ? claims.optString("email") : null;
            displayName = claims.has("name") ? claims.optString("name") : null;
            photoUrl = claims.has("picture") ? Uri.parse(claims.optString("picture")) : null;
        }
        // The same account of the same provider always gets the same uid.
        String uid = UUID.nameUUIDFromBytes((credential.provider + ":" + subject).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return new FirebaseUser(uid, email, displayName, photoUrl);
    }

    // The claims of a JWT (header.payload.signature, base64url parts), or null for another token.
    private static JSONObject readTokenClaims(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public String getUid() {
        return this.uid;
    }

    public String getEmail() {
        return this.email;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Uri getPhotoUrl() {
        return this.photoUrl;
    }
}
