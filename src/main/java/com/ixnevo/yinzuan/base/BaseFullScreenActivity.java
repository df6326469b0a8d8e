/*
 * Base for screens without a title bar that also cover the status bar. onCreate stores the
 * activity, sets up the window, then sets the layout, binds views and runs initView and initData.
 * Subclasses supply the layout and the other abstract steps.
 */
package com.ixnevo.yinzuan.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * 全屏界面的基类: no title, full-screen window, then the layout, the ButterKnife bindings,
 * initView and initData, in that order.
 */
public abstract class BaseFullScreenActivity extends FragmentActivity {

    /**
     * The activity itself, set first in onCreate.
     */
    protected FragmentActivity activity;
    /**
     * Time in ms of the last click a subclass accepted (see SplashActivity.onClick).
     */
    protected long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so initView, initData and anything they start can use the field.
        activity = this;
        // Window features must be requested before setContentView, which Android enforces by
        // throwing; the full-screen flags also go in before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(initContentView());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * @return the layout resource of the screen
     */
    public abstract int initContentView();

    public abstract void initInfo(String info);

    public abstract void initView();

    public abstract void initData();

    protected abstract void setupActivity(FragmentActivity activity, int mode);
}
