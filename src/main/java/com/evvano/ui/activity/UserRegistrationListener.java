/*
 * Handles the server's reply to a registration request sent from UserRegistrationActivity. On
 * status 0 it saves the returned profile into the shared SettingData, uploads the messaging token,
 * posts sticky update events and closes the activity with RESULT_OK. Whatever the status, the
 * server's message is then shown, and a parse or network failure shows a generic error instead.
 */
package com.evvano.ui.activity;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evvano.android.Evvano;
import com.evvano.android.MyFirebaseMessagingService;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.events.StickyBookmarkUpdate;
import com.evvano.model.events.StickyProfileUpdate;
import com.evvano.model.user.UserResponseModel;
import com.evvano.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class UserRegistrationListener implements HttpConnListener {
    /**
     * Its application context is also used for the token upload, which can finish after the
     * activity has closed.
     */
    public final UserRegistrationActivity activity;

    public UserRegistrationListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet, int code) {
        try {
            /* Parse the returning JSON to Model */
            final UserResponseModel res = new Gson().fromJson(jsonFromNet, UserResponseModel.class);
            int status = res.status;
            // Status 0 means the registration succeeded
            if (status == 0) {
                if (res.data != null) {
                    // picture_local is cleared so that only the remote picture URL is kept, and
                    // save() persists the copied fields.
                    SettingData sd = Evvano.getSettings();
                    sd.user_id = res.data.user_id;
                    sd.username = res.data.username;
                    sd.name = res.data.name;
                    sd.mobile_phone = res.data.mobile_number;
                    sd.birthday = res.data.birthday;
                    sd.gender_id = res.data.gender_id;
                    sd.picture_remote = res.data.picture_url;
                    sd.picture_local = "";
                    sd.save();

                    // The token arrives asynchronously, usually after finish() below, so the
                    // upload uses the application context; a failed token task is dropped.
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
                            MyFirebaseMessagingService.sendRegistrationToServer(activity.getApplicationContext(),token);
                        }
                    });
                }
                // Sticky posts keep the latest event, so screens that subscribe later still learn
                // that profile and bookmark data changed.
                EventBus.getDefault().postSticky(new StickyProfileUpdate(1));
                EventBus.getDefault().postSticky(new StickyBookmarkUpdate(1));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            // This runs for every parsed status: a failed registration leaves the activity open
            // with the server's message.
            Utils.notifyTheUserLong(activity, res.message);

        } catch (Exception e) {
            Utils.notifyTheUserLong(activity, activity.getString(R.string.webservice_error));
        }
    }

    @Override
    public void onException(Exception e, int code) {
        Utils.notifyTheUserLong(activity, activity.getString(R.string.webservice_error));
    }
}
