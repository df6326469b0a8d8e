/*
 * Looks up SplashActivity's views in the given root, writes them into its fields, and gives the
 * skip text and the start image click listeners that call target.onClick with the clicked view.
 * The two clickable views are also kept in this object, because unbind() has to remove their
 * listeners after the activity's fields are already cleared. The one-argument form searches the
 * window's decor view.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevo.yinzuan.R;

/**
 * Binds SplashActivity's view fields by id, sends clicks on the skip text and the start image to
 * onClick, and clears both again in unbind().
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View skipView;

  private View imageView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and then castView instead of one typed lookup, because the same View is
    // needed untyped for the listener; both throw if the id is missing or of another type.
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_sex_next, "field 'activity_home_viewpager_sex_next' and method 'onClick'");
    target.activity_home_viewpager_sex_next = Utils.castView(view, R.id.activity_home_viewpager_sex_next, "field 'activity_home_viewpager_sex_next'", TextView.class);
    skipView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_splash_layout = Utils.findRequiredViewAsType(source, R.id.activity_splash_layout, "field 'activity_splash_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_splash_im, "field 'activity_splash_im' and method 'onClick'");
    target.activity_splash_im = Utils.castView(view, R.id.activity_splash_im, "field 'activity_splash_im'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_splash_check_net = Utils.findRequiredView(source, R.id.activity_splash_check_net, "field 'activity_splash_check_net'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_home_viewpager_sex_next = null;
    target.activity_splash_layout = null;
    target.activity_splash_im = null;
    target.activity_splash_check_net = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // a destroyed activity's onClick.
    skipView.setOnClickListener(null);
    skipView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
