/*
 * Serves WithdrawalActivity with a withdrawal submission and a user info fetch, each backed by its
 * own model created in start(). withdrawlmple() hands the money amount and pay type to
 * WithdrawModel. userInfolmple() sets no inputs. Both install a listener before login(), so the
 * reply reaches the activity's withdraw_ or userinfo_ callbacks. Neither request reads the other's
 * result.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.UserInfoContract;
import com.ixnevo.yinzuan.mvp.contract.WithdrawContract;
import com.ixnevo.yinzuan.mvp.model.UserInfoModel;
import com.ixnevo.yinzuan.mvp.model.WithdrawModel;
import com.ixnevo.yinzuan.ui.activity.WithdrawalActivity;

public class WithdrawPresenter extends MvpPresenter<WithdrawalActivity> implements WithdrawContract.WithdrawPresenter, UserInfoContract.userInfoPresenter {

    private WithdrawModel mWithdrawModel;
    private UserInfoModel mUserInfoModel;


    @Override
    public void start() {
        mWithdrawModel=new WithdrawModel();
        mUserInfoModel=new UserInfoModel();
    }

    @Override
    public void withdrawlmple(String payType, String money) {
        // The parameters arrive as (payType, money) but the setters run money first. Both run
        // before login(), so the request carries this call's values.
        mWithdrawModel.setMoney(money);
        mWithdrawModel.sePayType(payType);
        mWithdrawModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null) {
                    getView().withdraw_Success(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() != null) {
                    getView().withdraw_Error(error);
                }

            }
        });
        mWithdrawModel.login();

    }

    @Override
    public void userInfolmple() {
        // Each call reuses the same UserInfoModel with a new listener, so the method can run any
        // number of times after start().
        mUserInfoModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null) {
                    getView().userinfo_Success(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() != null) {
                    getView().userinfo_Error(error);
                }
            }
        });
        mUserInfoModel.login();
    }
}
