/*
 * Keeps a static flag so the ad SDK is initialised once per process with the app id and the app
 * name. get() refuses to hand out the manager before that, and getTTAdNative initialises on demand
 * before creating a loader for the given context.
 */
package com.ixnevo.yinzuan.ui.bwad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixnevo.yinzuan.R;

/**
 * 穿山甲广告SDK: initialises it once and hands out its manager and ad loaders.
 */
public class TTAdManagerHolder {

    private static final String APP_ID = "YOUR_APP_ID";

    private static boolean sInit;

    /**
     * Synchronized together with the flag so two first callers cannot both run TTAdSdk.init.
     */
    public static synchronized void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(APP_ID)
                    .appName(context.getString(R.string.app_name))
                    .build());
            sInit = true;
        }
    }

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * An ad loader for the context, initialising the SDK first if the splash did not.
     */
    public static TTAdNative getTTAdNative(Context context) {
        init(context);
        return get().createAdNative(context);
    }
}
