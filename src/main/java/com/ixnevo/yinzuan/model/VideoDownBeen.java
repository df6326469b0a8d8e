/*
 * Plain holder for a download reply's status, purchase option and list of download strings.
 */
package com.ixnevo.yinzuan.model;

public class VideoDownBeen {

    public int status;
    public PurchaseOption alter;
    public String[] down_list;
}
