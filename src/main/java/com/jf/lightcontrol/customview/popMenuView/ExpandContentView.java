/*
 * A pop-up panel that inflates its layout into itself, shows the given strings in a ListView
 * through a TextAdapter, and reports each tap to a registered OnSelectListener with the tapped
 * string and its index. The items array is stored before init runs, because both the adapter and
 * the click handler read it.
 */
package com.jf.lightcontrol.customview.popMenuView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.utils.SkinHelper;

public class ExpandContentView extends RelativeLayout implements ViewBaseAction {
    private ListView mListView;
    private TextAdapter adapter;
    private OnSelectListener mOnSelectListener;
    private String[] items;

    public ExpandContentView(Context context, String[] items, int popupBg) {
        super(context);
        // Must be assigned before init, which passes items to the adapter.
        this.items = items;

        init(context, popupBg);

    }

    private void init(Context context, int popupBg) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.layout_distance, this, true);
        // The background drawable is looked up through SkinHelper using popupBg.
        this.setBackgroundDrawable(SkinHelper.getDrawable(popupBg));
        mListView = findViewById(R.id.listView);

        adapter = new TextAdapter(context, items,
                R.drawable.choose_item_right,
                R.drawable.choose_eara_item_selector);
        adapter.setTextSize(17);

        mListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps made before a listener is set are ignored.
                if (mOnSelectListener != null) {
                    // The position indexes the same array the adapter shows, so tapping the third
                    // row passes items[2] and 2.
                    mOnSelectListener.getValue(items[position], position);
                }
            }
        });


    }

    public void hide() {

    }

    public void show() {

    }

    public interface OnSelectListener {
        void getValue(String distance, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

}
