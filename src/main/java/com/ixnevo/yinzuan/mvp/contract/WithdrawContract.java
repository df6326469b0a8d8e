package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes pay type and money strings. The view gets success or error messages.
 */
public class WithdrawContract {
    public interface View{
        public void withdraw_Success(String msg);

        public void withdraw_Error(String msg);


    }
    public interface WithdrawPresenter{
        public void withdrawlmple(String payType,String money);


    }
}
