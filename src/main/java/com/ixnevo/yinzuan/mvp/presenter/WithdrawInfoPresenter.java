/*
 * Loads one page of withdraw info for WithdrawInfoActivity. start() creates a single
 * WithdrawInfoModel. Each withdrawinfolmple() call sets the page size and page number on that
 * model, installs a listener and calls login(). Results are forwarded to withdrawinfo_Success or
 * withdrawinfo_Error.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.WithdrawInfoContract;
import com.ixnevo.yinzuan.mvp.model.WithdrawInfoModel;
import com.ixnevo.yinzuan.ui.activity.WithdrawInfoActivity;

public class WithdrawInfoPresenter extends MvpPresenter<WithdrawInfoActivity> implements WithdrawInfoContract.WithdrawInfoPresenter {
private WithdrawInfoModel mWithdrawInfoModel;

    @Override
    public void start() {
        mWithdrawInfoModel=new WithdrawInfoModel();
    }

    @Override
    public void withdrawinfolmple(String pageSize, int page) {
        // pageSize arrives as a String and page as an int, and both are passed through unchanged.
        // For example, ("10", 2) sets those two values on the model before the request.
        mWithdrawInfoModel.setPageSize(pageSize);
        mWithdrawInfoModel.setPage(page);
        mWithdrawInfoModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null){
                    getView().withdrawinfo_Success(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() != null) {
                    getView().withdrawinfo_Error(error);
                }

            }
        });
        mWithdrawInfoModel.login();
    }
}
