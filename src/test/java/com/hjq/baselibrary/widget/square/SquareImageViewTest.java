/*
 * Checks SquareImageView's measuring under Robolectric. Each case measures a fresh view with one
 * pair of specs and reads the result. The cases cover an exact width, an exact height and two
 * AT_MOST limits.
 */
package com.hjq.baselibrary.widget.square;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.robolectric.RuntimeEnvironment;

import com.ixnevo.yinzuan.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SquareImageViewTest {

    private static int[] measure(int widthSpec, int heightSpec) {
        // A new view on every call, so no measurement carries over between cases.
        SquareImageView view = new SquareImageView(RuntimeEnvironment.getApplication());
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void measuresSquareBySquareDelegateRules() {
        int exactly = MeasureSpec.EXACTLY;
        int atMost = MeasureSpec.AT_MOST;
        // an EXACTLY width is kept and the height follows it
        assertEquals(120, measure(MeasureSpec.makeMeasureSpec(120, exactly), MeasureSpec.makeMeasureSpec(300, atMost))[1]);
        // an EXACTLY height is copied to the width
        int[] size = measure(MeasureSpec.makeMeasureSpec(300, atMost), MeasureSpec.makeMeasureSpec(80, exactly));
        // Width up to 300 with an exact height of 80 gives 80 on both sides.
        assertEquals(80, size[0]);
        assertEquals(80, size[1]);
        // otherwise both sides take the larger size
        size = measure(MeasureSpec.makeMeasureSpec(300, atMost), MeasureSpec.makeMeasureSpec(200, atMost));
        // 300 and 200, both AT_MOST, give 300 on both sides, not 200.
        assertEquals(300, size[0]);
        assertEquals(300, size[1]);
    }
}
