package com.jf.lightcontrol.utils;

import android.graphics.drawable.Drawable;

import com.jf.lightcontrol.base.WApplication;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * Colours and drawables from the loaded skin, else the app's own; loading and dropping skins.
 */
public class SkinHelper {

    public static int getColor(int resId) {
        return SkinCompatResources.getColor(WApplication.context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return SkinCompatResources.getDrawable(WApplication.context, resId);
    }

    /** Loads the skin file assets/skins/name. */
    public static void loadSkin(String name, SkinCompatManager.SkinLoaderListener listener) {
        SkinCompatManager.getInstance().loadSkin(name, listener, SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
    }

    public static void restoreDefaultTheme(SkinCompatManager.SkinLoaderListener listener) {
        if (listener != null) listener.onStart();
        SkinCompatManager.getInstance().restoreDefaultTheme();
        if (listener != null) listener.onSuccess();
    }
}
