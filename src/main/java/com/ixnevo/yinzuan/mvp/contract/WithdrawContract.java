package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes money and password strings. The view gets success or error messages.
 */
public class WithdrawContract {
    public interface View{
        public void withdraw_Success(String msg);

        public void withdraw_Error(String msg);


    }
    public interface WithdrawPresenter{
        public void withdrawlmple(String money,String password);


    }
}
