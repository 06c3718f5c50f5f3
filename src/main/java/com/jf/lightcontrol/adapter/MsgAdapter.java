/*
 * Shows a list of MsgBean messages, each with a type label, title, content and time. Type 1 is
 * labeled as a notification, and any other value as an announcement. The row background color
 * follows the message's status flag. Clicks and long clicks pass the view, position and bean to
 * listeners from the caller. removeData deletes an entry from the shared list and redraws.
 */
package com.jf.lightcontrol.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.bean.MsgBean;
import com.jf.lightcontrol.utils.SkinHelper;

import java.util.List;

/**
 * 消息适配
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {
    /**
     * The caller's list is used directly, so removals here change it for the caller as well.
     */
    public List<MsgBean> msgBeanList;
    private Context mcontext;
    /**
     * Both listeners are invoked without null checks, so the constructor needs non-null ones.
     */
    private OnItemClickListener mListener;
    private OnLongItemClickListener mlongItemClickListener;

    public MsgAdapter(Context context, List<MsgBean> msgBeanList, OnItemClickListener mListener, OnLongItemClickListener longClickListener) {
        this.mcontext = context;
        this.msgBeanList = msgBeanList;
        this.mListener = mListener;
        this.mlongItemClickListener = longClickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //获取布局填充器, 填充视图
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_msg_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Any type other than 1, such as 0 or 2, falls to the announcement label.
        if (msgBeanList.get(i).getType() == 1) {
            viewHolder.msg_img.setText(mcontext.getResources().getString(R.string.notify));
        } else {
            viewHolder.msg_img.setText(mcontext.getResources().getString(R.string.announcement));
        }
        viewHolder.tv_msg_title.setText(msgBeanList.get(i).getMsgTitle());
        viewHolder.tv_msg_content.setText(msgBeanList.get(i).getMsgContext());
        viewHolder.tv_time.setText(msgBeanList.get(i).getMsgTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured at bind time. removeData's full refresh rebinds rows
                // so i matches the shifted list.
                mListener.onItemClick(v, i, msgBeanList.get(i));
            }
        });
        // Both branches set a color, so a recycled row never keeps the previous message's
        // background.
        if (msgBeanList.get(i).getMsgStatue()) {
            viewHolder.itemView.setBackgroundColor(SkinHelper.getColor(R.color.gray_1200000));
        } else {
            viewHolder.itemView.setBackgroundColor(SkinHelper.getColor(R.color.f4f4f4));
        }
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the same captured position as the click handler.
                mlongItemClickListener.onLongItemClick(v, i, msgBeanList.get(i));
                // Consumed, so the click listener does not also fire when the finger lifts.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return msgBeanList.size();
    }

    /**
     * List.remove throws for a position outside 0 to size minus 1.
     */
    public void removeData(int position) {
        msgBeanList.remove(position);
        notifyItemRemoved(position);
        // Called after notifyItemRemoved so every row is rebound. Without it, rows below the
        // removed one would keep stale captured positions.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_img)
        TextView msg_img;
        @BindView(R.id.tv_msg_title)
        TextView tv_msg_title;
        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //初始化黄油刀控件绑定框架
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position and bean of a tapped message.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MsgBean msgBean);
    }

    /**
     * Receives the position and bean of a long-pressed message; the adapter consumes the long
     * press.
     */
    public interface OnLongItemClickListener {
        void onLongItemClick(View view, int position, MsgBean msgBean);
    }
}
