// Stand-in for the skin-support library's SkinAppCompatDelegateImpl (library not served for the
// support library): hands each activity one plain AppCompatDelegate, the same on every call.
package android.support.v7.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl {
    // The delegate installs itself into the activity's window, which keeps it alive as long as the
    // activity; a weak value lets the activity key be collected.
    private static final Map<Activity, WeakReference<AppCompatDelegate>> sDelegates = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        WeakReference<AppCompatDelegate> ref = sDelegates.get(activity);
        AppCompatDelegate delegate = ref == null ? null : ref.get();
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            sDelegates.put(activity, new WeakReference<>(delegate));
        }
        return delegate;
    }
}
