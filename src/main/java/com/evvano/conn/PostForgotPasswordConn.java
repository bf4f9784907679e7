/*
 * Sends a forgot-password request for a username using POST, with request code 600. It adds the
 * Bible language id read from the global settings. A non-cancelable progress dialog opens in
 * onPreExecute and is cancelled after super.onPostExecute has handled the response.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostForgotPasswordConn extends BaseConnection {

    public static final int REQUEST_CODE = 600;

    public final String username;
    public MaterialDialog waitSpinner;

    public PostForgotPasswordConn(Context context,
                                  String username,
                                  HttpConnListener listener) {
        super(context, CONN_METHOD.POST, listener);

        this.username = username;
    }

    @Override
    public String getConnectionUrl() {
        // The language id is read when this method runs. The username is encoded, so "ann lee" is
        // sent as username=ann+lee, and a null username is sent as the text null.
        String url = "https://api.scripturehub.example/api/forgot_password"
                +"?bible_language_id=" + Evvano.getSettings().bible_language_id
                +"&username=" + encode(username);
        return url;
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked exception is rethrown as
     * an unchecked IllegalStateException.
     */
    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // cancelable(false) keeps the dialog from being closed by the user, so it stays open until
        // onPostExecute cancels it.
        waitSpinner = new MaterialDialog.Builder(this.context)
                .title(R.string.please_wait)
                .content(R.string.submitting_data)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void onPostExecute(String jsonResponse) {
        super.onPostExecute(jsonResponse);
        // Runs only after the base handling returns, and without a guard: if super.onPostExecute
        // throws, the dialog stays open.
        waitSpinner.cancel();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
