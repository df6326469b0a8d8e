/*
 * Loads paged data for TuiGuangFragment: start() builds one DailiModel, and daililmple sets type,
 * page size and page on it, installs a listener and calls login(). The listener forwards the
 * outcome to daili_Success or daili_Error.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.DailiContract;
import com.ixnevo.yinzuan.mvp.model.DailiModel;
import com.ixnevo.yinzuan.ui.fragment.TuiGuangFragment;

public class DaiLiPresenter extends MvpPresenter<TuiGuangFragment> implements DailiContract.Presenter {

    private DailiModel mDailiModel;

    @Override
    public void start() {
        // Must precede daililmple; the same model is reused for every page request.
        mDailiModel = new DailiModel();
    }

    @Override
    public void daililmple(String type, String pageSize, int page) {
        mDailiModel.setType(type);
        mDailiModel.setPageSize(pageSize);
        // Every call overwrites all three values, so a later page request never carries over an
        // older type or size.
        mDailiModel.setPage(page);
        mDailiModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // Skipped when getView() returns null.
                if (getView() != null)
                    getView().daili_Success(result);
            }

            @Override
            public void onFail(String message) {
                if (getView() != null)
                    getView().daili_Error(message);
            }
        });
        mDailiModel.login();
    }
}
