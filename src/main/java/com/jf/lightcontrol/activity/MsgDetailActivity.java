/*
 * Shows one message handed over in the intent: its title in the header and body heading, a type
 * label and its time. initData then fetches the message body from the server and puts the
 * "msgContext" text into tv_content. If the caller's read flag is false, afterCreate also reports
 * the message as read, and that call's success reply is ignored. initData reads msgBean, which
 * afterCreate sets from the intent extras.
 */
package com.jf.lightcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.bean.MsgBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.jf.lightcontrol.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：消息详情页面
 */
public class MsgDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.msg_img)
    TextView msg_img;
    @BindView(R.id.tv_msg_title)
    TextView tv_msg_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;


    private MsgBean msgBean;
    private Boolean msgStatue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // msgBean is used below without a null check, so the "MsgBean" extra must be present.
        msgBean = (MsgBean) getIntent().getSerializableExtra("MsgBean");
        // A missing flag defaults to false, which counts as unread and leads to tickMessageRead.
        msgStatue = getIntent().getBooleanExtra("msgStatue", false);

        tv_name.setText(msgBean.getMsgTitle());

        if (msgBean.getType() == 1) {
            msg_img.setText(getResources().getString(R.string.notify));          //消息类型：1 通知，其他 公告
        } else {
            msg_img.setText(getResources().getString(R.string.announcement));
        }
        tv_msg_title.setText(msgBean.getMsgTitle());
        tv_time.setText(msgBean.getMsgTime());

        // Only unread messages are reported; the list screen captured this flag before marking the
        // item read locally.
        if (!msgStatue){
            tickMessageRead(String.valueOf(msgBean.getMsgId()),String.valueOf(msgBean.getSignId()));
        }



    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The body is not in the intent and is fetched by msgId.
        getMssageContent(String.valueOf(msgBean.getMsgId()));
    }



    @OnClick({R.id.tv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }

    }


    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * A missing "msgContext" key throws JSONException, which is only printed, and tv_content keeps
     * whatever text it had.
     */
    private void getMssageContent(String msgId) {
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msgContext = jsonObject.getString("msgContext");
                    tv_content.setText(msgContext);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this);
        HomeSubscribe.getMssageContent(ApiConfig.information_details, msgId, onSuccessAndFaultSub);
    }



    /**
     * Marks the message read by both msgId and signId; success needs no UI change, and only a
     * failure shows a toast.
     */
    private void tickMessageRead(String msgId,String signId) {
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {}

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this);
        HomeSubscribe.tickMessageRead(ApiConfig.information_read, msgId,signId, onSuccessAndFaultSub);
    }





}
