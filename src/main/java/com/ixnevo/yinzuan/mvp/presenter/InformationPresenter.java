/*
 * Fetches paged messages for MessageActivity: start() creates one InformationModel, and
 * informationlmple sets page size and page number, installs a listener and calls login(). The
 * outcome goes to information_Success or information_Error on the view.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.InformationContract;
import com.ixnevo.yinzuan.mvp.model.InformationModel;
import com.ixnevo.yinzuan.ui.activity.MessageActivity;

public class InformationPresenter extends MvpPresenter<MessageActivity> implements InformationContract.Presenter {

    private InformationModel mInformationModel;

    @Override
    public void start() {
        // Must run before informationlmple, which uses this field without a null check.
        mInformationModel = new InformationModel();
    }

    @Override
    public void informationlmple(String pageSize, int page) {
        // Page size arrives as a String and the page as an int, both passed on unchanged.
        mInformationModel.setPageSize(pageSize);
        mInformationModel.setPage(page);
        mInformationModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // When getView() returns null, the result is discarded.
                if (getView() != null)
                    getView().information_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().information_Error(message);
            }
        });
        mInformationModel.login();
    }


}
