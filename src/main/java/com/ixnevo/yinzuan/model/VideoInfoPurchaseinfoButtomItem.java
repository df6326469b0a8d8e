/*
 * Pairs a title with an action string; toString prints both quoted.
 */
package com.ixnevo.yinzuan.model;

public class VideoInfoPurchaseinfoButtomItem {
    public String title;
    public String action;

    @Override
    public String toString() {
        return "VideoInfoPurchaseinfoButtomItem{" +
                "title='" + title + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
