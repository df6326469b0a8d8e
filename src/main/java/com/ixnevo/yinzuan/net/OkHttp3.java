/*
 * Owns the one OkHttpClient and a main-looper Handler. getAsyncHttp and postAsyncHttp build a
 * Request, enqueue runs it on OkHttp's threads, and every outcome is posted back through the
 * handler, so ResultCallback is never called on a network thread. On success the whole body is
 * read as a string before it is posted; a transport error, a non-2xx status or a failed body read
 * each go through fail().
 */
package com.ixnevo.yinzuan.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixnevo.yinzuan.constant.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous GET and JSON POST. A url starting with "/" is a path on Constant.BASE_URL. The
 * ResultCallback runs on the main thread; an HTTP status other than 2xx is a failure.
 */
public class OkHttp3 {

    /**
     * Content type of every POST body; the JSON text is sent as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttp3 mInstance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so Runnables posted from OkHttp's callback threads run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttp3() {
    }

    public static synchronized OkHttp3 getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OkHttp3();
        }
        return mInstance;
    }

    public void getAsyncHttp(String url, ResultCallback callback) {
        enqueue(new Request.Builder().url(fullUrl(url)).build(), callback);
    }

    public void postAsyncHttp(String url, String json, ResultCallback callback) {
        enqueue(new Request.Builder().url(fullUrl(url)).post(RequestBody.create(JSON, json)).build(), callback);
    }

    /**
     * Every caller passes false; the flag selects nothing, and the request is the same as the
     * three-argument form.
     */
    public void postAsyncHttp(String url, String json, ResultCallback callback, boolean unused) {
        postAsyncHttp(url, json, callback);
    }

    private static String fullUrl(String url) {
        // For example "/user/device-login" becomes Constant.BASE_URL followed by that path, while
        // a url not starting with "/" is used exactly as given.
        return url.startsWith("/") ? Constant.BASE_URL + url : url;
    }

    private void enqueue(final Request request, final ResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here, on the network thread, because it can be read only
                    // once and only while the response is open; the finally below closes the
                    // response after the read.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    // Reached for a non-2xx code, as an IOException naming the status such as
                    // "HTTP 404", or for a failed body read, so the caller sees both the same way
                    // as a transport failure.
                    fail(request, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Request request, final Exception e, final ResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }
}
