/*
 * Holds the detail of one video: names, display text, playback position, permission and flag
 * values, and lists of actors, chapters and alternative sources. Some fields have getters and
 * setters, while others, such as video_id, tag and every field from episode_num down, are reached
 * only as public fields. getUrl and setUrl share resource_url with getResource_url and
 * setResource_url. toString prints every field, including the nested lists.
 */
package com.ixnevo.yinzuan.model;

import java.util.List;

public class VideoInfo {

    /**
     * Has no accessor, so callers read it directly.
     */
    public long video_id;//视频的ID
    public long next_chapter;//下一个章节的ID

    public String video_name;//视频的名字
    public String chapter_title;//章节的名字

    public String flag;//视频的类型Vod电影 Vol电视剧
    public String area;//地区
    public String year;
    public String cover;//封面
    public String horizontal_cover;//横版封面
    public String download_name;//视频下载的名字
    public String intro;//简介
    public String cats;//类型  用，隔开
    public String tag;//标签

    public String resource_url;//播放地址
    public String play_video_id;//上次播放的集数的ID

    public int is_fav;//是否收藏 1是收藏 , 0不是收藏
    public int episode_num;//当前第几集
    public int play_limit;//观看等级
    /**
     * Held as a long like VideoChapter.chapter_id, unlike play_video_id above, which is a String.
     */
    public long play_chapter_id;
    public int is_down;//是否下载
    public int type;
    public int total_comment;//评论数
    public int last_play_time;//保存阅读的秒数

    public List<Actor> actors;//演员
    /**
     * The elements are VideoChapter entities, so equality, lookups and sorting on this list go by
     * chapter_id.
     */
    public List<VideoChapter> videos;//视频
    /**
     * Each VideoSource carries its own resource_url, separate from this object's resource_url.
     */
    public List<VideoSource> source;//视频的其他地址

    public String video_remarks;//视频的更新说明


    public List<Actor> getActors() {
        return actors;
    }

    public String getArea() {
        return area;
    }


    public String getCats() {
        return cats;
    }


    public String getCover() {
        return cover;
    }


    public String getDownload_name() {
        return download_name;
    }


    public String getFlag() {
        return flag;
    }


    public String getIntro() {
        return intro;
    }


    public int getIs_fav() {
        return is_fav;
    }


    public String getPlay_video_id() {
        return play_video_id;
    }


    public String getResource_url() {
        return resource_url;
    }


    /**
     * Alias of getResource_url; both read the same field.
     */
    public String getUrl() {
        return resource_url;
    }


    public String getVideo_name() {
        return video_name;
    }


    public String getYear() {
        return year;
    }


    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }


    public void setArea(String area) {
        this.area = area;
    }


    public void setCats(String cats) {
        this.cats = cats;
    }


    public void setCover(String cover) {
        this.cover = cover;
    }


    public void setDownload_name(String download_name) {
        this.download_name = download_name;
    }


    public void setFlag(String flag) {
        this.flag = flag;
    }


    public void setIntro(String intro) {
        this.intro = intro;
    }


    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }


    public void setPlay_video_id(String play_video_id) {
        this.play_video_id = play_video_id;
    }


    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }


    /**
     * Alias of setResource_url, so a value set through either setter is returned by both getters.
     */
    public void setUrl(String resource_url) {
        this.resource_url = resource_url;
    }


    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }


    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Lists print through their elements' toString, so videos expands every VideoChapter in
        // full.
        return "VideoInfo{" +
                "video_id=" + video_id +
                ", next_chapter=" + next_chapter +
                ", video_name='" + video_name + '\'' +
                ", chapter_title='" + chapter_title + '\'' +
                ", flag='" + flag + '\'' +
                ", area='" + area + '\'' +
                ", year='" + year + '\'' +
                ", cover='" + cover + '\'' +
                ", horizontal_cover='" + horizontal_cover + '\'' +
                ", download_name='" + download_name + '\'' +
                ", intro='" + intro + '\'' +
                ", cats='" + cats + '\'' +
                ", tag='" + tag + '\'' +
                ", resource_url='" + resource_url + '\'' +
                ", play_video_id='" + play_video_id + '\'' +
                ", is_fav=" + is_fav +
                ", episode_num=" + episode_num +
                ", play_limit=" + play_limit +
                ", play_chapter_id=" + play_chapter_id +
                ", is_down=" + is_down +
                ", type=" + type +
                ", total_comment=" + total_comment +
                ", last_play_time=" + last_play_time +
                ", actors=" + actors +
                ", videos=" + videos +
                ", source=" + source +
                ", video_remarks='" + video_remarks + '\'' +
                '}';
    }
}
