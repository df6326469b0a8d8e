/*
 * Builds a rounded, filled background in code instead of from a drawable resource.
 */
package com.ixnevo.yinzuan.ui.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的背景形状.
 */
public class MyShape {

    /**
     * A filled rectangle with rounded corners.
     *
     * @param radius corner radius in px
     * @param color  fill colour, as Color.parseColor reads it (#RRGGBB or #AARRGGBB)
     */
    public static GradientDrawable setMyshape(int radius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // setMyshape(8, "#FF0000") gives a red rectangle with 8 px corners; a string that
        // parseColor can't read throws IllegalArgumentException.
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
}
