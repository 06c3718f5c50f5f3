// Stand-in for the Android-PickerView library's OnTimeSelectListener (library not served for the support library).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
