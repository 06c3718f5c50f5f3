/*
 * Tests the message list logged in as admin. It covers paging, with 15 rows first and more added
 * by pull-up, a failed load-more repeating the same page, the end-of-list toast, the detail screen
 * marking a message read, long-press delete, and the empty state. row() lays the list out at 480
 * by 800 so view holders exist. pullUp() relies on row() scrolling to the last row before it
 * drags.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MsgActivityTest extends AppTestBase {

    private static int rows(MsgActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_refresh)).getAdapter().getItemCount();
    }

    /** The row view at this position, scrolled into view. */
    private static View row(MsgActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_refresh);
        // Scrolls first so the layout pass binds the holder at this position even beyond the first
        // screen.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_msg_title)).getText().toString();
    }

    /** Pulls the list up from its last row, as a user asks for more. */
    private static void pullUp(MsgActivity activity) {
        row(activity, rows(activity) - 1);
        View srl = activity.findViewById(R.id.srl_control);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y value at x 200: down at 600, then moves up to 300, an
        // upward drag of 300 pixels.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            // All four events share one time, used as both down time and event time.
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
        }
    }

    private static void waitRows(final MsgActivity activity, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(activity) == n;
            }
        });
    }

    /** Pages of 15 with load more, tap marks read and shows the body, long press deletes. */
    @Test
    public void messagesPageOpenAndDelete() {
        login("admin", "123456");
        final MsgActivity activity = start(MsgActivity.class, new Intent());
        waitRows(activity, 15);
        // The row takes the full width given by the layout pass.
        assertEquals(480, row(activity, 0).getWidth());
        serverReachable(false); // a failed load-more asks for the same page again
        pullUp(activity);
        waitForToast(string(R.string.error_connect));
        serverReachable(true);
        pullUp(activity);
        // 15 rows plus the second page makes 22, and a third page brings nothing more.
        waitRows(activity, 22);
        // Rows run newest first (22, 21, 20, 19, 18), so index 4 is message 18.
        assertEquals("大风预警 #18", title(row(activity, 4)));
        pullUp(activity);
        waitForToast(string(R.string.no_more_msg));
        assertEquals(22, rows(activity));

        // tap an unread message: the detail page marks it read and loads its body
        assertFalse(server.message(18).getBooleanValue("msgStatue"));
        row(activity, 4).performClick();
        // The row's click queued the detail intent, which is started here as a real activity.
        final MsgDetailActivity detail = start(MsgDetailActivity.class, nextStarted());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_content)).getText().toString()
                        .equals(server.message(18).getString("msgContext"));
            }
        });
        assertEquals("大风预警 #18", ((TextView) detail.findViewById(R.id.tv_msg_title)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.message(18).getBooleanValue("msgStatue");
            }
        });

        // long press asks, then the server deletes and the row goes
        assertTrue(row(activity, 4).performLongClick()); // consumed: no click follows
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast(string(R.string.delete_success));
        assertTrue(server.message(18).getBooleanValue("deleted"));
        // 22 minus the deleted message; index 4 now shows message 17.
        assertEquals(21, rows(activity));
        assertEquals("灯具故障 #17", title(row(activity, 4)));
    }

    /** With no messages on the server the empty image and text show instead of the list. */
    @Test
    public void noMessagesShowsEmptyState() {
        login("admin", "123456");
        // Sized 23 so ids 1 to 22 index it directly, leaving slot 0 unused.
        boolean[] deleted = new boolean[23];
        for (int id = 1; id <= 22; id++) {
            deleted[id] = server.message(id).getBooleanValue("deleted");
            server.message(id).put("deleted", true);
        }
        try {
            final MsgActivity activity = start(MsgActivity.class, new Intent());
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.findViewById(R.id.tv_data_msg).getVisibility() == View.VISIBLE;
                }
            });
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_data_msg).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.rv_refresh).getVisibility());
        } finally {
            // Restores each message's own deleted flag, even when an assertion failed, so later
            // tests see the server as before.
            for (int id = 1; id <= 22; id++) server.message(id).put("deleted", deleted[id]);
        }
    }
}
