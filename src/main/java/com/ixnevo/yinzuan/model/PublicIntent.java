/*
 * Holds a configured start-page target and opens its link in whatever app handles a view intent;
 * skip_type and image are only data here.
 */
package com.ixnevo.yinzuan.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A configured target: the start page's image and the link it opens.
 */
public class PublicIntent {

    public int skip_type;//跳转类型, 5 = SDK splash ad
    public String image;//图片
    public String content;//跳转链接

    /**
     * Opens content as a link. Throws ActivityNotFoundException when there is no link or no
     * activity handles it.
     */
    public void intentTo(Activity activity) {
        // Null and "" both count as no link, so callers get the same exception as for an unhandled
        // link and can catch a single type.
        if (TextUtils.isEmpty(content)) {
            throw new ActivityNotFoundException("no link");
        }
        // Uri.parse does not check the text; a link that no activity handles makes startActivity
        // throw ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
    }
}
