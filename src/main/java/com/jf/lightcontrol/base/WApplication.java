package com.jf.lightcontrol.base;

import android.app.Application;
import android.content.Context;

import com.jf.lightcontrol.utils.LogUtils;

import java.io.File;

import cn.jpush.android.api.JPushInterface;
import skin.support.SkinCompatManager;

/**
 * The app's Application: keeps the context for the utils and sets up skin, push and the log folder.
 */
public class WApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        SkinCompatManager.withoutActivity(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        File base = getExternalFilesDir(null);
        File log = new File(base != null ? base : getFilesDir(), "log");
        log.mkdirs();
        LogUtils.dir = log.getAbsolutePath();
    }
}
