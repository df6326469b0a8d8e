/*
 * Stand-in for the Pangle (穿山甲) ad SDK class of the same name (com.bytedance.sdk.openadsdk),
 * which is not served here. Only the members the app calls; it has no ads: every load answers
 * onError on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
