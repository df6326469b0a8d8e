/*
 * Generic holder of the one listener a model passes its result to; the listener is null until set.
 */
package com.ixnevo.yinzuan.mvp;

/**
 * Base model: holds the listener that a request's answer is handed to.
 */
public class MvpModel<L> {

    private L mListener;

    public void setListener(L listener) {
        mListener = listener;
    }

    public L getListener() {
        return mListener;
    }
}
