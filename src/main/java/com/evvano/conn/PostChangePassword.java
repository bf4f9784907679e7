/*
 * Sends a username, old password and new password to the change_password endpoint using POST, with
 * request code 126. It also adds the Bible language id from the global settings. A non-cancelable
 * progress dialog opens in onPreExecute and is cancelled after super.onPostExecute has handled the
 * response.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostChangePassword extends BaseConnection {

    public static final int REQUEST_CODE = 126;

    public final String username;
    public final String newPassword;
    public final String oldPassword;
    public MaterialDialog waitSpinner;

    public PostChangePassword(Context context,
                              String username,
                              String oldPassword,
                              String newPassword,
                              HttpConnListener listener) {

        super(context, CONN_METHOD.POST, listener);

        this.username = username;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public String getConnectionUrl() {
        // The language id is read from Evvano.getSettings() each time this method runs. The three
        // strings are URL-encoded, so "a&b" is sent as a%26b.
        String url = "https://api.scripturehub.example/api/change_password"
                +"?bible_language_id=" + Evvano.getSettings().bible_language_id
                +"&username=" + encode(username)
                +"&old_password=" + encode(oldPassword)
                +"&new_password=" + encode(newPassword);
        return url;
    }

    /**
     * Converts any value with String.valueOf, so null becomes the text null, then URL-encodes it
     * as UTF-8; the impossible missing-charset case is rethrown unchecked.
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

        // cancelable(false) keeps the user from closing the dialog with back or an outside tap, so
        // it stays open until onPostExecute cancels it.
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
        // The dialog is closed only after the base handling returns and without a guard. If
        // super.onPostExecute throws, the dialog stays open, and a null waitSpinner throws here.
        waitSpinner.cancel();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
