/*
 * Pairs a view that gets success or error messages with a presenter that takes a name and an
 * account.
 */
package com.ixnevo.yinzuan.mvp.contract;

public class BindZfbContract {
    public interface View{
        public void zfb_Success(String msg);

        public void zfb_Error(String msg);


    }
    public interface Presenter{
        public void bindZfblmple(String aliName,String account);


    }
}
