/*
 * Builds the parameterless GET request for the home sections: a fixed URL, tagged with request
 * code 101.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetHomeSectionConn extends BaseConnection {

    public static final int REQUEST_CODE = 101;

    public GetHomeSectionConn(Context context,
                              HttpConnListener listener) {
        super(context, CONN_METHOD.GET, listener);
    }

    @Override
    public String getConnectionUrl() {
        // The URL uses no fields, so every instance requests the same resource.
        String url = "https://api.scripturehub.example/api/home/v4";
        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
