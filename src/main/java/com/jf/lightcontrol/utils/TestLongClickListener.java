/*
 * Long-press handler that opens TestActivity from the stored view's context; returning true
 * consumes the long press, so no click follows.
 */
package com.jf.lightcontrol.utils;

import android.content.Intent;
import android.view.View;

import com.jf.lightcontrol.activity.TestActivity;

final class TestLongClickListener implements View.OnLongClickListener{
    final View tv;

    TestLongClickListener(View tv) {
        this.tv = tv;
    }

    @Override
    public boolean onLongClick(View v) {
        tv.getContext().startActivity(new Intent(tv.getContext(), TestActivity.class));
        return true;
    }

}
