/*
 * Stand-in for com.umeng.message.IUmengRegisterCallback (Umeng push SDK, not served in a version
 * that runs with common 9.8.9): the registration callback, with only what the app uses.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    /**
     * Umeng's interface also declares onFailure(String, String), so this one has no callback for a
     * failed registration.
     */
    void onSuccess(String deviceToken);
}
