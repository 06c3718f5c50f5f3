/*
 * Tests MainActivity's project list logged in as admin: paging and refresh with error and retry,
 * keyword search and filter, the per-row wind warning dialog, the unread-message icon, and back
 * presses with the drawer. open() fills the shared activity and list fields and waits for the
 * four-row first page, and every helper reads those fields. stateText() returns "" while the list
 * itself is shown. Error cases point the base-URL preference at a local socket that never answers,
 * then point it back at the server.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.EditDialog;
import com.jf.lightcontrol.utils.SpUtils;
import com.jf.lightcontrol.utils.TestHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /**
     * Set by open(); the helpers below assume it has run.
     */
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void logIn() {
        login("admin", "123456");
    }

    /**
     * setup() runs create, start and resume before the list is read.
     */
    private void open(ActivityController<MainActivity> controller) {
        activity = controller.setup().get();
        list = activity.findViewById(R.id.rv_refresh);
        waitForRows(4);
    }

    private void waitForRows(final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The state view must also be hidden, so rows are counted only after the loading,
                // empty or error view is gone.
                return list.getAdapter().getItemCount() == n && stateText().isEmpty();
            }
        });
    }

    /** The row's view, after a layout pass of the list. */
    private View row(int position) {
        // RecyclerView binds view holders only during layout, so without this pass
        // findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowName(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_item_main_name)).getText().toString();
    }

    /** Text of the state layout's loading/empty/error view. */
    private String stateText() {
        // Child 1 of the state layout is the overlay, and its child 1 holds the text; a hidden
        // overlay yields "".
        ViewGroup state = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.stateLayout)).getChildAt(1);
        return state.getVisibility() == View.VISIBLE ? ((TextView) state.getChildAt(1)).getText().toString() : "";
    }

    private void search(String text) {
        EditText search = activity.findViewById(R.id.et_main_search);
        search.setText(text);
        // The IME search action triggers the search, and idling the main looper runs what it
        // posted before the caller asserts.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** First page shown (a short page ends paging), pull to refresh, loading/error states and retry. */
    @Test
    public void listShowsFirstPageAndRetriesAfterError() throws Exception {
        open(Robolectric.buildActivity(MainActivity.class));
        assertEquals("滨江大道路灯工程", rowName(0));
        assertEquals("北郊高压线塔障碍灯", rowName(3));
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_control);
        Field noMore = SmartRefreshLayout.class.getDeclaredField("mNoMoreData");
        noMore.setAccessible(true);
        // Reads the layout's private no-more-data flag by reflection; a four-row first page
        // already sets it.
        assertTrue(noMore.getBoolean(refresh));

        // a server that takes connections and never answers: the pull waits, then fails when it closes
        ServerSocket silent = silentServer();
        refresh.autoRefresh();
        silent.close();
        waitForError();
        // After the error the refresh layout is gone and only the state view's retry text remains.
        assertEquals(View.GONE, refresh.getVisibility());
        // a tap retries: loading while the server is silent, the error again, and the list once it answers
        silent = silentServer();
        click(((ViewGroup) activity.findViewById(R.id.stateLayout)).getChildAt(1));
        // Checked before the socket closes, while the request is still pending.
        assertEquals(string(R.string.scr_state_loading), stateText());
        silent.close();
        waitForError();
        // Restores the real server URL so the next retry succeeds.
        SpUtils.getSpUtils().putSPValue(TestHelper.SP_URL, server.baseUrl());
        click(((ViewGroup) activity.findViewById(R.id.stateLayout)).getChildAt(1));
        waitForRows(4);
        assertEquals("", stateText());
    }

    private ServerSocket silentServer() throws Exception {
        // Port 0 lets the system pick a free port, whose number then goes into the URL.
        ServerSocket silent = new ServerSocket(0);
        SpUtils.getSpUtils().putSPValue(TestHelper.SP_URL, "http://127.0.0.1:" + silent.getLocalPort() + "/renren-fast/app/");
        return silent;
    }

    private void waitForError() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both failures above end in the retry prompt.
                return stateText().endsWith(string(R.string.scr_state_retry));
            }
        });
    }

    /** Keyword search by the IME action (blank: toast, no match: empty text) and the filter via ChooseActivity. */
    @Test
    public void searchAndFilterNarrowTheList() {
        open(Robolectric.buildActivity(MainActivity.class));
        // Two spaces count as no keyword: a toast appears and the four rows stay.
        search("  ");
        assertEquals(string(R.string.toast_search_content), ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getItemCount());

        search("湖心");
        waitForRows(1);
        assertEquals("湖心公园景观照明", rowName(0));
        // No match shows the empty-search text in the state view instead of rows.
        search("不存在的项目");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stateText().equals(string(R.string.no_searchdata));
            }
        });

        click(activity.findViewById(R.id.iv_main_search_sure));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseActivity.class.getName(), started.intent.getComponent().getClassName());
        // 10090 is the request code under which the filter result must come back.
        assertEquals(10090, started.requestCode);
        // Each condition is a JSON string, returned under "checkData"; this pair narrows the list
        // to two rows.
        ArrayList<String> checkData = new ArrayList<>(Arrays.asList("{\"conditionName\":\"地区\",\"conditionValue\":\"华东\"}",
                "{\"conditionName\":\"类型\",\"conditionValue\":\"全部\"}"));
        shadowOf(activity).receiveResult(started.intent, 10090, new Intent().putStringArrayListExtra("checkData", checkData));
        waitForRows(2);
        assertEquals("滨江大道路灯工程", rowName(0));
        assertEquals("湖心公园景观照明", rowName(1));
    }

    /** The tv_code of a row fetches the warning value and opens EditDialog; blank: toast; a value is stored. */
    @Test
    public void windWarningIsSentForTheRowsProject() {
        open(Robolectric.buildActivity(MainActivity.class));
        click(row(1).findViewById(R.id.tv_code));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof EditDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        // The hint ends with the row's current value from the server.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString().endsWith("20"));
        click(dialog.findViewById(R.id.btn_sure)); // untouched: the prompt is no value
        assertEquals(string(R.string.set_windWarning_hit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        EditText value = dialog.findViewById(R.id.et_value);
        value.setText(" ");
        // Reset so the assertion sees a new toast rather than the earlier one.
        ShadowToast.reset();
        click(dialog.findViewById(R.id.btn_sure));
        assertEquals(string(R.string.set_windWarning_hit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        value.setText("25");
        click(dialog.findViewById(R.id.btn_sure));
        waitForToast(string(R.string.wind_warning));
        assertFalse(dialog.isShowing());
        // Row 1 is the project the server stores under id 2.
        assertEquals("25", server.windWarning(2));
    }

    /** The message icon is icon_notify while messages are unread and xx once none is. */
    @Test
    public void messageIconFollowsUnreadCount() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        open(controller);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messageIcon() == R.drawable.icon_notify;
            }
        });
        // Marks all 22 messages read, then pause and resume so the screen asks for the unread
        // count again.
        for (int id = 1; id <= 22; id++) server.message(id).put("msgStatue", true);
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messageIcon() == R.drawable.xx;
            }
        });
    }

    private int messageIcon() {
        Drawable icon = ((TextView) activity.findViewById(R.id.iv_msg)).getCompoundDrawables()[2];
        // Index 2 of getCompoundDrawables is the right drawable. It returns 0 when there is none,
        // which matches no resource id.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    /** Back closes an open drawer; otherwise the first press only shows the exit toast. */
    @Test
    public void backClosesDrawerThenAsksAgain() {
        open(Robolectric.buildActivity(MainActivity.class));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity.findViewById(R.id.iv_mine));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The first press only closes the open drawer and shows no exit toast.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(string(R.string.again).equals(ShadowToast.getTextOfLatestToast()));

        // With the drawer closed, the press shows the exit toast and the screen keeps running.
        activity.onBackPressed();
        assertEquals(string(R.string.again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Lets the drawer's slide end, as the frames of a second would. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the clock one second runs the slide's callbacks, computeScroll ends the
        // settle, and the final idle runs what it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
