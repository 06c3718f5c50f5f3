package com.jf.lightcontrol.customview.popMenuView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jf.lightcontrol.utils.SkinHelper;

/**
 * Text rows of a dropdown list. The picked row gets the selected background, the others the normal
 * one; a tap marks the row and reports it to the OnItemClickListener.
 */
public class TextAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;
    private final int selectedDrawable;
    private final int normalDrawable;
    private float textSize = 15;
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public TextAdapter(Context context, String[] items, int selectedDrawable, int normalDrawable) {
        this.context = context;
        this.items = items;
        this.selectedDrawable = selectedDrawable;
        this.normalDrawable = normalDrawable;
    }

    /** Text size in sp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER_VERTICAL);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setText(items[position]);
        tv.setBackgroundDrawable(SkinHelper.getDrawable(position == selectedPosition ? selectedDrawable : normalDrawable));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
