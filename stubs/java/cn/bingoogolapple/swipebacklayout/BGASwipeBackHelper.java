/*
 * Stand-in for cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper (the swipe-back library, not
 * served): only init(Application, List), which the app calls at start; it does nothing, and no
 * activity gets a swipe-back gesture.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }
}
