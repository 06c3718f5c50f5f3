// Stand-in for the skin-support library's SkinCompatResources (library not served for the support
// library): colours and drawables from the loaded skin, else the app's own.
package skin.support.content.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.util.Properties;

public class SkinCompatResources {
    private static Properties sSkin;

    /** Set by SkinCompatManager: the loaded skin (keys "color/<resource entry name>"), or null. */
    public static void setSkin(Properties skin) {
        sSkin = skin;
    }

    public static int getColor(Context context, int resId) {
        String value = skinValue(context, resId);
        return value != null ? Color.parseColor(value) : ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        String value = skinValue(context, resId);
        return value != null ? new ColorDrawable(Color.parseColor(value)) : ContextCompat.getDrawable(context, resId);
    }

    private static String skinValue(Context context, int resId) {
        Properties skin = sSkin;
        return skin == null ? null : skin.getProperty("color/" + context.getResources().getResourceEntryName(resId));
    }
}
