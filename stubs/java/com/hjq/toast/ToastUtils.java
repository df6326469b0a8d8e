/*
 * Stand-in for com.hjq.toast.ToastUtils (the Toast library, not served): only init(Application),
 * which the app calls at start; it keeps nothing.
 */
package com.hjq.toast;

import android.app.Application;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void init(Application application) {
    }
}
