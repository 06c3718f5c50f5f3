/*
 * Checks TaskHelper's schedule on Robolectric's paused main looper. Steps fire after their delays,
 * then repeat on the loop time until cancelled. They wait for back when asked, and stop for good
 * after destroy.
 */
package com.jf.lightcontrol.utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskHelperTest {
    private final TaskHelper helper = new TaskHelper();
    private final List<Integer> calls = new ArrayList<>();
    private final TaskHelper.OnTaskBackListener listener = new TaskHelper.OnTaskBackListener() {
        @Override
        public void onTaskBack(int index) {
            calls.add(index);
        }
    };

    private void after(long ms, Integer... expected) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Compares the whole call list, so an extra or missing callback fails the check, not just
        // a wrong last one.
        assertEquals(Arrays.asList(expected), calls);
    }

    /** Steps after times[i], then every loopTime, indexes from 1; cancel stops, start again resumes. */
    @Test
    public void schedulesTimesThenLoopUntilCancelled() {
        helper.start(false, 1000, new int[]{100, 200}, listener);
        after(99);
        after(1, 1);
        // Delays add up: step 1 fires at 100 ms and step 2 200 ms later at 300 ms, then loop steps
        // 3 and 4 fire at 1300 and 2300 ms.
        after(200, 1, 2);
        after(1000, 1, 2, 3);
        after(1000, 1, 2, 3, 4);
        helper.cancel();
        after(5000, 1, 2, 3, 4);
        helper.start(false, null, new int[]{50}, listener);
        // After start runs again, the index counts from 1 anew.
        after(5000, 1, 2, 3, 4, 1);
    }

    /** With waitBack each step waits for back(index); without loopTime it ends after times. */
    @Test
    public void waitBackWaitsForBack() {
        helper.start(true, null, new int[]{100, 200}, listener);
        after(5000, 1);
        helper.back(1);
        after(199, 1);
        // Step 2 comes 200 ms after back(1), not 200 ms after step 1.
        after(1, 1, 2);
        helper.back(2);
        after(5000, 1, 2);
    }

    /** Destroy drops the pending step and blocks every later start and back. */
    @Test
    public void destroyStopsForGood() {
        helper.start(true, null, new int[]{100, 200}, listener);
        helper.destroy();
        helper.back(0);
        helper.start(false, 100, new int[]{100}, listener);
        after(5000);
    }
}
