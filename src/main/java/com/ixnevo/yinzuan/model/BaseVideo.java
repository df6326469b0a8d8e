/*
 * Stored per-video download summary. DownloadVideoService creates one for a video's first counted
 * chapter, raises down_chapters on each counted start and sets IsDown.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class BaseVideo {

    /**
     * The video's own id is the box id (assignable), so ObjectBoxUtils.getBaseVideo(id) and the
     * video_id query of getDownBaseVideoList find the same video. Set it before a put.
     */
    @Id(assignable = true)
    public long video_id;//视频ID

    public int down_chapters;//已下载(含下载中)的章节数
    public boolean IsDown;//是否有下载的章节

    public BaseVideo() {
    }
}
