// Stand-in for the AutoFlowLayout library (com.example.library, not served for the support library):
// lays an adapter's views out in wrapping rows and toggles a child's selected state on a click.
package com.example.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One child per adapter item, in order. A click toggles the child's selected state and its place in
 * getCheckedViews(); with app:singleCheck="true" selecting a child unselects the others. The item
 * click listener is called after that.
 */
public class AutoFlowLayout<T> extends ViewGroup {
    private final List<View> mCheckedViews = new ArrayList<>();
    private final boolean mSingleCheck;
    private OnItemClickListener mListener;
    private int mWidest;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFlowLayout);
        mSingleCheck = a.getBoolean(R.styleable.AutoFlowLayout_singleCheck, false);
        a.recycle();
    }

    public void setAdapter(FlowAdapter<T> adapter) {
        clearViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i);
            addView(child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !v.isSelected();
                    if (select && mSingleCheck) {
                        for (int j = 0; j < getChildCount(); j++) {
                            getChildAt(j).setSelected(false);
                        }
                        mCheckedViews.clear();
                    }
                    v.setSelected(select);
                    mCheckedViews.remove(v);
                    if (select) mCheckedViews.add(v);
                    if (mListener != null) mListener.onItemClick(position, v);
                }
            });
        }
    }

    public void clearViews() {
        removeAllViews();
        mCheckedViews.clear();
    }

    public List<View> getCheckedViews() {
        return mCheckedViews;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int pad = getPaddingLeft() + getPaddingRight();
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - pad;
        int height = flow(maxWidth, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(mWidest + pad, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the children row by row; returns the total height and sets mWidest. */
    private int flow(int maxWidth, boolean place) {
        int x = 0, y = 0, rowHeight = 0;
        mWidest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (place) c.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            mWidest = Math.max(mWidest, x);
        }
        return y + rowHeight;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
