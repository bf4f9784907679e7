/*
 * Fetches the book list for one Bible language and version by GET while an indeterminate progress
 * dialog is shown. The dialog opens in onPreExecute and is dismissed in onPostExecute, before the
 * base class delivers the result with request code 301.
 */
package com.evvano.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;

public class GetBibleBookConn extends BaseConnection {
    public static final int REQUEST_CODE = 301;
    public int bibleLanguageId;
    public int bibleVersionId;
    public MaterialDialog dialog;

    public GetBibleBookConn(Context context, int bibleLanguageId, int bibleVersionId, HttpConnListener listener) {
        super(context, CONN_METHOD.GET, listener);
        this.bibleLanguageId = bibleLanguageId;
        this.bibleVersionId = bibleVersionId;
    }

    @Override
    public String getConnectionUrl() {
        // Both ids are passed as query parameters of the GET URL.
        return "https://api.bible-reader.example/api/bible_version_book?bible_language_id=" + bibleLanguageId +
                "&bible_version_id=" + bibleVersionId;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new MaterialDialog.Builder(context)
                .title(R.string.please_wait)
                .content(R.string.loading_bible_books)
                .progress(true, 0)
                .show();
    }

    @Override
    public void onPostExecute(String result) {
        try {
            // Dismiss failures are ignored so super.onPostExecute still reaches the listener.
            dialog.dismiss();
        } catch (Exception e) { }

        super.onPostExecute(result);
    }
}
