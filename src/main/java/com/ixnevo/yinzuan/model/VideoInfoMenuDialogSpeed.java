/*
 * One playback speed choice: the rate, the text shown for it and whether it is selected.
 */
package com.ixnevo.yinzuan.model;

public class VideoInfoMenuDialogSpeed {
    public float Speed;
    public String text;
    public boolean ischeck;

    /**
     * Leaves ischeck false, so the choice starts unselected.
     */
    public VideoInfoMenuDialogSpeed(float Speed, String text) {
        this.Speed = Speed;
        this.text = text;
    }

    public VideoInfoMenuDialogSpeed(float Speed, String text, boolean ischeck) {
        this.Speed = Speed;
        this.text = text;
        this.ischeck = ischeck;
    }

    public VideoInfoMenuDialogSpeed() {
        super();
    }

}
