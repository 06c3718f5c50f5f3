/*
 * Lists controllers as cards and offers a control mode that turns the rows into checkboxes. In
 * normal mode a row tap goes to OnItemClickListener.onItemClick with its position and bean. After
 * setCtrl(true), every row shows a check icon, and a tap flips the bean's select flag in place,
 * updates the icon and calls onCheckChange. The list is held by reference, so select flags can be
 * read back from the caller's beans.
 */
package com.jf.lightcontrol.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.DetailListBean;
import com.jf.lightcontrol.utils.SkinHelper;

import java.util.List;

public class DetailBottomAdapter extends RecyclerView.Adapter<DetailBottomAdapter.ViewHolder> {

    private Context context;
    private List<DetailListBean> mList;

    private OnItemClickListener mListener;

    /**
     * False means normal mode, where row taps open items and check icons are hidden.
     */
    private boolean ctrl = false;

    /**
     * Redraws all rows so that each visible row shows or hides its check icon. select flags are
     * kept when the mode changes.
     */
    public void setCtrl(boolean ctrl) {
        this.ctrl = ctrl;
        notifyDataSetChanged();
    }

    /**
     * The listener must be non-null, because the click handler calls it without checking.
     */
    public DetailBottomAdapter(Context context, List<DetailListBean> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        mList = list;
        mListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list, so the row's root keeps its layout_ attributes.
        View v = LayoutInflater.from(context).inflate(R.layout.item_detail_bottom, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final DetailListBean bean = mList.get(i);
        viewHolder.tv_id.setText(bean.getConListId());
        viewHolder.tv_voltage.setText(bean.getVoltage());
        viewHolder.tv_lightState.setText(bean.getLightState());
        viewHolder.tv_moshi.setText(bean.getControllerMode());

        // The state text is shown and also picks the colors: normal gives green text on a white
        // card, and anything else gives dark text on a gray card.
        String zhent = bean.getControllerState();
        viewHolder.tv_zhuangtai.setText(zhent);

        //正常绿色
        if (context.getResources().getString(R.string.normal).equalsIgnoreCase(zhent)) {
            viewHolder.tv_zhuangtai.setTextColor(SkinHelper.getColor(R.color.green_FF21BD69));
            viewHolder.cardView_layout.setCardBackgroundColor(SkinHelper.getColor(R.color.white));
        } else {
            viewHolder.tv_zhuangtai.setTextColor(SkinHelper.getColor(R.color.black_90));
            viewHolder.cardView_layout.setCardBackgroundColor(SkinHelper.getColor(R.color.grayCard));
        }

        // Visibility and icon are set on every bind because holders are reused across rows.
        viewHolder.ivCheck.setVisibility(ctrl ? View.VISIBLE : View.GONE);
        viewHolder.ivCheck.setImageResource(bean.select ? R.drawable.ic_ctrl_check1 : R.drawable.ic_ctrl_check2);
        // A new listener is attached on each bind, capturing this bind's bean, holder and position
        // i.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ctrl) {
                    // The flag is stored on the bean, so it survives scrolling and rebinding. Only
                    // this row's icon changes, and the adapter is not notified.
                    bean.select = !bean.select;
                    viewHolder.ivCheck.setImageResource(bean.select ? R.drawable.ic_ctrl_check1 : R.drawable.ic_ctrl_check2);
                    mListener.onCheckChange();
                } else {
                    mListener.onItemClick(view, i, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A static nested class, so holders keep no reference to the adapter. ButterKnife fills the
     * annotated fields in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.cardView_layout)
        CardView cardView_layout;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DetailListBean deviceInfoBean);

        /**
         * Carries no data, so the receiver reads the select flags from its own beans.
         */
        void onCheckChange();
    }

}
