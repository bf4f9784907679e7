/*
 * Requests data for one book and chapter of a Bible version by GET while a cancelable,
 * indeterminate progress dialog is shown. The dialog is created in onPreExecute and dismissed in
 * onPostExecute, before the base class hands the result to the listener with request code 801.
 * Cancelling the dialog calls cancel(), which aborts the HTTP call and keeps the task from
 * completing normally.
 */
package com.evvano.conn;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;

public class GetAlkitabSuaraConn extends BaseConnection {
    public static final int REQUEST_CODE = 801;
    public int book_number;
    public int chapter_number;
    public int bible_version_id;
    public MaterialDialog dialog;

    public GetAlkitabSuaraConn(Context context, int book_number, int chapter_number, int bible_version_id, HttpConnListener listener) {
        super(context, CONN_METHOD.GET, listener);
        this.book_number = book_number;
        this.chapter_number = chapter_number;
        this.bible_version_id = bible_version_id;
    }

    @Override
    public String getConnectionUrl() {
        // The three int values are appended as query parameters of the GET URL.
        return "https://api.bible-reader.example/api/alkitab_suara"
                + "?book_number=" + book_number
                + "&chapter_number=" + chapter_number
                + "&bible_version_id=" + bible_version_id;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new MaterialDialog.Builder(context)
                .content(R.string.please_wait_loading_data)
                .progress(true, 0)
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Aborts the OkHttp call and cancels the task, so the listener receives no
                        // result.
                        cancel();
                    }
                })
                .show();
    }

    @Override
    public void onPostExecute(String result) {
        try {
            // Dismiss errors are swallowed so the listener is still notified, for example when the
            // dialog's window is already gone.
            dialog.dismiss();
        } catch (Exception e) { }

        super.onPostExecute(result);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
