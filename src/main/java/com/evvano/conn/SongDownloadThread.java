/*
 * Downloads the song data for one language on a background thread. It POSTs song_language_id as a
 * form field, collects the whole body in memory, and reports percentage progress to a dialog.
 * Every dialog update is posted through the given Handler, so the dialog is touched only on that
 * handler's thread. When run ends it sends exactly one message: what 0 on success, after which
 * getResponseResult holds the decoded body, or what -4 with the error text as obj. Interrupting
 * the thread ends the read loop early and leads to the -4 message with an empty error.
 */
package com.evvano.conn;

import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SongDownloadThread extends Thread {

    protected Call call;
    protected OkHttpClient client;
    /**
     * This number of seconds is used for both the connect and read timeouts of the client built in
     * run.
     */
    protected int defaultTimeout = 60;

    public final Handler handler;
    public final MaterialDialog progressDialog;

    public final int songLanguageId;

    /**
     * This holds a decoded body only after the what-0 message; before that it is empty, or holds a
     * partial body after an interrupt.
     */
    public String responseResult;

    public SongDownloadThread(Handler handler, MaterialDialog progressDialog, int songLanguageId) {
        this.handler = handler;
        this.progressDialog = progressDialog;
        this.songLanguageId = songLanguageId;

        this.responseResult = "";
    }

    @Override
    public void run() {
        Runnable resetProgress = new Runnable() {
            public void run() {
                progressDialog.setProgress(0);
            }
        };
        // Resets the bar to 0 so that a reused dialog does not show a previous run's percentage.
        handler.post(resetProgress);

        String err = "";

        boolean success = false;

        client = new OkHttpClient.Builder()
                .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                .build();

        FormBody.Builder postData = new FormBody.Builder();

        postData.add("song_language_id", String.valueOf(songLanguageId));

        FormBody formBody = postData.build();

        Request request = new Request.Builder()
                .url("https://api.service.example/api/song_data")
                .post(formBody)
                .build();

        call = client.newCall(request);
        Response response = null;
        try {
            response = call.execute();
            // The expected size comes from Content-Length. If that is unknown (-1 or 0), the
            // File-Size header is used instead, and failing both, a fixed estimate of 220000 bytes
            // keeps the percentage moving.
            long length = response.body().contentLength();
            if (length <= 0)
                length = Long.parseLong(response.header("File-Size", "0"));
            if (length <= 0) {
                length = 220000;
            }

            // The length lookup above runs before this status check, so an error reply still goes
            // through it before the throw.
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);

            InputStream input = response.body().byteStream();
            BufferedInputStream bos = new BufferedInputStream(input);

            int n = 0;

            byte[] buffer = new byte[8192];
            // bytes are collected first so multi-byte characters split across reads decode correctly
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            responseResult = "";
            int j = 0;
            int progressOld = 0;
            int progress;

            // The interrupt flag is checked before each read, so an interrupt takes effect at most
            // one read later.
            while (!isInterrupted() && (n = bos.read(buffer)) != -1) {
                received.write(buffer, 0, n);
                j += n;

                // Integer percent of the expected size: 44000 bytes of 220000 gives 20. With a low
                // estimate, the value can pass 100.
                progress = Math.round((j * 100) / length);
                // Posting only when the percentage changes keeps handler traffic to about one
                // message per percent. Values of 100 or more are kept off the dialog, so it
                // reaches 100 only once the read loop completes without interruption.
                if (progress != progressOld) {
                    if (progress < 100) {
                        final int p = progress;
                        Runnable setProgress = new Runnable() {
                            public void run() {
                                progressDialog.setProgress(p);
                            }
                        };
                        handler.post(setProgress);
                    }
                    progressOld = progress;
                }
            }
            // Decodes with the platform default charset, which is UTF-8 on Android.
            responseResult = new String(received.toByteArray());

            if (!isInterrupted()) { // only set success to true if thread is not interrupted
                Runnable onFinish = new Runnable() {
                    public void run() {
                        progressDialog.setProgress(100);
                    }
                };
                handler.post(onFinish);

                success = true;
            }

            input.close();
            bos.close();
        } catch (Exception e) {
            // An exception with a null message leaves err empty, so the failure message then
            // carries no text.
            if (e.getMessage() != null)
                err = e.getMessage();
        } finally {
            if (response != null)
                response.close();
        }

        // what 0 means the body is ready to read; what -4 carries the error text, empty when the
        // thread was interrupted.
        if (success) {
            handler.sendMessage(handler.obtainMessage(0));
        } else {
            if (err == null)
                err = "";
            handler.sendMessage(handler.obtainMessage(-4, err));
        }
    }

    public String getResponseResult() {
        return responseResult;
    }

    public int getSongLanguageId() {
        return songLanguageId;
    }
}
