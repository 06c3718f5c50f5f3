package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.DetailListBean;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.customview.popMenuView.ExpandTabView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ControllerDetailActivityTest extends AppTestBase {

    /** State, voltage, battery, position, light counters; lights in pages of 15 with load more; three filters; refresh button. */
    @Test
    public void showsControllerAndPagedFilteredLights() throws Exception {
        final ControllerDetailActivity a = open("1001", "BJ-01", "1");
        assertEquals("BJ-01", text(a, R.id.tv_id));
        assertEquals("正常", text(a, R.id.tv_zhuangtai));
        assertEquals("晚上", text(a, R.id.tv_lightState));
        assertEquals("DC12.6V", text(a, R.id.tv_voltage));
        assertEquals("80%", text(a, R.id.tv_electricity));
        assertEquals("滨江大道1号杆", text(a, R.id.tv_address));
        assertEquals("20", text(a, R.id.tv_all));
        assertEquals("17", text(a, R.id.tv_good)); // lights 7, 11 and 14 are not normal
        assertEquals("3", text(a, R.id.tv_bad));
        assertEquals(15, count(a));
        assertEquals("BJ-01-1", row(a, 0));

        serverReachable(false); // a failed load-more asks for the same page again
        loadMore(a);
        waitForToast(string(R.string.error_connect));
        serverReachable(true);
        loadMore(a);
        waitFor(() -> count(a) == 20);
        loadMore(a);
        waitForToast(string(R.string.no_more_data));

        ExpandTabView tabs = a.findViewById(R.id.expandtab_view);
        pick(tabs, 0, 1); // 高光强A型: lights 1, 6, 11, 16
        waitFor(() -> count(a) == 4);
        assertEquals(string(R.string.lightA), tabs.getTitle(0));
        pick(tabs, 1, 3); // and 未连接: light 11
        waitFor(() -> count(a) == 1 && "BJ-01-11".equals(row(a, 0)));
        ShadowToast.reset();
        pick(tabs, 2, 1); // and 恒光: none, the rows stay
        waitForToast(string(R.string.no_shaixuandata));
        assertEquals(1, count(a));

        click(a.findViewById(R.id.tv_refresh));
        waitForToast(string(R.string.refresh_finish));
        assertEquals(15, count(a));
        assertEquals(string(R.string.type), tabs.getTitle(0));
        pick(tabs, 1, 2); // refresh dropped the earlier filters: all 离线 lights, 7 and 14
        waitFor(() -> count(a) == 2 && "BJ-01-7".equals(row(a, 0)));

        JSONObject record = controllerRecord("1001"); // no lights any more: a refresh clears the rows shown
        Object lights = record.put("lights", new JSONArray());
        try {
            click(a.findViewById(R.id.tv_refresh));
            waitFor(() -> "0".equals(text(a, R.id.tv_all)));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_refresh)).getChildCount());
        } finally {
            record.put("lights", lights);
        }
    }

    /** Battery icon buckets 0 | (0,25] | (25,50] | (50,100) | 100, shown only for a DC supply. */
    @Test
    public void batteryIconBuckets() throws Exception {
        JSONObject record = controllerRecord("4001");
        String[] values = {"0", "25", "25.5", "50", "50.5", "99.9", "100"};
        int[] icons = {R.drawable.icon_quantity0, R.drawable.icon_quantity25, R.drawable.icon_quantity50, R.drawable.icon_quantity50,
                R.drawable.icon_quantity75, R.drawable.icon_quantity75, R.drawable.icon_quantity100};
        for (int i = 0; i < values.length; i++) {
            record.put("batteryCapacity", values[i]);
            ControllerDetailActivity a = open("4001", "BX-01", "4");
            TextView battery = a.findViewById(R.id.tv_electricity);
            assertEquals(values[i] + "%", battery.getText().toString());
            Drawable icon = battery.getCompoundDrawables()[0];
            assertEquals(values[i], a.getResources().getDrawable(icons[i]).getConstantState(), icon == null ? null : icon.getConstantState());
        }
        assertEquals(View.INVISIBLE, open("1002", "BJ-02", "1").findViewById(R.id.tv_electricity).getVisibility()); // AC220V
    }

    /** Opens the controller as DetailActivity does (its row bean, project id and showId) and waits for its status and lights. */
    private ControllerDetailActivity open(String controllerId, String conListId, String projectId) {
        if (AppConfig.TOKEN.isEmpty()) login("admin", "123456");
        DetailListBean bean = JSON.parseObject("{\"controllerId\":\"" + controllerId + "\",\"conListId\":\"" + conListId + "\"}", DetailListBean.class);
        final ControllerDetailActivity a = start(ControllerDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ControllerDetailActivity.class)
                .putExtra("DetailListBean", bean).putExtra("projectId", projectId).putExtra("showId", "1,2,3,4,5,6"));
        waitFor(() -> !text(a, R.id.tv_address).isEmpty() && count(a) > 0);
        return a;
    }

    /** The stand-in server's live record of a controller (it offers no getter for it). */
    private static JSONObject controllerRecord(String id) throws Exception {
        Field data = BackendStub.class.getDeclaredField("data");
        data.setAccessible(true);
        for (Object p : ((JSONObject) data.get(server)).getJSONArray("projects")) {
            for (Object c : ((JSONObject) p).getJSONArray("controllers")) {
                if (id.equals(((JSONObject) c).getString("controllerId"))) return (JSONObject) c;
            }
        }
        throw new AssertionError(id);
    }

    /** Scrolls to the last light and drags the list up, as a user asks for the next page. */
    private static void loadMore(ControllerDetailActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_refresh);
        rv.scrollToPosition(count(a) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollBy(0, rv.getHeight()); // to the very end, also where the last row is taller than the list
        View srl = a.findViewById(R.id.srl_control);
        long t = SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f, y = srl.getHeight() * 0.8f;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y / 4, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y / 4, 0));
    }

    private static void pick(ExpandTabView tabs, int tab, int item) {
        click(tabs.getChildAt(tab));
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        click(list.getAdapter().getView(item, null, list));
    }

    private static int count(ControllerDetailActivity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_refresh)).getAdapter().getItemCount();
    }

    /** The light number (tv_id) of a row now shown. */
    private static String row(ControllerDetailActivity a, int i) {
        View v = ((RecyclerView) a.findViewById(R.id.rv_refresh)).getChildAt(i);
        return v == null ? "" : ((TextView) v.findViewById(R.id.tv_id)).getText().toString();
    }

    private static String text(ControllerDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
