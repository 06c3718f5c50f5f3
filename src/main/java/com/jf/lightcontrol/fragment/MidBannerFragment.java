/*
 * Shows a swiping banner whose every page is an array of four images. newInstance stores the page
 * list in the arguments, onCreateView inflates the layout, and initView reads the list back and
 * hands it to the banner together with a factory for page holders. onAttach takes the host
 * activity as the tap listener when it implements OnItemClickListener, and each holder reports
 * taps through it as a slot index and the page's array. Rotation runs only between onResume and
 * onPause, and both of those use the banner view set in onCreateView.
 */
package com.jf.lightcontrol.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.fullScreenImg.ImageInfo;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MidBannerFragment extends Fragment {

    /**
     * Set in initView; the lifecycle runs onCreateView before onResume and onPause, so it is
     * non-null when they call start and pause.
     */
    private MZBannerView<ImageInfo[]> mNormalBanner;
    /**
     * Null when the host activity does not implement the interface; every click handler checks for
     * null, so taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * The pages travel in the arguments, so an instance the system recreates through the empty
     * constructor shows its own pages again.
     */
    private List<ImageInfo[]> datas;
    /**
     * The list is copied into an ArrayList, which is Serializable, so any List implementation can
     * be passed in. Every array must hold at least four entries, because onBind reads indices 0 to
     * 3.
     */
    public static MidBannerFragment newInstance(List<ImageInfo[]> data){
        MidBannerFragment fragment = new MidBannerFragment();
        Bundle args = new Bundle();
        args.putSerializable("datas", new ArrayList<>(data));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so state must
     * come from the arguments rather than from constructor parameters.
     */
    public MidBannerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the activity is checked, not a parent fragment, so a listener elsewhere in the
        // hierarchy is not picked up.
        FragmentActivity activity = getActivity();
        if (activity instanceof OnItemClickListener) {
            mOnItemClickListener = (OnItemClickListener) activity;
        }
    }

    private void initView(View v) {
        mNormalBanner = v.findViewById(R.id.banner_normal);
        // The fragment must have been built through newInstance, or getArguments returns null
        // here; the cast is unchecked and relies on newInstance having stored a list of ImageInfo
        // arrays.
        datas = (List<ImageInfo[]>) getArguments().getSerializable("datas");
        // The factory passes each new holder whatever listener is set at the moment the banner
        // asks for a holder, so onAttach must run first.
        mNormalBanner.setPages(datas, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(mOnItemClickListener);
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mid_banner, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mNormalBanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        mNormalBanner.pause();
    }

    /**
     * The class is static, so holders keep no reference to the fragment and get only the listener
     * passed to them.
     */
    public static class BannerViewHolder implements MZViewHolder<ImageInfo[]> {
        private ImageView mImageView1;
        private ImageView mImageView2;
        private ImageView mImageView3;
        private ImageView mImageView4;
        private OnItemClickListener mOnItemClickListener;

        public BannerViewHolder(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        /**
         * Looks up the four image slots once, so every later onBind on this holder reuses the same
         * views.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_mid_banner, null);
            mImageView1 = view.findViewById(R.id.mid_image_1);
            mImageView2 = view.findViewById(R.id.mid_image_2);
            mImageView3 = view.findViewById(R.id.mid_image_3);
            mImageView4 = view.findViewById(R.id.mid_image_4);
            return view;
        }

        /**
         * Loads thumbnailUrl of entries 0 to 3 into the four slots with Glide, and throws if the
         * array is shorter. The click handlers are replaced on each bind so they capture this
         * page's array: tapping the third image on a page bound to array X calls onItemClick(2,
         * X).
         */
        @Override
        public void onBind(Context context, int position, final ImageInfo[] data) {
            Glide.with(context).load(data[0].thumbnailUrl).into(mImageView1);
            Glide.with(context).load(data[1].thumbnailUrl).into(mImageView2);
            Glide.with(context).load(data[2].thumbnailUrl).into(mImageView3);
            Glide.with(context).load(data[3].thumbnailUrl).into(mImageView4);
            mImageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(0, data);
                    }
                }
            });
            mImageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(1, data);
                    }
                }
            });
            mImageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(2, data);
                    }
                }
            });
            mImageView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(3, data);
                    }
                }
            });
        }
    }

    /**
     * index is the tapped slot within the page, from 0 to 3, and infos is that page's whole
     * four-entry array.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, ImageInfo[] infos);
    }

}
