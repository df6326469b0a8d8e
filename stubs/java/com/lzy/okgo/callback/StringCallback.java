/*
 * Stand-in for com.lzy.okgo.callback.StringCallback (OkGo 3.x, not served): receives a
 * request's answer as a String, on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** A failed request; the cause is in response.getException(). */
    public void onError(Response<String> response) {
    }
}
