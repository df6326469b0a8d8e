/*
 * Event that pairs a state code with a chapter; DownloadBinder.startDownload reads only the
 * chapter and returns early when the chapter or its resource_url is null.
 */
package com.ixnevo.yinzuan.eventbus;

import com.ixnevo.yinzuan.model.VideoChapter;

/**
 * A download request for the download service: state 100 starts downloading the chapter.
 */
public class DownloadVideoServiceEvenbus {
    public int state;
    public VideoChapter videoChapter;

    public DownloadVideoServiceEvenbus(int state, VideoChapter videoChapter) {
        this.state = state;
        this.videoChapter = videoChapter;
    }

    @Override
    public String toString() {
        // The chapter is printed through its own toString.
        return "DownloadVideoServiceEvenbus{state=" + state + ", videoChapter=" + videoChapter + "}";
    }
}
