package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes a page size and an int page. The view gets a message.
 */
public class WithdrawInfoContract {
    public interface View{
        public void withdrawinfo_Success(String msg);

        public void withdrawinfo_Error(String msg);


    }
    public interface WithdrawInfoPresenter{
        public void withdrawinfolmple(String pageSize,int page);


    }
}
