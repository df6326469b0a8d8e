package com.ixnevo.yinzuan.mvp.contract;

/**
 * The presenter takes the nickname. The view gets success or error messages.
 */
public class UserInfoEditContract{
    public interface View{
        public void userinfoedit_Success(String msg);

        public void userinfoedit_Error(String msg);


    }
    public interface UserInfoEditPresenter{
        public void userinfoeditlmple(String nickname);


    }
}
