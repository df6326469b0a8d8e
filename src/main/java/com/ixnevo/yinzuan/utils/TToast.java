/*
 * Shows a toast, short by default; the duration is passed straight to Toast.makeText.
 */
package com.ixnevo.yinzuan.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the ad callbacks.
 */
public class TToast {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
