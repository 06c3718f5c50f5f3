/*
 * Shows filter conditions as expandable groups, each with exactly one child row that holds all of
 * that condition's values as tappable tags in an AutoFlowLayout. The group row shows the condition
 * name. Every time the child row is bound, its tags are rebuilt, tags matching the saved JSON
 * entries in mCheckData are reselected, and each restored or tapped choice is reported to
 * GetCheckDataListener by group position. checkView and checkViewPosition are indexed by group and
 * shared between binding, the tag click handler and clearView.
 */
package com.jf.lightcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.ChooseListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ChooseListBean> mData;
    private final LayoutInflater mInflater;
    //每组当前选中的view
    public View checkView[];
    //记录选中view的
    public int checkViewPosition[];
    /**
     * Receives every choice made in a group, both choices restored while binding and choices made
     * by tapping.
     */
    private GetCheckDataListener mGetCheckDataListener;
    //记录选中的标签产生的json字符串
    private List<String> mCheckData = new ArrayList<>();

    /**
     * listBeans must be non-null because its size is read here. The two arrays get that size only
     * once, so the group list must not grow past its starting size while this adapter is in use.
     */
    public ChooseExpandableListAdapter(Context context, List<ChooseListBean> listBeans, List<String> checkData, GetCheckDataListener getCheckDataListener) {
        this.context = context;
        this.mData = listBeans;
        // A null checkData keeps the field's own empty list. Otherwise the caller's list is
        // shared, so clearView empties the caller's list too.
        this.mCheckData = checkData == null ? mCheckData : checkData;
        this.mInflater = LayoutInflater.from(context);
        checkView = new View[listBeans.size()];
        checkViewPosition = new int[listBeans.size()];
        // -1 means no tag is recorded for the group, and the click handler tests for an index of 0
        // or more.
        Arrays.fill(checkViewPosition, -1);
        mGetCheckDataListener = getCheckDataListener;
    }

    @Override
    public int getGroupCount() {
        if (mData == null)
            return 0;
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has a single child, the row that holds all of that group's tags.
        return 1;
    }

    /**
     * Group and child data are read straight from mData in the view methods, not through getGroup
     * or getChild.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_group, parent, false);
        }
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        tv_title.setText(mData.get(groupPosition).getConditionName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_child, null);
        }
        final AutoFlowLayout autoFlowLayout = convertView.findViewById(R.id.afl_ah_choose);

        final List<String> finalStringList = mData.get(groupPosition).getConditionValue();
        // The old tags are dropped first so that a reused convertView does not keep tags from
        // another group before the new adapter fills it.
        autoFlowLayout.clearViews();
        autoFlowLayout.setAdapter(new FlowAdapter<String>(finalStringList) {
            @Override
            public View getView(int position) {
                View layout = mInflater.inflate(R.layout.item_autoflow_like, null);
                TextView textView = layout.findViewById(R.id.tv_ah_item);
                textView.setText(finalStringList.get(position));
                return layout;
            }
        });

        // Each saved entry is a JSON object with conditionName and conditionValue. Names are
        // compared ignoring case and values with equals. For example,
        // {"conditionName":"Mode","conditionValue":"Flash"} in a group named "mode" selects the
        // tag "Flash", records its index and view, and calls the listener with (group, "Flash").
        // This runs on every bind, so the listener hears the restored choice again each time the
        // row is shown.
        for (int j = 0; j < mCheckData.size(); j++) {
            try {
                JSONObject jsonObject = new JSONObject(mCheckData.get(j));
                if (jsonObject.get("conditionName").toString().equalsIgnoreCase(mData.get(groupPosition).getConditionName())) {
                    for (int k = 0; k < finalStringList.size(); k++) {
                        if (jsonObject.get("conditionValue").equals(finalStringList.get(k))) {
                            autoFlowLayout.getChildAt(k).setSelected(true);
                            checkViewPosition[groupPosition] = k;
                            checkView[groupPosition] = autoFlowLayout.getChildAt(k);
                            mGetCheckDataListener.onCheckDataListener(groupPosition, finalStringList.get(k));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        autoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Only tags restored from saved data set this index, so the first tap unselects
                // that tag and then sets the index to -1.
                if (checkViewPosition[groupPosition] >= 0) {
                    autoFlowLayout.getChildAt(checkViewPosition[groupPosition]).setSelected(false);
                    checkViewPosition[groupPosition] = -1;
                }

                // The tap counts as a selection only if the layout lists the view as checked and
                // the view is selected. That view is then remembered so clearView can unselect it.
                if (autoFlowLayout.getCheckedViews().contains(view) && view.isSelected()) {//选中
                    mGetCheckDataListener.onCheckDataListener(groupPosition, finalStringList.get(position));
                    checkView[groupPosition] = view;
                } else if (!view.isSelected()) {
                    //点击取消数据时 返回 “全部”
                    mGetCheckDataListener.onCheckDataListener(groupPosition, "全部");
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not report child clicks to the list. Taps are handled by the tag layout's
        // own listener.
        return false;
    }

    public interface GetCheckDataListener {
        /**
         * conditionValue is the chosen tag text, or "全部" when the tag is deselected.
         */
        void onCheckDataListener(int groupPosition, String conditionValue);
    }


    /**
     * Empties the saved entries, so later binds restore nothing, and unselects each remembered
     * view. The index array and stored views stay as they are, and the list is not notified.
     */
    public void clearView() {
        mCheckData.clear();
        for (int i = 0; i < checkView.length; i++) {
            if (checkView[i] != null) {
                checkView[i].setSelected(false);
            }
        }
    }
}
