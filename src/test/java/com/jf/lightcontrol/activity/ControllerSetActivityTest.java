/*
 * Tests ControllerSetActivity two ways. It is reached from a ControllerDetailActivity opened with
 * showId 2,3,6; there the saved settings are checked on the server's light records, and the
 * still-open detail must reload. It is also opened directly to exercise the input range checks and
 * the enabling of save. type sets field text directly and the tests assert right after it, so the
 * range checks react within that call. settle moves the main looper's clock 800 ms so delayed
 * checks run with no real waiting.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.DetailListBean;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ControllerSetActivityTest extends AppTestBase {

    /** Opened from the controller detail, rows by showId; save sends the settings for lights start..end, closes, and the detail refreshes. */
    @Test
    public void savesSettingsForLightRangeAndDetailRefreshes() {
        // Controller 4001 of project 4 has four lights, which the wait below and the light-4 check
        // rely on.
        login("admin", "123456");
        DetailListBean bean = JSON.parseObject("{\"controllerId\":\"4001\",\"conListId\":\"BX-01\"}", DetailListBean.class);
        final ControllerDetailActivity detail = start(ControllerDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ControllerDetailActivity.class)
                .putExtra("DetailListBean", bean).putExtra("projectId", "4").putExtra("showId", "2,3,6"));
        waitFor(() -> lightsShown(detail) == 4);
        click(detail.findViewById(R.id.tv_set));
        // The set screen is started from the intent the detail's tv_set click queued, so it
        // carries the extras the detail passed.
        final ControllerSetActivity a = start(ControllerSetActivity.class, nextStarted());

        int[] rows = {R.id.llCtrl1, R.id.llCtrl2, R.id.llCtrl3, R.id.llCtrl4, R.id.llCtrl5, R.id.llCtrl6};
        // One-based mapping: showId 2,3,6 means llCtrl2, llCtrl3 and llCtrl6 visible, the other
        // three not.
        boolean[] shown = {false, true, true, false, false, true};
        for (int i = 0; i < rows.length; i++) assertEquals(shown[i], a.findViewById(rows[i]).getVisibility() == View.VISIBLE);

        // Lights 1 to 3 get settings; light 4 is left out for the null check further down.
        type(a, R.id.et_lightNum_s, "1");
        type(a, R.id.et_lightNum_e, "3");
        type(a, R.id.et_zhuoqi, "60");
        type(a, R.id.et_qishidian, "100");
        type(a, R.id.et_time_s, "300");
        // Only sensitivity fields 1 and 4 are filled; the server then holds "1", "", "", "4", as
        // asserted below.
        type(a, R.id.et_lm_1, "1");
        type(a, R.id.et_lm_4, "4");
        // Without this 800 ms pass the end-field check has not run, and save is not yet enabled.
        settle();
        click(a.findViewById(R.id.btn_save));
        // The activity closes itself after a successful save, so isFinishing marks the reply as
        // handled.
        waitFor(a::isFinishing);
        assertEquals(string(R.string.setting_success), ShadowToast.getTextOfLatestToast());
        for (int id = 1; id <= 3; id++) {
            JSONObject settings = server.light("4001", id).getJSONObject("settings");
            assertEquals("60", settings.getString("flashPeriod"));
            assertEquals("100", settings.getString("startPoint"));
            assertEquals("300", settings.getString("flashDura"));
            assertEquals(1, settings.getIntValue("switchControl"));
            assertEquals(Arrays.asList("1", "", "", "4"), settings.getJSONArray("sensitivity").toJavaList(String.class));
        }
        // Light 4 is outside 1..3, so its record must have no settings object at all.
        assertNull(server.light("4001", 4).get("settings"));

        // UpdateControllerDetail makes the open detail reload its lights (first reload after 1.5 s): light 1 now flashes at 60
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Row 0 is light 1; tv_bottom_text1 showing 60 proves the detail reloaded with the period
        // just saved.
        waitFor(() -> "60".equals(rowText(detail, 0, R.id.tv_bottom_text1)));
    }

    /** Range checks clear a field with a toast; save enabled only for 0 <= start <= end <= 255. */
    @Test
    public void rangeChecksAndSaveGating() {
        // Opened with no detail screen behind it; these extras are enough for the range checks.
        ControllerSetActivity a = start(ControllerSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), ControllerSetActivity.class)
                .putExtra("controlledId", "1001").putExtra("projectId", "1").putExtra("showId", "1,2,3,4,5,6"));
        View save = a.findViewById(R.id.btn_save);
        EditText end = a.findViewById(R.id.et_lightNum_e);
        // With no start number yet, both save and the end field begin disabled.
        assertFalse(save.isEnabled());
        assertFalse(end.isEnabled());

        // 256 is one past the 255 limit: the field is cleared and the lightNum_data toast shown.
        type(a, R.id.et_lightNum_s, "256");
        assertEquals(string(R.string.lightNum_data), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.et_lightNum_s));
        // A start of 0 fills the end field with 0 and keeps it locked; after settle, save is
        // enabled.
        type(a, R.id.et_lightNum_s, "0");
        assertEquals("0", text(a, R.id.et_lightNum_e));
        assertFalse(end.isEnabled());
        settle();
        assertTrue(save.isEnabled());

        // A start of 10 unlocks the end field and empties it, so save stays off until a valid end
        // is typed.
        type(a, R.id.et_lightNum_s, "10");
        assertTrue(end.isEnabled());
        assertEquals("", text(a, R.id.et_lightNum_e));
        settle();
        assertFalse(save.isEnabled());
        // 9 is below the start and 256 is above the limit; either one clears the field with a
        // toast naming the start, 10.
        for (String bad : new String[]{"9", "256"}) {
            ShadowToast.reset();
            type(a, R.id.et_lightNum_e, bad);
            settle();
            assertEquals(string(R.string.lightNum_data_s) + "10" + string(R.string.lightNum_data_e), ShadowToast.getTextOfLatestToast());
            assertEquals("", text(a, R.id.et_lightNum_e));
            assertFalse(save.isEnabled());
        }
        // Both ends of 10..255 are accepted.
        for (String good : new String[]{"10", "255"}) {
            type(a, R.id.et_lightNum_e, good);
            settle();
            assertTrue(save.isEnabled());
        }
        // Emptying the start disables save at once, with no settle needed.
        type(a, R.id.et_lightNum_s, "");
        assertFalse(save.isEnabled());

        // Each field keeps its maximum and rejects one more: for example, 2000 stays in et_zhuoqi,
        // but 2001 clears it with the zhouqi_data toast.
        int[] fields = {R.id.et_zhuoqi, R.id.et_qishidian, R.id.et_time_s, R.id.et_lm_3};
        int[] toasts = {R.string.zhouqi_data, R.string.qishidian_data, R.string.duration_data, R.string.sensitity_data};
        String[] max = {"2000", "3000", "2000", "65535"};
        for (int i = 0; i < fields.length; i++) {
            type(a, fields[i], max[i]);
            assertEquals(max[i], text(a, fields[i]));
            type(a, fields[i], String.valueOf(Integer.parseInt(max[i]) + 1));
            assertEquals(string(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertEquals("", text(a, fields[i]));
        }
    }

    private static void type(ControllerSetActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Lets the end field's 800 ms check run, as after a pause in typing. */
    private static void settle() {
        // idleFor advances Robolectric's paused main-looper clock and runs the tasks due within
        // it, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    private static String text(ControllerSetActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Adapter count, not laid-out children, so lights scrolled out of view are counted too.
     */
    private static int lightsShown(ControllerDetailActivity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_refresh)).getAdapter().getItemCount();
    }

    /**
     * getChildAt indexes laid-out children; a row not yet laid out gives "", so the wait above
     * keeps polling.
     */
    private static String rowText(ControllerDetailActivity a, int row, int id) {
        View v = ((RecyclerView) a.findViewById(R.id.rv_refresh)).getChildAt(row);
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }
}
