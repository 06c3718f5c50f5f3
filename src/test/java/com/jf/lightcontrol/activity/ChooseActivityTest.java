/*
 * Drives ChooseActivity against the test server after logging in as admin. conditions() starts the
 * screen and waits until the condition tag groups are built, tests tap the tags and press sure or
 * cancel, and result() reads the checkData list the activity returns with result code 10090. Each
 * JSON entry is turned into a name=value string, so each test compares a plain ordered list.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.example.library.AutoFlowLayout;
import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseActivityTest extends AppTestBase {
    private ChooseActivity activity;

    @Before
    public void logIn() {
        login("admin", "123456");
    }

    /** The value tags of each condition, once the conditions have come from the server. */
    private List<ViewGroup> conditions(Intent intent) {
        // Kept in the field because result() later reads this activity's result code and intent.
        activity = start(ChooseActivity.class, intent);
        final List<ViewGroup> groups = new ArrayList<>();
        // The tree is walked again on every poll; clearing first stops groups piling up across
        // polls. Exactly two groups means both conditions are drawn, and any other count keeps
        // waiting until waitFor's ten-second timeout fails the test.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                groups.clear();
                collect(activity.findViewById(R.id.expandableListView), groups);
                return groups.size() == 2;
            }
        });
        return groups;
    }

    /**
     * Depth-first walk: an AutoFlowLayout is taken whole and its children are not searched, so
     * each condition yields one group, in view order.
     */
    private static void collect(View view, List<ViewGroup> out) {
        if (view instanceof AutoFlowLayout) out.add((ViewGroup) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** "conditionName=conditionValue" of each returned checkData entry. */
    private List<String> result() {
        // click also idles the main looper, so the result is set before it is read.
        click(activity.findViewById(R.id.bt_sure));
        assertEquals(10090, shadowOf(activity).getResultCode());
        List<String> out = new ArrayList<>();
        // Each entry is a JSON string; an empty extra list gives an empty out list.
        for (String s : shadowOf(activity).getResultIntent().getStringArrayListExtra("checkData")) {
            out.add(JSON.parseObject(s).getString("conditionName") + "=" + JSON.parseObject(s).getString("conditionValue"));
        }
        return out;
    }

    /** One value per condition (a pick unselects the other of that condition), returned as checkData. */
    @Test
    public void oneValuePerConditionIsReturned() {
        List<ViewGroup> groups = conditions(new Intent());
        ViewGroup area = groups.get(0);
        // Indexes are tag positions inside the first condition; picking index 2 after index 0
        // shows a new pick replaces the old one.
        click(area.getChildAt(0));
        assertTrue(area.getChildAt(0).isSelected());
        click(area.getChildAt(2));
        assertFalse(area.getChildAt(0).isSelected());
        assertTrue(area.getChildAt(2).isSelected());
        // A pick in the second condition must leave the first condition's choice alone.
        click(groups.get(1).getChildAt(1));
        assertTrue(area.getChildAt(2).isSelected());
        assertEquals(Arrays.asList("地区=华北", "类型=航空障碍灯"), result());
    }

    /** Cancel before the conditions have come (here the request failed) resets nothing and keeps the screen. */
    @Test
    public void cancelBeforeConditionsArrive() {
        // A closed port makes the conditions request fail, so the error toast shows and no tag
        // groups exist.
        serverReachable(false);
        activity = start(ChooseActivity.class, new Intent());
        waitForToast(string(R.string.error_connect));
        click(activity.findViewById(R.id.bt_cancel));
        // Even with no conditions loaded, sure still returns 10090, with an empty checkData list.
        assertEquals(Arrays.asList(), result());
    }

    /** The earlier filter comes back selected; cancel unselects it and resets every condition to "全部". */
    @Test
    public void cancelResetsToAll() {
        // The earlier filter in the same JSON shape the activity returns, with conditionName and
        // conditionValue.
        ArrayList<String> earlier = new ArrayList<>(Arrays.asList("{\"conditionName\":\"地区\",\"conditionValue\":\"华南\"}",
                "{\"conditionName\":\"类型\",\"conditionValue\":\"全部\"}"));
        List<ViewGroup> groups = conditions(new Intent().putStringArrayListExtra("checkData", earlier));
        assertTrue(groups.get(0).getChildAt(1).isSelected());
        click(groups.get(1).getChildAt(2));
        click(activity.findViewById(R.id.bt_cancel));
        assertFalse(groups.get(0).getChildAt(1).isSelected());
        assertFalse(groups.get(1).getChildAt(2).isSelected());
        // After cancel each condition is returned as 全部 although no tag is shown selected.
        assertEquals(Arrays.asList("地区=全部", "类型=全部"), result());
    }
}
