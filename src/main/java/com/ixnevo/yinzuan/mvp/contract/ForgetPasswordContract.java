package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes phone, new password and code. The view gets a message.
 */
public class ForgetPasswordContract {
    public interface View{
        public void forgetPassword_Success(String msg);

        public void forgetPassword_Error(String msg);


    }
    public interface ForgetPasswordPresenter{
        public void forgetPasswordlmple(String phone,String password,String code);


    }
}
