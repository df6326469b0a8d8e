/*
 * Serves UserInfoActivity with four separate actions (avatar upload, profile fetch, nickname edit,
 * and a type-based call on MoneyOffModel), each backed by its own model created in start(). Each
 * action sets its inputs on its model, installs a listener that forwards to a matching pair of
 * view callbacks, and then calls login(). Since the models are separate, one action does not
 * overwrite another's inputs or listener.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.MoneyOffContract;
import com.ixnevo.yinzuan.mvp.contract.UploadAvatarContract;
import com.ixnevo.yinzuan.mvp.contract.UserInfoContract;
import com.ixnevo.yinzuan.mvp.contract.UserInfoEditContract;
import com.ixnevo.yinzuan.mvp.model.MoneyOffModel;
import com.ixnevo.yinzuan.mvp.model.UploadAvatarModel;
import com.ixnevo.yinzuan.mvp.model.UserInfoEditModel;
import com.ixnevo.yinzuan.mvp.model.UserInfoModel;
import com.ixnevo.yinzuan.ui.activity.UserInfoActivity;

public class EditUserInfoPresenter extends MvpPresenter<UserInfoActivity> implements UploadAvatarContract.Upload_AvatarPresenter, UserInfoContract.userInfoPresenter, UserInfoEditContract.UserInfoEditPresenter, MoneyOffContract.Presenter {

    private UploadAvatarModel mUploadAvatarModel;
    private UserInfoModel mUserInfoModel;
    private UserInfoEditModel mUserInfoEditModel;
    private MoneyOffModel mMoneyOffModel;

    @Override
    public void start() {
        // All four models are created together, and every action method needs start() to have run
        // first or it dereferences a null field.
        mUploadAvatarModel = new UploadAvatarModel();
        mUserInfoModel = new UserInfoModel();
        mUserInfoEditModel = new UserInfoEditModel();
        mMoneyOffModel = new MoneyOffModel();
    }




    @Override
    public void upload_avatarlmple(String uploadAvatar) {
        // The setter runs before the listener is set and before login(), so the value is in place
        // when the model is started.
        mUploadAvatarModel.setUploadAvatar(uploadAvatar);
        mUploadAvatarModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null)
                    getView().upload_avatar_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().upload_avatar_Error(message);
            }
        });
        mUploadAvatarModel.login();
    }

    @Override
    public void userInfolmple() {
        // No inputs are set here; the request depends only on what UserInfoModel supplies itself.
        mUserInfoModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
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

    @Override
    public void userinfoeditlmple(String nickname) {
        // Only the nickname is passed on; other profile fields are not touched by this call.
        mUserInfoEditModel.setNickname(nickname);
        mUserInfoEditModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null)
                    getView().userinfoedit_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().userinfoedit_Error(message);
            }
        });
        mUserInfoEditModel.login();
    }

    @Override
    public void moneyOfflmple(String type) {
        // Each call replaces the previous type and listener on the shared MoneyOffModel instance.
        mMoneyOffModel.setType(type);
        mMoneyOffModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                if (getView() != null)
                    getView().moneyOffSuccess(result);
            }

            @Override
            public void onFail(String message) {
                // Failures go to moneyOffError; a null view drops them.
                if (getView() != null)
                    getView().moneyOffError(message);
            }
        });
        mMoneyOffModel.login();
    }
}
