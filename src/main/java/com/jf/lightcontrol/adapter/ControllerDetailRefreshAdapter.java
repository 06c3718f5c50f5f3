/*
 * Shows a RecyclerView list of lights, one card per LightListBean, and lets callers replace the
 * list or add to it. onBindViewHolder chooses the status text, the colors and the icon by
 * comparing the bean's state and work mode with localized strings, ignoring case. Rows in flash
 * mode also show a bottom panel with frequency, start point and duration. mList is public and held
 * by reference, so loadMore and refreshData change the caller's list and then redraw every row.
 */
package com.jf.lightcontrol.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.LightListBean;
import com.jf.lightcontrol.utils.SkinHelper;

import java.util.List;

public class ControllerDetailRefreshAdapter extends RecyclerView.Adapter<ControllerDetailRefreshAdapter.ViewHolder> {

    private Context context;
    /**
     * Public and shared with the caller, so any outside change must be followed by a notify call
     * before the view matches it.
     */
    public List<LightListBean> mList;

    /**
     * The list is stored without copying. It must be non-null because getItemCount reads its size.
     */
    public ControllerDetailRefreshAdapter(Context context, List<LightListBean> list) {
        this.context = context;
        mList = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list, so the row's root keeps its layout_ attributes.
        View v = LayoutInflater.from(context).inflate(R.layout.item_controller_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        LightListBean bean = mList.get(i);
        viewHolder.tv_id.setText(bean.getLightListId());
        viewHolder.tv_moshi.setText(bean.getLightType());
        // When the state equals the not_connected text, it is shown alone. Otherwise the
        // getStatus_2 value is put in front of it. For example, "A" and "Normal" give "ANormal".
        if (context.getResources().getString(R.string.not_connected).equalsIgnoreCase(bean.getLightState())) {
            viewHolder.tv_zhuangtai.setText(bean.getLightState());
        } else {
            viewHolder.tv_zhuangtai.setText(bean.getStatus_2() + bean.getLightState());
        }

        //正常绿色
        if (context.getResources().getString(R.string.normal).equalsIgnoreCase(bean.getLightState())) {
            viewHolder.tv_zhuangtai.setTextColor(SkinHelper.getColor(R.color.green_FF21BD69));
            viewHolder.cardView_layout.setBackgroundColor(SkinHelper.getColor(R.color.white));
        } else {
            // Every state other than normal, including not connected, gets dark text and a gray
            // card.
            viewHolder.tv_zhuangtai.setTextColor(SkinHelper.getColor(R.color.black_90));
            viewHolder.cardView_layout.setBackgroundColor(SkinHelper.getColor(R.color.gray_1200000));
        }
        //如果灯具模式是闪光,显示闪光图标和闪光内容,否则显示常规灯图标且隐藏闪光内容
        if (context.getResources().getString(R.string.flashlight).equalsIgnoreCase(bean.getLightWork())) {
            //是否是正常
            if (context.getResources().getString(R.string.normal).equalsIgnoreCase(bean.getLightState())) {
                viewHolder.tv_lightState.setBackgroundResource(R.drawable.icon_sg_green);
            } else {
                viewHolder.tv_lightState.setBackgroundResource(R.drawable.xmxq_zc_sg);
            }
            // The panel and the divider are made visible here because rows are reused, and a row
            // bound earlier as non-flash may have hidden them.
            viewHolder.layout_bottom.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
            // Frequency, start point and duration go into text1, text2 and text3 in that order.
            // The tv_bottom_1 to tv_bottom_3 views are not set here.
            viewHolder.tv_bottom_text1.setText(bean.getLightingFrequency());
            viewHolder.tv_bottom_text2.setText(bean.getStartPoint());
            viewHolder.tv_bottom_text3.setText(bean.getFlashDura());
        } else {
            //是否是正常
            if (context.getResources().getString(R.string.normal).equalsIgnoreCase(bean.getLightState())){
                viewHolder.tv_lightState.setBackgroundResource(R.drawable.icon_hg_green);
            }else {
                viewHolder.tv_lightState.setBackgroundResource(R.drawable.xmxq_zc_hg);
            }
            // GONE also frees the panel's space, so non-flash cards are shorter.
            viewHolder.layout_bottom.setVisibility(View.GONE);
            //为非闪光时 闪光相关数据和图标都隐藏
            viewHolder.line.setVisibility(View.GONE);
        }
        // tv_voltage shows the work mode string, the same value that was compared with flashlight
        // above.
        viewHolder.tv_voltage.setText(bean.getLightWork());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An inner class. ButterKnife.bind fills the annotated fields from itemView while the holder
     * is being built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.tv_lightState)
        TextView tv_lightState;
        @BindView(R.id.tv_voltage)
        TextView tv_voltage;
        @BindView(R.id.tv_moshi)
        TextView tv_moshi;
        @BindView(R.id.tv_zhuangtai)
        TextView tv_zhuangtai;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.layout_bottom)
        LinearLayout layout_bottom;
        @BindView(R.id.tv_bottom_1)
        TextView tv_bottom_1;
        @BindView(R.id.tv_bottom_2)
        TextView tv_bottom_2;
        @BindView(R.id.tv_bottom_3)
        TextView tv_bottom_3;
        @BindView(R.id.tv_bottom_text3)
        TextView tv_bottom_text3;
        @BindView(R.id.tv_bottom_text2)
        TextView tv_bottom_text2;
        @BindView(R.id.tv_bottom_text1)
        TextView tv_bottom_text1;

        @BindView(R.id.cardView_layout)
        CardView cardView_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends to the shared list and redraws every row, not only the rows that were added.
     */
    public void loadMore(List<LightListBean> datas) {
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * If datas is the same list as mList, the clear empties it before addAll runs, so the result
     * is an empty list.
     */
    public void refreshData(List<LightListBean> datas) {
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }


}
