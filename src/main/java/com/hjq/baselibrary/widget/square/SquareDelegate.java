/*
 * Turns a parent's width and height measure specs into a pair of specs meant to make a view
 * square. Each method resolves one axis in the same way. An EXACTLY spec on its own axis is kept
 * as is. Otherwise an EXACTLY spec on the other axis is copied. Otherwise both axes become EXACTLY
 * at the larger of the two sizes. Both methods must be given the same original pair.
 */
package com.hjq.baselibrary.widget.square;

import android.view.View.MeasureSpec;

/**
 *   : 正方形视图委托类
 */
public final class SquareDelegate {

    public static int measureWidth(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpec;
        // When both specs are EXACTLY, each axis keeps its own size, so a 100 by 200 parent yields
        // a 100 by 200 view.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            // 如果当前父控件传递过来的规格模式已经是固定值
            widthSpec = widthMeasureSpec;
        } else {
            if (heightSpecMode == MeasureSpec.EXACTLY) {
                // 如果当前父控件传递过来的高度模式已经是固定值，那么宽跟高保持一致
                widthSpec = heightMeasureSpec;
            } else {
                // 如果上面的条件都不满足，那么宽跟高取较大的值
                int size = Math.max(widthSpecSize, heightSpecSize);
                // With width AT_MOST 300 and height UNSPECIFIED 0, both methods return EXACTLY
                // 300.
                widthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }
        }
        return widthSpec;
    }

    public static int measureHeight(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int heightSpec;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            // 如果当前父控件传递过来的高度模式已经是固定值
            heightSpec = heightMeasureSpec;
        } else {
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                // 如果当前父控件传递过来的宽度模式已经是固定值，那么宽跟高保持一致
                heightSpec = widthMeasureSpec;
            } else {
                // 如果上面的条件都不满足，那么宽跟高取较大的值
                int size = Math.max(widthSpecSize, heightSpecSize);
                heightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }
        }
        return heightSpec;
    }
}
