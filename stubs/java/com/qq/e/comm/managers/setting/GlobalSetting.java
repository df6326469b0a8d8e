/*
 * Stand-in for com.qq.e.comm.managers.setting.GlobalSetting (Tencent GDT ad SDK, not served):
 * only the two setters the app calls at start; both do nothing.
 */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    public static void setChannel(int channel) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }
}
