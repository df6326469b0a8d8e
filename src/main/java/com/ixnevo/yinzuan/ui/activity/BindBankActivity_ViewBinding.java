/*
 * Connects BindBankActivity's annotated fields to its views. The one-argument constructor uses the
 * window's decor view as the search root. The two-argument constructor looks up each id under
 * source, checks its type and assigns it to the matching field. unbind() clears the stored target
 * and all five fields.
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

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given class. The quoted field description
    // names the field in the failure message.
    target.mTbBindbankTitle = Utils.findRequiredViewAsType(source, R.id.tb_bindbank_title, "field 'mTbBindbankTitle'", TitleBar.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mEtBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'mEtBankNumber'", EditText.class);
    target.mEtBankbranchTv = Utils.findRequiredViewAsType(source, R.id.et_bankbranch_tv, "field 'mEtBankbranchTv'", EditText.class);
    target.mBtnWithdrawalCommit = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal_commit, "field 'mBtnWithdrawalCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankActivity target = this.target;
    // A second unbind() throws, because the first one already cleared target, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to its views once unbinding is done.
    target.mTbBindbankTitle = null;
    target.mEtBankName = null;
    target.mEtBankNumber = null;
    target.mEtBankbranchTv = null;
    target.mBtnWithdrawalCommit = null;
  }
}
