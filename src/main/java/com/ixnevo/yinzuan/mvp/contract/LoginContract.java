package com.ixnevo.yinzuan.mvp.contract;

/**
 * The login presenter takes an account and password. The view gets success or error messages.
 */
public class LoginContract {

    public interface View{
        public void login_Success(String msg);

        public void login_Error(String msg);


    }
    public interface LoginPresenter{
        public void loginlmple(String account,String password);


    }
}
