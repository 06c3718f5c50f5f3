/*
 * Exercises the test screen's entries, clicked by position: skin switching, and a timed callback
 * task logged to a file. It also covers overriding and clearing the server URL with a process
 * restart, and opening the log folder. Helpers find the entry list, read the stored URL and wait
 * for the app's own process to be killed.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.utils.LogUtils;
import com.jf.lightcontrol.utils.SkinHelper;
import com.jf.lightcontrol.utils.SpUtils;
import com.jf.lightcontrol.utils.TestHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestActivityTest extends AppTestBase {
    private TestActivity activity;

    /** Clicks the screen's n-th entry (its buttons carry no ids). */
    private void press(int n) {
        // The entries sit in the first child of the first child of the content view, so n is their
        // order on screen, starting at 0.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(list.getChildAt(n));
    }

    private void startScreen() {
        activity = start(TestActivity.class, new Intent());
    }

    private static String url() {
        return SpUtils.getSpUtils().getSPValue(TestHelper.SP_URL, "");
    }

    private static void waitKilled() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowProcess.wasKilled(Process.myPid());
            }
        });
        // Clearing the record means a later waitKilled cannot pass on this kill.
        ShadowProcess.clearKilledProcesses();
    }

    /** test1 loads "blue.skin" (accent becomes its blue), test2 restores the default. */
    @Test
    public void skinLoadsAndRestores() {
        startScreen();
        // Read from the app's own resources before any skin is applied, as the value test2 must
        // bring back.
        int own = RuntimeEnvironment.getApplication().getResources().getColor(R.color.colorAccent);
        press(0);
        assertEquals(0xFF1565C0, SkinHelper.getColor(R.color.colorAccent));
        press(1);
        assertEquals(own, SkinHelper.getColor(R.color.colorAccent));
    }

    /** test3 calls back after 4, 6.5, 9 and 19 s, then stops. */
    @Test
    public void timedTaskCallsBackOnSchedule() throws Exception {
        File log = new File(LogUtils.dir, "log.txt");
        // Removes lines from earlier runs so that only this test's callbacks are counted.
        log.delete();
        startScreen();
        press(2);
        // At 6.5 s the 4 s and 6.5 s callbacks have fired, but not the 9 s one.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6500));
        // The log may not exist yet if nothing was written.
        String text = log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8") : "";
        assertTrue(text.contains("onTaskBack:2") && !text.contains("onTaskBack:3"));
        // 66.5 s in total covers the 19 s step, and a fifth callback would mean the task did not
        // stop.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text.contains("onTaskBack:4") && !text.contains("onTaskBack:5"));
    }

    /** ip stores a valid URL and restarts, refuses an invalid one; reIp clears the override. */
    @Test
    public void serverUrlSetRefusedAndCleared() {
        try {
            startScreen();
            EditText et = activity.findViewById(R.id.et_url);
            // Drops kills left by other tests so that waitKilled waits for this one.
            ShadowProcess.clearKilledProcesses();
            et.setText("http://192.168.1.20:8080/renren-fast/app/");
            press(4);
            assertEquals("http://192.168.1.20:8080/renren-fast/app/", url());
            waitKilled();

            et.setText("not a url");
            press(4);
            assertEquals("url不正确", ShadowToast.getTextOfLatestToast());
            assertEquals("http://192.168.1.20:8080/renren-fast/app/", url());

            press(5);
            assertEquals("", url());
            waitKilled();
        } finally {
            // Points the app back at the test server whatever happened, since the preference
            // outlives this test.
            SpUtils.getSpUtils().putSPValue(TestHelper.SP_URL, server.baseUrl());
        }
    }

    /** file opens a chooser on the log folder. */
    @Test
    public void fileOpensLogFolder() {
        startScreen();
        press(6);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        assertEquals(Uri.parse(LogUtils.dir), target.getData());
    }
}
