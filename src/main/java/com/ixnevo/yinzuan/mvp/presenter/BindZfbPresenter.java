/*
 * Drives the bind flow for BindZfbActivity: start() makes one BindZfbModel, and bindZfblmple
 * copies the name and account into it, sets a listener and calls login(). The listener passes the
 * outcome to zfb_Success or zfb_Error.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.BindZfbContract;
import com.ixnevo.yinzuan.mvp.model.BindZfbModel;
import com.ixnevo.yinzuan.ui.activity.BindZfbActivity;

public class BindZfbPresenter extends MvpPresenter<BindZfbActivity> implements BindZfbContract.Presenter {

    private BindZfbModel mBindZfbModel;

    @Override
    public void start() {
        // Required before bindZfblmple; otherwise that method hits a null model field.
        mBindZfbModel = new BindZfbModel();
    }

    @Override
    public void bindZfblmple(String aliName, String account) {
        mBindZfbModel.setAliName(aliName);
        mBindZfbModel.setAccount(account);
        mBindZfbModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // A null view means the reply is discarded.
                if (getView() != null)
                    getView().zfb_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().zfb_Error(message);
            }
        });
        mBindZfbModel.login();
    }
}
