/*
 * Posts a reply built from a CommentDataModel to the comment_data_reply endpoint with request code
 * 7. An indeterminate progress dialog is shown from onPreExecute and dismissed before the base
 * class handles the response.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.comment.CommentDataModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostCommentDataReplyConn extends BaseConnection {

    public static final int REQUEST_CODE = 7;

    public CommentDataModel data;
    public MaterialDialog waitSpinner;

    public PostCommentDataReplyConn(Context context, CommentDataModel data, HttpConnListener listener) {
        super(context, CONN_METHOD.POST, listener);

        this.data = data;
    }

    @Override
    public String getConnectionUrl() {
        // data.id is sent as id, and only comment is encoded. A reply "Yes, amen" with id 90 gives
        // &id=90 … &comment=Yes%2C+amen.
        String url = "https://api.scripturehub.example/comment/comment_data_reply"
                +"?bible_language_id=" + data.bible_language_id
                +"&id=" + data.id
                +"&user_id=" + data.user_id
                +"&comment=" + encode(data.comment);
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

        waitSpinner = new MaterialDialog.Builder(this.context)
                .title(R.string.please_wait)
                .content(R.string.submitting_data)
                .progress(true, 0)
                .show();
    }

    @Override
    public void onPostExecute(String jsonResponse) {

        try{
            // A failed dismiss, including a null waitSpinner, is ignored so the response still
            // reaches super.onPostExecute.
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
