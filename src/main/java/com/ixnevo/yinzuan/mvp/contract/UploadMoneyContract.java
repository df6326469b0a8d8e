package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes money and image as strings. The view gets a message.
 */
public class UploadMoneyContract {
    public interface View{
        public void uploadMoneySuccess(String msg);

        public void uploadMoneyError(String msg);


    }
    public interface uploadMoneyPresenter{
        public void uploadMoney(String money,String image);


    }
}
