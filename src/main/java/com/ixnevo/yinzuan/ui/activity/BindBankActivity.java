/*
 * Screen where the user enters a payee name, bank card number and branch address to bind a bank
 * account. Tapping the commit button validates the three trimmed fields, passes them to
 * BindBankPresenter.bindBanklmple() and shows a loading dialog. The presenter later calls
 * bank_Success or bank_Error. Both close that dialog and report the outcome with a toast. A
 * response whose status is "201" closes the screen; any other status leaves it open.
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
import com.ixnevo.yinzuan.mvp.contract.BindBankContract;
import com.ixnevo.yinzuan.mvp.presenter.BindBankPresenter;
import com.ixnevo.yinzuan.ui.bean.SuccessBean;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public class BindBankActivity extends MvpActivity<BindBankPresenter> implements View.OnClickListener, BindBankContract.View {
    @BindView(R.id.tb_bindbank_title)
    TitleBar mTbBindbankTitle;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_bank_number)
    EditText mEtBankNumber;
    @BindView(R.id.et_bankbranch_tv)
    EditText mEtBankbranchTv;
    @BindView(R.id.btn_withdrawal_commit)
    Button mBtnWithdrawalCommit;

    /**
     * Created only when a valid submission is sent. The response callbacks close the dialog from
     * the latest submit.
     */
    private LoadingDialog mLoadingDialog;

    private Gson mGson=new Gson();
    /**
     * Replaced by the parsed response in bank_Success, so the initial empty instance is never
     * read.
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
        // Binds the @BindView fields to the layout's views after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_withdrawal_commit:
                // The fields are checked in order, and only the first empty one is reported. For
                // example, a name of "  " trims to empty, so the name toast shows and nothing is
                // sent.
                if (TextUtils.isEmpty(mEtBankName.getText().toString().trim())){
                    toast("收款人姓名不能为空");
                }else if (TextUtils.isEmpty(mEtBankNumber.getText().toString().trim())){
                    toast("银行卡号不能为空");
                }else if (TextUtils.isEmpty(mEtBankbranchTv.getText().toString().trim())){
                    toast("银行卡开户行地址不能为空");
                }else{
                    // The trimmed texts are what get sent, so leading and trailing spaces never
                    // reach the request. The dialog is shown right after the call.
                    getPresenter().bindBanklmple(mEtBankName.getText().toString().trim(),mEtBankNumber.getText().toString().trim(),
                            mEtBankbranchTv.getText().toString().trim());
                    mLoadingDialog=new LoadingDialog(BindBankActivity.this);
                    mLoadingDialog.setLoadingText("提交中").show();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank;
    }

    @Override
    protected BindBankPresenter initPresenter() {
        return new BindBankPresenter();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_bindbank_title;
    }

    @Override
    public void bank_Success(String response) {
        // Gson maps the reply JSON onto SuccessBean, whose status and message drive the branch
        // below.
        mSuccessBean=mGson.fromJson(response,SuccessBean.class);
        mLoadingDialog.close();
        String status=mSuccessBean.getStatus();
        switch (status){
            // Only "201" finishes the activity after showing the message. Every other status shows
            // the message and keeps the form for another try.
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
    public void bank_Error(String error) {
        // Closes the loading dialog and shows the error text exactly as the presenter passed it.
        mLoadingDialog.close();
        toast(error);
    }
}
