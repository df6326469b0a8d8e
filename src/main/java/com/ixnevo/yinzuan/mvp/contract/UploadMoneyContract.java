package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes time and machine code as strings. The view gets a message.
 */
public class UploadMoneyContract {
    public interface View{
        public void uploadMoneySuccess(String msg);

        public void uploadMoneyError(String msg);


    }
    public interface uploadMoneyPresenter{
        public void uploadMoney(String time,String machineCode);


    }
}
