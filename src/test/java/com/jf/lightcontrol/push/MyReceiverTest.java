/*
 * Feeds push broadcasts to MyReceiver and checks where they lead. An opened notification starts
 * login or the message list, depending on whether a user is logged in. A custom message of type
 * 101 posts UpdateDetailList, which makes an open DetailActivity for a named project reload its
 * controllers. The test instance subscribes to the default EventBus only in the last test, where
 * it collects the posted project ids.
 */
package com.jf.lightcontrol.push;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.activity.DetailActivity;
import com.jf.lightcontrol.activity.LoginActivity;
import com.jf.lightcontrol.activity.MsgActivity;
import com.jf.lightcontrol.bean.MainListBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.evenbus.UpdateDetailList;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MyReceiverTest extends AppTestBase {
    private final List<String[]> posted = new ArrayList<>();

    @Subscribe
    public void onUpdate(UpdateDetailList event) {
        // Keeps the ids of each posted event in order so that both the count and the split can be
        // checked.
        posted.add(event.projectIds);
    }

    /** Sends a push broadcast as the push SDK does: an explicit intent to MyReceiver. */
    private static void push(String action, String key, String value) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .setClass(RuntimeEnvironment.getApplication(), MyReceiver.class).putExtra(key, value));
        // Idling the main looper runs the receiver before push returns, so callers can assert
        // straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String openNotification() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_ALERT, "新消息");
        Intent next = nextStarted();
        // Every opened notification must start its screen on a new task, as Android needs when an
        // activity is started from a receiver's context.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return next.getComponent().getClassName();
    }

    /** An opened notification leads to login without a token, else to the messages. */
    @Test
    public void openedNotificationPicksScreenByLogin() {
        assertEquals(LoginActivity.class.getName(), openNotification());
        login("admin", "123456");
        assertEquals(MsgActivity.class.getName(), openNotification());
    }

    /** A type "101" message naming the project makes its open DetailActivity reload the controllers. */
    @Test
    public void message101RefreshesOpenProject() {
        login("admin", "123456");
        MainListBean project = new MainListBean();
        project.setProjectId(3);
        project.setProjectName("湖心公园景观照明");
        project.setShowId("1,4,5,6");
        // Project 3 shows ids 1,4,5,6, and the test waits until its controller list holds one row
        // before changing anything.
        DetailActivity activity = start(DetailActivity.class, new Intent().putExtra("mainListBean", project));
        final RecyclerView rv = activity.findViewById(R.id.rv_refresh);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 1;
            }
        });
        final boolean[] done = {false};
        // Changes the controller's setting on the server and waits for success, so the reload
        // after the push has new text to show.
        HomeSubscribe.controllerSetting2(ApiConfig.detail_controllerSetting_2, "3001", "0", new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                done[0] = true;
            }

            @Override
            public void onFault(String errorMsg) {
                fail(errorMsg);
            }
        }, activity));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        // The projectId list 2,3 includes the open project 3.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"type\":\"101\",\"projectId\":\"2,3\"}");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Forces a measure and layout on each poll, so the row's view holder exists and
                // shows current data before it is read.
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
                return holder != null && "远程关机".equals(((TextView) holder.itemView.findViewById(R.id.tv_moshi)).getText().toString());
            }
        });
    }

    /** Only a type "101" extra with projectId posts UpdateDetailList, split at commas. */
    @Test
    public void onlyType101WithProjectIdIsPosted() {
        EventBus.getDefault().register(this);
        try {
            // None of these may post anything: type 102, a 101 without projectId, or text that
            // isn't valid JSON.
            for (String extra : new String[]{"{\"type\":\"102\",\"projectId\":\"3\"}", "{\"type\":\"101\"}", "{type:101"}) {
                push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, extra);
            }
            assertEquals(0, posted.size());
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"type\":\"101\",\"projectId\":\"3,7,\"}");
            assertEquals(1, posted.size());
            // The trailing comma in 3,7, must not yield an empty id.
            assertEquals(Arrays.asList("3", "7"), Arrays.asList(posted.get(0)));
        } finally {
            // Unregisters even on failure so this instance isn't left on the shared default bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
