/*
 * Lets the user edit one controller's settings and send them to the server. initView reads the
 * controller, project and panel ids from the launching intent and shows only the panels listed in
 * showId. It also wires watchers that range-check each number field. The start and end light
 * numbers also gate the save button, and the end check runs through mHandler after a pause in
 * typing. Radio groups and the switch keep light, brightness and swh current, so a save click only
 * gathers field text plus those values and calls controllerSetting, which closes the screen and
 * posts an update event on success.
 */
package com.jf.lightcontrol.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.evenbus.UpdateControllerDetail;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.jf.lightcontrol.utils.LogUtils;
import com.jf.lightcontrol.utils.ToastUtil;
import com.jf.lightcontrol.utils.clazz.STextWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TextWatcher itself so one afterTextChanged can serve the seven range-checked fields;
 * its other two callbacks are empty.
 */
public class ControllerSetActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.switch_set)
    Switch switch_set;
    @BindView(R.id.rg_layout)
    RadioGroup rg_layout;
    @BindView(R.id.et_zhuoqi)
    EditText et_zhuoqi;
    @BindView(R.id.et_qishidian)
    EditText et_qishidian;
    @BindView(R.id.et_time_s)
    EditText et_time_s;
    @BindView(R.id.rg_layout_light)
    RadioGroup rg_layout_light;
    @BindView(R.id.et_lm_1)
    EditText et_lm_1;
    @BindView(R.id.et_lm_2)
    EditText et_lm_2;
    @BindView(R.id.et_lm_3)
    EditText et_lm_3;
    @BindView(R.id.et_lm_4)
    EditText et_lm_4;
    @BindView(R.id.et_lightNum_s)
    EditText et_lightNum_s;
    @BindView(R.id.et_lightNum_e)
    EditText et_lightNum_e;
    @BindView(R.id.btn_save)
    Button btn_save;
    /**
     * Switch state sent with the request: 1 when on, 0 when off. It starts at 1, and only the
     * switch listener changes it.
     */
    private int swh = 1;
    /**
     * Mode chosen in rg_layout: "1" to "4" for rb_1 to rb_4, or "" when nothing is checked.
     */
    private String light = "";
    /**
     * Label text of the checked rg_layout_light button, or "" once the group is cleared.
     */
    private String brightness = "";
    /**
     * Rebuilt on each save with exactly four entries, one per et_lm field in order.
     */
    private List<String> sensitivity = new ArrayList<>();
    /**
     * These three are filled from the launching intent and stay null when the intent or the extra
     * is missing.
     */
    private String controlledId;
    private String projectId;
    /**
     * Comma-separated 1-based panel numbers, such as "1,3", that pick which viewCtrlList entries
     * become visible.
     */
    private String showId;
    /**
     * Six panels in llCtrl1 to llCtrl6 order, so index i holds panel number i + 1.
     */
    @BindViews({R.id.llCtrl1, R.id.llCtrl2, R.id.llCtrl3,
            R.id.llCtrl4, R.id.llCtrl5, R.id.llCtrl6})
    List<View> viewCtrlList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_controller_set;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the title and gives each numeric field a small grey hint built from a string resource;
     * the four sensitivity fields share one hint text.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tv_name.setText(getResources().getString(R.string.Controller_settings));
        et_lightNum_s.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.lightNum) + "</small></font>"));
        et_lightNum_e.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.lightNum) + "</small></font>"));
        et_zhuoqi.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.zhouqi) + "</small></font>"));
        et_qishidian.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.qishidian) + "</small></font>"));
        et_time_s.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.duration) + "</small></font>"));

        et_lm_1.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.sensitity) + "</small></font>"));
        et_lm_2.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.sensitity) + "</small></font>"));
        et_lm_3.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.sensitity) + "</small></font>"));
        et_lm_4.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.sensitity) + "</small></font>"));
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            controlledId = intent.getStringExtra("controlledId");
            projectId = intent.getStringExtra("projectId");
            showId = intent.getStringExtra("showId");
        }

        LogUtils.i("showId:" + showId);

        // All six panels start hidden, so only those named in showId end up visible.
        for (View view : viewCtrlList) {
            view.setVisibility(View.GONE);
        }
        // For showId "1,3" the loop shows indices 0 and 2, and numbers outside 1 to 6 are skipped.
        // A null showId or a non-number part throws into the catch, which logs and leaves any
        // panels already shown as they are.
        try {
            String[] split = showId.split(",");
            for (String s1 : split) {
                int i = Integer.parseInt(s1) - 1;
                if (i >= 0 && i < viewCtrlList.size()) {
                    viewCtrlList.get(i).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            LogUtils.e("showId error");
        }

        // At start-up the start field is empty, so save and the end field begin disabled until a
        // start number is typed.
        if (TextUtils.isEmpty(et_lightNum_s.getText().toString().trim())) {
            btn_save.setEnabled(false);
            et_lightNum_e.setEnabled(false);
        } else {
            et_lightNum_e.setEnabled(true);
        }

        et_lightNum_s.addTextChangedListener(new STextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_lightNum_s.getText().toString().trim())) {
                    et_lightNum_e.setEnabled(false);
                    btn_save.setEnabled(false);
                } else {
                    // Start must lie in 0 to 255. Otherwise a toast shows and the start is
                    // cleared, which re-enters this watcher with empty text and disables both the
                    // end field and save.
                    if (Integer.parseInt(et_lightNum_s.getText().toString().trim()) >= 0 && Integer.parseInt(et_lightNum_s.getText().toString().trim()) <= 255) {
                        // Start 0 fixes end at "0" and locks it; writing end fires its watcher,
                        // whose delayed handlerEdit sees 0 >= 0 and enables save. Any other start
                        // clears end, so handlerEdit keeps save disabled until a new end is typed.
                        if (Integer.parseInt(s.toString().trim()) == 0) {
                            et_lightNum_e.setText("0");
                            et_lightNum_e.setEnabled(false);
                        } else {
                            et_lightNum_e.setText("");
                            et_lightNum_e.setEnabled(true);
                        }
                    } else {
                        ToastUtil.show(getResources().getString(R.string.lightNum_data));
                        et_lightNum_s.setText("");
                    }
                }
            }
        });

        // Each edit cancels any pending RC_SEARCH and posts a new one 800 ms later, so handlerEdit
        // only runs once typing pauses. The end text is cached in lightNumEnd for it.
        et_lightNum_e.addTextChangedListener(new STextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                lightNumEnd = et_lightNum_e.getText().toString().trim();
                //控制手机键盘和代码调用时输入的时间间隔
                mHandler.removeMessages(RC_SEARCH);
                mHandler.sendEmptyMessageDelayed(RC_SEARCH, 800);
            }
        });

        // These seven fields share the activity's afterTextChanged for their range checks.
        et_zhuoqi.addTextChangedListener(this);
        et_qishidian.addTextChangedListener(this);
        et_time_s.addTextChangedListener(this);
        et_lm_1.addTextChangedListener(this);
        et_lm_2.addTextChangedListener(this);
        et_lm_3.addTextChangedListener(this);
        et_lm_4.addTextChangedListener(this);

        rg_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        light = "1";
                        break;
                    case R.id.rb_2:
                        light = "2";
                        break;
                    case R.id.rb_3:
                        light = "3";
                        break;
                    case R.id.rb_4:
                        light = "4";
                        break;
                    default:
                        light = "";
                        break;
                }
            }
        });

        rg_layout_light.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the group reports checkedId -1, for which findViewById gives null, so
                // brightness falls back to "".
                RadioButton radioButton = findViewById(checkedId);
                brightness = radioButton == null ? "" : radioButton.getText().toString().trim();
            }
        });

        // Turning the switch off clears both radio groups, and their listeners then reset light
        // and brightness to "". It also disables every setting field, but typed text is kept and
        // still sent on save. Turning it on re-enables the fields but restores no selection.
        switch_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    swh = 1;
                    et_zhuoqi.setEnabled(true);
                    et_qishidian.setEnabled(true);
                    et_time_s.setEnabled(true);
                    et_lm_1.setEnabled(true);
                    et_lm_2.setEnabled(true);
                    et_lm_3.setEnabled(true);
                    et_lm_4.setEnabled(true);
                    enableRadioGroup(rg_layout);
                    enableRadioGroup(rg_layout_light);
                } else {
                    swh = 0;
                    disableRadioGroup(rg_layout);
                    disableRadioGroup(rg_layout_light);
                    et_zhuoqi.setEnabled(false);
                    et_qishidian.setEnabled(false);
                    et_time_s.setEnabled(false);
                    et_lm_1.setEnabled(false);
                    et_lm_2.setEnabled(false);
                    et_lm_3.setEnabled(false);
                    et_lm_4.setEnabled(false);
                }
            }
        });
    }

    /**
     * Message code for the delayed end-number check; removeMessages uses it so only the latest
     * edit's check runs.
     */
    private final int RC_SEARCH = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                handlerEdit();
            }
        }
    };
    /**
     * Start text is read fresh inside handlerEdit, while end text is cached by the end field's
     * watcher just before scheduling.
     */
    private String lightNumStart;
    private String lightNumEnd;

    /**
     * Save is enabled only when both numbers are present and start <= end <= 255. For example,
     * start 10 and end 5 shows a toast, clears the end and disables save. The cleared end
     * schedules another check, which sees lightNumEnd empty and keeps save disabled.
     */
    private void handlerEdit() {
        // Read at check time rather than cached, so the comparison uses the start value as it
        // stands after the pause.
        lightNumStart = et_lightNum_s.getText().toString().trim();
        if (!TextUtils.isEmpty(lightNumEnd) && !TextUtils.isEmpty(lightNumStart)) {
            if (Integer.parseInt(lightNumEnd) >= Integer.parseInt(lightNumStart) && Integer.parseInt(lightNumEnd) <= 255) {
                btn_save.setEnabled(true);
            } else {
                ToastUtil.show(getResources().getString(R.string.lightNum_data_s) + lightNumStart + getResources().getString(R.string.lightNum_data_e));
                et_lightNum_e.setText("");
                btn_save.setEnabled(false);
            }
        } else {
            btn_save.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending end-number check so handlerEdit never runs against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reached through the bound click listeners on tv_back and btn_save; back just closes the
     * screen.
     */
    @Override
    @OnClick({R.id.tv_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_save:
                // A fresh list on each click, so repeated saves never pile up entries; a blank
                // sensitivity field is sent as "".
                sensitivity = new ArrayList<>();
                sensitivity.add(TextUtils.isEmpty(et_lm_1.getText().toString().trim()) ? "" : et_lm_1.getText().toString().trim());
                sensitivity.add(TextUtils.isEmpty(et_lm_2.getText().toString().trim()) ? "" : et_lm_2.getText().toString().trim());
                sensitivity.add(TextUtils.isEmpty(et_lm_3.getText().toString().trim()) ? "" : et_lm_3.getText().toString().trim());
                sensitivity.add(TextUtils.isEmpty(et_lm_4.getText().toString().trim()) ? "" : et_lm_4.getText().toString().trim());
                // Field texts are read at click time, while swh, light and brightness come from
                // the values the listeners keep.
                controllerSetting(
                        et_lightNum_s.getText().toString().trim(), et_lightNum_e.getText().toString().trim(),
                        swh, light, et_zhuoqi.getText().toString().trim(), et_qishidian.getText().toString().trim(),
                        et_time_s.getText().toString().trim(), brightness, sensitivity
                );
                break;
            default:
                break;
        }
    }

    /**
     * Passes these values, in this order and with the stored controlledId, to HomeSubscribe. On
     * success it posts UpdateControllerDetail only when both controlledId and projectId are
     * non-empty, then closes the screen and shows a toast. On failure it only shows the error
     * message, and the screen stays open.
     */
    private void controllerSetting(String startLightId, String endLightId, int swh, String light, String zhouqi,
                                   String qishidian, String time, String brightness, List<String> sensitivity) {
        HomeSubscribe.controllerSetting(
                ApiConfig.detail_controllerSetting,
                controlledId, startLightId, endLightId, swh, light, zhouqi, qishidian, time, brightness, sensitivity,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (!TextUtils.isEmpty(controlledId) && !TextUtils.isEmpty(projectId)) {
                            EventBus.getDefault().post(new UpdateControllerDetail(true, projectId, controlledId));
                        }
                        finish();
                        ToastUtil.show(getResources().getString(R.string.setting_success));
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                }, ControllerSetActivity.this)
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Finds the changed field by matching its Editable's hashCode with s, then checks that field's
     * range: et_zhuoqi 0 to 2000, et_qishidian 0 to 3000, et_time_s 0 to 2000, each et_lm 0 to
     * 65535. An out-of-range value, such as 2500 in et_zhuoqi, shows a toast and clears the field;
     * the clear re-enters here with empty text and is skipped.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(et_zhuoqi.getText().toString().trim()) && et_zhuoqi.getText().hashCode() == s.hashCode()) {
            if (Integer.parseInt(et_zhuoqi.getText().toString().trim()) < 0 || Integer.parseInt(et_zhuoqi.getText().toString().trim()) > 2000) {
                ToastUtil.show(getResources().getString(R.string.zhouqi_data));
                et_zhuoqi.setText("");
            }
        }
        if (!TextUtils.isEmpty(et_qishidian.getText().toString().trim()) && et_qishidian.getText().hashCode() == s.hashCode()) {
            if (Integer.parseInt(et_qishidian.getText().toString().trim()) < 0 || Integer.parseInt(et_qishidian.getText().toString().trim()) > 3000) {
                ToastUtil.show(getResources().getString(R.string.qishidian_data));
                et_qishidian.setText("");
            }
        }
        if (!TextUtils.isEmpty(et_time_s.getText().toString().trim()) && et_time_s.getText().hashCode() == s.hashCode()) {
            if (Integer.parseInt(et_time_s.getText().toString().trim()) < 0 || Integer.parseInt(et_time_s.getText().toString().trim()) > 2000) {
                ToastUtil.show(getResources().getString(R.string.duration_data));
                et_time_s.setText("");
            }
        }
        if (!TextUtils.isEmpty(et_lm_1.getText().toString().trim()) && et_lm_1.getText().hashCode() == s.hashCode()) {
            if (Integer.parseInt(et_lm_1.getText().toString().trim()) < 0 || Integer.parseInt(et_lm_1.getText().toString().trim()) > 65535) {
                ToastUtil.show(getResources().getString(R.string.sensitity_data));
                et_lm_1.setText("");
            }
        }
        if (!TextUtils.isEmpty(et_lm_2.getText().toString().trim()) && et_lm_2.getText().hashCode() == s.hashCode()) {
            if (Integer.parseInt(et_lm_2.getText().toString().trim()) < 0 || Integer.parseInt(et_lm_2.getText().toString().trim()) > 65535) {
                ToastUtil.show(getResources().getString(R.string.sensitity_data));
                et_lm_2.setText("");
            }
        }
        if (!TextUtils.isEmpty(et_lm_3.getText().toString().trim()) && et_lm_3.getText().hashCode() == s.hashCode()) {
            if (Integer.parseInt(et_lm_3.getText().toString().trim()) < 0 || Integer.parseInt(et_lm_3.getText().toString().trim()) > 65535) {
                ToastUtil.show(getResources().getString(R.string.sensitity_data));
                et_lm_3.setText("");
            }
        }
        if (!TextUtils.isEmpty(et_lm_4.getText().toString().trim()) && et_lm_4.getText().hashCode() == s.hashCode()) {
            if (Integer.parseInt(et_lm_4.getText().toString().trim()) < 0 || Integer.parseInt(et_lm_4.getText().toString().trim()) > 65535) {
                ToastUtil.show(getResources().getString(R.string.sensitity_data));
                et_lm_4.setText("");
            }
        }
    }

    /**
     * Clears the selection before disabling, so the group's listener resets its value to "" and a
     * disabled group sends no old choice.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        radioGroup.clearCheck();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Re-enables every child but leaves nothing checked.
     */
    public void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }
}
