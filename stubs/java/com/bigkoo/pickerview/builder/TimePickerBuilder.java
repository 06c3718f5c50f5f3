// Stand-in for the Android-PickerView library's TimePickerBuilder (library not served for the support
// library). Wheel looks (labels, text size and colours, spacing, divider) are accepted and not applied.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private ViewGroup mDecorView;
    private boolean[] mType = {true, true, true, false, false, false};
    private String mCancelText = "取消", mSubmitText = "确定";
    private int mCancelColor = 0xFF057DFF, mSubmitColor = 0xFF057DFF;
    private Calendar mStart, mEnd, mDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mDecorView = decorView;
        return this;
    }

    /** Year, month, day, hours, minutes, seconds; only the first three wheels exist here. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mCancelText = text;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mCancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mSubmitText = text;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mSubmitColor = color;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStart = startDate;
        mEnd = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerView build() {
        Calendar start = mStart, end = mEnd;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, 0, 1);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31);
        }
        return new TimePickerView(mContext, mListener, mDecorView, mType, mCancelText, mCancelColor,
                mSubmitText, mSubmitColor, start, end, mDate == null ? Calendar.getInstance() : mDate);
    }
}
