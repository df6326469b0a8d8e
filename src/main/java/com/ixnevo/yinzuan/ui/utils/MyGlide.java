/*
 * Loads a remote image into an ImageView with Glide; tying the request to the activity lets Glide
 * drop it when the activity is destroyed.
 */
package com.ixnevo.yinzuan.ui.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载 (Glide).
 */
public class MyGlide {

    /**
     * Loads the start page image into the splash ImageView, cropped to fill it.
     */
    public static void GlideImageSplash(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).centerCrop().into(imageView);
    }
}
