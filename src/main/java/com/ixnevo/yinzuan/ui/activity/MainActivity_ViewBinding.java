/*
 * Looks up MainActivity's views in the given root view when constructed and writes them into the
 * activity's fields; unbind() nulls those fields and forgets the activity. The one-argument
 * constructor uses the window's decor view as the root, so it must run after setContentView, or
 * the required lookups throw. The buttons activity_main_1 and activity_main_5 are bound twice,
 * once as single fields and again inside rb_bottom.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.ui.view.CustomScrollViewPager;

/**
 * Binds MainActivity's view fields and its list of tab buttons by id and clears them again in
 * unbind().
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has a different type.
    target.activity_main_FrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_FrameLayout, "field 'activity_main_FrameLayout'", CustomScrollViewPager.class);
    target.activity_main_RadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_main_RadioGroup, "field 'activity_main_RadioGroup'", RadioGroup.class);
    target.activity_main_1 = Utils.findRequiredViewAsType(source, R.id.activity_main_1, "field 'activity_main_1'", RadioButton.class);
    target.activity_main_5 = Utils.findRequiredViewAsType(source, R.id.activity_main_5, "field 'activity_main_5'", RadioButton.class);
    // @BindViews: the five buttons in the order the annotation lists them.
    target.rb_bottom = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_main_1, "field 'rb_bottom'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.activity_main_2, "field 'rb_bottom'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.activity_main_3, "field 'rb_bottom'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.activity_main_4, "field 'rb_bottom'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.activity_main_5, "field 'rb_bottom'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes the check above work: the next unbind sees
    // null and throws.
    this.target = null;

    // Dropping the view references lets the destroyed activity's views be collected; after this,
    // MainActivity code that reads these fields gets null.
    target.activity_main_FrameLayout = null;
    target.activity_main_RadioGroup = null;
    target.activity_main_1 = null;
    target.activity_main_5 = null;
    target.rb_bottom = null;
  }
}
