package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes a type, a page size and the page as an int.
 */
public class DailiContract {
    public interface View{
        public void daili_Success(String msg);

        public void daili_Error(String msg);


    }
    public interface Presenter{
        public void daililmple(String type,String pageSize,int page);


    }
}
