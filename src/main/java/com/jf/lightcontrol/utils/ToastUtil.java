/*
 * Shows toasts from any thread using the application context. One Toast is reused, so a new
 * message replaces the current text instead of queueing. Calls made off the main thread are posted
 * to a main-looper handler before they touch the Toast.
 */
package com.jf.lightcontrol.utils;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.jf.lightcontrol.base.WApplication;

public class ToastUtil {

    /**
     * Created on first show and only updated after that; it is touched only on the main thread.
     */
    private static Toast toast;
    private static android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

    private static Context getContext() {
        return WApplication.context;
    }

    public static void show(Object content) {
        show(content, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void show(Object content, int duration) {
        // Null content is ignored; any other object is shown through toString().
        if (content == null)
            return;
        showToast(content.toString(), duration);
    }

    public static void show(@StringRes int resId, int duration) {
        showToast(getContext().getResources().getText(resId), duration);
    }

    private static void showToast(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Resolves to the private CharSequence overload rather than show(Object, int), because
            // it is the more specific match.
            show(text, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
        }
    }

    private static void show(final CharSequence text, final int duration) {
        // Any failure while creating or showing the toast is swallowed, so callers never see an
        // exception.
        try {
            if (toast == null) {
                toast = makeText(getContext(), text, duration);
            } else {
                toast.setText(text);
                toast.setDuration(duration);
            }
            toast.show();
        } catch (Exception e) {
        }
    }

    private static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

}
