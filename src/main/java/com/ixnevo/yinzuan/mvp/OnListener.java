/*
 * Callback through which a model hands back either a response body or a failure message.
 */
package com.ixnevo.yinzuan.mvp;

/**
 * A model's answer: the response body, or a message saying why the request failed.
 */
public interface OnListener {

    void onSucceed(String result);

    void onFail(String message);
}
