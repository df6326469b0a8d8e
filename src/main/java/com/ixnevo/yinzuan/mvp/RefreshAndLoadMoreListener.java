/*
 * Two callbacks without arguments or results, one for a refresh event and one for a load-more
 * event.
 */
package com.ixnevo.yinzuan.mvp;

public interface RefreshAndLoadMoreListener {

    void onRefreshingData();

    void onLoadingMoreData();
}
