/*
 * Thin wrappers for an info-level log line and a short toast.
 */
package com.ixnevo.yinzuan.ui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 日志与提示.
 */
public class MyToash {

    public static void Log(String tag, Object msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void ToashSuccess(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
