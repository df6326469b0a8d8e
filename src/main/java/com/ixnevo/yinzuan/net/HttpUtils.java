/*
 * Wraps the shared OkHttp3 client in one process-wide instance and turns its ResultCallback into
 * the simpler string-based ResponseListener. A POST goes to postAsyncHttp with the path prefixed
 * by Constant.BASE_URL. A GET passes the url through unchanged. Both hand the listener to
 * callback(), which adapts the two outcomes.
 */
package com.ixnevo.yinzuan.net;

import android.content.Context;

import com.google.gson.Gson;
import com.ixnevo.yinzuan.constant.Constant;

import okhttp3.Request;

/**
 * Requests whose answer is handed over as a String: a POST of the params JSON to BASE_URL + path,
 * and a GET of a full url. Both go through OkHttp3, so the listener runs on the main thread.
 */
public class HttpUtils {

    /**
     * One Gson for the whole app, shared by every caller of getGson.
     */
    private static final Gson gson = new Gson();

    private static HttpUtils mInstance;

    private final OkHttp3 okHttp3;

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }

    private HttpUtils(Context context) {
        this.okHttp3 = OkHttp3.getInstance(context);
    }

    /**
     * Synchronized so two threads asking at once still get one instance; the context is used only
     * on the first call, when the instance is built.
     */
    public static synchronized HttpUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HttpUtils(context);
        }
        return mInstance;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Every caller passes false; the flag selects nothing.
     */
    public void sendRequestRequestParams(String path, String json, boolean unused, ResponseListener listener) {
        okHttp3.postAsyncHttp(Constant.BASE_URL + path, json, callback(listener));
    }

    public void sendRequsetGetParams(String url, ResponseListener listener) {
        okHttp3.getAsyncHttp(url, callback(listener));
    }

    /**
     * Failures reach the listener as the exception's toString, so the error text carries the
     * exception class name as well as its message.
     */
    private static ResultCallback callback(final ResponseListener listener) {
        return new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                listener.onErrorResponse(e.toString());
            }

            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        };
    }
}
