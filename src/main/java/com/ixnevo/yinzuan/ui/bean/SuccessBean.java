/*
 * Gson fills the private fields from keys of the same name; status is a String, so the code "201"
 * stays text.
 */
package com.ixnevo.yinzuan.ui.bean;

/**
 * Answer of the .php binding requests: {"status":"201","message":"..."}; "201" means success.
 */
public class SuccessBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
