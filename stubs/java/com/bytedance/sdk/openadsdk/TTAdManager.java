/*
 * Stand-in for the Pangle (穿山甲) ad SDK class of the same name (com.bytedance.sdk.openadsdk),
 * which is not served here. Only the members the app calls; it has no ads: every load answers
 * onError on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /** The version this stand-in reports. */
    private static final String SDK_VERSION = "stand-in";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The real SDK may ask for phone-state and location permissions here; the stand-in asks nothing. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
