/*
 * Shows filter conditions fetched from the server as an always-expanded list and returns the
 * user's pick for each condition to the calling activity. afterCreate reads earlier choices from
 * the intent, initView sets the title and list behaviour, and initData requests the conditions. On
 * success each condition becomes a group and gets an entry at the same index in chooseListBeans, a
 * JSON string of its name and the "all" value. The adapter callback overwrites the entry at the
 * picked group's index, cancel resets every entry to "all", and confirm sends the list back with
 * result code 10090.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.adapter.ChooseExpandableListAdapter;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.bean.ChooseListBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.jf.lightcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选
 */

public class ChooseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private ChooseExpandableListAdapter chooseExpandableListAdapter;
    /**
     * Parsed condition beans, one per group; index i here matches index i in chooseListBeans.
     */
    private List<ChooseListBean> list = new ArrayList<>();
    /**
     * One JSON string per condition, such as
     * {"conditionName":"<name>","conditionValue":"<value>"}; this is the list returned on confirm.
     */
    private ArrayList<String> chooseListBeans = new ArrayList<>();
    /**
     * Earlier selections that are handed to the adapter; afterCreate replaces this empty default
     * with the intent extra.
     */
    private ArrayList<String> checkData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Read under the same "checkData" key that bt_sure writes back, so the caller can pass the
        // last result in again.
        checkData = getIntent().getStringArrayListExtra("checkData");
    }

    @Override
    protected void initView() {
        tv_name.setText(getResources().getString(R.string.filter));
        //去除分组箭头
        expandableListView.setGroupIndicator(null);
        //禁用分组点击事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups cannot collapse; together with
                // expandGroup below, every group stays open.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        getProjectCondition();
    }

    /**
     * 获取项目条件
     */
    private void getProjectCondition() {
        HomeSubscribe.getProjectCondition(ApiConfig.home_projectCondition, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // An empty array returns before any adapter is built, so
                    // chooseExpandableListAdapter stays null and the cancel path must check it.
                    JSONArray arrayParent = JSON.parseArray(result);
                    if (arrayParent.size() == 0) {
                        return;
                    }
                    ChooseListBean chooseListBean;
                    for (int i = 0; i < arrayParent.size(); i++) {
                        // Each element is turned back into a string and parsed into a bean.
                        chooseListBean = JSON.parseObject(arrayParent.get(i).toString(), ChooseListBean.class);
                        list.add(chooseListBean);
                        // Each condition starts as the "all" value; org.json put can throw
                        // JSONException, which is caught below.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("conditionName", chooseListBean.getConditionName());
                        jsonObject.put("conditionValue", getResources().getString(R.string.all));
                        chooseListBeans.add(jsonObject.toString());
                    }
                    // The callback gets the group index and the picked value and rebuilds only
                    // that group's entry.
                    chooseExpandableListAdapter = new ChooseExpandableListAdapter(ChooseActivity.this, list, checkData, new ChooseExpandableListAdapter.GetCheckDataListener() {
                        @Override
                        public void onCheckDataListener(int groupPosition, String conditionValue) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("conditionName", list.get(groupPosition).getConditionName());
                                jsonObject.put("conditionValue", conditionValue);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // set rather than add keeps both lists the same length; a pick in
                            // group 2 replaces only entry 2.
                            chooseListBeans.set(groupPosition, jsonObject.toString());
                        }
                    });
                    expandableListView.setAdapter(chooseExpandableListAdapter);
                    //默认展开所有二级列表
                    for (int i = 0; i < list.size(); i++) {
                        // Groups are expanded only after setAdapter, since the view has no groups
                        // before it.
                        expandableListView.expandGroup(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure only a toast is shown and the list stays empty.
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    @OnClick({R.id.tv_back, R.id.bt_sure, R.id.bt_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Back closes without setting a result.
                finish();
                break;
            case R.id.bt_cancel:
                //清空所有选中
                JSONObject jsonObject;
                // Uses list.get(i) for the name, relying on list and chooseListBeans having the
                // same size.
                for (int i = 0; i < chooseListBeans.size(); i++) {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("conditionName", list.get(i).getConditionName());
                        jsonObject.put("conditionValue", getResources().getString(R.string.all));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    chooseListBeans.set(i, jsonObject.toString());
                }
                //清空所有已选项目 (no adapter before the conditions have arrived)
                if (chooseExpandableListAdapter != null) {
                    chooseExpandableListAdapter.clearView();
                }
                for (int i = 0; i < chooseListBeans.size(); i++) {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("conditionName", list.get(i).getConditionName());
                        jsonObject.put("conditionValue", getResources().getString(R.string.all));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    chooseListBeans.set(i, jsonObject.toString());
                }
                break;
            case R.id.bt_sure:
                // Confirm hands back every condition, with unchanged ones still set to "all".
                Intent intent = new Intent();
                intent.putStringArrayListExtra("checkData", chooseListBeans);
                setResult(10090, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
