// Stand-in for the skin-support library's SkinCompatManager (library not served for the support
// library): loads a skin (an assets Properties file of colours) and re-skins the live activities.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    private static SkinCompatManager sInstance;
    private final Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private SkinCompatManager(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) sInstance = new SkinCompatManager(application);
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /** Reads assets "skins/" + skinName; strategy is always assets here. */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        // The library loads a skin on a background task and calls the listener later, but this
        // stub reads the file on the caller's thread and calls onSuccess or onFailed before
        // returning.
        if (listener != null) listener.onStart();
        Properties skin = new Properties();
        try (InputStream in = mApplication.getAssets().open("skins/" + skinName)) {
            skin.load(in);
        } catch (IOException e) {
            if (listener != null) listener.onFailed(e.toString());
            return;
        }
        SkinCompatResources.setSkin(skin);
        applyAll();
        if (listener != null) listener.onSuccess();
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.setSkin(null);
        applyAll();
    }

    private void applyAll() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // The library also recolours the views it inflated, but here only activities
            // implementing SkinCompatSupportable change.
            if (activity instanceof SkinCompatSupportable) ((SkinCompatSupportable) activity).applySkin();
        }
    }
}
