/*
 * Generic base screen that pairs an activity with a presenter of type P. onCreate sets the layout,
 * attaches and starts the presenter, and wires the title bar's left click; onPostCreate then runs
 * initView and initData. onDestroy detaches the presenter, so its later calls see no view.
 */
package com.ixnevo.yinzuan.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hjq.bar.TitleBar;

/**
 * Base screen of the MVP pages: sets the layout, creates the presenter (view attached, start()
 * called), lets the title bar's back action finish the screen, and runs initView()/initData()
 * once the subclass has bound its views (subclasses call ButterKnife.bind after super.onCreate,
 * so both run from onPostCreate).
 */
public abstract class MvpActivity<P extends MvpPresenter> extends FragmentActivity {

    private P mPresenter;

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract int getTitleBarId();

    protected abstract void initView();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // May be null: a screen without a presenter skips attach, start and detach, and
        // getPresenter returns null.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // Attached before start, so start can already reach the view through getView.
            mPresenter.attach(this);
            mPresenter.start();
        }
        View bar = findViewById(getTitleBarId());
        // False when the id finds no view or finds a view of another type; then the back click is
        // left unhandled.
        if (bar instanceof TitleBar) {
            ((TitleBar) bar).setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Android calls onPostCreate after onStart and after any state restore, by which time the
        // subclass's onCreate has finished binding its views.
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detached before super.onDestroy, so answers that arrive afterwards find getView
            // null.
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
