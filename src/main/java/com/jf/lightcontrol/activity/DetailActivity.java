/*
 * Shows one project's summary and its controllers, and sends light-mode commands to the
 * controllers the user has checked. The project passed in the intent fills the header, and
 * getProjectBaseInfo loads climate readings and image lists into a head banner fragment and a
 * middle banner fragment. The controller list is reloaded through refresh, which picks one of
 * three server queries by the shared type field: 0 for the full list, 1 for a keyword search, 2
 * for the three drop-down filters. Every query ends in finishRefreshLayout, which carries check
 * marks over by controller ID. EventBus events naming this project trigger silent reloads, so the
 * activity registers in afterCreate and unregisters in onDestroy.
 */
package com.jf.lightcontrol.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.adapter.DetailBottomAdapter;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.bean.DetailListBean;
import com.jf.lightcontrol.bean.ListBean;
import com.jf.lightcontrol.bean.MainListBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.customview.ClearEditText;
import com.jf.lightcontrol.customview.MultipleStateLayout;
import com.jf.lightcontrol.customview.fullScreenImg.AssImgPreviewActivity;
import com.jf.lightcontrol.customview.fullScreenImg.ImageInfo;
import com.jf.lightcontrol.customview.popMenuView.ExpandContentView;
import com.jf.lightcontrol.customview.popMenuView.ExpandTabView;
import com.jf.lightcontrol.evenbus.UpdateControllerDetail;
import com.jf.lightcontrol.evenbus.UpdateDetailList;
import com.jf.lightcontrol.fragment.HeadBannerFragment;
import com.jf.lightcontrol.fragment.MidBannerFragment;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.jf.lightcontrol.utils.AppTools;
import com.jf.lightcontrol.utils.CommUtil;
import com.jf.lightcontrol.utils.TaskHelper;
import com.jf.lightcontrol.utils.ToastUtil;
import com.jf.lightcontrol.utils.clazz.STextWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the listener for page changes in the head banner and for item clicks in the
 * middle banner.
 */
@SuppressLint("SetTextI18n")
public class DetailActivity extends BaseActivity implements View.OnClickListener, HeadBannerFragment.OnPageSelectedClickListener, MidBannerFragment.OnItemClickListener {


