/*
 * Signs the user in for LoginActivity: start() creates one LoginModel, and loginlmple sets account
 * and password, installs a listener and calls the model's login(). The listener sends the outcome
 * to login_Success or login_Error.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.LoginContract;
import com.ixnevo.yinzuan.mvp.model.LoginModel;
import com.ixnevo.yinzuan.ui.activity.LoginActivity;

public class LoginPresenter extends MvpPresenter<LoginActivity> implements LoginContract.LoginPresenter {

    private LoginModel mLoginModel;

    @Override
    public void start() {
        // Must precede loginlmple, which otherwise dereferences a null field.
        mLoginModel = new LoginModel();
    }

    @Override
    public void loginlmple(String account, String password) {
        mLoginModel.setAccount(account);
        mLoginModel.setPassword(password);
        // A fresh listener replaces the previous one on every attempt, and it forwards to the same
        // view methods each time.
        mLoginModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // If getView() returns null, the result is discarded.
                if (getView() != null)
                    getView().login_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().login_Error(message);
            }
        });
        mLoginModel.login();
    }
}
