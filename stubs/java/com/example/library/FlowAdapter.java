// Stand-in for the AutoFlowLayout library's FlowAdapter (library not served for the support library).
package com.example.library;

import android.view.View;

import java.util.List;

/** Gives AutoFlowLayout one view per item of its list. */
public abstract class FlowAdapter<T> {
    private final List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public abstract View getView(int position);
}
