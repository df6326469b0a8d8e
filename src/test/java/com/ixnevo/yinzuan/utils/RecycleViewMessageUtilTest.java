/*
 * Checks RecycleViewMessageUtil.MoveToPosition on a 100-row list in a 320 by 400 pixel
 * RecyclerView with 40-pixel rows. That leaves room for ten rows at once, positions 0 to 9 at
 * first. After every call, idle runs the pending main-looper work and then measures and lays out
 * the list again. This is what makes the visible positions read next reflect the scroll. The
 * three-argument form is tried on targets inside, below and above the visible rows, and the
 * two-argument form on stacking from the end.
 */
package com.ixnevo.yinzuan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.yinzuan.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class RecycleViewMessageUtilTest {
    private RecyclerView list;
    private LinearLayoutManager manager;

    @Before
    public void layOutRows() {
        // setup drives the activity through create, start and resume, so it can host the list and
        // run posted work.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The fixed 40-pixel height keeps the visible window exact: 400 / 40 = 10 rows.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out with the same exact 320 by 400 size each time keeps the window at ten rows
        // after every scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
    }

    @Test
    public void movesTargetsAboveInsideAndBelowTheVisibleRows() {
        assertEquals(0, manager.findFirstVisibleItemPosition());
        // inside the visible rows: scrolled by its top, so it lands at the top
        RecycleViewMessageUtil.MoveToPosition(manager, list, 4);
        idle();
        assertEquals(4, manager.findFirstVisibleItemPosition());
        // below: brought into view
        RecycleViewMessageUtil.MoveToPosition(manager, list, 60);
        idle();
        // A target below the window is scrolled only until it shows, so it ends at the bottom:
        // with ten rows, 60 last means about 51 to 60 are visible.
        assertEquals(60, manager.findLastVisibleItemPosition());
        // above: brought into view at the top
        RecycleViewMessageUtil.MoveToPosition(manager, list, 20);
        idle();
        assertEquals(20, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void twoArgumentFormScrollsAndStacksFromEnd() {
        // This form takes no RecyclerView. The test expects it to turn on stackFromEnd on the
        // manager and still bring row 30 to the first visible position.
        RecycleViewMessageUtil.MoveToPosition(manager, 30);
        idle();
        assertTrue(manager.getStackFromEnd());
        assertEquals(30, manager.findFirstVisibleItemPosition());
    }
}
