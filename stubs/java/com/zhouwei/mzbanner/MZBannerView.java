// Stand-in for the MZBannerView library (com.zhouwei.mzbanner, not served for the support library):
// a ViewPager of pages made by holders, turned on a timer between start() and pause().
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final int DELAY = 3000;
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler();
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            mHandler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Each page gets its own holder from the creator: createView, then onBind with its item. */
    public void setPages(final List<T> datas, final MZHolderCreator creator) {
        // Pages run once from the first item to the last, and the timer jumps back to the first,
        // unlike the library, whose adapter loops endlessly by default.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    public void start() {
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, DELAY);
    }

    public void pause() {
        mHandler.removeCallbacks(mTurn);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}
