/*
 * Changes the password for ModifyPasswordActivity: start() creates one ModifyPasswordModel, and
 * modifyPasswordlmple sets the new password, installs a listener and calls login(). The outcome is
 * forwarded to modify_Success or modify_Error.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.ModifyPasswordContract;
import com.ixnevo.yinzuan.mvp.model.ModifyPasswordModel;
import com.ixnevo.yinzuan.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordPresenter extends MvpPresenter<ModifyPasswordActivity> implements ModifyPasswordContract.ModifyPasswordPresenter {

    private ModifyPasswordModel mModifyPasswordModel;

    @Override
    public void start() {
        // Required before modifyPasswordlmple, or that method fails on a null model.
        mModifyPasswordModel = new ModifyPasswordModel();
    }

    @Override
    public void modifyPasswordlmple(String password) {
        // Only the new password is passed in; no other value is set on the model here.
        mModifyPasswordModel.setPassword(password);
        mModifyPasswordModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // When the view is null, nothing is shown and the result is lost.
                if (getView() != null)
                    getView().modify_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().modify_Error(message);
            }
        });
        mModifyPasswordModel.login();
    }
}
