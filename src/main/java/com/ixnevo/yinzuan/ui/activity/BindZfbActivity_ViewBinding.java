/*
 * Connects BindZfbActivity's four annotated fields to its views. The one-argument constructor
 * searches the window's decor view. The two-argument constructor finds each id under source,
 * checks its class and assigns it. unbind() clears the stored target and every bound field.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.ixnevo.yinzuan.R;

public class BindZfbActivity_ViewBinding implements Unbinder {
  private BindZfbActivity target;

  @UiThread
  public BindZfbActivity_ViewBinding(BindZfbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindZfbActivity_ViewBinding(BindZfbActivity target, View source) {
    this.target = target;

    // Lookup order differs from the order the fields are declared, which has no effect because
    // each id is resolved independently.
    target.mBtnWithdrawalCommit = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal_commit, "field 'mBtnWithdrawalCommit'", Button.class);
    target.mTbZfbTitle = Utils.findRequiredViewAsType(source, R.id.tb_zfb_title, "field 'mTbZfbTitle'", TitleBar.class);
    target.mEtZfbName = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'mEtZfbName'", EditText.class);
    target.mEtZfbNumber = Utils.findRequiredViewAsType(source, R.id.et_zfb_number, "field 'mEtZfbNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindZfbActivity target = this.target;
    // Throws on a repeated unbind(), because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all four fields removes the activity's references to its views.
    target.mBtnWithdrawalCommit = null;
    target.mTbZfbTitle = null;
    target.mEtZfbName = null;
    target.mEtZfbNumber = null;
  }
}
