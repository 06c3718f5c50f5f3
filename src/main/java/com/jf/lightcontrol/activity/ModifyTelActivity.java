/*
 * Phone number change screen in two requests. The code button, enabled while a number is typed,
 * asks the server to send a code to that number. After that request succeeds, the button becomes a
 * 60-second countdown. Confirm, enabled while both fields are non-blank, sends the user id, number
 * and code. On success the shared user object gets the new number, the caller receives it and the
 * screen closes.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.customview.ClearEditText;
import com.jf.lightcontrol.customview.VerificationCountDownTimer;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.AccountSubscribe;
import com.jf.lightcontrol.utils.ToastUtil;
import com.jf.lightcontrol.utils.clazz.STextWatcher;

/**
 * 修改手机号: the new number gets a verification code, then number and code are sent. On success
 * the new number goes back to the caller as extra "mobile" with RESULT_OK.
 */
public class ModifyTelActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_tel;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tv_name.setText(getResources().getString(R.string.scr_modify_tel));
        et_name.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>"
                + getResources().getString(R.string.scr_new_phone_hint) + "</small></font>"));
        et_code.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>"
                + getResources().getString(R.string.enter_code_hint) + "</small></font>"));
    }

    @Override
    protected void initView() {
        // The code button needs a phone number, confirm needs the number and the code.
        STextWatcher watcher = new STextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness after trimming is checked. Any non-blank text, digits or not,
                // enables the code button.
                boolean hasPhone = !TextUtils.isEmpty(et_name.getText().toString().trim());
                tv_code.setEnabled(hasPhone);
                // Confirm needs both a number and a code, so a code alone keeps it disabled.
                bt_sure.setEnabled(hasPhone && !TextUtils.isEmpty(et_code.getText().toString().trim()));
            }
        };
        et_name.addTextChangedListener(watcher);
        et_code.addTextChangedListener(watcher);
        // One manual call with a null argument, which is never read, sets the initial state: both
        // buttons start disabled.
        watcher.afterTextChanged(null);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.tv_code, R.id.bt_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                // The trimmed number is sent as it is. No format check happens on this side.
                getCode(et_name.getText().toString().trim());
                break;
            case R.id.bt_sure:
                if (AppConfig.user != null) {
                    updateMobile(String.valueOf(AppConfig.user.getId()), et_name.getText().toString().trim(),
                            et_code.getText().toString().trim());
                }
                break;
        }
    }

    private void getCode(String mobile) {
        AccountSubscribe.getMobilePhoneCode(ApiConfig.get_mobilePhoneCode, mobile, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The countdown starts only after the server accepts the request: 60000 ms total,
                // updated every 1000 ms. A failed request leaves the button enabled, so the user
                // can retry at once.
                new VerificationCountDownTimer(ModifyTelActivity.this, tv_code, 60000, 1000).start();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    /**
     * mobile is final because the success callback below reads it after this method has returned.
     */
    private void updateMobile(String userId, final String mobile, String code) {
        AccountSubscribe.updateMobilePhone(ApiConfig.update_usermobile, userId, mobile, code, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The success text is a format string that takes the new number as its argument.
                ToastUtil.show(getResources().getString(R.string.scr_modify_tel_success, mobile));
                // Keeps the shared AppConfig.user in step with the server, if a user is still set.
                if (AppConfig.user != null) AppConfig.user.setMobile(mobile);
                // The caller receives the number under the key "mobile" with RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("mobile", mobile));
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }
}
