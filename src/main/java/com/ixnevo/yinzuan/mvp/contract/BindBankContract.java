/*
 * Pairs a view that gets success or error messages with a presenter that takes a name, a card
 * number and a bank address.
 */
package com.ixnevo.yinzuan.mvp.contract;

public class BindBankContract {
    public interface View{
        public void bank_Success(String msg);

        public void bank_Error(String msg);


    }
    public interface BindBankPresenter{
        public void bindBanklmple(String name,String number,String bankAddress);


    }
}
