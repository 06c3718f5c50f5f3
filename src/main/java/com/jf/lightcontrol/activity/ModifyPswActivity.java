/*
 * Password change screen. The confirm button is enabled only while both fields hold non-blank
 * text. A tap on it sends the logged-in user's id with the trimmed old and new passwords. On
 * success the screen shows a toast and closes. On failure it shows the error and stays open.
 */
package com.jf.lightcontrol.activity;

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
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.AccountSubscribe;
import com.jf.lightcontrol.utils.ToastUtil;
import com.jf.lightcontrol.utils.clazz.STextWatcher;

/**
 * 修改密码: the old and the new password are sent; on success the screen closes.
 */
public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_old_psw)
    ClearEditText et_old_psw;
    @BindView(R.id.et_new_psw)
    ClearEditText et_new_psw;
    @BindView(R.id.bt_sure)
    Button bt_sure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_psw;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tv_name.setText(getResources().getString(R.string.scr_modify_psw));
        // The hint is built as HTML, so it shows in a light grey and a smaller size than typed
        // text.
        et_old_psw.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>"
                + getResources().getString(R.string.scr_old_psw_hint) + "</small></font>"));
        et_new_psw.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>"
                + getResources().getString(R.string.scr_new_psw_hint) + "</small></font>"));
    }

    @Override
    protected void initView() {
        // Confirm is enabled only while both fields hold more than blanks.
        STextWatcher watcher = new STextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed first, so a field of spaces alone, e.g. "   ", still counts as
                // empty and keeps confirm disabled.
                bt_sure.setEnabled(!TextUtils.isEmpty(et_old_psw.getText().toString().trim())
                        && !TextUtils.isEmpty(et_new_psw.getText().toString().trim()));
            }
        };
        et_old_psw.addTextChangedListener(watcher);
        et_new_psw.addTextChangedListener(watcher);
        // Called once by hand, with a null argument the method never reads, so the button starts
        // disabled before any typing.
        watcher.afterTextChanged(null);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.bt_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_sure:
                // Without a logged-in user the tap does nothing and shows no message.
                if (AppConfig.user != null) {
                    // The values are trimmed, so leading or trailing spaces of either password are
                    // not sent.
                    updatePsw(String.valueOf(AppConfig.user.getId()), et_old_psw.getText().toString().trim(),
                            et_new_psw.getText().toString().trim());
                }
                break;
        }
    }

    private void updatePsw(String userId, String oldPsw, String newPsw) {
        // The request goes through AccountSubscribe. The wrapper also receives this activity, and
        // the listener gets the reply text or an error message.
        AccountSubscribe.updateUserPsw(ApiConfig.update_userpsw, userId, oldPsw, newPsw, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show(getResources().getString(R.string.scr_modify_psw_success));
                // The screen closes only on success. On a fault it stays, so the user can correct
                // the input.
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }
}
