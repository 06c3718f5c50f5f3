// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served for the support
// library): wraps one content child; a pull down at its top refreshes, a pull up at its bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical drag beyond the touch slop is taken over when nothing inside the content can scroll
 * further that way; on release the listener is called. While a refresh or load is running (until
 * finishRefresh/finishLoadMore, or setNoMoreData(true)) no new one starts.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mNoMoreData, mBusy;
    private final int mTouchSlop;
    private float mDownY;
    private int mPull; // 1 pulling down (refresh), -1 pulling up (load more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPull != 0 || mBusy || getChildCount() == 0) break;
                if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null && !canScroll(getChildAt(0), -1)) {
                    mPull = 1;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null
                        && !canScroll(getChildAt(0), 1)) {
                    mPull = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mPull > 0) {
                    mBusy = true;
                    mRefreshListener.onRefresh(this);
                } else if (mPull < 0) {
                    mBusy = true;
                    mLoadMoreListener.onLoadMore(this);
                }
                mPull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPull = 0;
                break;
        }
    }

    /** True when the view or any visible view group inside it can scroll vertically in that direction (a text view clipping its own text does not count). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && child instanceof ViewGroup && canScroll(child, direction)) return true;
            }
        }
        return false;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) mBusy = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mBusy = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mBusy = false;
        return this;
    }

    /** Calls the refresh listener at once, as a pull would. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshListener == null) return false;
        mBusy = true;
        mRefreshListener.onRefresh(this);
        return true;
    }
}
