/*
 * Builds the GET request for one page of comments tied to a record. The constructor stores five
 * values, getConnectionUrl joins them as URL path segments, and getRequestCode tags the request
 * with 4.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetCommentDataConn extends BaseConnection {

    public static final int REQUEST_CODE = 4;

    public String commentTable;
    public int reference_id;
    public int pageNumber;
    public int limit;
    public int sortBy;

    public GetCommentDataConn(Context context,
                          String commentTable,
                          int reference_id,
                          int pageNumber,
                          int limit,
                          int sortBy,
                          HttpConnListener listener)
    {
        super(context, CONN_METHOD.GET, listener);

        this.commentTable = commentTable;
        this.reference_id = reference_id;
        this.pageNumber = pageNumber;
        this.limit = limit;
        this.sortBy = sortBy;
    }

    @Override
    public String getConnectionUrl() {
        // Example: commentTable "song", reference_id 12, pageNumber 1, limit 20 and sortBy 0 give
        // the path /comment_data/song/12/1/20/0. commentTable is inserted without encoding, so it
        // must already be valid inside a URL path.
        String url = "https://api.scripturehub.example/comment/comment_data/" + commentTable + "/" + reference_id + "/" + pageNumber + "/" + limit +"/" +sortBy;
        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
