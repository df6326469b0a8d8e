/*
 * Describes one alternative playback source for a video, with its id, name, icon, address and a
 * selection value. It has getters and setters, and a toString that lists all five fields.
 */
package com.ixnevo.yinzuan.model;

public class VideoSource {

    public int source_id;//资源ID
    public String name;//资源地址名字
    public String icon;//地址图片
    public String resource_url;//地址
    /**
     * Stored as an int like VideoChapter.checked, so callers compare numbers rather than booleans.
     */
    public int checked;//是否选择

    public int getChecked() {
        return checked;
    }


    public void setChecked(int checked) {
        this.checked = checked;
    }


    public String getIcon() {
        return icon;
    }


    public String getName() {
        return name;
    }


    public String getResource_url() {
        return resource_url;
    }


    public int getSource_id() {
        return source_id;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }


    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    @Override
    public String toString() {
        return "VideoSource{" +
                "source_id=" + source_id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", resource_url='" + resource_url + '\'' +
                ", checked=" + checked +
                '}';
    }
}
