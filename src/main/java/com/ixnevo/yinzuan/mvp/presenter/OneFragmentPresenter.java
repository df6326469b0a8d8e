/*
 * Presenter for OneFragment that loads home tab data. start() creates the HomeTabModel. home_tab()
 * then passes the tag to that model, attaches a listener and calls login(). The listener routes
 * the success text to the fragment's home_tabSuccess and the failure text to home_tabError.
 * home_tab() needs start() to have run first, because the model field is null until then.
 */
package com.ixnevo.yinzuan.mvp.presenter;

import com.ixnevo.yinzuan.mvp.MvpPresenter;
import com.ixnevo.yinzuan.mvp.OnListener;
import com.ixnevo.yinzuan.mvp.contract.HomeContract;
import com.ixnevo.yinzuan.mvp.model.HomeTabModel;
import com.ixnevo.yinzuan.ui.fragment.OneFragment;

public class OneFragmentPresenter extends MvpPresenter<OneFragment> implements HomeContract.HomeTabPresenter {
    private HomeTabModel mHomeTabModel;

    @Override
    public void start() {
        mHomeTabModel=new HomeTabModel();
    }

    @Override
    public void home_tab(String tdsourcetag) {
        mHomeTabModel.setTdsourcetag(tdsourcetag);
        mHomeTabModel.setListener(new OnListener() {
            @Override
            public void onSucceed(String result) {
                // If getView() returns null, the result is ignored rather than dereferenced.
                if (getView() != null){
                    getView().home_tabSuccess(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (getView() != null) {
                    getView().home_tabError(error);
                }
            }
        });
        mHomeTabModel.login();
    }
}
