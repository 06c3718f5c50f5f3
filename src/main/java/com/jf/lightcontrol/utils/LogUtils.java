package com.jf.lightcontrol.utils;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and appends each line to log.txt in dir (set by WApplication).
 */
public class LogUtils {
    private static final String TAG = "LightControl";
    /** The folder the log lines are also written to. */
    public static String dir;

    /**
     * @param depth the stack frame whose file and line prefix the message (on Android, 4 is the caller of i/e)
     */
    public static void log(int level, boolean show, String tag, int depth, String format, Object... args) {
        if (!show) return;
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StackTraceElement at = stack[Math.min(depth, stack.length - 1)];
        String msg = "(" + at.getFileName() + ":" + at.getLineNumber() + ") " + String.format(format, args);
        Log.println(level, tag, msg);
        if (dir == null) return;
        synchronized (LogUtils.class) {
            Writer w = null;
            try {
                w = new FileWriter(dir + "/log.txt", true);
                w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + tag + " " + msg + "\n");
            } catch (IOException ignored) {
            } finally {
                if (w != null) try { w.close(); } catch (IOException ignored) { }
            }
        }
    }

    public static void i(String msg) {
        log(Log.INFO, true, TAG, 4, "%s", msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, true, tag, 4, "%s", msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, true, TAG, 4, "%s", msg);
    }

    public static void printStackTrace(Throwable t) {
        log(Log.ERROR, true, TAG, 4, "%s", Log.getStackTraceString(t));
    }
}
