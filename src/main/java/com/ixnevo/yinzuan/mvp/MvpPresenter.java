/*
 * Holds one view reference for a presenter: attach stores it, detach clears it, and start is the
 * subclass hook run once the view is attached.
 */
package com.ixnevo.yinzuan.mvp;

/**
 * Base presenter. V is its view (an Activity or a Fragment), attached while the view lives;
 * getView() answers null once the view is detached, so callbacks that arrive late do nothing.
 */
public abstract class MvpPresenter<V> {

    private V mView;

    /**
     * Called once, right after the view is attached.
     */
    public abstract void start();

    /**
     * Replaces any view attached earlier.
     */
    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
