/*
 * Stand-in for com.qq.e.comm.managers.GDTADManager (Tencent GDT ad SDK, not served): only
 * getInstance().initWith(Context, String), which does nothing; no ads are served.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
    }
}
