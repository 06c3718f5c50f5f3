/*
 * Screen for resetting a password: it collects an account, a phone number and a verification code,
 * and sends two requests through AccountSubscribe. afterCreate sets the title and styled hints,
 * then sureEnable attaches text watchers that enable the code request control (tv_code) and the
 * confirm button (bt_sure) only when the needed fields hold text. onClick reads the trimmed field
 * text and passes it to resetPswGetCode or resetUserPsw. A successful code request starts a
 * VerificationCountDownTimer on tv_code, a successful reset shows a toast and closes the screen,
 * and either failure shows the returned error message.
 */
package com.jf.lightcontrol.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.customview.ClearEditText;
import com.jf.lightcontrol.customview.VerificationCountDownTimer;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.AccountSubscribe;
import com.jf.lightcontrol.utils.ToastUtil;

public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_acount)
    TextView et_acount;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_psw;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tv_name.setText(getResources().getString(R.string.reset_psw));
        // Each hint is wrapped in HTML font and small tags, so it shows in a fixed colour at a
        // smaller size than typed text.
        et_acount.setHint(Html.fromHtml("<font color=\"#cbccd1\">" +
                "<small>" + getResources().getString(R.string.account) + "</small>" +
                "</font>"));
        et_name.setHint(Html.fromHtml("<font color=\"#cbccd1\">" +
                "<small>" + getResources().getString(R.string.mobilePhone) + "</small>" +
                "</font>"));
        et_code.setHint(Html.fromHtml("<font color=\"#cbccd1\">" +
                "<small>" + getResources().getString(R.string.enter_code_hint) + "</small>" +
                "</font>"));
        // Only et_name and et_code get watchers, so editing et_acount alone changes no enabled
        // state until one of those two fields changes.
        sureEnable();
    }

    private void sureEnable(){
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // et_name is used as the phone number (its hint is R.string.mobilePhone and
                // onClick passes it as telNumber). With phone and account filled, tv_code is
                // enabled; bt_sure is enabled only if the code is also filled, and an empty code
                // leaves bt_sure as it was.
                if (!TextUtils.isEmpty(et_name.getText().toString().trim())
                        && !TextUtils.isEmpty(et_acount.getText().toString().trim())){
                    tv_code.setEnabled(true);
                    if (!TextUtils.isEmpty(et_code.getText().toString().trim()))
                        bt_sure.setEnabled(true);
                }else {
                    tv_code.setEnabled(false);
                    bt_sure.setEnabled(false);
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty account disables both controls; an account with an empty phone changes
                // nothing. With both set, bt_sure follows the code field: account "a", phone "1",
                // code cleared gives bt_sure disabled.
                if (!TextUtils.isEmpty(et_acount.getText().toString().trim())){
                    if (!TextUtils.isEmpty(et_name.getText().toString().trim())){
                        tv_code.setEnabled(true);
                        bt_sure.setEnabled(!TextUtils.isEmpty(et_code.getText().toString().trim()));
                    }
                }else {
                    tv_code.setEnabled(false);
                    bt_sure.setEnabled(false);
                }
            }
        });
    }

    /**
     * All values are trimmed before sending, so text made only of spaces is sent as an empty
     * string.
     */
    @OnClick({R.id.tv_back, R.id.tv_code, R.id.bt_sure})
    public void onClick(View v) {
        String account;
        String telNumber;
        String code;
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                account = et_acount.getText().toString().trim();
                telNumber = et_name.getText().toString().trim();
                resetPswGetCode(account, telNumber);
                break;
            case R.id.bt_sure:
                account = et_acount.getText().toString().trim();
                telNumber = et_name.getText().toString().trim();
                code = et_code.getText().toString().trim();
                resetUserPsw(account, telNumber, code);
                break;
        }
    }

    /**
     * Sends account and phone to ApiConfig.reset_userpswgetCode; OnSuccessAndFaultSub wraps the
     * listener and also receives this activity.
     */
    private void resetPswGetCode(String account, String telNumber) {
        AccountSubscribe.resetPswGetCode(ApiConfig.reset_userpswgetCode, account, telNumber,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // A new timer is built on each success, running 60000 ms in 1000 ms steps,
                        // which is 60 ticks on tv_code.
                        new VerificationCountDownTimer(ResetPswActivity.this, tv_code, 60000, 1000).start();

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                }, this));
    }

    /**
     * Sends account, phone and code to ApiConfig.reset_userpsw with the same success and fault
     * handling shape as the code request.
     */
    private void resetUserPsw(String account, String telNumber , String code) {
        AccountSubscribe.resetUserPsw(ApiConfig.reset_userpsw, account, telNumber , code,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.show(R.string.reset_success, Toast.LENGTH_LONG);
                        // The screen closes only on success; on a fault the fields stay as entered
                        // so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                }, this));
    }
}
