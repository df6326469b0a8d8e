/*
 * Holds purchase and preview details for a video. These are probation values, a description, a
 * title, an action string and nested purchase content made of text lines and
 * VideoInfoPurchaseinfoButtomItem entries.
 */
package com.ixnevo.yinzuan.model;

import java.util.List;

public class VideoInfoPurchaseinfo {

    public int probation; //是否视频权限不够
    /**
     * probation_time, video_task_time and action have no accessors and are read as public fields.
     */
    public int probation_time;
    public int video_task_time;
    public String probation_purchase;//播放权限当前会员等级的描述
    public String probation_title;
    public PurchaseContentBean purchase_content;
    public String action;


    public int getProbation() {
        return probation;
    }

    public String getProbation_purchase() {
        return probation_purchase;
    }


    public String getProbation_title() {
        return probation_title;
    }

    public PurchaseContentBean getPurchase_content() {
        return purchase_content;
    }

    public void setProbation(int probation) {
        this.probation = probation;
    }

    public void setProbation_purchase(String probation_purchase) {
        this.probation_purchase = probation_purchase;
    }


    public void setProbation_title(String probation_title) {
        this.probation_title = probation_title;
    }


    public void setPurchase_content(PurchaseContentBean purchase_content) {
        this.purchase_content = purchase_content;
    }

    /**
     * This is an inner class rather than a static one, so building one directly needs an enclosing
     * VideoInfoPurchaseinfo, as in outer.new PurchaseContentBean().
     */
    public class PurchaseContentBean {
        public String[] content;
        /**
         * Unlike content, items has no accessor.
         */
        public List<VideoInfoPurchaseinfoButtomItem> items;

        public String[] getContent() {
            return content;
        }


        public void setContent(String[] content) {
            this.content = content;
        }

    }
}
