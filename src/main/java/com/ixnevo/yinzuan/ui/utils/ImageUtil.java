/*
 * Converts dp to pixels with the screen's display density.
 */
package com.ixnevo.yinzuan.ui.utils;

import android.content.Context;

/**
 * Image size helpers.
 */
public class ImageUtil {

    /** dp to pixels on this screen, rounded. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
