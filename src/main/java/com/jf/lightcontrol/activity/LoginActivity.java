/*
 * Shows the login screen in two modes, phone plus verification code (type 0) and account plus
 * password (type 1), and logs in through AccountSubscribe. onCreate does one of two things. If the
 * stored FIRSTTIME flag is false, it forwards to StartActivity. Otherwise it checks for an update
 * and sets up the views. The type field, changed by onClick together with selectedType, decides
 * which inputs are visible, how the text watchers enable the buttons and which login request the
 * confirm button sends. A successful login puts the parsed user and token into AppConfig's static
 * fields, remembers the entered name or phone, binds the push registration id to the token and
 * opens MainActivity.
 */
package com.jf.lightcontrol.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.UserBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.customview.ClearEditText;
import com.jf.lightcontrol.customview.VerificationCountDownTimer;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.AccountSubscribe;
import com.jf.lightcontrol.utils.CheckVersionTools;
import com.jf.lightcontrol.utils.CommUtil;
import com.jf.lightcontrol.utils.SkinHelper;
import com.jf.lightcontrol.utils.SpUtils;
import com.jf.lightcontrol.utils.SpannableUtils;
import com.jf.lightcontrol.utils.SystemBarUtil;
import com.jf.lightcontrol.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private static final int RCPermission = 123;
    /**
     * These view fields are filled by LoginActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and stay null before that call.
     */
    @BindView(R.id.tv_type_kj)
    TextView tv_type_kj;
    @BindView(R.id.tv_type_mm)
    TextView tv_type_mm;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.layout_type_code)
    LinearLayout layout_type_code;
    @BindView(R.id.layout_type_mm)
    LinearLayout layout_type_mm;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.cb_psw)
    CheckBox cb_psw;
    @BindView(R.id.tv_find_psw)
    TextView tv_find_psw;
    @BindView(R.id.et_psw)
    ClearEditText et_psw;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.bt_sure)
    Button bt_sure;

    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;

    /**
     * Read by onClick and by every watcher in sureEnable. onClick assigns it before calling
     * selectedType, so the watchers fired by selectedType's setText calls already see the new
     * mode.
     */
    private int type = 0; //0:验证码登录；1：密码登录

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.setStatusBarColor(this, SkinHelper.getColor(R.color.white));
        SystemBarUtil.setStatusBarDarkMode(this, true);
        setContentView(R.layout.activity_login);
        initPermission();
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        // With the default false, a run where the preference was never written goes to
        // StartActivity. This activity then finishes without checking for updates or initialising
        // its views.
        boolean first_time = SpUtils.getSpUtils().getSPValue(AppConfig.FIRSTTIME, false);
        if (!first_time) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } else {
            UpdateVersion();
            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so a logo URL stored while another screen was in front is shown
        // on return. An empty value keeps the image from the layout.
        String icon = SpUtils.getSpUtils().getSPValue(AppConfig.LOGOURL, "");
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).into(iv_icon);
        }
    }

    /**
     * Tapping the mode that is already selected returns early, so its fields are not reset. Both
     * login paths and the code request send the trimmed text of the fields.
     */
    @OnClick({R.id.tv_type_kj, R.id.tv_type_mm, R.id.tv_code, R.id.bt_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type_kj:
                if (type == 0) return;
                type = 0;
                selectedType(0);
                break;
            case R.id.tv_type_mm:
                if (type == 1) return;
                type = 1;
                selectedType(1);
                break;
            case R.id.bt_sure:
                // type is only ever assigned 0 or 1, so exactly one of these two login calls runs.
                if (type == 1) {
                    doLoginAccount(et_name.getText().toString().trim(), et_psw.getText().toString().trim());
                }
                if (type == 0) {
                    doLoginCode(et_name.getText().toString().trim(), et_code.getText().toString().trim());
                }
                break;
            case R.id.tv_code:
                getCode(et_name.getText().toString().trim());
                break;
        }
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Replaces AppCompat's delegate with the one SkinAppCompatDelegateImpl returns for this
        // activity.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    //登陆界面检测更新弹窗
    private void UpdateVersion() {
        // Sends the current version name. Like bindPush_app, this call uses the
        // OnSuccessAndFaultSub constructor that takes a leading false, while the login calls and
        // getCode use the one without it.
        AccountSubscribe.getVersion(ApiConfig.update_version, CommUtil.getVersionName(this), new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getBoolean and getString throw JSONException on a missing key. A response
                    // lacking isForce, hasUpdate or downUrl therefore shows no dialog and only
                    // prints the stack trace. A missing isForce fails even when hasUpdate would
                    // have been false.
                    boolean isForce = jsonObject.getBoolean("isForce");
                    boolean hasUpdate = jsonObject.getBoolean("hasUpdate");
                    String downUrl = jsonObject.getString("downUrl");
                    if (hasUpdate) {
                        CheckVersionTools tools = new CheckVersionTools(LoginActivity.this, downUrl, isForce);
                        tools.showUpdataDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    private void initView() {
        // Runs before sureEnable attaches the watchers, so the setText calls made here do not yet
        // change the enabled state of tv_code or bt_sure.
        selectedType(0);
        sureEnable();
        cb_psw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD on its own, without
                // TYPE_CLASS_TEXT. Unchecked restores the masked text-password type.
                if (isChecked) {
                    et_psw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Places the cursor after the last character again once the input type has
                // changed.
                Selection.setSelection(et_psw.getText(), et_psw.getText().length());
            }
        });

        final String prefixStr = getString(R.string.privacy2);
        final String privacyStr = "《" +  getString(R.string.privacy) +"》";
        final String string = prefixStr + privacyStr;

        // The clickable span covers only the bracketed title. For example, a 10-character prefix
        // and a 4-character privacy string give a 6-character privacyStr, so the span runs from 10
        // to 16.
        final List<SpannableUtils.SpanBean> spanBeanList = Collections.singletonList(new SpannableUtils.SpanBean(prefixStr.length(), prefixStr.length() + privacyStr.length(), new SpannableUtils.ClickSpan.Builder(new SpannableUtils.SpanOnClickListener() {
            @Override
            public void onClick(String span, int position) {
                // Opens BrowserUrlActivity with no extras.
                startActivity(new Intent(LoginActivity.this, BrowserUrlActivity.class));
            }
        }).pressedBgColor(0x11000000).normalTextColor(SkinHelper.getColor(R.color.colorAccent)).pressedTextColor(SkinHelper.getColor(R.color.colorAccent)).build()));
        SpannableUtils.setSpannable(tvPrivacy, string, spanBeanList);
    }

    /**
     * 帐号密码登陆
     *
     * @param name
     * @param psw
     */
    private void doLoginAccount(final String name, String psw) {
        // name is final because the listener saves it as LOGINACCOUNT after success.
        // selectedType(1) later reads that value back to prefill the field. This method sends the
        // password but does not store it.
        AccountSubscribe.doLoginAccount(ApiConfig.login_account, name, psw, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // user and token are written to AppConfig before bindPush_app, which sends the
                    // token. If the token key is missing, AppConfig.user is already replaced, the
                    // activity stays open and no message is shown.
                    AppConfig.user = JSON.parseObject(jsonObject.getString("user"), UserBean.class);
                    AppConfig.TOKEN = jsonObject.getString("token");
                    bindPush_app(AppConfig.TOKEN);
                    SpUtils.getSpUtils().putSPValue(AppConfig.LOGINACCOUNT, name);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen, so Back from MainActivity does not
                    // return here.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }

        }, this));
    }

    /**
     * 验证码登陆
     *
     * @param phone
     * @param code
     */
    private void doLoginCode(final String phone, String code) {
        // phone is saved as LOGINPHONE on success, and selectedType(0) reads it back to prefill
        // the name field.
        AccountSubscribe.doLoginCode(ApiConfig.login_code, phone, code, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    AppConfig.user = JSON.parseObject(jsonObject.getString("user"), UserBean.class);
                    AppConfig.TOKEN = jsonObject.getString("token");
                    SpUtils.getSpUtils().putSPValue(AppConfig.LOGINPHONE, phone);
                    bindPush_app(AppConfig.TOKEN);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }

        }, this));
    }

    /**
     * 登陆成功之后绑定推送得token
     *
     * @param token
     */
    private void bindPush_app(String token) {
        // Prefers JPush's current registration id and caches it in PushRid. When JPush returns
        // none, the cached id is used, which is empty if none was ever cached, and the request is
        // sent anyway.
        String rid = JPushInterface.getRegistrationID(this);
        if (TextUtils.isEmpty(rid)) {
            rid = SpUtils.getSpUtils().getSPValue(AppConfig.PushRid, "");
        } else {
            SpUtils.getSpUtils().putSPValue(AppConfig.PushRid, rid);
        }
        AccountSubscribe.bindPush_app(ApiConfig.bindPush_app, rid, token, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {

            // Success needs no handling. A failure only shows a toast and does not undo the login.
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }

        }, this));
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getCode(String phone) {
        AccountSubscribe.getcodeForJson(ApiConfig.get_code, phone, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                // The countdown starts only after the server accepts the request: 60000 ms in 1000
                // ms ticks, that is 60 one-second steps, driving tv_code. Each successful request
                // creates a new timer.
                VerificationCountDownTimer timer = new VerificationCountDownTimer(LoginActivity.this, tv_code, 60000L, 1000L);
                timer.start();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    /**
     * @param type 0:验证码登录；1：密码登录
     */
    private void selectedType(int type) {
        // The parameter shadows the field, so callers set the field first. Mode 0 prefills the
        // saved phone, clears the password and unchecks the visibility box, which also re-masks it
        // through the listener. Mode 1 prefills the saved account and clears both the password and
        // the code.
        if (type == 0) {
            tv_type_kj.setSelected(true);
            tv_type_mm.setSelected(false);
            layout_type_code.setVisibility(View.VISIBLE);
            layout_type_mm.setVisibility(View.GONE);
            tv_find_psw.setVisibility(View.GONE);
            String phone = SpUtils.getSpUtils().getSPValue(AppConfig.LOGINPHONE, "");
            et_name.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.enter_phone_hint) + "</small></font>"));
            et_name.setText(phone);
            et_code.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.enter_code_hint) + "</small></font>"));
            et_psw.setText("");
            cb_psw.setChecked(false);
        } else {
            String account = SpUtils.getSpUtils().getSPValue(AppConfig.LOGINACCOUNT, "");
            et_name.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.enter_account_hint) + "</small></font>"));
            et_name.setText(account);
            tv_type_kj.setSelected(false);
            tv_type_mm.setSelected(true);
            layout_type_code.setVisibility(View.GONE);
            layout_type_mm.setVisibility(View.VISIBLE);
            tv_find_psw.setVisibility(View.VISIBLE);
            // Set again on every switch to mode 1, replacing the previous listener.
            tv_find_psw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginActivity.this, ResetPswActivity.class);
                    startActivity(intent);
                }
            });
            et_psw.setHint(Html.fromHtml("<font color=\"#cbccd1\"><small>" + getResources().getString(R.string.psw_hint) + "</small></font>"));
            et_psw.setText("");
            et_code.setText("");
        }

    }

    /**
     * Three watchers recompute tv_code and bt_sure after each edit, using the current type. In
     * mode 0, tv_code needs a non-blank name and bt_sure also needs a non-blank code. In mode 1,
     * bt_sure needs both name and password non-blank. Because selectedType ends with setText on
     * et_psw or et_code, bt_sure is disabled after every mode switch. Example: switching to mode 0
     * clears et_psw, and the password watcher's else branch turns bt_sure off.
     */
    private void sureEnable() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == 0 && !TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    tv_code.setEnabled(true);
                    if (!TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        bt_sure.setEnabled(true);
                    }
                } else if (type == 1 && !TextUtils.isEmpty(et_name.getText().toString().trim()) && !TextUtils.isEmpty(et_psw.getText().toString().trim())) {
                    bt_sure.setEnabled(true);
                } else {
                    tv_code.setEnabled(false);
                    bt_sure.setEnabled(false);
                }
            }
        });

        et_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Password edits never change tv_code. In mode 0 they always disable bt_sure.
                if (type == 1 && !TextUtils.isEmpty(et_name.getText().toString().trim()) && !TextUtils.isEmpty(et_psw.getText().toString().trim())) {
                    bt_sure.setEnabled(true);
                } else {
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
                // In mode 1, any code edit disables both views. selectedType(1) clears et_code and
                // so takes this branch.
                if (type == 0 && !TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    tv_code.setEnabled(true);
                    bt_sure.setEnabled(!TextUtils.isEmpty(et_code.getText().toString().trim()));
                } else {
                    tv_code.setEnabled(false);
                    bt_sure.setEnabled(false);
                }
            }
        });
    }

    /**
     * Requests the three permissions only when not all of them are granted yet. After a grant,
     * EasyPermissions calls this method again through the annotation, hasPermissions now returns
     * true, and nothing more happens.
     */
    @AfterPermissionGranted(RCPermission)
    public void initPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.perm_hint_message), RCPermission, perms);
        }
    }

    /**
     * Left empty. A grant is already handled by the annotated initPermission, and a denial changes
     * nothing on this screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call the callbacks above and the annotated
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
