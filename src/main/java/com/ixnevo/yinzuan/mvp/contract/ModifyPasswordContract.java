package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes the new password. The view gets success or error messages.
 */
public class ModifyPasswordContract {
    public interface View{
        public void modify_Success(String msg);

        public void modify_Error(String msg);


    }
    public interface ModifyPasswordPresenter {
        public void modifyPasswordlmple(String password);


    }
}
