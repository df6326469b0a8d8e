/*
 * The view gets success or error message strings, and the presenter takes one type string.
 */
package com.ixnevo.yinzuan.mvp.contract;

public class MoneyOffContract {
    public interface View{
        public void moneyOffSuccess(String msg);

        public void moneyOffError(String msg);


    }
    public interface Presenter{
        public void moneyOfflmple(String type);


    }
}
