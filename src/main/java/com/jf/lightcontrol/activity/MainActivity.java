/*
 * Main screen that shows a paged list of projects, with a side drawer holding the signed-in user's
 * profile (name, mobile, avatar, birthday, hobby tags), which the user can edit. The list has
 * three modes, held in `type`: plain listing, keyword search and condition filter. refresh() and
 * the pull, load-more and retry listeners all call getData(), which picks one of three request
 * methods by `type`. Each request method passes its parsed page, the shared mainListBeans and the
 * page number to AppTools.finishRefreshLayout. Profile edits return through onActivityResult or a
 * dialog, update the drawer views at once and are then sent to the server.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.adapter.MainRefreshAdapter;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.bean.LikesBean;
import com.jf.lightcontrol.bean.ListBean;
import com.jf.lightcontrol.bean.MainListBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.customview.CircleImageView;
import com.jf.lightcontrol.customview.ClearEditText;
import com.jf.lightcontrol.customview.EditDialog;
import com.jf.lightcontrol.customview.MultipleStateLayout;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.AccountSubscribe;
import com.jf.lightcontrol.subscribe.HomeSubscribe;
import com.jf.lightcontrol.utils.AppTools;
import com.jf.lightcontrol.utils.CommUtil;
import com.jf.lightcontrol.utils.SkinHelper;
import com.jf.lightcontrol.utils.TestHelper;
import com.jf.lightcontrol.utils.ToastUtil;
import com.jf.lightcontrol.utils.clazz.STextWatcher;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list for the adapter, created once and passed to AppTools.finishRefreshLayout with
     * each page's items; the adapter is built on this same instance, so it must not be reassigned.
     */
    private List<MainListBean> mainListBeans = new ArrayList<>();
    private MainRefreshAdapter adapter;
    /**
     * Page to request next, starting at 1. It is reset to 1 by refresh() and by pull-to-refresh,
     * raised by load-more, and stepped back when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Sent with all three list requests and also passed to finishRefreshLayout along with each
     * page.
     */
    private final int pageSize = 15;
    /**
     * Trimmed search text, stored when the search action fires; it is read only when type is 1.
     */
    private String keyword;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_user_logo)
    CircleImageView iv_user_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_sr)
    TextView tv_sr;

    @BindView(R.id.et_main_search)
    ClearEditText et_main_search;

    @BindView(R.id.stateLayout)
    MultipleStateLayout stateLayout;
    @BindView(R.id.srl_control)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_refresh)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.iv_msg)
    TextView iv_msg;

    @BindView(R.id.afl_ah)
    AutoFlowLayout<LikesBean> afl_ah;

    /**
     * Set to 1 by the search action and to 2 by a non-empty filter result. It returns to 0 only
     * when the search box becomes empty. Any other value makes getData send nothing.
     */
    private int type = 0; // 0 列表 1 搜索 2 筛选
    /**
     * The flow adapters read this same list, so it is cleared and refilled in place rather than
     * replaced; it is also sent to LikeActivity as the current selection.
     */
    private ArrayList<LikesBean> ahList = new ArrayList<>(); // 爱好
    /**
     * Null until the filter screen first returns a non-empty list. It is sent back to
     * ChooseActivity as the current check state and used as the filter conditions when type is 2.
     */
    private ArrayList<String> chooseListBeans; // 筛选的数据
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        TestHelper.goTest(iv_msg);
    }

    @Override
    protected void initView() {
        // The profile views are filled only when a user is cached in AppConfig; with no user the
        // drawer keeps its layout defaults and the tag list stays empty.
        if (AppConfig.user != null) {
            toolbar_title.setText(AppConfig.user.getCompanyName());
            tv_name.setText(AppConfig.user.getUserName());
            tv_account.setText(AppConfig.user.getMobile());
            Glide.with(this).load(AppConfig.user.getHeadImg()).into(iv_user_logo);
            tv_sr.setText(AppConfig.user.getBirthday());

            ahList.clear();
            // A null hobby list from the user leaves ahList empty, so no tags show.
            if (AppConfig.user.getLike() != null) {
                ahList.addAll(AppConfig.user.getLike());
            }
            // Each tag is inflated fresh from item_autoflow_check and labelled with its name.
            afl_ah.setAdapter(new FlowAdapter<LikesBean>(ahList) {
                @Override
                public View getView(int position) {
                    View item_tag = View.inflate(MainActivity.this, R.layout.item_autoflow_check, null);
                    TextView tv_item_tag = item_tag.findViewById(R.id.tv_ah_item);
                    tv_item_tag.setText(getItem(position).getName());
                    return item_tag;
                }
            });
        }

        // The adapter's wind-warning callback passes the project id and chosen value on to
        // postProjectWindWarning, which posts them to the server.
        adapter = new MainRefreshAdapter(MainActivity.this, mainListBeans, new MainRefreshAdapter.SetWindWarningInterface() {
            @Override
            public void setProjectWindWarning(String projectId,String windWarning) {
                postProjectWindWarning(projectId,windWarning);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A tap on the state layout reruns the current mode from page 1, with the loading view
        // shown.
        stateLayout.setAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Pull-to-refresh restarts from page 1 without the state layout's loading view, unlike
        // refresh(). It clears the no-more-data flag so load-more works again after the last page
        // was reached.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                refreshLayout.setNoMoreData(false);
                getData(pageNum);
            }
        });
        // pageNum is raised before the request. If the request fails, the onFault handlers step it
        // back, so the next load-more asks for the same page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(pageNum);
            }
        });
        // When the box becomes empty, the screen drops back to the plain list from page 1,
        // whatever mode was active, filter included.
        et_main_search.addTextChangedListener(new STextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    type = 0;
                    refresh();
                }
            }
        });

        // The hint is built as HTML so it shows smaller and in a light grey.
        et_main_search.setHint(Html.fromHtml("<font color=" + "\"#cbccd1\"" + ">" + "<small>" + getResources().getString(R.string.main_search_hit) + "</small>" + "</font>"));
        et_main_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent key) {
                // Only the search action is handled; returning false for any other action leaves
                // it to the default handling. An empty or whitespace-only query shows a toast and
                // keeps the current mode and results.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_main_search.getText().toString().trim())) {
                        ToastUtil.show(getString(R.string.search_hint));
                        return true;
                    }
                    // The keyword is stored before refresh() so that getData can read it; for
                    // example, "  park " is stored as "park".
                    keyword = et_main_search.getText().toString().trim();
                    type = 1;
                    refresh();
                    CommUtil.hideSoftKeyboard(MainActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the plain list, since type starts at 0.
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is fetched on every resume, the first one included, so the message icon
        // is updated each time the screen returns.
        getMssageNum();
    }

    private long lastExitTime = 0;

    /**
     * Back first closes an open drawer. Otherwise, two presses within 2000 ms exit. Since
     * lastExitTime starts at 0, the first press only shows a toast and records its time. Example:
     * a first press at t=10000 toasts; a press at 11500 (gap 1500) exits; a press at 12500 instead
     * (gap 2500) toasts again and starts a new window.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (System.currentTimeMillis() - lastExitTime > 2000) {
            lastExitTime = System.currentTimeMillis();
            ToastUtil.show(getResources().getString(R.string.again));
        } else {
            //再按一次退出系统
            AppConfig.user = null;
            // Exiting clears the cached user and token before finishing and ending the process.
            AppConfig.TOKEN = "";
            finish();
            System.exit(0);
        }
    }

    /**
     * ButterKnife binds the clicks of all the listed views to this one method, which branches on
     * the view id.
     */
    @OnClick({R.id.tv_name, R.id.iv_mine, R.id.iv_msg, R.id.iv_main_search_sure, R.id.tv_msg, R.id.tv_ah_base, R.id.tv_sr_base, R.id.tv_modify_tel, R.id.tv_modify_psw, R.id.iv_user_logo,R.id.afl_ah,R.id.tv_sr})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine:
                drawerLayout.openDrawer(Gravity.START);
                break;
            // iv_msg is a TextView whose right-hand drawable getMssageNum switches to show the
            // unread state.
            case R.id.iv_msg:
                startActivity(new Intent(this, MsgActivity.class));
                break;
            case R.id.iv_user_logo:
                AppTools.gallery(this);
                break;
            case R.id.tv_msg:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tv_modify_psw:
                startActivity(new Intent(this, ModifyPswActivity.class));
                break;
            case R.id.tv_modify_tel:
                startActivityForResult(new Intent(this, ModifyTelActivity.class), AppConfig.MODIFYTEL);
                break;
            case R.id.tv_name:
                setNickNameDialog();
                break;
            // The label and the tag area both open LikeActivity with the current tags; the result
            // comes back under AHREQUESTCODE.
            case R.id.tv_ah_base:
            case R.id.afl_ah:
                startActivityForResult(new Intent(this, LikeActivity.class).putParcelableArrayListExtra("ahList", ahList), AppConfig.AHREQUESTCODE);
                break;
            case R.id.tv_sr_base:
            case R.id.tv_sr:
                // The displayed birthday is sent under "data", and onActivityResult reads the new
                // value from the same key.
                startActivityForResult(new Intent(this, DataSetActivity.class).putExtra("data",tv_sr.getText().toString()),AppConfig.DATAREQUESTCODE);
                break;
            case R.id.iv_main_search_sure:
                // Passes the last filter selection, which is null before the first filter.
                startActivityForResult(new Intent(this, ChooseActivity.class).putStringArrayListExtra("checkData", chooseListBeans), AppConfig.CHOOSEQUESTCODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored for every request code, and resultCode is never
        // checked.
        if (data == null) return;
        List<LocalMedia> selectList;
        switch (requestCode) {
            case AppConfig.AHREQUESTCODE: // 爱好返回
                // A returned list replaces ahList in place, and the tag ids are collected in the
                // same order. The ids are sent only when a user is cached and the list is not
                // empty, so clearing every tag changes only the screen.
                ArrayList<LikesBean> likesBeans = data.getParcelableArrayListExtra("ahList");
                if (likesBeans == null) return;
                ahList.clear();
                ArrayList<String> chooseList = new ArrayList<>();
                for (int i = 0; i < likesBeans.size(); i++) {
                    LikesBean likesBean = likesBeans.get(i);
                    chooseList.add(likesBean.getId());
                    ahList.add(likesBean);
                }
                if (AppConfig.user != null && !ahList.isEmpty()) {
                    updateLikes(String.valueOf(AppConfig.user.getId()), chooseList);
                }

                // Old tag views are removed before a new adapter is set on the same list. The
                // item-click listener that reopens LikeActivity is installed only here, after the
                // first return.
                afl_ah.clearViews();
                afl_ah.setAdapter(new FlowAdapter<LikesBean>(ahList) {
                    @Override
                    public View getView(int position) {
                        View item_tag = View.inflate(MainActivity.this, R.layout.item_autoflow_check, null);
                        TextView tv_item_tag = item_tag.findViewById(R.id.tv_ah_item);
                        tv_item_tag.setText(ahList.get(position).getName());
                        return item_tag;
                    }
                });

                afl_ah.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        startActivityForResult(new Intent(MainActivity.this, LikeActivity.class).putParcelableArrayListExtra("ahList", ahList), AppConfig.AHREQUESTCODE);
                    }
                });
                break;
            case AppConfig.DATAREQUESTCODE: // 生日
                // An empty birthday ends the handling. Otherwise the birthday is sent with the
                // user id and shown, but only when a user is cached.
                if (data.getStringExtra("data").isEmpty()) return;
                if (AppConfig.user != null) {
                    updateBirthday(String.valueOf(AppConfig.user.getId()), data.getStringExtra("data"));
                    tv_sr.setText(data.getStringExtra("data"));
                }

                break;

            // Camera and gallery results are handled the same way. The first selected item is
            // shown right away and then uploaded, so the new avatar stays on screen even if the
            // upload fails.
            case AppConfig.Camea_OK: // 头像返回
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    Glide.with(this).load(selectList.get(0).getPath()).into(iv_user_logo);
                    updateUserImg(selectList.get(0).getPath());
                }
                break;
            case AppConfig.Pic_OK: // 头像返回
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    Glide.with(this).load(selectList.get(0).getPath()).into(iv_user_logo);
                    updateUserImg(selectList.get(0).getPath());
                }
                break;
            case AppConfig.CHOOSEQUESTCODE: // 筛选数据
                // An empty filter selection keeps the earlier filter and mode. A non-empty one
                // switches to mode 2 and reloads from page 1.
                if (data.getStringArrayListExtra("checkData").size() == 0) return;
                chooseListBeans = data.getStringArrayListExtra("checkData");
                type = 2;
                refresh();
                break;
            case AppConfig.MODIFYTEL: // 修改账号返回
                // Only the display is updated here; no request is sent.
                if (data.getStringExtra("mobile").isEmpty()) return;
                tv_account.setText(data.getStringExtra("mobile"));
                break;
        }
    }
    /**
     * 大风预警
     *
     * @param projectId 项目id
     */
    private void postProjectWindWarning(String projectId,String windWarning) {
        // On success a fixed toast is shown; on failure the error message is shown as a toast.
        HomeSubscribe.setProjectWindWarning(ApiConfig.setProjectWindWarning,projectId,windWarning, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show(getString(R.string.wind_warning));
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    /**
     * 修改头像
     */
    private void updateUserImg(String path) {
        // If the file is missing, a toast is shown and nothing is uploaded. The success handler is
        // empty because the preview was already shown before the upload.
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.show(getString(R.string.file_not_find));
            return;
        }
        AccountSubscribe.updateHeadimg(ApiConfig.upadate_headimg, file, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    /**
     * 设置昵称
     */
    private void setNickNameDialog() {
        // When the field gains focus, it clears its text, hides the divider, switches to plain
        // text input and uses dark text. Confirming requires a name that is not blank after
        // trimming; with a blank name, the dialog stays open and shows the hint as a toast.
        EditDialog editDialog = new EditDialog(this);
        editDialog.setTv(getResources().getString(R.string.nickname_modification));
        EditText editText = editDialog.findViewById(R.id.et_value);
        View line = editDialog.findViewById(R.id.line);
        editText.setHint(getResources().getString(R.string.nickname_modification_hint));
        editText.setHintTextColor(SkinHelper.getColor(R.color.black_cbccd1));

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line.setVisibility(View.INVISIBLE);
                    editText.setText("");
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setTextColor(SkinHelper.getColor(R.color.black_333333));
                }
            }
        });
        editDialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = editText.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(getResources().getString(R.string.nickname_modification_hint));
                } else {
                    // The name label is updated before the server replies and is not reverted if
                    // the request fails.
                    updateUserName(str);
                    tv_name.setText(str);
                    if (editDialog.isShowing()) editDialog.dismiss();
                }
            }
        });
        editDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editDialog.isShowing()) editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * 修改昵称
     *
     * @param targetName 修改的名字
     */
    private void updateUserName(final String targetName) {
        // Success needs no handling because the caller already updated the label; a failure only
        // shows a toast.
        AccountSubscribe.updateUserName(ApiConfig.update_username, targetName, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {


            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    /**
     * 更新爱好标签
     *
     * @param id   用户ID
     * @param tags 爱好标签ID列表
     */
    private void updateLikes(final String id, ArrayList<String> tags) {
        // Fire-and-forget: the tags on screen were already replaced, and a failure only shows a
        // toast.
        AccountSubscribe.updateLikes(ApiConfig.update_likes, id, tags, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    /**
     * 更新生日
     *
     * @param id   用户ID
     * @param time 时间
     */

    private void updateBirthday(String id, String time) {
        // The caller sets tv_sr right after this call, so the display does not wait for the
        // server.
        AccountSubscribe.updateBirthday(ApiConfig.update_birthday, id, time, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    /**
     * 是否有未阅读得消息，改变消息的样式
     */
    private void getMssageNum() {
        // A msgNum of 0 shows the xx icon; any other number shows icon_notify, placed to the right
        // of the text. setBounds is needed because setCompoundDrawables draws nothing for a
        // drawable without bounds. A missing or non-integer msgNum throws JSONException, which is
        // logged, and the icon stays as it was.
        HomeSubscribe.getMssageNum(ApiConfig.information_Num, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (new JSONObject(result).getInt("msgNum") == 0) {
                        Drawable drawable = SkinHelper.getDrawable(R.drawable.xx);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        iv_msg.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = SkinHelper.getDrawable(R.drawable.icon_notify);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        iv_msg.setCompoundDrawables(null, null, drawable, null);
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

    /**
     * 项目列表
     *
     * @param pageNum 分页数
     */

    private void getProjectList(final int pageNum) {
        // The callbacks use the page number captured as a parameter, not the field, so each result
        // is matched to the page it asked for. The plain list passes null as its empty-state text,
        // while search and filter pass their own messages.
        HomeSubscribe.getProjectList(ApiConfig.home_projetcList, pageNum, pageSize, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ListBean<MainListBean> responseBaen = JSON.parseObject(result, new TypeReference<ListBean<MainListBean>>() {
                });
                List<MainListBean> list = responseBaen.getList();
                AppTools.finishRefreshLayout(refreshLayout, refreshLayout, stateLayout, adapter, mainListBeans, list, pageNum, pageSize, null);
            }

            @Override
            public void onFault(String errorMsg) {
                if (pageNum > 1) MainActivity.this.pageNum = pageNum - 1; // asked for again on the next load-more
                AppTools.finishError(refreshLayout, refreshLayout, stateLayout, errorMsg);
            }
        }, this));
    }

    /**
     * 项目搜索
     *
     * @param pageNum 分页数
     * @param query   搜索数据
     */
    private void queryProjectList(final int pageNum, String query) {
        // Same flow as getProjectList, with the search keyword sent along and its own empty-result
        // message.
        HomeSubscribe.queryProjectList(ApiConfig.home_queryProjectList, query, pageNum, pageSize, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ListBean<MainListBean> responseBaen = JSON.parseObject(result, new TypeReference<ListBean<MainListBean>>() {
                });
                List<MainListBean> list = responseBaen.getList();
                AppTools.finishRefreshLayout(refreshLayout, refreshLayout, stateLayout, adapter, mainListBeans, list, pageNum, pageSize, getResources().getString(R.string.no_searchdata));

            }

            @Override
            public void onFault(String errorMsg) {
                if (pageNum > 1) MainActivity.this.pageNum = pageNum - 1; // asked for again on the next load-more
                AppTools.finishError(refreshLayout, refreshLayout, stateLayout, errorMsg);
            }
        }, this));
    }

    /**
     * 项目筛选
     *
     * @param pageNum 分页数
     * @param strings 数据
     */
    private void queryProjectListByCondition(final int pageNum, ArrayList<String> strings) {
        // Same flow as getProjectList, with the selected filter values sent as conditions.
        HomeSubscribe.queryProjectListByCondition(ApiConfig.home_projectListByCondition, strings, pageNum, pageSize, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ListBean<MainListBean> responseBaen = JSON.parseObject(result, new TypeReference<ListBean<MainListBean>>() {
                });
                List<MainListBean> list = responseBaen.getList();
                AppTools.finishRefreshLayout(refreshLayout, refreshLayout, stateLayout, adapter, mainListBeans, list, pageNum, pageSize, getResources().getString(R.string.no_shaixuandata));

            }

            @Override
            public void onFault(String errorMsg) {
                if (pageNum > 1) MainActivity.this.pageNum = pageNum - 1; // asked for again on the next load-more
                AppTools.finishError(refreshLayout, refreshLayout, stateLayout, errorMsg);
            }
        }, this));
    }

    // 刷新数据
    private void refresh() {
        // Unlike pull-to-refresh, this shows the state layout's loading view over the list before
        // the request.
        pageNum = 1;
        stateLayout.showLoading(refreshLayout, null);
        refreshLayout.setNoMoreData(false);
        getData(pageNum);
    }

    // 根据请求确定请求地址和调用哪个地址
    private void getData(int pageNum) {
        // The request is chosen by type at call time, so load-more keeps using the mode that the
        // last refresh set.
        if (type == 0) {
            getProjectList(pageNum);
        } else if (type == 1) {
            queryProjectList(pageNum, keyword);

        } else if (type == 2) {
            queryProjectListByCondition(pageNum, chooseListBeans);

        }
    }

}
