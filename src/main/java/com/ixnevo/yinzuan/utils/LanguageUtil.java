/*
 * Reads a string resource in the context's current locale.
 */
package com.ixnevo.yinzuan.utils;

import android.content.Context;

/**
 * 文字资源.
 */
public class LanguageUtil {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
