/*
 * The presenter call takes no arguments, and the view gets success or error messages.
 */
package com.ixnevo.yinzuan.mvp.contract;

public class SignContract {
    public interface View{
        public void sign_Success(String msg);
        public void sign_Error(String msg);


    }
    public interface Presenter{
        public void signlmple();


    }
}
