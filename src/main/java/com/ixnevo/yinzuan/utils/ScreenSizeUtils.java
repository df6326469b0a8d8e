/*
 * Reads the display metrics once per getInstance call and turns pixels into dp by dividing by the
 * density.
 */
package com.ixnevo.yinzuan.utils;

import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

/**
 * The screen size of an activity's display, in pixels and in dp.
 */
public class ScreenSizeUtils {
    private final DisplayMetrics metrics;

    private ScreenSizeUtils(FragmentActivity activity) {
        metrics = activity.getResources().getDisplayMetrics();
    }

    public static ScreenSizeUtils getInstance(FragmentActivity activity) {
        return new ScreenSizeUtils(activity);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    public int getScreenWidthDP() {
        // 1080 px at density 3.0 gives 360 dp; the cast truncates, so 1079 px gives 359.
        return (int) (metrics.widthPixels / metrics.density);
    }

    public int getScreenHeightDP() {
        return (int) (metrics.heightPixels / metrics.density);
    }
}
