/*
 * Sends a time and a value for the machineCode setter to UploadMoneyModel on behalf of
 * NewsWebviewActivity: start() creates the model, and uploadMoney sets both values, installs a
 * listener and calls login(). Results go to uploadMoneySuccess or uploadMoneyError.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.UploadMoneyContract;
import com.ixnevo.yinzuan.mvp.model.UploadMoneyModel;
import com.ixnevo.yinzuan.ui.activity.NewsWebviewActivity;

public class NewsWebActivityPresenter extends MvpPresenter<NewsWebviewActivity> implements UploadMoneyContract.uploadMoneyPresenter {

    private UploadMoneyModel mUploadMoneyModel;

    @Override
    public void start() {
        // Must run before uploadMoney, which uses this field without a null check.
        mUploadMoneyModel = new UploadMoneyModel();
    }

    @Override
    public void uploadMoney(String time, String machineCode) {
        // Both values are strings passed on exactly as received; nothing here checks their format.
        mUploadMoneyModel.setTime(time);
        mUploadMoneyModel.setMachineCode(machineCode);
        mUploadMoneyModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // The result is dropped when getView() returns null.
                if (getView() != null)
                    getView().uploadMoneySuccess(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().uploadMoneyError(message);
            }
        });
        mUploadMoneyModel.login();
    }
}
