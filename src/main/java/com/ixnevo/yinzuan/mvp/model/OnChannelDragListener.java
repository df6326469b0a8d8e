/*
 * Extends the channel callbacks with one hook that starts a drag for a given row's view holder.
 */
package com.ixnevo.yinzuan.mvp.model;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener
{
    void onStarDrag(BaseViewHolder baseViewHolder);
}
