/*
 * Shows a paged list of messages with pull-to-refresh and load-more. A tap opens the message's
 * detail screen, and a long press deletes the message after a confirm dialog. msgBeanList is the
 * same list handed to MsgAdapter, so it is changed in place and every change is followed by a
 * notify call. getMsg sends the page request through HomeSubscribe. Its success callback replaces
 * the list for page 1 and appends for later pages, and it switches between the list and the
 * empty-state image and text. pageNum holds the last page asked for, and a failed load-more steps
 * it back.
 */
package com.jf.lightcontrol.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.adapter.MsgAdapter;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.bean.MsgBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.jf.lightcontrol.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：消息页面
 */
public class MsgActivity extends BaseActivity {

    @BindView(R.id.srl_control)   //刷新控件
    SmartRefreshLayout srlControl;
    @BindView(R.id.rv_refresh)   //消息列表
    RecyclerView rvRefresh;
    @BindView(R.id.tv_name)  //TEXT
    TextView tv_name;
    @BindView(R.id.iv_data_msg)   //没有数据的图片
    ImageView empty_msg;
    @BindView(R.id.tv_data_msg)   //没有数据的提示
    TextView tv_empty_msg;

    private MsgAdapter msgAdapter;
    /**
     * Changed only with clear, add and adapter calls, never reassigned, because the adapter keeps
     * this same instance.
     */
    private List<MsgBean> msgBeanList = new ArrayList<>();
    /**
     * Starts at 1; refresh resets it to 1 and load-more raises it by one before each request.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tv_name.setText(getResources().getString(R.string.Message));
    }

    @Override
    protected void initView() {

        msgAdapter = new MsgAdapter(this, msgBeanList, new MsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MsgBean content) {
                // A null item is ignored, so no detail screen opens.
                if (content==null||TextUtils.isEmpty(String.valueOf(content.getMsgId()))){
                    return;
                }
                // The read flag is read before the item is marked read locally, so the detail
                // screen learns whether it still has to report the message as read to the server.
                boolean msgStatue = msgBeanList.get(position).getMsgStatue();
                msgBeanList.get(position).setMsgStatue(true);
                msgAdapter.notifyDataSetChanged();
                startActivity(new Intent(MsgActivity.this,MsgDetailActivity.class).putExtra("MsgBean",content).putExtra("msgStatue",msgStatue));
            }
        }, new MsgAdapter.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(View view, int position, MsgBean content) {
                showDeleteDialog(position,content);


            }
        });

        rvRefresh.setLayoutManager(new LinearLayoutManager(this));
        rvRefresh.setFocusableInTouchMode(false);
        rvRefresh.setFocusable(false);
        rvRefresh.setAdapter(msgAdapter);

        smartRefresh();

    }

    public void smartRefresh(){
        srlControl.setEnableRefresh(true);  //刷新
        srlControl.setEnableLoadMore(true);  //加载

        //刷新
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes getMsg clear the list before filling it, so a refresh replaces
                // rather than appends.
                pageNum=1;
                getMsg(pageNum, 15);
            }
        });

        //加载
        srlControl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if that page fails, onFault sets it back,
                // e.g. a failing page 3 leaves pageNum at 2, so the next load-more asks for 3
                // again.
                pageNum++;
                getMsg(pageNum, 15);

            }
        });
    }

    @Override
    protected void initData() {
        // First load asks for page 1 with the same size of 15 used by refresh and load-more.
        getMsg(1, 15);
    }



    //获取消息
    private void getMsg(int pageNum, int pageSize) {
        // The pageNum parameter shadows the field, so both callbacks act on the page this request
        // was for, not on whatever the field holds when the reply comes.
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The wrapper is read with org.json and the "list" array with fastjson; a
                    // missing "list" key throws JSONException, which is only printed below.
                    String beans = jsonObject.getString("list");
                    JSONArray jsonArray = JSON.parseArray(beans);

                    // For later pages only the load-more indicator is stopped; an empty page means
                    // there is nothing more, so a toast shows and the list stays as it was.
                    if (pageNum > 1) {
                        srlControl.finishLoadMore();

                        if (jsonArray.size() == 0) {
                            ToastUtil.show(getResources().getString(R.string.no_more_msg));
                            return;
                        }

                    } else {
                        // For page 1 an empty result hides the list and shows the empty image and
                        // text; otherwise the list is shown and the old items are cleared before
                        // the new ones are added.
                        srlControl.finishRefresh();
                        if (jsonArray.size() == 0) {
                            rvRefresh.setVisibility(View.GONE);
                            empty_msg.setVisibility(View.VISIBLE);
                            tv_empty_msg.setVisibility(View.VISIBLE);
                            return;
                        }
                        rvRefresh.setVisibility(View.VISIBLE);
                        empty_msg.setVisibility(View.GONE);
                        tv_empty_msg.setVisibility(View.GONE);
                        msgBeanList.clear();
                    }

                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Each array element is turned back into JSON text and parsed as a
                        // MsgBean, then appended after the items already shown.
                        MsgBean msgBean = JSON.parseObject(jsonArray.get(i).toString(), MsgBean.class);
                        msgBeanList.add(msgBean);
                    }
                    msgAdapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
                // A failed later page stops load-more and moves the field back one page; a failed
                // page 1 only stops the refresh indicator.
                if (pageNum > 1) {
                    srlControl.finishLoadMore();
                    // the failed page is asked for again on the next load-more
                    MsgActivity.this.pageNum = pageNum - 1;
                } else {
                    srlControl.finishRefresh();
                }
            }
        }, this);
        HomeSubscribe.getMssage(ApiConfig.information_list, pageNum, pageSize, onSuccessAndFaultSub);
    }





    /**
     * Position and bean are final so the positive button's callback can use the item that was
     * long-pressed when the dialog opened.
     */
    public void showDeleteDialog(final int postion,final MsgBean msgBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete));
        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Deletion is keyed by the message's signId, not its msgId.
                deleteInformation(postion,String.valueOf(msgBean.getSignId()));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //删除消息
    private void deleteInformation(final int position, String signId) {
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {

                // The item is removed through the adapter by the position captured when the dialog
                // was opened.
                msgAdapter.removeData(position);
                ToastUtil.show(getResources().getString(R.string.delete_success));

                // The same empty-state toggle as page 1 of getMsg, based on the list size after
                // the removal.
                if (msgBeanList.size()==0){
                    rvRefresh.setVisibility(View.GONE);
                    empty_msg.setVisibility(View.VISIBLE);
                    tv_empty_msg.setVisibility(View.VISIBLE);
                }else{
                    rvRefresh.setVisibility(View.VISIBLE);
                    empty_msg.setVisibility(View.GONE);
                    tv_empty_msg.setVisibility(View.GONE);

                }

                msgAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this);
        HomeSubscribe.deleteMessage(ApiConfig.information_delete, signId, onSuccessAndFaultSub);
    }


    @OnClick({R.id.tv_back})    //点击事件
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {  //返回
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }


}
