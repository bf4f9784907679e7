/*
 * Sends a chat question and a user id to the ai/chat endpoint using the POST method, with request
 * code 2. onPreExecute opens an indeterminate progress dialog in waitSpinner, and onPostExecute
 * dismisses it before the base class handles the response.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostAiChatConn extends BaseConnection {

    public static final int REQUEST_CODE = 2;

    public String q;
    public int user_id;
    public MaterialDialog waitSpinner;

    public PostAiChatConn(Context context, String q, int user_id, HttpConnListener listener) {
        super(context, CONN_METHOD.POST, listener);

        this.user_id = user_id;
        this.q = q;
    }

    @Override
    public String getConnectionUrl() {
        // q is URL-encoded, so "who is Paul?" is sent as who+is+Paul%3F. A null q is sent as the
        // text null.
        String url = "https://api.scripturehub.example/ai/chat" + "?q=" + encode(q) + "&user_id=" +user_id;
        return url;
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked exception is rethrown as
     * an unchecked one instead of being declared.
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

        waitSpinner = new MaterialDialog.Builder(this.context)
                .title(R.string.please_wait)
                .content(R.string.submitting_data)
                .progress(true, 0)
                .show();
    }

    @Override
    public void onPostExecute(String jsonResponse) {

        try{
            // Dismissing first and ignoring any failure, such as a null waitSpinner, ensures that
            // super.onPostExecute still runs.
            waitSpinner.dismiss();
        }
        catch (Exception e) {}

        super.onPostExecute(jsonResponse);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
