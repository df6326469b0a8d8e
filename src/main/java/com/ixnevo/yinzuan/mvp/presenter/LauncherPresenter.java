/*
 * Hands a code to UpdateModel for LauncherActivity: start() creates the model, and updatelmple
 * sets the code, installs a listener and calls login(). The outcome reaches update_Success or
 * update_Error on the view.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.UpdateContract;
import com.ixnevo.yinzuan.mvp.model.UpdateModel;
import com.ixnevo.yinzuan.ui.activity.LauncherActivity;

public class LauncherPresenter extends MvpPresenter<LauncherActivity> implements UpdateContract.UpdatePresenter {
    private UpdateModel mUpdateModel;

    @Override
    public void start() {
        // updatelmple depends on this; calling it first hits a null model.
        mUpdateModel = new UpdateModel();
    }

    @Override
    public void updatelmple(String code) {
        // The code is stored before login() so the model has it when it runs.
        mUpdateModel.setCode(code);
        mUpdateModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // When the view is null, the outcome is dropped.
                if (getView() != null)
                    getView().update_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().update_Error(message);
            }
        });
        mUpdateModel.login();
    }
}
