/*
 * Runs one HTTP request off the main thread with OkHttp and reports the result to an
 * HttpConnListener, tagged with the subclass's request code. Subclasses supply the URL and the
 * request code. doInBackground picks doGet or doPost from the method fixed at construction, and
 * the response body reaches onRemoteCallComplete on the main thread. A thrown exception goes
 * through the main-looper handler to onException, while doInBackground still returns an empty
 * string, so a listener can receive onException followed by onRemoteCallComplete(""). Both
 * deliveries are dropped once an Activity context is finishing.
 */
package com.evvano.conn;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evvano.listener.HttpConnListener;
import com.evvano.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseConnection extends AsyncTask<Void, Integer, String> {

    public final CONN_METHOD method;
    protected Context context;
    protected HttpConnListener listener;
    /**
     * Bound to the main looper so onException runs on the UI thread even though the message is
     * sent from the worker thread; msg.obj must hold the Exception.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            if(context instanceof Activity) {
                if(((Activity) context).isFinishing()) {
                    return;
                }
            }

            if (listener != null) {
                super.handleMessage(msg);
                Exception e = (Exception) msg.obj;
                listener.onException(e, getRequestCode());
            }
        }
    };
    /**
     * Seconds, applied to both the connect and read timeouts; it is read only when doGet or doPost
     * builds the client, so setTimeout must run before execute.
     */
    protected int defaultTimeout = 30;
    protected OkHttpClient client;
    /**
     * Kept so cancel() can abort a request that is blocked in execute().
     */
    protected Call call;

    public BaseConnection(Context context, CONN_METHOD method, HttpConnListener listener) {
        this.context = context;
        this.method = method;
        this.listener = listener;
    }

    public void setTimeout(int timeoutInSecond) {
        defaultTimeout = timeoutInSecond;
    }

    @Override
    public String doInBackground(Void... params) {
        String result = "";
        try {
            if (method == CONN_METHOD.GET) {
                result = doGet(getConnectionUrl());
            } else if (method == CONN_METHOD.POST) {
                result = doPost(getConnectionUrl());
            }
        } catch (Exception e) {
            Message message = Message.obtain();
            message.obj = e;
            // result stays "" here, so onPostExecute still runs after this message has been
            // queued.
            handler.sendMessage(message);
        }

        return result;
    }

    @Override
    public void onPostExecute(String result) {
        if(context instanceof Activity) {
            if(((Activity) context).isFinishing()) {
                return;
            }
        }

        if (!isCancelled()) {
            if (listener != null) {
                listener.onRemoteCallComplete(result, getRequestCode());
            }
        }
    }

    public abstract String getConnectionUrl();

    public abstract int getRequestCode();

    /**
     * Aborting the call first makes a blocking execute() fail on the worker thread; cancel(true)
     * then marks the task cancelled, so the listener gets no completion.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }

        cancel(true);
    }

    public String doGet(String serviceUrl) throws Exception {
        client = new OkHttpClient.Builder()
                .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(serviceUrl)
                .build();

        call = client.newCall(request);
        Response response = call.execute();
        // Non-2xx responses are closed and turned into an IOException, which doInBackground
        // reports through onException.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        return response.body().string();
    }

    public String doPost(String serviceUrl) throws Exception {
        client = new OkHttpClient.Builder()
                .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                .build();

        // Everything after '?' becomes form fields posted to the part before it, e.g.
        // "base?a=1&b=&c" posts a=1 and b="" to "base"; "c" is dropped because it has no '=', as
        // is any pair that starts with '='.
        String[] arUrl = StringUtils.split(serviceUrl, "?");
        String[] arData;

        FormBody.Builder builder = new FormBody.Builder();

        if(arUrl.length > 1) {
            arData = StringUtils.split(arUrl[1], "&");
            for(String s : arData) {
                int eq = s.indexOf('=');
                if(eq > 0) {
                    builder.add(s.substring(0, eq), s.substring(eq + 1));
                }
            }
        }

        FormBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url(arUrl[0])
                .post(requestBody)
                .build();

        call = client.newCall(request);
        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        return response.body().string();
    }

    public enum CONN_METHOD {GET, POST}
}
