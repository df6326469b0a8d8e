/*
 * Backs RegisterActivity with two independent requests that share no state. registerlmple() sends
 * an account, password and check code through RegisterModel, and sendSmslmple() sends a phone
 * number and an action through SendSmsModel. start() creates both models and must run before
 * either request. Each request sets its inputs, installs a new listener and then calls login().
 * Results come back to the activity's matching _Success or _Error method.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.RegisterContract;
import com.ixnevo.yinzuan.mvp.contract.SendSmsContract;
import com.ixnevo.yinzuan.mvp.model.RegisterModel;
import com.ixnevo.yinzuan.mvp.model.SendSmsModel;
import com.ixnevo.yinzuan.ui.activity.RegisterActivity;

public class RegisterPresenter extends MvpPresenter<RegisterActivity> implements RegisterContract.RegisterPresenter,
        SendSmsContract.SendSmsPresenter {

    private RegisterModel mRegisterModel;
    private SendSmsModel mSendSmsModel;

    @Override
    public void start() {
        mRegisterModel=new RegisterModel();
        mSendSmsModel=new SendSmsModel();
    }

    @Override
    public void registerlmple(String account, String password, String checkcode) {
        mRegisterModel.setAccount(account);
        mRegisterModel.setPassword(password);
        mRegisterModel.setCheckcode(checkcode);
        // The listener is set after the inputs and before login(), so it is in place when the
        // request starts. The same model instance is reused on every call.
        mRegisterModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // Each callback first checks getView() for null, so a reply that arrives with no
                // view attached is ignored instead of throwing.
                if (getView() != null) {
                    getView().register_Success(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() != null) {
                    getView().register_Error(error);
                }

            }
        });
        mRegisterModel.login();
    }

    @Override
    public void sendSmslmple(String phone, String action) {
        // Phone and action are passed through unchanged to the SendSmsModel created in start().
        mSendSmsModel.setPhone(phone);
        mSendSmsModel.setAction(action);
        mSendSmsModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null) {
                    getView().sendSms_Success(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() != null) {
                    getView().sendSms_Error(error);
                }
            }
        });
        mSendSmsModel.login();
    }
}
