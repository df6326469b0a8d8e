package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes a page size and an int page. The view gets a message.
 */
public class InformationContract {

    public interface View{
        public void information_Success(String msg);

        public void information_Error(String msg);


    }
    public interface Presenter{
        public void informationlmple(String pageSize,int page);


    }
}
