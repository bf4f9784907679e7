/*
 * Loads the remote icons of the home grid. An icon is taken from memory, else from the cache
 * folder, else downloaded into the cache folder, off the main thread. A row view may be reused for
 * another section meanwhile: the icon is only set while the view's tag still holds its URL.
 */
package com.evvano.ui.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DashboardIconLoader {
    public final LruCache<String, Bitmap> memoryCache;
    public final File cacheDir;
    public final ExecutorService executorService;

    public DashboardIconLoader(Context context) {
        // an eighth of the memory the app may use, counted in kilobytes
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };

        cacheDir = new File(context.getCacheDir(), "dashboard_icons");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        executorService = Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "DashboardIconLoader");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void DisplayImage(String url, Activity activity, ImageView imageView) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            executorService.submit(new IconLoadTask(url, activity, imageView));
        }
    }

    public final class IconLoadTask implements Runnable {
        public final String url;
        public final Activity activity;
        public final ImageView imageView;

        public IconLoadTask(String url, Activity activity, ImageView imageView) {
            this.url = url;
            this.activity = activity;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            final Bitmap bitmap = getBitmap(url);
            if (bitmap == null) {
                return;
            }
            memoryCache.put(url, bitmap);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    public Bitmap getBitmap(String url) {
        File file = new File(cacheDir, String.valueOf(url.hashCode()));
        if (file.exists()) {
            Bitmap cached = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (cached != null) {
                return cached;
            }
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            } finally {
                output.close();
                input.close();
            }
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("DashboardIconLoader", "Failed to load " + url + ": " + e);
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
