/*
 * Downloads a file from a URL into the MIDI cache directory on a background thread and hands the
 * local path to the listener. doInBackground first removes cache files older than a fixed age. It
 * then fetches the URL once and writes the body to a file named by the URL's hash. onPostExecute
 * passes the absolute path, or an empty string on any failure, to
 * HttpConnListener.onRemoteCallComplete with request code 3.
 */
package com.evvano.conn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.StrictMode;

import com.evvano.listener.HttpConnListener;
import com.evvano.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetMidiFileConn extends AsyncTask<Void, Integer, String> {

    public static final int REQUEST_CODE = 3;

    public final File cacheDir;
    public final String url;
    public final HttpConnListener listener;

    public GetMidiFileConn(Context context, String url, HttpConnListener listener) {
        // Installs a VM policy built with no detections, replacing whatever StrictMode VM policy
        // the process had before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        this.url = url;
        this.listener = listener;
        // cacheDir is resolved here on the constructing thread and only read later in
        // doInBackground.
        this.cacheDir = Utils.getMidiCacheDir(context);
    }

    @Override
    public String doInBackground(Void...arg0) {
        Integer progInt = 0;
        publishProgress(progInt);

        //delete cached files older than the maximum age
        String path = cacheDir.getAbsolutePath();
        try {
            long now = System.currentTimeMillis();
            // Age limit in milliseconds: a file whose lastModified lies more than this before now
            // is deleted.
            long fileDays = 8460000000L;
            File directory = new File(path);

            if(directory.exists()){
                File[] files = directory.listFiles();
                // listFiles returns null on an I/O error or when the path is not a directory, and
                // the sweep is then skipped.
                if (files != null) {
                    for (File file : files) {
                        if (file.lastModified() < (now - fileDays)) {
                            file.delete();
                        }
                    }
                }
            }
        }
        catch (Exception e) {}


        // Cache file named by the URL's hash
        File f = new File(cacheDir, String.valueOf(url.hashCode()));

        // Stays empty unless the copy completes, and an empty result tells the listener the
        // download failed. The cache file is named by url.hashCode(), so two URLs with equal
        // hashes share one file, and every download overwrites it.
        String downloadedFilePath = "";

        // Every path through the body ends in break, so the request is attempted exactly once.
        while (true) {

            try {
                HttpURLConnection localURLConnection = (HttpURLConnection) new URL(url).openConnection();
                localURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                localURLConnection.connect();

                // Any status other than 200 leaves downloadedFilePath empty without reading the
                // body.
                if (localURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        is = localURLConnection.getInputStream();
                        os = new FileOutputStream(f);
                        Utils.CopyStream(is, os);
                        os.close();
                        // Set only after CopyStream and close both succeed, so a file left partly
                        // written by an exception is never reported.
                        downloadedFilePath = f.getAbsolutePath();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        // Both streams are closed whatever happened. On success os is closed a
                        // second time, and any error from closing is ignored.
                        if (is != null) {
                            try {
                                is.close();
                            }
                            catch (Exception e) {}
                        }
                        if (os != null) {
                            try {
                                os.close();
                            }
                            catch (Exception e) {}
                        }
                    }
                }
                break;
            }
            catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return downloadedFilePath;
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the UI thread with either the cached file's path or an empty string.
        listener.onRemoteCallComplete(result, REQUEST_CODE);
    }
}
