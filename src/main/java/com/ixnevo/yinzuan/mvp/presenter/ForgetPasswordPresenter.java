/*
 * Handles password recovery for ForgetPasswordActivity with two models built in start(): one sends
 * an SMS and one resets the password with phone, code and new password. Each method fills its
 * model, sets a listener that forwards to the matching view callbacks, and calls login(). The two
 * flows are independent here; nothing in this class enforces sending the SMS before the reset.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.ForgetPasswordContract;
import com.ixnevo.yinzuan.mvp.contract.SendSmsContract;
import com.ixnevo.yinzuan.mvp.model.ForgetPasswordModel;
import com.ixnevo.yinzuan.mvp.model.SendSmsModel;
import com.ixnevo.yinzuan.ui.activity.ForgetPasswordActivity;

public class ForgetPasswordPresenter extends MvpPresenter<ForgetPasswordActivity> implements ForgetPasswordContract.ForgetPasswordPresenter, SendSmsContract.SendSmsPresenter {

    private ForgetPasswordModel mForgetPasswordModel;
    private SendSmsModel mSendSmsModel;

    @Override
    public void start() {
        // Both models must exist before either action method is called.
        mForgetPasswordModel = new ForgetPasswordModel();
        mSendSmsModel = new SendSmsModel();

    }

    @Override
    public void forgetPasswordlmple(String phone, String code, String password) {
        // Setter order does not matter, since all three values are set before login() is called.
        mForgetPasswordModel.setPhone(phone);
        mForgetPasswordModel.setPassword(password);
        mForgetPasswordModel.setCode(code);
        mForgetPasswordModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null)
                    getView().forgetPassword_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().forgetPassword_Error(message);
            }
        });
        mForgetPasswordModel.login();
    }

    @Override
    public void sendSmslmple(String phone, String action) {
        // The action value is passed through untouched.
        mSendSmsModel.setPhone(phone);
        mSendSmsModel.setAction(action);
        mSendSmsModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // Dropped when getView() returns null; the same rule holds for every callback in
                // this class.
                if (getView() != null)
                    getView().sendSms_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().sendSms_Error(message);
            }
        });
        mSendSmsModel.login();
    }
}
