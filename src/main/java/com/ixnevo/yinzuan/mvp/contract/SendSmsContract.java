package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter sends an SMS for a phone and action. The view gets a message.
 */
public class SendSmsContract{
    public interface View{
        public void sendSms_Success(String msg);

        public void sendSms_Error(String msg);


    }
    public interface SendSmsPresenter{
        public void sendSmslmple(String phone,String action);


    }
}
