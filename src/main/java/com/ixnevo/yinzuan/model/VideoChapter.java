/*
 * Stores one episode of a video as an ObjectBox entity, carrying its neighbouring episodes,
 * playback hints, list display data and download state. The persistent fields are written by
 * VideoChapterCursor.put, while the @Transient ones live only in memory. deleteDown removes the
 * downloaded file and the temporary m3u8 file through FileManager, lowers the parent BaseVideo's
 * download count, and then calls deleteDownNoDeleteFilr to clear the download fields. Neither
 * method puts the object back, so the caller must store it again for the cleared values to be
 * saved. Identity, hashing and ordering all go by chapter_id alone.
 */
package com.ixnevo.yinzuan.model;

import androidx.annotation.Nullable;

import com.ixnevo.yinzuan.utils.FileManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;

@Entity
public class VideoChapter implements Serializable, Comparable<VideoChapter> {

    /**
     * assignable = true lets the app supply the id. put keeps a nonzero chapter_id as given, and
     * when it is 0 the store assigns an id and put writes it back here.
     */
    @Id(assignable = true)
    public long chapter_id;//章节ID
    public long video_id;//视频ID

    public long last_chapter;//上一集
    public long next_chapter;//下一集

    //播放记录
    public String mime_type;//播放资源类型
    public long seekToInAdvance;//提前播放进度

    //列表需要
    public String title;//标题
    public String cover;//封面

    //下载相关
    public long downTime;// 下载的时间
    public String resource_url;//播放URL
    public String resource_local;//离线播放URL
    public long mTaskId;// 下载任务的 ID
    @Transient
    public int checked;
    @Transient
    public long onClickTime;//点击时间
    public int downStatus;//下载状态
    public int down_progress;//下载的进度
    @Transient
    public String downSpeed;// 下载的速度
    @Transient
    public String downSpeed_M3U8;// m3u8下载的速度

    public int down_total;

    //播放限制
    public int play_limit;
    public String tag;

    /***
     * 保存已经下载的文件删除
     */
    public void deleteDown(BaseVideo baseVideo){
        // An exception thrown by any step is swallowed and the steps after it are skipped, so the
        // count and the download fields then keep their old values.
        try {
            // When no local path is recorded, FileManager.getVideos is asked to find one for this
            // chapter; if it still yields null, no video file is deleted.
            if (resource_local==null)
                resource_local = FileManager.getVideos(this);

            if (resource_local!=null) FileManager.deleteFile(resource_local);//先删除文件

            // The temporary m3u8 file is deleted whether or not a local video file was found.
            FileManager.deleteFile(FileManager.getM3u8TempFile(false, this));

            resource_local=null;//再重置
            if (baseVideo != null) {
                // The parent's count never goes below 0, and once it reaches 0 the video stops
                // counting as downloaded; for example a count of 1 becomes 0 and IsDown becomes
                // false.
                baseVideo.down_chapters--;
                if (baseVideo.down_chapters<=0){
                    baseVideo.down_chapters=0;
                    baseVideo.IsDown=false;
                }
            }
            // Clearing the remaining download fields comes last, after resource_local has been
            // used to find the file.
            deleteDownNoDeleteFilr();
        } catch (Exception ignored) {
        }
    }
    /**
     * Resets the download state to empty values without touching any file or the parent video;
     * downStatus 0 and mTaskId 0 are the same values a new chapter holds.
     */
    public void deleteDownNoDeleteFilr(){
        try {
            resource_local=null;
            down_total = 0;
            down_progress = 0;
            downSpeed_M3U8=null;
            downSpeed=null;
            downStatus = 0;
            mTaskId = 0;
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the id is set and every other field keeps its default, which is enough for equals,
     * hashCode and compareTo.
     */
    public VideoChapter(long chapter_id) {
        this.chapter_id = chapter_id;
    }


    /**
     * Chapters are equal when chapter_id matches, whatever the other fields hold; null or another
     * class is not equal. hashCode uses the same field.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof VideoChapter && chapter_id == ((VideoChapter) obj).chapter_id;
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits of chapter_id, so chapters that are equal always produce
        // the same hash.
        return (int) chapter_id;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }


    public long getChapter_id() {
        return this.chapter_id;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public long getVideo_id() {
        return this.video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResource_url() {
        return this.resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }


    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    @Override
    public String toString() {
        return "VideoChapter{" +
                "chapter_id=" + chapter_id +
                ", video_id=" + video_id +
                ", last_chapter=" + last_chapter +
                ", next_chapter=" + next_chapter +
                ", mime_type='" + mime_type + '\'' +
                ", seekToInAdvance=" + seekToInAdvance +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", downTime=" + downTime +
                ", resource_url='" + resource_url + '\'' +
                ", resource_local='" + resource_local + '\'' +
                ", mTaskId=" + mTaskId +
                ", checked=" + checked +
                ", onClickTime=" + onClickTime +
                ", downStatus=" + downStatus +
                ", down_progress=" + down_progress +
                ", downSpeed='" + downSpeed + '\'' +
                ", downSpeed_M3U8='" + downSpeed_M3U8 + '\'' +
                ", down_total=" + down_total +
                ", play_limit=" + play_limit +
                ", tag='" + tag + '\'' +
                '}';
    }

    @Override
    public int compareTo(VideoChapter o) {
        // Orders chapters by the sign of the id difference; for ids 12 and 5 the result is 7, so
        // chapter 12 sorts after chapter 5.
        return (int) (this.chapter_id - o.chapter_id);
    }

    /**
     * ObjectBox builds entities read from the box through a no-argument constructor when no
     * all-properties constructor exists, as here.
     */
    public VideoChapter() {
    }
}
