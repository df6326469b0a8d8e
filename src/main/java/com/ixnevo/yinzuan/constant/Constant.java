/*
 * Holds the server addresses and two key names. Each address is read once, when the class loads,
 * from a system property with a fallback, so setting the property later changes nothing.
 */
package com.ixnevo.yinzuan.constant;

/**
 * 常量. Each server address is a setting: it defaults to the host the code names, over HTTPS, and
 * is overridden by the system property beside it, so that runs and tests point it at the server
 * stand-in on this machine.
 */
public class Constant {
    public static final String HOST_1 = System.getProperty("yinzuan.host_1", "https://203.0.113.1");
    public static final String HOST_10 = System.getProperty("yinzuan.host_10", "https://203.0.113.10");
    /**
     * Its fallback is HOST_1's resolved value, so setting only yinzuan.host_1 moves BASE_URL as
     * well; yinzuan.base_url wins when it is set.
     */
    public static final String BASE_URL = System.getProperty("yinzuan.base_url", HOST_1);
    public static final String ADCONTROL_HOST = System.getProperty("yinzuan.adcontrol_host", "https://dsp.adcontrol.example");

    public static final String ADVERTISING_UID = "ADVERTISING_UID";
    public static final String UMENG = "UMENG_APP_KEY";
}
