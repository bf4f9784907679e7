/*
 * Login screen that signs a user in with email and password or through the Google sign-in screen;
 * it can also start registration or a password reset. Email login posts to the server with this
 * activity as listener. A provider sign-in comes back in onActivityResult as a UserModel, which is
 * posted as a registration tagged with the provider's name. A successful login reply is saved into
 * the shared SettingData, the messaging token is uploaded and sticky profile and bookmark events
 * are posted. The screen then either returns RESULT_OK to its caller or opens the main activity,
 * depending on the reference_activity extra.
 */
package com.evvano.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.MyFirebaseMessagingService;
import com.evvano.android.R;
import com.evvano.conn.PostForgotPasswordConn;
import com.evvano.conn.PostLoginConn;
import com.evvano.conn.PostUserRegistrationConn;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.BaseApiResponse;
import com.evvano.model.SettingData;
import com.evvano.model.events.StickyBookmarkUpdate;
import com.evvano.model.events.StickyProfileUpdate;
import com.evvano.model.user.UserModel;
import com.evvano.model.user.UserResponseModel;
import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.activity.UserRegistrationActivity;
import com.evvano.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoginHideProgressTask;
import unnamed.LoginShowProgressTask;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, HttpConnListener {
    public static final int LOGIN_ACTIVITY_RESULT_CODE = 1000;

    /**
     * Set from the "reference_activity" extra. When it is non-empty, a successful login returns
     * RESULT_OK to the caller instead of opening the main screen.
     */
    public String referenceActivity;
    public MaterialDialog progressDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 Google, 2 Facebook, 3 registration, 4 Twitter
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // This is the same exit rule as after a login reply: a caller named in
                // reference_activity gets RESULT_OK; otherwise this screen closes and the main
                // activity opens. Any other result code from registration leaves the login screen
                // open.
                if (referenceActivity != null && !referenceActivity.equals("")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                    Intent intent = new Intent(this, EvvanoMainActivity.class);
                    startActivity(intent);
                }
            }
        } else if (requestCode == 1 || requestCode == 2
                || requestCode == 4) {
            // This is the case for sign in
            if (resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Provider screens put the signed-in user under "user"; if the bundle or the
                    // model is missing, the result is dropped without a message.
                    UserModel userModel = extras.getParcelable("user");
                    if (userModel != null) {
                        // Progress is shown before the request and is hidden later in
                        // onRemoteCallComplete or onException.
                        runOnUiThread(new LoginShowProgressTask(this));

                        if (requestCode == 1) {
                            Evvano.getSettings();
                            // The string names the provider the UserModel came from. The reply
                            // comes back to onRemoteCallComplete, because this activity is passed
                            // as the listener.
                            new PostUserRegistrationConn(this, "google+",
                                    userModel, this).execute();
                        } else if (requestCode == 2) {
                            Evvano.getSettings();
                            new PostUserRegistrationConn(this, "facebook",
                                    userModel, this).execute();
                        } else if (requestCode == 4) {
                            Evvano.getSettings();
                            new PostUserRegistrationConn(this, "twitter",
                                    userModel, this).execute();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate so that it applies when the window and views
        // are created.
        setTheme(R.style.ThemeLight_NoActionBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        Intent intent = getIntent();
        // This is null when the caller gave no extra, which the checks below treat the same as an
        // empty string.
        referenceActivity = intent.getStringExtra("reference_activity");

        Toolbar mToolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //Button find
        AppCompatButton btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);

        //Label Link Register
        TextView textLinkRegister = findViewById(R.id.textLinkRegister);
        textLinkRegister.setOnClickListener(this);
        //Label Forgot Password
        TextView textLinkForgotPassword = findViewById(R.id.textLinkForgotPassword);
        textLinkForgotPassword.setOnClickListener(this);

        //Button Google +
        ImageButton btnGooglePlus = findViewById(R.id.btnGooglePlus);
        btnGooglePlus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each view registered in onCreate is routed here by id. The request codes 1 and 3 used
        // here match the branches in onActivityResult.
        switch (v.getId()) {
            case R.id.btnGooglePlus:
                Intent googleIntent = new Intent(this, GoogleSignInActivity.class);
                startActivityForResult(googleIntent, 1);
                break;
            case R.id.textLinkForgotPassword:
                new MaterialDialog.Builder(this)
                        .title(R.string.forgot_password)
                        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        .input(getString(R.string.email_address), "", false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                new PostForgotPasswordConn(LoginActivity.this, input.toString(),
                                        LoginActivity.this).execute();
                            }
                        })
                        .show();
                break;
            case R.id.textLinkRegister:
                Intent registrationIntent = new Intent(this, UserRegistrationActivity.class);
                startActivityForResult(registrationIntent, 3);
                break;
            case R.id.btnLogin:
                EditText txtEmail = findViewById(R.id.txtEmail);
                String email = txtEmail.getText().toString();

                EditText txtPassword = findViewById(R.id.txtPassword);
                String password = txtPassword.getText().toString();

                // The raw field text is sent as typed; a rejected login comes back through
                // onRemoteCallComplete with a non-zero status and its message.
                new PostLoginConn(this, email, password, this).execute();
                break;
        }

    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet, int code) {
        try {
            // Codes 1 and 2 are login responses
            if (code == 1
                    || code == 2) {
                // A null or malformed body throws here or at res.status, and the catch passes it
                // to onException, which hides progress and shows the generic error.
                UserResponseModel res = new Gson().fromJson(jsonFromNet,
                        UserResponseModel.class);
                if (res.status == 0) {
                    final SettingData sd = Evvano.getSettings();
                    // A success without data still posts the events and closes the screen, but
                    // leaves SettingData unchanged.
                    UserModel userModel = res.data;
                    if (userModel != null) {
                        sd.user_id = userModel.user_id;
                        sd.username = userModel.username;
                        sd.name = userModel.name;
                        sd.mobile_phone = userModel.mobile_number;
                        sd.birthday = userModel.birthday;
                        sd.gender_id = userModel.gender_id;
                        sd.picture_local = "";
                        sd.picture_remote = userModel.picture_url;
                        sd.save();

                        //If anyone logged on our apps, we will update the firebase token of his/her user id
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                if (!task.isSuccessful()) {
                                    return;
                                }

                                // Get the messaging token
                                String token = task.getResult();

                                Log.e("Token", "token received");

                                // Send the token to the app server so it can reach this user
                                MyFirebaseMessagingService.sendRegistrationToServer(getApplicationContext(), token);
                            }
                        });
                    }
                    // Sticky posts keep the latest event, so screens that subscribe later still
                    // see that profile and bookmark data changed.
                    EventBus.getDefault().postSticky(new StickyProfileUpdate(1));
                    EventBus.getDefault().postSticky(new StickyBookmarkUpdate(1));
                    runOnUiThread(new LoginHideProgressTask(this));

                    if (referenceActivity != null && !referenceActivity.equals("")) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        finish();
                        Intent intent = new Intent(this, EvvanoMainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // On a non-zero status the screen stays open, so the user can retry after
                    // reading the server's message.
                    runOnUiThread(new LoginHideProgressTask(this));
                    Utils.notifyTheUserLong(this, res.message);
                }
            } else if (code == 600) {
                //Forgot Password
                BaseApiResponse res = new Gson().fromJson(jsonFromNet, BaseApiResponse.class);
                String message = res.message;
                if (message != null) {
                    Utils.showMaterialDialog(this, message);
                }
            }
        } catch (Exception e) {
            // Parse failures take the same path as network failures.
            onException(e, code);
        }

    }

    @Override
    public void onException(Exception exp, int code) {
        // This also runs for requests that never showed progress, such as the password reset, so
        // hiding progress must tolerate that case.
        runOnUiThread(new LoginHideProgressTask(this));
        Utils.notifyTheUserLong(this, getString(R.string.webservice_error));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow enabled in onCreate, closes the screen
        // without setting a result.
        finish();
        return true;
    }
}
