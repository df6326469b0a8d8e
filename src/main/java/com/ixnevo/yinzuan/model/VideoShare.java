/*
 * Holds the text and images used to share a video: actors, category, cover, intro, qr_code and
 * video name. Each field has a getter and setter that simply read or write it.
 */
package com.ixnevo.yinzuan.model;

public class VideoShare {

    /**
     * actors and category are single strings here, unlike the Actor list in VideoInfo.
     */
    public String actors;
    public String category;
    public String cover;
    public String intro;
    public String qr_code;
    public String video_name;

    public String getActors() {
        return actors;
    }


    public String getCategory() {
        return category;
    }


    public String getCover() {
        return cover;
    }


    public String getIntro() {
        return intro;
    }


    public String getQr_code() {
        return qr_code;
    }


    public String getVideo_name() {
        return video_name;
    }


    public void setActors(String actors) {
        this.actors = actors;
    }


    public void setCategory(String category) {
        this.category = category;
    }


    public void setCover(String cover) {
        this.cover = cover;
    }


    public void setIntro(String intro) {
        this.intro = intro;
    }


    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }


    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

}
