/*
 * Builds the GET request for one page of a user's notes of a given content type, with request code
 * 10003. The constructor stores four ints, and getConnectionUrl turns them into query parameters.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetUserShermonNotesConn extends BaseConnection {

    public static final int REQUEST_CODE = 10003;

    public int userId;
    public int contentType;
    public int pageNumber;
    public int pageSize;

    public GetUserShermonNotesConn(Context context,
                                int userId,
                                int contentType,
                                int pageNumber,
                                int pageSize,
                                HttpConnListener listener) {
        super(context, CONN_METHOD.GET, listener);

        this.contentType = contentType;
        this.userId = userId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public String getConnectionUrl() {
        // pageSize is sent under the name limit. User 7, type 1, page 2 and size 20 give
        // ?user_id=7&content_type=1&page=2&limit=20.
        String url = "https://api.scripturehub.example/shermon/get_paging" + "?user_id=" + userId
                + "&content_type=" + contentType
                + "&page=" + pageNumber
                + "&limit=" + pageSize;
        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
