/*
 * Builds the GET request for a single daily devotional, identified by daily_devotional_id in the
 * query string, with request code 1.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetDailyDevotionalDetailConn extends BaseConnection {

    public static final int REQUEST_CODE = 1;

    public int daily_devotional_id;

    public GetDailyDevotionalDetailConn(Context context,
                                         int daily_devotional_id,
                                         HttpConnListener listener) {
        super(context, CONN_METHOD.GET, listener);

        this.daily_devotional_id = daily_devotional_id;
    }

    @Override
    public String getConnectionUrl() {
        // For id 57 the query is ?daily_devotional_id=57; the int needs no encoding.
        String url = "https://api.scripturehub.example/api/daily_devotional_detail"
                + "?daily_devotional_id=" + daily_devotional_id;
        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
