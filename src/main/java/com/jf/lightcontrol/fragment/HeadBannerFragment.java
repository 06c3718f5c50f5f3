package com.jf.lightcontrol.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the project's images (argument "urls"). Each page change is reported to the host
 * activity if it implements OnPageSelectedClickListener.
 */
public class HeadBannerFragment extends Fragment {

    private OnPageSelectedClickListener listener;

    public static HeadBannerFragment newInstance(List<String> urls) {
        Bundle args = new Bundle();
        args.putStringArrayList("urls", new ArrayList<>(urls));
        HeadBannerFragment fragment = new HeadBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPageSelectedClickListener) {
            listener = (OnPageSelectedClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ArrayList<String> urls = getArguments() != null ? getArguments().getStringArrayList("urls") : null;
        final List<String> list = urls != null ? urls : new ArrayList<String>();
        ViewPager viewPager = new ViewPager(inflater.getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(HeadBannerFragment.this).load(list.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onCurrentPage(position);
                }
            }
        });
        return viewPager;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnPageSelectedClickListener {
        /** position is the zero-based page now shown. */
        void onCurrentPage(int position);
    }
}
