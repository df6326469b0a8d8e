/*
 * Adds a list of VideoHistoryBean entries to the paging fields inherited from PublicPage.
 */
package com.ixnevo.yinzuan.model;

import java.util.List;

/**
 * 观看历史记录数据类
 *
 */
public class VideoHistory extends PublicPage {
    public List<VideoHistoryBean> list;

    public List<VideoHistoryBean> getList() {
        return list;
    }

    public void setList(List<VideoHistoryBean> list) {
        this.list = list;
    }
}
