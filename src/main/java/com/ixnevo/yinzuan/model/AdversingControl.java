/*
 * Target of the ad-control answer's JSON mapping. The getters only read, so a missing field gives
 * null, or 0 for appset, and a missing data object makes getData return null.
 */
package com.ixnevo.yinzuan.model;

/**
 * The ad-control answer: {"data":{"appset":n,"packagename":"..","domain":".."}}.
 */
public class AdversingControl {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int appset;
        private String packagename;
        private String domain;

        public int getAppset() {
            return appset;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getDomain() {
            return domain;
        }
    }
}
