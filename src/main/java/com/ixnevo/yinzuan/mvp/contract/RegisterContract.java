package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes account, password and checkcode. The view gets a message.
 */
public class RegisterContract {
    public interface View{
        public void register_Success(String msg);

        public void register_Error(String msg);


    }
    public interface RegisterPresenter{
        public void registerlmple(String account,String password,String checkcode);


    }
}
