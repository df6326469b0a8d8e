package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes phone, code and new password. The view gets a message.
 */
public class ForgetPasswordContract {
    public interface View{
        public void forgetPassword_Success(String msg);

        public void forgetPassword_Error(String msg);


    }
    public interface ForgetPasswordPresenter{
        public void forgetPasswordlmple(String phone,String code,String password);


    }
}
