/*
 * Lets the user pick a calendar date and hands it back to the screen that opened this one. On
 * creation, the date string passed in the "data" extra is shown in tv_sr and seeds a
 * year-month-day picker whose range runs from 1970-01-01 up to the current moment. Tapping tv_sr
 * opens that picker, and choosing a date rewrites the shared data field and the text. Both the
 * back view and the system back key return data to the caller under result code 10087.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.utils.DateTimeHelper;
import com.jf.lightcontrol.utils.SkinHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DataSetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_sr)
    TextView tv_sr;

    private TimePickerView mDatePickerView;
    /**
     * Current date text: it starts as the incoming extra, each picker selection replaces it, and
     * it is what gets returned; it is null when the caller passed no extra.
     */
    private String data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        data = getIntent().getStringExtra("data");
        tv_sr.setText(data);
        // The picker is built here, before any tap can reach onClick, because onClick calls show()
        // on it without a null check.
        initTimePicker(tv_sr);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_sr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Intent intent = new Intent();
                intent.putExtra("data", data);
                // Same code and payload as onBackPressed, so the caller receives the date
                // whichever way the screen is closed.
                setResult(10087, intent);
                finish();
                break;
            case R.id.tv_sr:
                mDatePickerView.show();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(10087, intent);
        finish();
    }

    private void initTimePicker(final TextView textView) {

        // Both calendars default to now, so a null or empty data leaves the initial selection on
        // today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(data)) {
                // If this parse throws, the start-date line below is skipped too, leaving
                // startDate at now as well.
                selectedDate.setTime(DateTimeHelper.parseStringToDate(data));
            }
            startDate.setTime(DateTimeHelper.parseStringToDate("1970-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The upper bound is the moment the picker is built, so dates after it cannot be chosen.
        Calendar endDate = Calendar.getInstance();
        // The boolean array shows only the year, month and day wheels; the labels are blank, and
        // the picker is attached to activity_rootview.
        mDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the day part is kept, in the same pattern used for the 1970-01-01 bound.
                data = DateTimeHelper.formatToString(date, "yyyy-MM-dd");
                textView.setText(data);
            }
        })
                .setDecorView(findViewById(R.id.activity_rootview))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCancelText(getResources().getString(R.string.cancel))
                .setCancelColor(SkinHelper.getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText(getResources().getString(R.string.sure))
                .setSubmitColor(SkinHelper.getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(15)
                .setTextColorCenter(SkinHelper.getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(SkinHelper.getColor(R.color.pickerview_divider_color))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .build();
    }
}
