/*
 * Submits profile edits as a multipart form POST. It overrides doPost to build its own OkHttp
 * client and request instead of using the URL from getConnectionUrl. An optional photo is
 * compressed to JPEG and attached only while the global settings say no picture has been uploaded.
 * A wait dialog that the user cannot cancel opens in onPreExecute, and onPostExecute cancels it
 * after the superclass handles the reply.
 */
package com.evvano.conn;

import android.content.Context;
import android.graphics.Bitmap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.user.UserModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostUserProfileConn extends BaseConnection {

    public final UserModel user;
    public Bitmap photo = null;
    public MaterialDialog waitDialog;

    public static final int REQUEST_CODE = 125;

    public PostUserProfileConn(Context context, UserModel user, Bitmap photo, HttpConnListener httpConnListener) {
        super(context, CONN_METHOD.POST, httpConnListener);

        this.user = user;
        this.photo = photo;
    }

    @Override
    public String getConnectionUrl() {
        // Returns null because doPost below never reads its url argument and always posts to the
        // fixed profile-edit address.
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        waitDialog = new MaterialDialog.Builder(context)
                .title(R.string.please_wait)
                .content(R.string.submitting_data)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void onPostExecute(String r) {
        super.onPostExecute(r);
        waitDialog.cancel();
    }

    @Override
    public String doPost(String url) throws Exception {
        byte[] byteArray = null;

        // The photo is encoded as JPEG at quality 80 out of 100 whenever one was given. The
        // settings check further down decides whether those bytes are actually sent.
        if (photo != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byteArray = bos.toByteArray();
        }

        // The client is stored in the inherited client field, with 120-second connect and read
        // timeouts to leave room for a photo upload.
        client = new OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build();

        // OkHttp's addFormDataPart rejects a null value, so missing text fields become empty
        // strings. These assignments write into the shared UserModel, so the caller sees the empty
        // strings afterwards.
        if (user.username == null) user.username = "";
        if (user.name == null) user.name = "";
        if (user.mobile_number == null) user.mobile_number = "";
        if (user.birthday == null) user.birthday = "";

        MultipartBody.Builder formBody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("user_id", String.valueOf(user.user_id))
            .addFormDataPart("username", user.username)
            .addFormDataPart("name", user.name)
            .addFormDataPart("birthday", user.birthday)
            .addFormDataPart("gender_id", String.valueOf(user.gender_id))
            .addFormDataPart("address", user.address == null ? "" : String.valueOf(user.address))
            .addFormDataPart("mobile_number", String.valueOf(user.mobile_number));

        SettingData settings = Evvano.getSettings();
        // The photo part needs both compressed bytes and settings.picture_uploaded being false.
        // For example, once a picture is recorded as uploaded, a new photo is compressed but left
        // out of the form.
        if (byteArray != null && !settings.picture_uploaded) {
            formBody.addFormDataPart("photo", "photo.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), byteArray));
        }

        RequestBody requestBody = formBody.build();

        Request request = new Request.Builder()
            .url("https://api.service.example/api/profile_edit")
            .post(requestBody)
            .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        // A non-2xx status closes the response and throws, leaving the exception to
        // BaseConnection. On success, body().string() reads the whole reply and closes it.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        return response.body().string();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
