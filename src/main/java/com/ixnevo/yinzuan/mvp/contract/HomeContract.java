package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes the tdsourcetag. Results reach the view as message strings.
 */
public class HomeContract {
    public interface  View{
        public void home_tabSuccess(String msg);

        public void home_tabError(String msg);


    }
    public interface  HomeTabPresenter{
        public void home_tab(String tdsourcetag);


    }
}
