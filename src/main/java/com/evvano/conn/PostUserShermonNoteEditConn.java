/*
 * Uploads edits to one note, sending its local and server ids, references, title, content and
 * content_type in the query string. When the JSON reply has status 0, it marks the note as synced
 * through ShermonNoteDAO. Unlike the bookmark upload, super.onPostExecute runs before the sync
 * flag is written, so a listener that reads unsynced notes during its callback still sees this
 * one.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.dao.ShermonNoteDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.BaseApiResponse;
import com.evvano.model.shermon.ShermonNoteModel;
import com.evvano.utils.StringUtils;
import com.google.gson.Gson;

import java.net.URLEncoder;

public class PostUserShermonNoteEditConn extends BaseConnection {

    public ShermonNoteModel data;
    public int userId;

    public static final int REQUEST_CODE = 10006;

    public PostUserShermonNoteEditConn(Context context, int userId, ShermonNoteModel data, HttpConnListener httpConnListener) {
        super(context, CONN_METHOD.POST, httpConnListener);

        this.data = data;
        this.userId = userId;
    }

    @Override
    public String getConnectionUrl() {
        String url = "https://api.service.example/shermon/edit?user_id=" + this.userId;

        url += "&shermon_note_local_id=" + this.data.shermon_note_local_id;
        url += "&shermon_note_id=" + this.data.shermon_note_id;
        // The references are joined with newlines, encoded, and every "+" is rewritten as "%20";
        // {"John 3:16","Rom 8"} becomes "John%203%3A16%0ARom%208". A literal plus sign is already
        // "%2B", so the rewrite does not touch it. A null or empty array sends reference_list with
        // no value.
        if (this.data.references != null && this.data.references.length > 0) {
            String refs = StringUtils.implode("\n", data.references);
            try {
                String encodedURLString = URLEncoder.encode(refs, "UTF-8");
                url += "&reference_list=" + encodedURLString.replace("+", "%20");
            } catch (Exception e) {
                url += "&reference_list=" + URLEncoder.encode(refs).replace("+", "%20");
            }
        } else {
            url += "&reference_list=";
        }

        try {
            // The title and content use the same encoding as the references, including the "+" to
            // "%20" rewrite.
            url += "&title=" + URLEncoder.encode(data.title, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            url += "&title=" + URLEncoder.encode(data.title).replace("+", "%20");
        }
        try {
            url += "&content=" + URLEncoder.encode(data.content, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            url += "&content=" + URLEncoder.encode(data.content).replace("+", "%20");
        }
        url += "&content_type=" + this.data.content_type;

        return url;
    }

    @Override
    public void onPostExecute(String r) {
        super.onPostExecute(r);

        try {
            Gson gson = new Gson();

            BaseApiResponse response = gson.fromJson(r, BaseApiResponse.class);

            // Any other status, or a body that cannot be parsed, is swallowed by the catch and
            // leaves the note unsynced.
            if (response.status == 0) {
                // The note is marked synced by its server id, shermon_note_id, while the local id
                // is only sent in the URL.
                ShermonNoteDAO.updateSync(data.shermon_note_id, true);
            }
        } catch (Exception e) { }
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
