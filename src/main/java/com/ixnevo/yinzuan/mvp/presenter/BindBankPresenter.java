/*
 * Runs a bank-card bind for BindBankActivity: start() creates a single BindBankModel, and
 * bindBanklmple loads the name, number and bank address into it, installs a listener and calls
 * login(). The listener routes the outcome to bank_Success or bank_Error on the view.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.BindBankContract;
import com.ixnevo.yinzuan.mvp.model.BindBankModel;
import com.ixnevo.yinzuan.ui.activity.BindBankActivity;

public class BindBankPresenter extends MvpPresenter<BindBankActivity> implements BindBankContract.BindBankPresenter {

    private BindBankModel mBindBankModel;

    @Override
    public void start() {
        // Must run before bindBanklmple, which dereferences this field and would throw a
        // NullPointerException while it is still null.
        mBindBankModel = new BindBankModel();
    }

    @Override
    public void bindBanklmple(String name, String number, String bankAddress) {
        mBindBankModel.setName(name);
        mBindBankModel.setNumber(number);
        mBindBankModel.setBankAddress(bankAddress);
        mBindBankModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // When getView() returns null, the result is dropped with no other handling.
                if (getView() != null)
                    getView().bank_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().bank_Error(message);
            }
        });
        mBindBankModel.login();
    }
}
