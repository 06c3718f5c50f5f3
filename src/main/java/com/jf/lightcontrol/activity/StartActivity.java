/*
 * First screen asking for an invitation code: onCreate colours the status bar, inflates the layout
 * and binds views with ButterKnife. The bt_sure click shows a hint toast for an empty code, or
 * otherwise sends the code through AccountSubscribe.doInviteCode. On success the JSON reply's
 * companyCode and companyIcon are stored in SpUtils together with the FIRSTTIME flag, then
 * LoginActivity is started and this screen closes. getDelegate supplies a skin-aware delegate.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.AccountSubscribe;
import com.jf.lightcontrol.utils.SkinHelper;
import com.jf.lightcontrol.utils.SpUtils;
import com.jf.lightcontrol.utils.SystemBarUtil;
import com.jf.lightcontrol.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    @BindView(R.id.et_invitation_code)
    EditText et_invitation_code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.setStatusBarColor(this, SkinHelper.getColor(R.color.white));
        setContentView(R.layout.activity_start);
        // Binding must follow setContentView, because the annotated views exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure:
                String invitation_code = et_invitation_code.getText().toString().trim();
                // The code is trimmed first, so input made only of spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(invitation_code)) {
                    ToastUtil.show(getResources().getString(R.string.company_code_hit));
                }else {
                    reqInviteCode(invitation_code);
                }
                break;
        }
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Returns the skin library's delegate so views in this activity are created with skin
        // support.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    private void reqInviteCode(String info) {
        AccountSubscribe.doInviteCode(ApiConfig.Invite_code,
                info, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // FIRSTTIME is written before the keys are read, so a reply missing
                            // companyCode or companyIcon throws after earlier values are stored;
                            // the exception is only printed and the screen stays open.
                            JSONObject object= new JSONObject(result);
                            SpUtils.getSpUtils().putSPValue(AppConfig.FIRSTTIME, true);
                            SpUtils.getSpUtils().putSPValue(AppConfig.companyCode, object.get("companyCode").toString());
                            SpUtils.getSpUtils().putSPValue(AppConfig.LOGOURL, object.get("companyIcon").toString());
                            startActivity(new Intent(StartActivity.this, LoginActivity.class));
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
}
