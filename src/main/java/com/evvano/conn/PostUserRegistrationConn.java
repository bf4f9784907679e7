/*
 * Registers a new user with a POST whose fields are percent-encoded into the query string, tagged
 * with the caller's source value. username and gender_id are always sent, and the other fields are
 * appended only when non-null. A wait dialog that the user cannot cancel opens in onPreExecute,
 * and onPostExecute cancels it after the superclass delivers the reply.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.user.UserModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostUserRegistrationConn extends BaseConnection {

    public final UserModel user;
    public MaterialDialog waitDialog;
    public final String source;

    public static final int REQUEST_CODE = 2;

    public PostUserRegistrationConn(Context context, String source, UserModel user, HttpConnListener httpConnListener) {
        super(context, CONN_METHOD.POST, httpConnListener);

        this.user = user;
        this.source = source;
    }

    @Override
    public String getConnectionUrl() {
        // source is appended as given, without encoding, so the caller must pass URL-ready text.
        String url = "https://api.service.example/api/register?source=" + source;
        // username has no null check. A null username reaches encodeParam and is sent as the text
        // "null".
        url += "&username=" + encodeParam(user.username);

        if (user.password != null)
            url += "&password=" + encodeParam(user.password);

        if (user.name != null)
            url += "&name=" + encodeParam(user.name);

        if (user.mobile_number != null)
            url += "&mobile_number=" + encodeParam(user.mobile_number);

        // gender_id is appended unconditionally, as the decimal text of the field.
        url += "&gender_id=" + String.valueOf(user.gender_id);

        if (user.birthday != null)
            url += "&birthday=" + encodeParam(user.birthday);

        if (user.fb_userid != null)
            url += "&fb_userid=" + encodeParam(user.fb_userid);

        // address goes through String.valueOf before encoding, so its string form is what gets
        // sent.
        if (user.address != null)
            url += "&address=" + encodeParam(String.valueOf(user.address));

        // The picture URL gets the same UTF-8 encoding with a default-charset fallback as
        // encodeParam, inlined here; "a/b c.jpg" becomes "a%2Fb+c.jpg".
        if (user.picture_url != null) {
            try {
                String encodedURLString = URLEncoder.encode(user.picture_url, "UTF-8");
                url += "&picture_url=" + encodedURLString;
            } catch (Exception e) {
                url += "&picture_url=" + URLEncoder.encode(user.picture_url);
            }
        }

        return url;
    }

    /**
     * Same helper as in the login request: UTF-8 percent-encoding, with a null value returned as
     * "null" and a fallback to the default-charset encoder.
     */
    private static String encodeParam(String value) {
        if (value == null)
            return String.valueOf(value);
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(value);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        waitDialog = new MaterialDialog.Builder(context)
                .content(R.string.please_wait_registering_user)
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
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
