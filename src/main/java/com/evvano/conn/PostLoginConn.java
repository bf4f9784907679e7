/*
 * Sends a login request as a POST whose username and password are percent-encoded into the query
 * string, along with the language id from the global settings. BaseConnection drives the calls.
 * onPreExecute opens a wait dialog that the user cannot cancel, getConnectionUrl supplies the
 * address, and onPostExecute passes the reply to the superclass before cancelling that dialog.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostLoginConn extends BaseConnection {

    public MaterialDialog waitDialog;

    public final String username;
    public final String password;

    public static final int REQUEST_CODE = 1;

    public PostLoginConn(Context context, String u, String p, HttpConnListener httpConnListener) {
        super(context, CONN_METHOD.POST, httpConnListener);
        this.username = u;
        this.password = p;
    }

    @Override
    public String getConnectionUrl() {
        // The language id is read from Evvano.getSettings() each time the URL is built, so it
        // follows the current setting.
        String url = "https://api.service.example/api/login?bible_language_id=" + Evvano.getSettings().bible_language_id;
        url += "&username=" + encodeParam(username);
        url += "&password=" + encodeParam(password);
        return url;
    }

    /**
     * Percent-encodes a query value as UTF-8, for example "a b&c" becomes "a+b%26c". A null value
     * turns into the literal text "null" through String.valueOf.
     */
    private static String encodeParam(String value) {
        if (value == null)
            return String.valueOf(value);
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 encoding is unavailable, this falls back to the single-argument encoder,
            // which uses the platform default charset.
            return URLEncoder.encode(value);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        waitDialog = new MaterialDialog.Builder(context)
                .content(R.string.please_wait_authenticating_user)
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
