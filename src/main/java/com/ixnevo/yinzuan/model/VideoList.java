/*
 * Adds a list of BaseVideo entries to the paging fields inherited from PublicPage.
 */
package com.ixnevo.yinzuan.model;

import java.util.List;

/***
 * 视频列表和页码
 */
public class VideoList extends PublicPage {

    public List<BaseVideo> list;
}
