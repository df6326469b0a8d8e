package com.ixnevo.yinzuan.mvp.contract;

/**
 * The upload presenter takes only the avatar's file path. The view gets a message.
 */
public class UploadAvatarContract {
    public interface View{
        public void upload_avatar_Success(String msg);

        public void upload_avatar_Error(String msg);


    }
    public interface  Upload_AvatarPresenter{
        public void upload_avatarlmple(String uploadAvatar);


    }
}