    @BindView(R.id.tvCtrlYes)
    TextView tvCtrlYes;
    @BindView(R.id.tvCtrlNo)
    TextView tvCtrlNo;
    @BindView(R.id.tvCtrlAll)
    TextView tvCtrlAll;
    @BindViews({R.id.tvCtrl0, R.id.tvCtrl1, R.id.tvCtrl2, R.id.tvCtrl3})
    List<TextView> tvCtrlList;
    @BindView(R.id.srl_control)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_refresh)
    RecyclerView recyclerView;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtab_view;
    @BindView(R.id.stateLayout)
    MultipleStateLayout stateLayout;
    @BindView(R.id.tv_wendu)
    TextView tv_wendu;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.et_main_search)
    ClearEditText et_main_search;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.mid_container)
    LinearLayout mid_container;
    @BindView(R.id.tv_head_indicator)
    TextView tv_head_indicator;


    private DetailBottomAdapter adapter;
    private String projectId;
    private MainListBean mainListBean;
    /**
     * Backing list shared with the adapter; finishRefreshLayout and the control handlers change it
     * in place, so the adapter keeps the same reference.
     */
    private List<DetailListBean> detailListBeans = new ArrayList<>();
    /**
     * Chooses the query refresh runs: 0 is the full list, 1 is a search by keyword, 2 is a filter
     * by lightState, controllerMode and controllerState.
     */
    private int type = 0;
    /**
     * Set only when a non-empty search is submitted, and read only while type is 1.
     */
    private String keyword;
    /**
     * The three filter values start empty and hold entries from the Chinese label arrays once a
     * menu choice is made.
     */
    private String lightState = "";
    private String controllerMode = "";
    private String controllerState = "";
    /**
     * Mode button highlighted for the last command sent; it is cleared whenever the checked set
     * changes or control is switched off, so the highlight matches the current selection.
     */
    private TextView selectCtrl;
    @Override
    protected void onDestroy() {
        // Unregistering mirrors the register call in afterCreate; destroy releases the helper that
        // runs the delayed refreshes scheduled in Update.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        taskHelper.destroy();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The intent must carry a MainListBean under "mainListBean"; without it the next line
        // throws a NullPointerException.
        mainListBean = (MainListBean) getIntent().getSerializableExtra("mainListBean");
        projectId = String.valueOf(mainListBean.getProjectId());
        // The screen starts in the "No" control state, so the four mode buttons stay disabled
        // until "Yes" is pressed.
        tvCtrlNo.setActivated(true);
        for (TextView tv : tvCtrlList)
            tv.setEnabled(false);


        tv_name.setText(String.valueOf(mainListBean.getProjectName()));
        tv_address.setText(mainListBean.getAddress());
        tv_all.setText(String.valueOf(mainListBean.getProjectAllNum()));

        // Shows good and bad counts in green and red, e.g. 12 good and 3 bad render as "12/3".
        String s = " <font color='#21BD69'>" + mainListBean.getProjectGoodNum() + "</font>" + "/" + "<font color='#B12F41'>" + mainListBean.getProjectBadNum() + "</font>";
        tv_num.setText(Html.fromHtml(s));


        et_main_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; an empty or blank query shows a toast but
                // still returns true, so the key is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_main_search.getText().toString().trim())) {
                        ToastUtil.show(R.string.toast_search_content);
                    } else {
                        keyword = et_main_search.getText().toString().trim();
                        type = 1;
                        refresh(false);
                        CommUtil.hideSoftKeyboard(DetailActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });

        // Emptying the box, by typing or by the clear button, drops back to the full list,
        // whichever query type was active.
        et_main_search.addTextChangedListener(new STextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    type = 0;
                    refresh(false);
                }
            }
        });

        adapter = new DetailBottomAdapter(this, detailListBeans, new DetailBottomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, DetailListBean model) {
                // Items without a controller ID cannot open the controller screen; the project ID
                // and show ID go along so that screen can send its own requests.
                if (model != null && !TextUtils.isEmpty(model.getControllerId())) {
                    startActivity(new Intent(DetailActivity.this, ControllerDetailActivity.class)
                            .putExtra("DetailListBean", model)
                            .putExtra("projectId", String.valueOf(mainListBean.getProjectId()))
                            .putExtra("showId", mainListBean.getShowId()));
                } else {
                    ToastUtil.show(getResources().getString(R.string.detail_error_hint));
                }
            }

            @Override
            public void onCheckChange() {
                // A manual check or uncheck makes the last mode highlight stale, so it is cleared
                // before the "all" button is recomputed.
                if (selectCtrl != null) {
                    selectCtrl.setActivated(false);
                    selectCtrl = null;
                }
                setCtrlAll();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Retry from an error or empty view reruns the current query with the loading view shown.
        stateLayout.setAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(false);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh is silent: no loading overlay, and a failure is not passed to
                // AppTools.finishError.
                refresh(true);
            }
        });
        // The checkbox only shows or hides the middle banner container; getProjectBaseInfo hides
        // the checkbox itself when there are no images.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mid_container.setVisibility(View.VISIBLE);
                } else {
                    mid_container.setVisibility(View.GONE);
                }
            }
        });
        // Each display array must keep the same order as its Chinese array further down, since the
        // listeners look up the Chinese value by position, e.g. pos 2 in leftDates maps to
        // leftDates_zh[2].
        String[] leftDates = {getResources().getString(R.string.all), getResources().getString(R.string.day), getResources().getString(R.string.Night), getResources().getString(R.string.Evening), getResources().getString(R.string.Dawn)};
        String[] midDates = {getResources().getString(R.string.all), getResources().getString(R.string.Local_shutdown),
                getResources().getString(R.string.Local_level_1_light), getResources().getString(R.string.Local_level_2_light),
                getResources().getString(R.string.Local_level_3_light), getResources().getString(R.string.Remote_shutdown), getResources().getString(R.string.Remote_level_1_light),
                getResources().getString(R.string.Remote_level_2_light), getResources().getString(R.string.Remote_level_3_light), getResources().getString(R.string.Remote_automatic),
                getResources().getString(R.string.Remote_frequency_modulation), getResources().getString(R.string.Remote_flash), getResources().getString(R.string.Remote_duration),
                getResources().getString(R.string.Remote_level), getResources().getString(R.string.Remote_sensitivity)};
        String[] rightDates = {getResources().getString(R.string.all), getResources().getString(R.string.normal), getResources().getString(R.string.Offline)};

        ExpandContentView leftView = new ExpandContentView(this, leftDates, R.drawable.choosearea_bg_left);
        ExpandContentView midView = new ExpandContentView(this, midDates, R.drawable.choosearea_bg_mid);
        ExpandContentView rightView = new ExpandContentView(this, rightDates, R.drawable.choosearea_bg_right);
        ArrayList<View> mViewArray = new ArrayList<>();
        mViewArray.add(leftView);
        mViewArray.add(midView);
        mViewArray.add(rightView);

        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add(getResources().getString(R.string.light_state));
        mTextArray.add(getResources().getString(R.string.controller_mode));
        mTextArray.add(getResources().getString(R.string.controller_statue));
        // Titles are given in the same order as the views, so tab index 0, 1 and 2 in setTitle
        // refer to the left, middle and right menus.
        expandtab_view.setValue(mTextArray, mViewArray);

        // The server filters by the Chinese labels, whatever the display language
        leftView.setOnSelectListener(new ExpandContentView.OnSelectListener() {
            @Override
            public void getValue(String showText, int pos) {
                lightState = leftDates_zh[pos];
                expandtab_view.setTitle(showText, 0);
                onSelect();
            }
        });
        midView.setOnSelectListener(new ExpandContentView.OnSelectListener() {
            @Override
            public void getValue(String showText, int pos) {
                controllerMode = midDates_zh[pos];
                expandtab_view.setTitle(showText, 1);
                onSelect();
            }
        });
        rightView.setOnSelectListener(new ExpandContentView.OnSelectListener() {
            @Override
            public void getValue(String showText, int pos) {
                controllerState = rightDates_zh[pos];
                expandtab_view.setTitle(showText, 2);
                onSelect();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData() {
        refresh(false);
        getProjectBaseInfo();
    }

    @Override
    public void onBackPressed() {
        // The tab view consumes Back while one of its menus is open; only otherwise does the
        // activity close.
        if (!expandtab_view.onPressBack())
            super.onBackPressed();
    }

    @Override
    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @OnClick({R.id.tvCtrlYes, R.id.tvCtrlNo})
    public void onCtrlEnable(View view) {
        // A click on "Yes" turns control on, and a click on "No" turns it off; the two buttons are
        // always activated opposite to each other.
        boolean enable = view.getId() == R.id.tvCtrlYes;
        tvCtrlNo.setActivated(!enable);
        tvCtrlYes.setActivated(enable);
        adapter.setCtrl(enable);
        for (TextView tv : tvCtrlList)
            tv.setEnabled(enable);
        // Switching control off clears every check mark, the "all" state and the mode highlight,
        // so no stale selection survives into the next session.
        if (!enable) {
            if (selectCtrl != null) {
                selectCtrl.setActivated(false);
                selectCtrl = null;
            }
            tvCtrlAll.setActivated(false);
            for (DetailListBean bean : detailListBeans) {
                bean.select = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tvCtrlAll)
    public void onCtrlAll(View view) {
        // Ignored while control is off, so nothing can be checked in bulk without first pressing
        // "Yes".
        if (!tvCtrlYes.isActivated())
            return;
        // Toggles the "all" state and copies it to every loaded item, e.g. with 5 items loaded and
        // "all" off, one click checks all 5.
        tvCtrlAll.setActivated(!tvCtrlAll.isActivated());
        for (DetailListBean bean : detailListBeans) {
            bean.select = tvCtrlAll.isActivated();
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvCtrl0, R.id.tvCtrl1, R.id.tvCtrl2, R.id.tvCtrl3})
    public void onCtrl(View view) {
        // The command targets every checked item in the loaded list; with none checked, only a
        // toast is shown and no highlight changes.
        List<String> ids = new ArrayList<>();
        for (DetailListBean bean : detailListBeans) {
            if (bean.select)
                ids.add(bean.getControllerId());
        }
        if (ids.isEmpty()) {
            ToastUtil.show(R.string.toast_select_ctrl);
            return;
        }
        if (selectCtrl != null)
            selectCtrl.setActivated(false);
        view.setActivated(true);
        selectCtrl = (TextView) view;
        // tvCtrl0 has no case and keeps the default mode "0"; the other three buttons send "1",
        // "2" and "3".
        String mode = "0";
        switch (view.getId()) {
            case R.id.tvCtrl1:
                mode = "1";
                break;
            case R.id.tvCtrl2:
                mode = "2";
                break;
            case R.id.tvCtrl3:
                mode = "3";
                break;
        }
        // Joins IDs with commas and no trailing comma, e.g. ["7", "9", "12"] becomes "7,9,12".
        StringBuilder controllerIds = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            controllerIds.append(ids.get(i));
            if (i != ids.size() - 1)
                controllerIds.append(",");
        }
        controllerByIds(controllerIds.toString(), mode);
    }

    private void controllerByIds(String controllerIds, String controllerMode) {
        // A successful send only shows a toast; the list is not reloaded here but by the EventBus
        // handlers below.
        HomeSubscribe.controllerSetting2(ApiConfig.detail_controllerSetting_2, controllerIds, controllerMode, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show(R.string.toast_ctrl_send);
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    private TaskHelper taskHelper = new TaskHelper();

    /**
     * Events for other projects or with a null project ID are ignored; for this project, the
     * helper gets the 4000 and 5000 values, and each callback it makes runs a silent refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Update(UpdateControllerDetail obj) {
        if (obj.projectId != null) {
            if (obj.projectId.equals(projectId)) {
                taskHelper.start(false, null, new int[]{4000, 5000}, new TaskHelper.OnTaskBackListener() {
                    @Override
                    public void onTaskBack(int taskId) {
                        refresh(true);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Update(UpdateDetailList obj) {
        // The event may name several projects; on the first match, pending delayed refreshes are
        // cancelled and one silent refresh runs right away.
        if (obj.projectIds == null)
            return;
        for (String id : obj.projectIds) {
            if (id.equals(projectId)) {
                taskHelper.cancel();
                refresh(true);
                break;
            }
        }
    }

    /**
     * Closes the open menu and switches to filter mode; a keyword left in the search box is no
     * longer used until it is submitted again.
     */
    private void onSelect() {
        expandtab_view.onPressBack();
        type = 2;
        refresh(false);
    }

    /**
     * Filled once by getProjectBaseInfo; headImgs.size() is also the denominator of the page
     * indicator.
     */
    private List<String> headImgs = new ArrayList<>();
    private List<ImageInfo[]> midImgs = new ArrayList<>();

    private void getProjectBaseInfo() {
        HomeSubscribe.getprojectBaseInfo(ApiConfig.detail_projectBaseInfo, projectId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String temperature = jsonObject.getString("temperature");
                    String humidity = jsonObject.getString("humidity");
                    // Chinese locales get the labelled text; other locales get a short prefix and
                    // the two values.
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        tv_wendu.setText("温度" + temperature + "，湿度" + humidity);
                    } else {
                        tv_wendu.setText("T&H" + temperature + "，" + humidity);
                    }

                    // Both image fields are JSON arrays of objects, each read for its "url"
                    // string.
                    String atlasImg = jsonObject.getString("atlastImg");
                    JSONArray jsonArray = JSON.parseArray(atlasImg);
                    // Groups of four images per page of the middle banner
                    for (int j = 0; j < jsonArray.size() / 4; j++) {
                        // Only complete groups of four become pages: j runs to size / 4, and each
                        // inner pass fills slots i % 4 from i = 4j to 4j + 3, e.g. 10 entries give
                        // 2 pages from entries 0–7, and entries 8 and 9 are not added.
                        ImageInfo[] imageInfos = new ImageInfo[4];
                        for (int i = j * 4; i < jsonArray.size(); i++) {
                            if (i >= (j + 1) * 4) break;
                            String ImgUrl = new JSONObject(jsonArray.get(i).toString()).getString("url");
                            imageInfos[i % 4] = new ImageInfo(ImgUrl);

                        }
                        midImgs.add(imageInfos);
                    }

                    String headimgs = jsonObject.getString("projectImg");
                    JSONArray headarr = JSON.parseArray(headimgs);
                    for (int i = 0; i < headarr.size(); i++) {
                        String ImgUrl = new JSONObject(headarr.get(i).toString()).getString("url");
                        headImgs.add(ImgUrl);
                    }

                    // The indicator starts on page 1; onCurrentPage updates it as the banner
                    // moves.
                    tv_head_indicator.setText(1 + "/" + headImgs.size());
                    HeadBannerFragment currentFragment = HeadBannerFragment.newInstance(headImgs);
                    getSupportFragmentManager()
                            .beginTransaction().add(R.id.head_container, currentFragment).commit();

                    // With no complete group of four there is nothing to show, so the toggle and
                    // its container are hidden and no middle fragment is added.
                    if (midImgs.size() < 1) {
                        checkbox.setVisibility(View.GONE);
                        mid_container.setVisibility(View.GONE);
                    } else {
                        checkbox.setVisibility(View.VISIBLE);
                        mid_container.setVisibility(View.VISIBLE);
                        MidBannerFragment fragment = MidBannerFragment.newInstance(midImgs);
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.mid_container, fragment).commit();
                    }

                } catch (JSONException e) {
                    // A missing key or bad JSON stops parsing at that point; any views and
                    // fragments not yet set are left as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    @Override
    public void onCurrentPage(int position) {
        // The banner reports zero-based positions, so position 0 shows as "1/n".
        tv_head_indicator.setText((position + 1) + "/" + headImgs.size());
    }

    @Override
    public void onItemClick(int pos, ImageInfo[] imageInfo) {
        Intent intent = new Intent(this, AssImgPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("imageInfo", imageInfo);
        bundle.putInt("currentIndex", pos);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Server-side filter values, parallel by index to leftDates, midDates and rightDates in
     * initView; a reordering on one side must be made on the other.
     */
    private String[] leftDates_zh = new String[]{"全部", "白天", "晚上", "傍晚", "黎明",};
    private String[] midDates_zh = new String[]{"全部", "本地关机", "本地1级光", "本地2级光", "本地3级光", "远程关机",
            "远程1级光", "远程2级光", "远程3级光", "远程自动", "远程调频", "远程配置闪光起始点", "远程配置闪光持续时间", "远程调节亮度等级", "远程配置光控灵敏度"};
    private String rightDates_zh[] = new String[]{"全部", "正常", "离线",};


    /**
     * isSilence only governs failure handling: when true, errors are not passed to
     * AppTools.finishError and the state layout is left unchanged.
     */
    private void getControllerList(final boolean isSilence) {
        HomeSubscribe.getcontrollerList(ApiConfig.detail_controllerList, projectId, 1, 1000, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed as a ListBean wrapper, and only its list is kept.
                List<DetailListBean> list = JSON.parseObject(result, new TypeReference<ListBean<DetailListBean>>() {
                }).getList();
                finishRefreshLayout(list);
            }

            @Override
            public void onFault(String errorMsg) {
                if (!isSilence)
                    AppTools.finishError(refreshLayout, recyclerView, stateLayout, errorMsg);
            }
        }, this));
    }

    private void queryControllerList(final boolean isSilence, String keyword) {
        // Same flow as getControllerList, but the keyword is sent as well; the three list queries
        // pass the same 1 and 1000 arguments.
        HomeSubscribe.queryControllerList(ApiConfig.detail_queryControllerList, projectId, 1, 1000, keyword, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                List<DetailListBean> list = JSON.parseObject(result, new TypeReference<ListBean<DetailListBean>>() {
                }).getList();
                finishRefreshLayout(list);
            }

            @Override
            public void onFault(String errorMsg) {
                if (!isSilence)
                    AppTools.finishError(refreshLayout, recyclerView, stateLayout, errorMsg);
            }
        }, this));
    }

    private void queryControllerListByCondition(final boolean isSilence, String lightState, String controllerMode, String controllerState) {
        // Empty strings are sent for any menu not yet chosen, since the three filter fields start
        // as "".
        HomeSubscribe.queryControllerListByCondition(ApiConfig.detail_controllerListByConditiont, projectId, 1, 1000, lightState, controllerMode, controllerState, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                List<DetailListBean> list = JSON.parseObject(result, new TypeReference<ListBean<DetailListBean>>() {
                }).getList();
                finishRefreshLayout(list);
            }

            @Override
            public void onFault(String errorMsg) {
                if (!isSilence)
                    AppTools.finishError(refreshLayout, recyclerView, stateLayout, errorMsg);
            }
        }, this));
    }

    /**
     * Shows the loading view unless silent, then dispatches on type; any other type value sends no
     * request.
     */
    private void refresh(boolean isSilence) {
        if (!isSilence) {
            stateLayout.showLoading(recyclerView, null);
        }
        if (type == 0) {
            getControllerList(isSilence);
        } else if (type == 1) {
            queryControllerList(isSilence, keyword);
        } else if (type == 2) {
            queryControllerListByCondition(isSilence, lightState, controllerMode, controllerState);
        }
    }

    private void finishRefreshLayout(List<DetailListBean> list) {
        // Before the list is replaced, check marks are copied by controller ID from the old items
        // to matching new ones, e.g. if "A" was checked and the reply contains "A", the new "A" is
        // checked; IDs absent from the reply lose their mark.
        refreshLayout.finishRefresh();
        for (DetailListBean bean : detailListBeans) {
            if (!bean.select)
                continue;
            for (DetailListBean bean2 : list) {
                if (bean2.getControllerId().equals(bean.getControllerId())) {
                    bean2.select = true;
                    break;
                }
            }
        }
        // clear plus addAll keeps the list object the adapter holds, so notifyDataSetChanged sees
        // the new items.
        detailListBeans.clear();
        detailListBeans.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty reply shows the "no filtered data" view instead of the list.
        if (detailListBeans.isEmpty()) {
              stateLayout.showEmpty(recyclerView,getResources().getString(R.string.no_shaixuandata));

        } else {
            stateLayout.showContent(recyclerView);
        }
        // The "all" state is recomputed because the carried-over marks may or may not cover every
        // new item.
        setCtrlAll();
    }

    private void setCtrlAll() {
        // "All" is activated only when the list is non-empty and every item is checked; one
        // unchecked item turns it off.
        if (detailListBeans.isEmpty())
            tvCtrlAll.setActivated(false);
        else {
            boolean allSelected = true;
            for (DetailListBean bean : detailListBeans) {
                if (!bean.select) {
                    allSelected = false;
                    break;
                }
            }
            tvCtrlAll.setActivated(allSelected);
        }
    }
}
