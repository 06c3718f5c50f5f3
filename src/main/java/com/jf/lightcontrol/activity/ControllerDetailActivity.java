/*
 * Shows one controller's status and a paged list of its lights, with three drop-down filters for
 * light type, state and working mode. afterCreate reads the controller record and project ids from
 * the intent, and initData then loads the controller status and the first unfiltered page. The
 * shared fields pageNum, refresh and the three filter strings decide what a load-more asks for
 * next: refresh 0 pages through the unfiltered list, 1 through the filtered one. The refresh
 * button, a filter selection and a matching UpdateControllerDetail event each go back to page 1
 * before querying, and both list queries write into lightListBeans, which the adapter shares.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.adapter.ControllerDetailRefreshAdapter;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.bean.DetailListBean;
import com.jf.lightcontrol.bean.LightListBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.customview.popMenuView.ExpandContentView;
import com.jf.lightcontrol.customview.popMenuView.ExpandTabView;
import com.jf.lightcontrol.evenbus.UpdateControllerDetail;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.jf.lightcontrol.utils.SkinHelper;
import com.jf.lightcontrol.utils.TaskHelper;
import com.jf.lightcontrol.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ControllerDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id; //控制器ID
    @BindView(R.id.tv_lightState)
    TextView tv_lightState;
    @BindView(R.id.tv_zhuangtai)
    TextView tv_zhuangtai;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_voltage)
    TextView tv_voltage;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.tv_bad)
    TextView tv_bad;
    @BindView(R.id.tv_electricity)
    TextView tv_electricity;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtab_view;
    @BindView(R.id.rv_refresh)
    RecyclerView rvRefresh;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    /**
     * Parallel to mTextArray: the tab view at index i has the title at index i, and getPositon
     * relies on this order to pick the title that setTitle changes.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();
    private ArrayList<String> mTextArray = new ArrayList<>();
    private ControllerDetailRefreshAdapter refreshAdapter;
    /**
     * The adapter holds this same list instance, so the queries change it in place with clear and
     * add and then call notifyDataSetChanged; assigning a new list would cut it off from the
     * adapter.
     */
    private List<LightListBean> lightListBeans = new ArrayList<>();
    /**
     * Always reset to 1 before a fresh or filtered query. Load-more increments it before the
     * request is sent, and a failed load-more takes it back.
     */
    private int pageNum = 1;//默认显示第一页
    /**
     * Taken from the controller record and turned into an empty string if null, so the equals
     * check in Update and the query arguments never get null from it.
     */
    private String id;
    private String projectId;
    private String showId;
    //0 代表默认状态 1 代表点击筛选状态
    private int refresh = 0;
    /**
     * Filter values sent with queryLightByCondition; they start empty and the refresh button and
     * Update set them back to empty.
     */
    private String lightWork = "";
    private String lightState = "";
    private String lightType = "";
    /**
     * Values sent to the server, picked by the position the drop-down reports, so each array must
     * keep the length and order of its localized array in initView (9, 4 and 3 entries). For
     * example, position 2 on the type tab picks the third entry of both arrays.
     */
    private String[] leftDates_zh = {"全部", "高光强A型", "高光强B型", "中光强A型", "中光强B型", "中光强C型", "低光强A型", "低光强B型", "气象光型",};
    private String[] midDates_zh = {"全部", "正常", "离线", "未连接"};
    private String[] rightDates_zh = {"全部", "恒光", "闪光"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_controller_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so Update receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        //控制器详情
        DetailListBean data = (DetailListBean) getIntent().getSerializableExtra("DetailListBean");
        projectId = getIntent().getStringExtra("projectId");
        showId = getIntent().getStringExtra("showId");

        id = data.getControllerId();
        id = id == null ? "" : id;
        // Shown so the user can open ControllerSetActivity through onClick.
        tv_set.setVisibility(View.VISIBLE);
        tv_name.setText(getResources().getString(R.string.Controller_details));
        // The displayed id comes from getConListId, while every request uses getControllerId.
        tv_id.setText(data.getConListId());
    }

    @Override
    protected void initView() {
        // Localized display labels; their order must match leftDates_zh, midDates_zh and
        // rightDates_zh, because the listeners index those arrays by the same position.
        String[] leftDates = {getResources().getString(R.string.all), getResources().getString(R.string.lightA), getResources().getString(R.string.lightB), getResources().getString(R.string.middlelightA),
                getResources().getString(R.string.middlelightB), getResources().getString(R.string.middlelightC), getResources().getString(R.string.lowlightA),
                getResources().getString(R.string.lowlightB), getResources().getString(R.string.meteorological),};
        String[] midDates = {getResources().getString(R.string.all), getResources().getString(R.string.normal), getResources().getString(R.string.malfunction),
                getResources().getString(R.string.not_connected)};
        String[] rightDates = {getResources().getString(R.string.all), getResources().getString(R.string.Constant_Light), getResources().getString(R.string.flashlight)};
        final ExpandContentView viewLeft = new ExpandContentView(this, leftDates, R.drawable.choosearea_bg_left);
        final ExpandContentView viewMiddle = new ExpandContentView(this, midDates, R.drawable.choosearea_bg_mid);
        final ExpandContentView viewRight = new ExpandContentView(this, rightDates, R.drawable.choosearea_bg_right);
        mViewArray.add(viewLeft);
        mViewArray.add(viewMiddle);
        mViewArray.add(viewRight);
        mTextArray.add(getResources().getString(R.string.type)); //类型
        mTextArray.add(getResources().getString(R.string.status));//状态
        mTextArray.add(getResources().getString(R.string.work));//工作
        // Pairs each title with its tab view by index.
        expandtab_view.setValue(mTextArray, mViewArray);
        viewLeft.setOnSelectListener(new ExpandContentView.OnSelectListener() {

            @Override
            public void getValue(String showText, int position) {
                // The value sent comes from the fixed array, not from showText, so the display
                // language does not change the request.
                lightType = leftDates_zh[position];
                onRefresh(viewLeft, showText);
            }
        });
        viewMiddle.setOnSelectListener(new ExpandContentView.OnSelectListener() {

            @Override
            public void getValue(String showText, int position) {
                lightState = midDates_zh[position];
                onRefresh(viewMiddle, showText);
            }
        });
        viewRight.setOnSelectListener(new ExpandContentView.OnSelectListener() {

            @Override
            public void getValue(String showText, int position) {
                lightWork = rightDates_zh[position];
                onRefresh(viewRight, showText);

            }
        });
        refreshAdapter = new ControllerDetailRefreshAdapter(this, lightListBeans);
        // A span count of 1 lays the items out in a single column.
        rvRefresh.setLayoutManager(new GridLayoutManager(this, 1));
        rvRefresh.setAdapter(refreshAdapter);
        rvRefresh.setNestedScrollingEnabled(false);
        // Pull-down refresh is off; reloading from page 1 happens only through the tv_refresh
        // button, the filters or Update, while the bottom gesture loads more.
        srlControl.setEnableRefresh(false);
        srlControl.setEnableLoadMore(true);
        srlControl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page 1 shown, the first load-more asks for page 2.
                pageNum++;
                // Keeps paging in whichever mode was last chosen; filtered mode reuses the current
                // lightType, lightState and lightWork.
                if (refresh == 0) {
                    // isShowRefresh is true here but has no effect, because only the page-1 branch
                    // shows the refresh toast.
                    queryLightDetails(true, id, pageNum, 15, true);
                } else if (refresh == 1) {
                    queryLightByCondition(true, id, lightType, lightState, lightWork, pageNum, 15);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Two separate requests: the status header and the first unfiltered page, which may finish
        // in either order.
        queryCon(id);
        queryLightDetails(true, id, pageNum, 15, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        taskHelper.destroy();
    }

    @Override
    public void onBackPressed() {
        // When onPressBack returns true, back only closes the open filter drop-down and the
        // activity stays.
        if (!expandtab_view.onPressBack()) {
            finish();
        }

    }

    @OnClick({R.id.tv_back, R.id.tv_set, R.id.tv_refresh})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Returns to unfiltered page 1 and restores the three default tab titles;
                // isShowRefresh true makes a successful page-1 load show the refresh-finished
                // toast.
                pageNum = 1;
                refresh = 0;
                lightType = lightState = lightWork = "";
                expandtab_view.setTitle(getResources().getString(R.string.type), 0);
                expandtab_view.setTitle(getResources().getString(R.string.status), 1);
                expandtab_view.setTitle(getResources().getString(R.string.work), 2);
                queryLightDetails(false, id, pageNum, 15, true);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_set:
                // Hands ControllerSetActivity the controller id, the project id and showId.
                Intent intent = new Intent(this, ControllerSetActivity.class);
                intent.putExtra("controlledId", id);//控制器id
                intent.putExtra("projectId", projectId);//工程id
                intent.putExtra("showId", showId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Declared here but still created when the activity is constructed, so it exists before Update
     * or onDestroy use it.
     */
    private TaskHelper taskHelper = new TaskHelper();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Update(UpdateControllerDetail event) {
        // Ignores events for other projects or controllers; if the intent had no projectId, every
        // event is ignored. On a match, the five delays are passed to taskHelper.start, and its
        // listener repeats the reload each time it is called.
        if (projectId != null && id != null && projectId.equals(event.projectId) && id.equals(event.controlledId)) {
            // Each callback repeats the reset done by the refresh button (filters and titles back
            // to their defaults), without the "refresh finished" toast.
            taskHelper.start(false, null, new int[]{1500, 1500, 1500, 1500, 3000}, new TaskHelper.OnTaskBackListener() {
                @Override
                public void onTaskBack(int value) {

                    pageNum = 1;
                    refresh = 0;
                    lightType = lightState = lightWork = "";
                    expandtab_view.setTitle(getResources().getString(R.string.type), 0);
                    expandtab_view.setTitle(getResources().getString(R.string.status), 1);
                    expandtab_view.setTitle(getResources().getString(R.string.work), 2);
                    // isShowRefresh false keeps these automatic reloads from showing the refresh
                    // toast.
                    queryLightDetails(false, id, pageNum, 15, false);
                }
            });

        }
    }

    //showText  点击筛选条目内容
    private void onRefresh(View view, String showText) {
        // Closes the open drop-down before updating its title.
        expandtab_view.onPressBack();
        int position = getPositon(view);
        // The title changes only when the view was found in mViewArray and the text differs from
        // the current title.
        if (position >= 0 && !expandtab_view.getTitle(position).equals(showText)) {
            expandtab_view.setTitle(showText, position);
        }
        // A new selection starts again at page 1 and switches load-more to filtered mode. All
        // three filters are sent together, so choosing a state keeps any type chosen earlier.
        pageNum = 1;
        refresh = 1;
        //条件筛选
        queryLightByCondition(true, id, lightType, lightState, lightWork, pageNum, 15);
    }


    /**
     * Compares by identity and returns the index in mViewArray, or -1 if the view is not in it.
     */
    private int getPositon(View tView) { //获取条目
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 控制器状态详情
     *
     * @param id 控制器id
     */
    private void queryCon(String id) {
        // Fills the status header. The keys are read in order with getString, so a missing key
        // throws JSONException and leaves the fields after it as they were.
        HomeSubscribe.queryControllerDetail(ApiConfig.detail_controllerDetail, id, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    tv_lightState.setText(jsonObject.getString("lightState"));
                    String voltage = jsonObject.getString("voltage");
                    String batteryCapacity = jsonObject.getString("batteryCapacity");//电池电量
                    tv_voltage.setText(voltage);

                    // setCompoundDrawables draws nothing without bounds, so each icon gets its own
                    // minimum size as bounds first.
                    Drawable drawable0 = SkinHelper.getDrawable(R.drawable.icon_quantity0);
                    drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0.getMinimumHeight());
                    Drawable drawable25 = SkinHelper.getDrawable(R.drawable.icon_quantity25);
                    drawable25.setBounds(0, 0, drawable25.getMinimumWidth(), drawable25.getMinimumHeight());
                    Drawable drawable50 = SkinHelper.getDrawable(R.drawable.icon_quantity50);
                    drawable50.setBounds(0, 0, drawable50.getMinimumWidth(), drawable50.getMinimumHeight());
                    Drawable drawable75 = SkinHelper.getDrawable(R.drawable.icon_quantity75);
                    drawable75.setBounds(0, 0, drawable75.getMinimumWidth(), drawable75.getMinimumHeight());
                    Drawable drawable100 = SkinHelper.getDrawable(R.drawable.icon_quantity100);
                    drawable100.setBounds(0, 0, drawable100.getMinimumWidth(), drawable100.getMinimumHeight());
                    // The battery text appears only when the voltage text contains "DC"; otherwise
                    // it is made INVISIBLE, which keeps its space in the layout.
                    if (!TextUtils.isEmpty(voltage) && voltage.contains("DC")) {
                        tv_electricity.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(batteryCapacity)) {
                            // 0 gives the empty icon, (0,25] the 25 icon, (25,50] the 50 icon,
                            // (50,100) the 75 icon and exactly 100 the full icon. For example, 60
                            // shows the 75 icon. Values below 0 or above 100 match no branch and
                            // keep the previous icon.
                            if (Float.parseFloat(batteryCapacity) == 0) {
                                tv_electricity.setCompoundDrawables(drawable0, null, null, null);
                            } else if (Float.parseFloat(batteryCapacity) > 0 && Float.parseFloat(batteryCapacity) <= 25) {
                                tv_electricity.setCompoundDrawables(drawable25, null, null, null);
                            } else if (Float.parseFloat(batteryCapacity) > 25 && Float.parseFloat(batteryCapacity) <= 50) {
                                tv_electricity.setCompoundDrawables(drawable50, null, null, null);
                            } else if (Float.parseFloat(batteryCapacity) > 50 && Float.parseFloat(batteryCapacity) < 100) {
                                tv_electricity.setCompoundDrawables(drawable75, null, null, null);
                            } else if (Float.parseFloat(batteryCapacity) == 100) {
                                tv_electricity.setCompoundDrawables(drawable100, null, null, null);
                            }
                        }
                        tv_electricity.setText(batteryCapacity + "%");
                    } else {
                        tv_electricity.setVisibility(View.INVISIBLE);
                    }
                    String controllerState = jsonObject.getString("controllerState");

                    // Green only for the Chinese normal state or "Normal" in any letter case; any
                    // other state uses colorAccent.
                    if ("正常".equals(controllerState) || "Normal".equalsIgnoreCase(controllerState)) {

                        tv_zhuangtai.setTextColor(SkinHelper.getColor(R.color.green_FF21BD69));
                    } else {
                        tv_zhuangtai.setTextColor(SkinHelper.getColor(R.color.colorAccent));
                    }
                    tv_zhuangtai.setText(controllerState);

                    String position = jsonObject.getString("position");
                    tv_address.setText(position);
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
     * pageNum is captured as final, so the callbacks check the page that was requested, not the
     * field's value when the response arrives.
     */
    private void queryLightDetails(boolean isShow, String id, final int pageNum, int pageSize, final boolean isShowRefresh) {
        HomeSubscribe.queryLightDetails(ApiConfig.detail_queryLightDetails, id, pageNum, pageSize, new OnSuccessAndFaultSub(isShow, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // LightInfo arrives as a JSON string and is parsed again. The counts are set
                    // before the paging checks, so they update even when the page is empty.
                    JSONObject lightInfo = new JSONObject(jsonObject.getString("LightInfo"));
                    JSONArray mainList = JSON.parseArray(jsonObject.getString("list"));
                    setLightInfo(lightInfo);
                    // Later pages are appended; an empty later page shows the no-more-data toast
                    // and leaves the list unchanged.
                    if (pageNum > 1) {
                        srlControl.finishLoadMore();
                        if (mainList.size() == 0) {
                            ToastUtil.show(getResources().getString(R.string.no_more_data));
                            return;
                        }
                    } else {
                        if (isShowRefresh) {
                            ToastUtil.show(getResources().getString(R.string.refresh_finish));
                        }
                        // Page 1 replaces the list; an empty page 1 still clears it and notifies
                        // the adapter, so the screen shows an empty list.
                        lightListBeans.clear();//清空列表
                        if (mainList.size() == 0) {
                            refreshAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    for (int i = 0; i < mainList.size(); i++) {
                        // Each element is turned back into JSON text and parsed into a
                        // LightListBean.
                        LightListBean dBean = JSON.parseObject(mainList.get(i).toString(), LightListBean.class);
                        lightListBeans.add(dBean);
                    }
                    refreshAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
                // Only load-more failures end the loading gesture and step the page back; a page-1
                // failure leaves the list as it was.
                if (pageNum > 1) {
                    srlControl.finishLoadMore();
                    // the failed page is asked for again on the next load-more
                    ControllerDetailActivity.this.pageNum = pageNum - 1;
                }
            }
        }, this));

    }

    /**
     * Works like queryLightDetails with the three filter values added. An empty first page shows
     * the no-filtered-data toast and returns before clearing, so the previous list stays on
     * screen.
     */
    private void queryLightByCondition(boolean isShow, String conId, String lightSort, String lightState, String lightWork, final int pageNum, int pageSize) {
        HomeSubscribe.queryLightByCondition(ApiConfig.detail_queryLightByCondition, conId, lightSort, lightState, lightWork, pageNum, pageSize, new OnSuccessAndFaultSub(isShow, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject lightInfo = new JSONObject(jsonObject.getString("LightInfo"));
                    JSONArray mainList = JSON.parseArray(jsonObject.getString("list"));
                    setLightInfo(lightInfo);
                    if (pageNum > 1) {
                        srlControl.finishLoadMore();
                        if (mainList.size() == 0) {
                            ToastUtil.show(getResources().getString(R.string.no_more_data));
                            return;
                        }
                    } else {
                        if (mainList.size() == 0) {
                            ToastUtil.show(getResources().getString(R.string.no_shaixuandata));
                            return;
                        }
                        lightListBeans.clear();//清空列表
                    }
                    for (int i = 0; i < mainList.size(); i++) {
                        LightListBean dBean = JSON.parseObject(mainList.get(i).toString(), LightListBean.class);
                        lightListBeans.add(dBean);
                    }
                    refreshAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
                if (pageNum > 1) {
                    srlControl.finishLoadMore();
                    // the failed page is asked for again on the next load-more
                    ControllerDetailActivity.this.pageNum = pageNum - 1;
                }
            }
        }, this));
    }

    /**
     * All three counts are read before any text is set, so a missing key, for example goodLight,
     * leaves all three counts unchanged.
     */
    private void setLightInfo(JSONObject LightInfo) {
        try {
            String allLight = LightInfo.getString("allLight");
            String goodLight = LightInfo.getString("goodLight");
            String badLight = LightInfo.getString("badLight");
            tv_all.setText(allLight);
            tv_good.setText(goodLight);
            tv_bad.setText(badLight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
