/*
 * Runs Google sign-in and exchanges its result for a Firebase user. onCreate configures Google
 * sign-in to request an ID token and the email, signs out of Firebase, registers an auth-state
 * listener and launches the Google chooser with request code 9001. A successful result becomes a
 * Firebase credential for signInWithCredential. The resulting auth-state change reaches
 * handleFirebaseUser, which returns the user as a UserModel in the "user" extra with RESULT_OK.
 * LoginActivity starts this screen with request code 1 and registers the returned user as
 * "google+".
 */
package com.evvano.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.model.user.UserModel;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import unnamed.GoogleHideProgressTask;
import unnamed.GoogleShowProgressTask;
import unnamed.GoogleSignInCompleteListener;

public class GoogleSignInActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * The result used when no user could be packed; it equals RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;

    public GoogleApiClient googleApiClient;

    public FirebaseAuth auth;
    public FirebaseAuth.AuthStateListener authListener;

    public MaterialDialog progressDialog;

    /**
     * This is called from the auth-state listener and after a failed Google result, and it always
     * hides progress first. Only a non-null user sets a result and finishes; with a null user the
     * activity keeps its default result, RESULT_CANCELED.
     */
    public final void handleFirebaseUser(FirebaseUser user) {
        runOnUiThread(new GoogleHideProgressTask(GoogleSignInActivity.this));
        if (user != null) {
            int result = DEFAULT_RESULT;
            try {
                UserModel userModel = new UserModel();
                userModel.username = user.getEmail();
                userModel.password = "";
                userModel.name = user.getDisplayName();
                userModel.mobile_number = "";
                userModel.gender_id = 0;
                userModel.birthday = "";
                // The photo URL defaults to an empty string and is replaced only when the account
                // has one.
                userModel.picture_url = "";
                if (user.getPhotoUrl() != null) {
                    userModel.picture_url = user.getPhotoUrl().toString();
                }

                Bundle extras = new Bundle();
                extras.putParcelable("user", userModel);
                Intent intent = new Intent();
                intent.putExtras(extras);

                result = Activity.RESULT_OK;
                setResult(result, intent);
            } catch (Exception e) {
                result = Activity.RESULT_CANCELED;
                setResult(result);
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9001 is the request code passed to startActivityForResult in onCreate; results for any
        // other code are ignored here.
        if (requestCode == 9001) {
            // This is the case for sign in

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + account.getId());

                runOnUiThread(new GoogleShowProgressTask(GoogleSignInActivity.this));

                // Only the Google ID token, requested by requestIdToken in onCreate, is passed;
                // the access token is null. Because the completion listener is registered with
                // this activity, it is removed when the activity stops.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                auth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new GoogleSignInCompleteListener(GoogleSignInActivity.this));
            } else {
                // Google Sign In failed, update UI appropriately
                handleFirebaseUser(null);
                // No result is set on this path, so the caller sees the default RESULT_CANCELED.
                finish();
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Log.d("GoogleActivity", "onConnectionFailed:" + connectionResult);
        // Only a short message is shown; the activity stays open.
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // With the user signed out before the listener is added, an auth event without a user only
        // hides progress, so a result can come only from the sign-in started below.
        auth = FirebaseAuth.getInstance();
        auth.signOut();

        authListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("GoogleActivity", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d("GoogleActivity", "onAuthStateChanged:signed_out");
                }
                // Every auth event, signed in or out, goes through handleFirebaseUser.
                handleFirebaseUser(user);
            }
        };
        auth.addAuthStateListener(authListener);

        // The chooser's outcome comes back in onActivityResult with request code 9001.
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 9001);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops auth callbacks on a destroyed activity; auth is always set in onCreate before
        // the listener.
        if (authListener != null) {
            auth.removeAuthStateListener(authListener);
        }
    }
}
