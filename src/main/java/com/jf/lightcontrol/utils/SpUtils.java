package com.jf.lightcontrol.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jf.lightcontrol.base.WApplication;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class SpUtils {
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("light_control", Context.MODE_PRIVATE);
    }

    /** Read from the current Application each time, so it never holds an old context. */
    public static SpUtils getSpUtils() {
        return new SpUtils(WApplication.context);
    }

    public void putSPValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public void putSPValue(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public boolean getSPValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public String getSPValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void clearKey(String key) {
        sp.edit().remove(key).commit();
    }
}
