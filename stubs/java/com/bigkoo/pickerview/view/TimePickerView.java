// Stand-in for the Android-PickerView library's TimePickerView (library not served for the support
// library): year/month/day NumberPickers with cancel and submit, shown over the decor view.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final ViewGroup mDecorView;
    private final FrameLayout mOverlay;
    private final NumberPicker mYear, mMonth, mDay;
    private final Calendar mStart, mEnd;

    public TimePickerView(Context context, final OnTimeSelectListener listener, ViewGroup decorView, boolean[] type,
                          String cancelText, int cancelColor, String submitText, int submitColor,
                          Calendar start, Calendar end, Calendar date) {
        mDecorView = decorView != null ? decorView : (ViewGroup) ((Activity) context).getWindow().getDecorView();
        mStart = start;
        mEnd = end;
        mOverlay = new FrameLayout(context);
        mOverlay.setBackgroundColor(0x60000000);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        mOverlay.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, cancelText, cancelColor);
        TextView submit = button(context, submitText, submitColor);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        mYear = wheel(context, wheels, type[0]);
        mMonth = wheel(context, wheels, type[1]);
        mDay = wheel(context, wheels, type[2]);
        panel.addView(wheels);
        refresh(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
                // The view argument is always null in this stub, unlike the library, which passes
                // on the view given to its show(View).
                listener.onTimeSelect(picked.getTime(), null);
                dismiss();
            }
        });
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, boolean shown) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                refresh(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
            }
        });
        parent.addView(picker, new LinearLayout.LayoutParams(0, -2, 1));
        return picker;
    }

    /** Puts year, month (0-based) and day into the range and limits each wheel to what the range allows. */
    private void refresh(int y, int m, int d) {
        d = Math.min(d, daysIn(y, m));
        int key = y * 10000 + m * 100 + d;
        Calendar limit = key < key(mStart) ? mStart : key > key(mEnd) ? mEnd : null;
        if (limit != null) {
            y = limit.get(Calendar.YEAR);
            m = limit.get(Calendar.MONTH);
            d = limit.get(Calendar.DAY_OF_MONTH);
        }
        int sy = mStart.get(Calendar.YEAR), sm = mStart.get(Calendar.MONTH);
        int ey = mEnd.get(Calendar.YEAR), em = mEnd.get(Calendar.MONTH);
        set(mYear, sy, ey, y);
        set(mMonth, y == sy ? sm + 1 : 1, y == ey ? em + 1 : 12, m + 1);
        set(mDay, y == sy && m == sm ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                y == ey && m == em ? mEnd.get(Calendar.DAY_OF_MONTH) : daysIn(y, m), d);
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static int daysIn(int y, int m) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static void set(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
    }

    public void show() {
        if (mOverlay.getParent() == null) {
            mDecorView.addView(mOverlay, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void dismiss() {
        mDecorView.removeView(mOverlay);
    }
}
