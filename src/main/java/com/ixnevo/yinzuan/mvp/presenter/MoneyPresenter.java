/*
 * Loads user info for MoneyActivity: start() creates a UserInfoModel, and userInfolmple installs a
 * listener and calls login(), sending the outcome to userinfo_Success or userinfo_Error.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.UserInfoContract;
import com.ixnevo.yinzuan.mvp.model.UserInfoModel;
import com.ixnevo.yinzuan.ui.activity.MoneyActivity;

public class MoneyPresenter extends MvpPresenter<MoneyActivity> implements UserInfoContract.userInfoPresenter {

    private UserInfoModel mUserInfoModel;

    @Override
    public void start() {
        // userInfolmple needs this to have run, or it fails on a null field.
        mUserInfoModel = new UserInfoModel();
    }

    @Override
    public void userInfolmple() {
        // No setters are called, so every request is identical and depends only on the model
        // itself.
        mUserInfoModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // A null view drops the outcome.
                if (getView() != null)
                    getView().userinfo_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().userinfo_Error(message);
            }
        });
        mUserInfoModel.login();
    }
}
