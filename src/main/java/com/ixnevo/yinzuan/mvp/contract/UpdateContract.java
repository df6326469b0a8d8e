package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes a code. The view gets success or error messages.
 */
public class UpdateContract {
    public interface View{
        public void update_Success(String msg);

        public void update_Error(String msg);


    }
    public interface UpdatePresenter{
        public void updatelmple(String code);


    }
}
