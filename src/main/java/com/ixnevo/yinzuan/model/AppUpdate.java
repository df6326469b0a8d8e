/*
 * Maps the data object of the config answer in three parts: agreement links, the start page and
 * the version check. Each part is null when the answer leaves it out, and its strings are null
 * when their keys are absent.
 */
package com.ixnevo.yinzuan.model;

/**
 * The "data" object of /app/config: the agreement links, the start page and the version check.
 * UpdateApp keeps it as JSON under ShareUitls "Update".
 */
public class AppUpdate {

    public HelpLink help_link;//用户协议、隐私政策
    /**
     * A PublicIntent, so intentTo can open the start page's link.
     */
    public PublicIntent start_page;//启动页
    public VersionUpdate version_update;//版本更新

    public static class HelpLink {
        private String notify;//用户协议
        private String privacy_policy;//隐私政策

        public String getNotify() {
            return notify;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }
    }

    public static class VersionUpdate {
        /**
         * 0 no update, 1 an update is offered, 2 the update is required.
         */
        private int status;
        private String version_name;
        private String msg;
        private String url;

        public int getStatus() {
            return status;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Download address of the new version; it is only read here and never checked.
         */
        public String getUrl() {
            return url;
        }
    }
}
