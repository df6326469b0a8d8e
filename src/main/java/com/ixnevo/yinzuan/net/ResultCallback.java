/*
 * The two outcomes of an OkHttp3 request: the failed Request with its exception, or the body text.
 */
package com.ixnevo.yinzuan.net;

import okhttp3.Request;

/**
 * OkHttp3 的回调, 两个方法都在主线程调用.
 */
public abstract class ResultCallback {

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(String response);
}
