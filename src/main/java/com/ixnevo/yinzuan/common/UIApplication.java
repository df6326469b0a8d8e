/*
 * Base application that sets up the swipe-back helper. CommonApplication runs this first through
 * super.onCreate().
 */
package com.ixnevo.yinzuan.common;

import android.app.Application;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

/**
 *    desc   : Application基类
 */
public abstract class UIApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        BGASwipeBackHelper.init(this, null);
    }
}
