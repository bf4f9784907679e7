/*
 * Posts a report flag against one note, with the language, note and user ids in the query string.
 * The flow matches the like request. A spinner opens in onPreExecute, and onPostExecute dismisses
 * it before delegating to BaseConnection, ignoring any dismissal error.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;

public class PostShermonReportFlagConn extends BaseConnection {

    public int bible_language_id;
    public int user_id;
    public int shermon_note_id;
    public MaterialDialog waitSpinner;

    public static final int REQUEST_CODE = 5;

    public PostShermonReportFlagConn(Context context, int bible_language_id, int user_id, int shermon_note_id, HttpConnListener httpConnListener) {
        super(context, CONN_METHOD.POST, httpConnListener);

        this.bible_language_id = bible_language_id;
        this.user_id = user_id;
        this.shermon_note_id = shermon_note_id;
    }

    @Override
    public String getConnectionUrl() {
        String url = "https://api.service.example/shermon/report_flag?bible_language_id=" + this.bible_language_id;
        // This endpoint takes the note id under the parameter name "id", not "shermon_note_id";
        // note 42 yields "&id=42".
        url += "&id=" + this.shermon_note_id;
        url += "&user_id=" + this.user_id;

        return url;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        waitSpinner = new MaterialDialog.Builder(context)
                .title(R.string.please_wait)
                .content(R.string.submitting_data)
                .progress(true, 0)
                .show();
    }

    @Override
    public void onPostExecute(String s) {
        try {
            // Any exception from dismissing is caught and dropped, so the reply still reaches
            // super.onPostExecute.
            waitSpinner.dismiss();
        } catch (Exception e) {
        }
        super.onPostExecute(s);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
