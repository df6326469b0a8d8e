/*
 * Callbacks for moving channel items between positions, given start and end indexes, and between
 * two channel lists.
 */
package com.ixnevo.yinzuan.mvp.model;

public interface OnChannelListener
{

    void onItemMove(int starPos, int endPos);

    void onMoveToMyChannel(int starPos, int endPos);

    void onMoveToOtherChannel(int starPos, int endPos);
}
