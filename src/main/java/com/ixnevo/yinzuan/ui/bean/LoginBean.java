/*
 * Filled by Gson from the user JSON; the field names match its keys.
 */
package com.ixnevo.yinzuan.ui.bean;

/**
 * 登录用户: the "user" object of the /user/device-login answer.
 */
public class LoginBean {
    public String uid;
    public String nickname;
    public String udid;
}
