/*
 * Base activity whose onCreate fixes the setup order: layout, view binding, EventBus registration,
 * then initView and initData, so both init methods can use the bound views. onDestroy undoes the
 * registration.
 */
package com.ixnevo.yinzuan.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of MainActivity: sets the layout that initContentView() names, binds its views
 * (ButterKnife), registers it with EventBus for its @Subscribe methods, then calls initView()
 * and initData().
 */
public abstract class BaseActivity extends FragmentActivity {
    /** Set by a subclass in initContentView(). */
    public boolean H;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        ButterKnife.bind(this);
        // EventBus throws here if the subclass declares no @Subscribe method.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Without this the default EventBus keeps a reference to the destroyed activity and keeps
        // delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String string);
}
