/*
 * Uploads one locally stored bookmark to the server. When the JSON reply reports status 0, it
 * marks the matching local row as synced through BibleBookmarkDAO, using data.id as the row key.
 * The bookmark fields go into the query string through plain concatenation, without
 * percent-encoding.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.BaseApiResponse;
import com.evvano.model.bible.BibleData;
import com.google.gson.Gson;

public class PostUserBookmarkAddConn extends BaseConnection {

    public BibleData data;
    public int userId;

    public static final int REQUEST_CODE = 10000;

    public PostUserBookmarkAddConn(Context context, int userId, BibleData data, HttpConnListener httpConnListener) {
        super(context, CONN_METHOD.POST, httpConnListener);

        this.data = data;
        this.userId = userId;
    }

    @Override
    public String getConnectionUrl() {
        // Each BibleData field is appended as its string form, so any value containing reserved
        // URL characters goes out unescaped.
        String url = "https://api.service.example/api/user_bookmark_add?user_id=" + this.userId;

        url += "&bible_language_id=" + this.data.bible_language_id;
        url += "&bible_version_id=" + this.data.bible_version_id;
        url += "&book_chapter_verse=" + this.data.book_chapter_verse;
        url += "&bookmark_color=" + this.data.bookmark_color;
        url += "&book_number=" + this.data.book_number;
        url += "&chapter_number=" + this.data.chapter_number;
        url += "&verse_number=" + this.data.verse_number;

        return url;
    }

    @Override
    public void onPostExecute(String r) {
        try {
            Gson gson = new Gson();

            BaseApiResponse response = gson.fromJson(r, BaseApiResponse.class);

            // Status 0 counts as success. Any other status, a body that Gson cannot parse, or a
            // null body (fromJson returns null, so reading status throws) leaves the row unsynced,
            // because the catch below swallows the exception.
            if (response.status == 0) {
                BibleBookmarkDAO.updateSync(data.id, true);
            }
        } catch (Exception e) { }

        // the listener runs after the row is marked synced, so its next findUnsync skips it
        super.onPostExecute(r);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
