/*
 * Drives ThreeFragment through two parameterless requests: a sign request through SignModel and a
 * sign query through SignQueryModel. start() builds both models. Each method attaches a listener
 * that forwards the result string or error text to the matching sign_ or signquery_ view method,
 * then calls login(). The two requests use separate models, so they can be issued in either order.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.SignContract;
import com.ixnevo.yinzuan.mvp.contract.SignQueryContract;
import com.ixnevo.yinzuan.mvp.model.SignModel;
import com.ixnevo.yinzuan.mvp.model.SignQueryModel;
import com.ixnevo.yinzuan.ui.fragment.ThreeFragment;

public class RenWuPresenter extends MvpPresenter<ThreeFragment> implements SignContract.Presenter, SignQueryContract.Presenter {
/**
 * Both fields stay null until start() runs, so signlmple() and signquerylmple() must not be called
 * before it.
 */
private SignModel mSignModel;
private SignQueryModel mSignQueryModel;

    @Override
    public void start() {
        mSignModel=new SignModel();
        mSignQueryModel=new SignQueryModel();
    }

    @Override
    public void signlmple() {
        // No inputs are set on the model here; the listener is the only thing configured before
        // login().
        mSignModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null){
                    getView().sign_Success(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() != null) {
                    getView().sign_Error(error);
                }
            }
        });
        mSignModel.login();
    }

    @Override
    public void signquerylmple() {
        mSignQueryModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null){
                    // Query results go to signquery_Success, kept separate from the sign action's
                    // callbacks so the fragment can tell the two replies apart.
                    getView().signquery_Success(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() != null) {
                    getView().signquery_Error(error);
                }
            }
        });
        mSignQueryModel.login();
    }
}
