/*
 * Posts one user's like of a daily devotional to the daily_devotional_like endpoint, with the
 * language, devotional and user ids as query parameters. A progress dialog is shown from
 * onPreExecute and dismissed before the base class handles the response.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;

public class PostDailyDevotionalLikeConn extends BaseConnection {

    /**
     * PostAiChatConn and GetSongDataSingleConn also return 2, so a listener shared with them must
     * tell the responses apart another way.
     */
    public static final int REQUEST_CODE = 2;

    public int daily_devotional_id;
    public int user_id;
    public int bible_language_id;
    public MaterialDialog waitSpinner;

    public PostDailyDevotionalLikeConn(Context context,
                                         int bible_language_id,
                                         int user_id,
                                         int daily_devotional_id,
                                         HttpConnListener listener) {
        super(context, CONN_METHOD.POST, listener);

        this.bible_language_id = bible_language_id;
        this.user_id = user_id;
        this.daily_devotional_id = daily_devotional_id;
    }

    @Override
    public String getConnectionUrl() {
        // Language 1, devotional 33 and user 7 give
        // ?bible_language_id=1&daily_devotional_id=33&user_id=7; none of the ints needs encoding.
        String url = "https://api.scripturehub.example/api/daily_devotional_like"
                + "?bible_language_id=" + bible_language_id
                +"&daily_devotional_id=" + daily_devotional_id
                +"&user_id=" +user_id;
        return url;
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
            // Exceptions from dismiss are swallowed so super.onPostExecute always runs.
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
