/*
 * Stand-in for the Pangle (穿山甲) ad SDK class of the same name (com.bytedance.sdk.openadsdk),
 * which is not served here. Only the members the app calls; it has no ads: every load answers
 * onError on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        /**
         * appId and appName are dropped here, unlike the real builder, which passes them to the
         * SDK.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
