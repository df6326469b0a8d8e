package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes the captcha as an int, not a string.
 */
public class DailiContract {
    public interface View{
        public void daili_Success(String msg);

        public void daili_Error(String msg);


    }
    public interface Presenter{
        public void daililmple(String name,String phone,int captcha);


    }
}
