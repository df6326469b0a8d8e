/*
 * Finds the views of LookBigImageActivity by id inside a root view and stores them in the
 * activity's fields. It also sends clicks on the back view to the activity's onClick, and unbind
 * undoes each of these steps. The constructor must run before the activity uses those fields, and
 * unbind may run only once for each binding.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevo.yinzuan.R;

public class LookBigImageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the fields can be cleared later; a null value here marks the binding
   * as already cleared.
   */
  private LookBigImageActivity target;

  /**
   * Kept here because the activity has no field for the back view, yet its click listener must
   * still be removed on unbind.
   */
  private View backView;

  @UiThread
  public LookBigImageActivity_ViewBinding(LookBigImageActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookBigImageActivity_ViewBinding(final LookBigImageActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails right away if the id is missing or the view has the wrong type,
    // so a layout change shows up at bind time rather than as a later null.
    target.activity_lookbigimage_ViewPager2 = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_ViewPager2, "field 'activity_lookbigimage_ViewPager2'", ViewPager2.class);
    target.activityLookbigimageTitle1 = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_title1, "field 'activityLookbigimageTitle1'", TextView.class);
    target.activityLookbigimageTitle2 = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_title2, "field 'activityLookbigimageTitle2'", TextView.class);
    target.activityLookbigimageContent = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_content, "field 'activityLookbigimageContent'", TextView.class);
    target.activity_lookbigimage_RelativeLayout = Utils.findRequiredView(source, R.id.activity_lookbigimage_RelativeLayout, "field 'activity_lookbigimage_RelativeLayout'");
    target.activity_lookbigimage_active_today = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_active_today, "field 'activity_lookbigimage_active_today'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_lookbigimage_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores clicks that arrive before its posted reset runs, so a quick
    // double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookBigImageActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_lookbigimage_ViewPager2 = null;
    target.activityLookbigimageTitle1 = null;
    target.activityLookbigimageTitle2 = null;
    target.activityLookbigimageContent = null;
    target.activity_lookbigimage_RelativeLayout = null;
    target.activity_lookbigimage_active_today = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the back
    // view can no longer keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
