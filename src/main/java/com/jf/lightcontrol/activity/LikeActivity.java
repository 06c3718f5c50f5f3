/*
 * Lets the user pick up to four hobbies from a list fetched from the server and returns the chosen
 * list to the caller. Hobbies already chosen arrive in the "ahList" extra and are marked selected
 * once the tags are built in handleLike. Each tag click keeps ahCheckId in step with the tag's
 * selected state. Leaving the page returns ahCheckId under "ahList", with result code 10086 via
 * the back view or 10087 via the system back key.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.bean.LikesBean;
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
 * 爱好选择页面
 */
public class LikeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.afl_ah_check)
    AutoFlowLayout<LikesBean> afl_ah_check;

    /**
     * All hobbies from the server, in tag order. Index j here is also child j of afl_ah_check.
     */
    private ArrayList<LikesBean> ahList = new ArrayList<>();
    /**
     * Hobbies currently chosen, filled from the incoming extra and updated on each click. This
     * list is what gets returned.
     */
    private ArrayList<LikesBean> ahCheckId = new ArrayList<>();

    /**
     * Tag views pre-selected from the incoming list that are not yet in the layout's checked-views
     * set. The first click moves them there.
     */
    private List<View> isCheckListView = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    protected void initView() {
        tv_name.setText(getResources().getString(R.string.hobby));
    }

    @Override
    protected void initData() {
        getLikes();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // A missing or empty extra leaves ahCheckId empty, so no tag starts selected.
        ArrayList<LikesBean> tempList = getIntent().getParcelableArrayListExtra("ahList");
        if (tempList != null && tempList.size() >= 1) {//已经选好的爱好
            for (int i = 0; i < tempList.size(); i++) {
                ahCheckId.add(tempList.get(i));
            }
        }
    }

    private void getLikes() {
        HomeSubscribe.getProjectCondition(ApiConfig.home_get_likes, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonO = new JSONObject(json);
                    // A missing "likes" key throws org.json's JSONException, which is caught
                    // below. handleLike then still runs with whatever was parsed.
                    JSONArray jsonA = JSON.parseArray(jsonO.get("likes").toString());
                    if (jsonA.size() != 0) {
                        for (int i = 0; i < jsonA.size(); i++) {
                            LikesBean likesBean = JSON.parseObject(jsonA.get(i).toString(), LikesBean.class);
                            ahList.add(likesBean);
                        }
                    } else {
                        // An empty list returns before handleLike, so no adapter or click listener
                        // is installed.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handleLike();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        }, this));
    }

    private void handleLike() {
        //标签初始化
        afl_ah_check.setAdapter(new FlowAdapter<LikesBean>(ahList) {
            @Override
            public View getView(int position) {
                // Each tag is inflated fresh from item_autoflow_like and shows the hobby's name at
                // that position.
                View root = View.inflate(LikeActivity.this, R.layout.item_autoflow_like, null);
                TextView name = root.findViewById(R.id.tv_ah_item);
                name.setText(ahList.get(position).getName());
                return root;
            }
        });

        // Compares every chosen hobby with every loaded hobby by getId. This assumes setAdapter
        // has already added the children, so child j is the tag for ahList position j.
        for (int i = 0; i < ahCheckId.size(); i++) {
            for (int j = 0; j < ahList.size(); j++) {
                if (ahCheckId.get(i).getId().equals(ahList.get(j).getId())) {
                    afl_ah_check.getChildAt(j).setSelected(true);
                    isCheckListView.add(afl_ah_check.getChildAt(j));
                }
            }
        }

        afl_ah_check.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Runs only on the first click after preselection, since the list is cleared at
                // the end. If the clicked tag was pre-selected, it is deselected and removed; the
                // remaining pre-selected views are then added to the checked set.
                if (isCheckListView.size() > 0) {//已经选好的爱好
                    if (isCheckListView.contains(view)) {
                        afl_ah_check.getCheckedViews().remove(view);
                        isCheckListView.remove(view);
                        view.setSelected(false);
                    }
                    afl_ah_check.getCheckedViews().addAll(isCheckListView);
                    isCheckListView.clear();
                }

                // Limits the selection to four. For example, with four checked, a fifth click
                // makes the size 5, so that tag is deselected, removed and a hint is shown,
                // leaving ahCheckId unchanged.
                if (afl_ah_check.getCheckedViews().size() > 4) {//最多选择4个爱好
                    view.setSelected(false);
                    afl_ah_check.getCheckedViews().remove(view);
                    ToastUtil.show(getResources().getString(R.string.choose_hobby_hint));
                    return;
                }

                // Adds a hobby when its tag is selected and absent, and removes it when deselected
                // and present. Both the contains check and the removal rely on LikesBean's equals.
                if (!ahCheckId.contains(ahList.get(position)) && view.isSelected()) {
                    ahCheckId.add(ahList.get(position));
                } else if (ahCheckId.contains(ahList.get(position)) && !view.isSelected()) {
                    ahCheckId.remove(ahList.get(position));
                }
            }
        });
    }

    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // The back view returns the current choices with result code 10086.
                Intent intent1 = new Intent();
                intent1.putParcelableArrayListExtra("ahList", ahCheckId);
                setResult(10086, intent1);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the same list but with 10087. It calls finish directly
        // instead of the default back handling.
        Intent intent1 = new Intent();
        intent1.putParcelableArrayListExtra("ahList", ahCheckId);
        setResult(10087, intent1);
        finish();
    }
}
