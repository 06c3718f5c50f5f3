/*
 * Adds a long-press shortcut to the test screen, but only while the compile-time TEST flag is
 * true.
 */
package com.jf.lightcontrol.utils;

import android.view.View;

public class TestHelper {
    public static final String SP_URL = "SP_URL";
    public static final boolean TEST = false;
    //显示内部测试点击测试内容
    public static void goTest(View tv){
        if(TEST){
            tv.setOnLongClickListener(new TestLongClickListener(tv));
        }
    }

}
