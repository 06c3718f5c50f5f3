/*
 * Shows a feedback form and sends its contents to the server for the logged-in user. A text
 * watcher on the content field enables the submit button only while that field has text. On
 * submit, the fields are trimmed and passed to AccountSubscribe.postFeedback through an
 * OnSuccessAndFaultSub. Success shows a toast and closes the page, and failure shows the error
 * message. If AppConfig.user is null, tapping submit does nothing.
 */
package com.jf.lightcontrol.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * These fields are filled by FeedBackActivity_ViewBinding, which assigns them directly, so
     * they must not be private.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_mobile_number)
    ClearEditText et_mobile_number;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.et_WeChat)
    ClearEditText et_WeChat;
    @BindView(R.id.et_QQ)
    ClearEditText et_QQ;
    @BindView(R.id.bt_sure)
    Button bt_sure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Page title text.
        tv_name.setText(getResources().getString(R.string.feedback_hint));

        // The watcher reacts only to text changes, so the button's state before the first edit is
        // not set here.
        sureEnable();

        // Wraps the hint string in a font color and small tag, so Html.fromHtml renders it as
        // smaller grey text.
        et_content.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>"
                + getResources().getString(R.string.feedback_et_hint) + "</small></font>"));

    }

    /**
     * Both the back view and the submit button route here. Back closes the page without sending
     * anything.
     */
    @OnClick({R.id.tv_back, R.id.bt_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                FeedBackActivity.this.finish();
                break;
            case R.id.bt_sure:
                //发送反馈
                if (AppConfig.user != null) {
                    String userId = String.valueOf(AppConfig.user.getId());
                    // Every value is trimmed. Contact fields left blank are sent as empty strings.
                    String mobile = et_mobile_number.getText().toString().trim();
                    String nickname = et_name.getText().toString().trim();
                    String weChat = et_WeChat.getText().toString().trim();
                    String QQ = et_QQ.getText().toString().trim();
                    String content = et_content.getText().toString().trim();

                    postFeedback(userId, mobile, nickname, weChat, QQ, content);
                }
                break;
            default:
                break;
        }
    }

    private void sureEnable() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled exactly when the untrimmed content is non-empty, so a single space
                // counts as text.
                if (!TextUtils.isEmpty(et_content.getText().toString())) {
                    bt_sure.setEnabled(true);
                } else {
                    bt_sure.setEnabled(false);
                }
            }
        });
    }

    private void postFeedback(String userId, String mobile, String nickname, String weChat, String QQ, String content) {
        // The listener is wrapped together with this activity in OnSuccessAndFaultSub, which
        // delivers the server result to onSuccess or onFault.
        AccountSubscribe.postFeedback(ApiConfig.postfeedback, userId, mobile, nickname, weChat, QQ, content, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show(getResources().getString(R.string.submit_success));
                // The page closes only on success. On failure it stays open with its inputs kept,
                // so the user can resend.
                FeedBackActivity.this.finish();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }
}
