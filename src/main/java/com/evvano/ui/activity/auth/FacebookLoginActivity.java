/*
 * Turns a Firebase sign-in into an activity result. It signs out any current Firebase user, then
 * waits on an auth-state listener. When a signed-in user appears, it copies the email, display
 * name and photo URL into a UserModel, returns it in the "user" extra with RESULT_OK and finishes.
 * LoginActivity reads that extra for request code 2 and posts it as a "facebook" registration.
 */
package com.evvano.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.model.user.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import unnamed.FacebookHideProgressTask;

public class FacebookLoginActivity extends AppCompatActivity {
    /**
     * The result used when no user could be packed; it equals RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;

    public FirebaseAuth auth;
    public FirebaseAuth.AuthStateListener authListener;

    public MaterialDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        auth = FirebaseAuth.getInstance();
        // Signing out first means only a sign-in made after this screen opens can complete it, not
        // a session left from earlier.
        auth.signOut();

        authListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("FacebookLogin", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d("FacebookLogin", "onAuthStateChanged:signed_out");
                }

                // Events with no user, such as the one that follows the signOut above, leave the
                // activity open without setting a result.
                int result = DEFAULT_RESULT;
                if (user != null) {
                    try {
                        runOnUiThread(new FacebookHideProgressTask(FacebookLoginActivity.this));

                        UserModel userModel = new UserModel();
                        userModel.username = user.getEmail();
                        userModel.password = "";
                        userModel.name = user.getDisplayName();
                        userModel.mobile_number = "";
                        // The provider gives no phone, gender or birthday, so placeholders are
                        // set: empty strings and gender_id 0.
                        userModel.gender_id = 0;
                        userModel.birthday = "";
                        if (user.getPhotoUrl() != null) {
                            userModel.picture_url = user.getPhotoUrl().toString();
                        } else {
                            userModel.picture_url = "";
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
        };
        auth.addAuthStateListener(authListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops auth callbacks from reaching a destroyed activity; auth was
        // set in onCreate before authListener, so it is non-null here.
        if (authListener != null) {
            auth.removeAuthStateListener(authListener);
        }
    }
}
