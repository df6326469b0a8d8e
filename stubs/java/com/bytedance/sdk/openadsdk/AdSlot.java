/*
 * Stand-in for the Pangle (穿山甲) ad SDK class of the same name (com.bytedance.sdk.openadsdk),
 * which is not served here. Only the members the app calls; it has no ads: every load answers
 * onError on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {

        /**
         * Every setter here ignores its argument and build returns an empty slot; the real builder
         * keeps these values for the load.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
