/*
 * The presenter query takes no arguments, and its outcome reaches the view as a success or error
 * string.
 */
package com.ixnevo.yinzuan.mvp.contract;

public class SignQueryContract {
    public interface View{
        public void signquery_Success(String msg);
        public void signquery_Error(String msg);


    }
    public interface Presenter{
        public void signquerylmple();


    }
}
