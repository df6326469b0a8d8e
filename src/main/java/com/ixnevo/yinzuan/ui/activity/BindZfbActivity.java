/*
 * Screen for binding a Zfb account from a payee name and an account number. The commit button
 * checks both trimmed fields, calls BindZfbPresenter.bindZfblmple() and shows a loading dialog.
 * zfb_Success parses the reply, closes the dialog and toasts its message; it finishes the activity
 * only when the status is "201". zfb_Error closes the dialog and toasts the error text.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.mvp.MvpActivity;
import com.ixnevo.yinzuan.mvp.contract.BindZfbContract;
import com.ixnevo.yinzuan.mvp.presenter.BindZfbPresenter;
import com.ixnevo.yinzuan.ui.bean.SuccessBean;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public class BindZfbActivity extends MvpActivity<BindZfbPresenter> implements View.OnClickListener, BindZfbContract.View {
    @BindView(R.id.tb_zfb_title)
    TitleBar mTbZfbTitle;
    @BindView(R.id.et_zfb_name)
    EditText mEtZfbName;
    @BindView(R.id.et_zfb_number)
    EditText mEtZfbNumber;
    @BindView(R.id.btn_withdrawal_commit)
    Button mBtnWithdrawalCommit;
    /**
     * Assigned on each valid submit and closed by whichever response callback runs.
     */
    private LoadingDialog mLoadingDialog;


    private Gson mGson=new Gson();
    /**
     * Overwritten with the parsed reply in zfb_Success before it is read.
     */
    private SuccessBean mSuccessBean=new SuccessBean();

    @Override
    protected void initView() {
        mBtnWithdrawalCommit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_zfb;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_zfb_title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_withdrawal_commit:
                // The name is checked before the account. With both empty, only the name toast
                // appears and no request is made.
                if (TextUtils.isEmpty(mEtZfbName.getText().toString().trim())){
                    toast("收款人姓名不能为空");
                }else  if (TextUtils.isEmpty(mEtZfbNumber.getText().toString().trim())){
                    toast("支付宝账号不能为空");
                }else{
                    // Both values are trimmed before sending, matching the checks above, so a
                    // value that passed validation is never blank.
                    getPresenter().bindZfblmple(mEtZfbName.getText().toString().trim(),mEtZfbNumber.getText().toString().trim());
                    mLoadingDialog = new LoadingDialog(BindZfbActivity.this);
                    mLoadingDialog.setLoadingText("提交中").show();
                }
                break;
        }
    }

    @Override
    public void zfb_Success(String response) {
        // The raw reply is parsed into SuccessBean to read its status and message.
        mSuccessBean=mGson.fromJson(response,SuccessBean.class);
        mLoadingDialog.close();
        String status=mSuccessBean.getStatus();
        switch (status){
            // Status "201" shows the message and closes the screen. Any other status shows the
            // message and leaves the form open.
            case "201":
                toast(mSuccessBean.getMessage());
                finish();
                break;
            default:
                toast(mSuccessBean.getMessage());
                break;

        }
    }

    @Override
    public void zfb_Error(String error) {
        // The dialog opened on submit is closed before the error text is shown.
        mLoadingDialog.close();
        toast(error);
    }

    @Override
    protected BindZfbPresenter initPresenter() {
        return new BindZfbPresenter();
    }
}
