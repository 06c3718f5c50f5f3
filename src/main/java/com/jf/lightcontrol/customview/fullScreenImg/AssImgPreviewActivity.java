/*
 * Builds its whole screen in code: a black ViewPager whose pages are ImageViews loaded by Glide.
 * It uses no layout file. Pages are created and removed as the pager pages through them, and the
 * starting page comes from the intent.
 */
package com.jf.lightcontrol.customview.fullScreenImg;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Full-screen pager over the images of the extra "imageInfo" (ImageInfo[]), opened at the extra
 * "currentIndex". A tap on an image closes the screen.
 */
public class AssImgPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Parcelable[] parcels = getIntent().getParcelableArrayExtra("imageInfo");
        // A missing extra gives an empty array, so the pager shows no pages instead of failing.
        final Parcelable[] images = parcels != null ? parcels : new Parcelable[0];

        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own ImageView, so the pager matches them by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(AssImgPreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Each element must be an ImageInfo, or the cast throws. Its thumbnailUrl is the
                // only address loaded.
                Glide.with(AssImgPreviewActivity.this).load(((ImageInfo) images[position]).thumbnailUrl).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes pages the pager releases, so only the pages near the current one stay in
                // the view tree.
                container.removeView((View) object);
            }
        });
        // Set after the adapter, so the index refers to existing pages. ViewPager clamps an
        // out-of-range index into 0..count-1.
        viewPager.setCurrentItem(getIntent().getIntExtra("currentIndex", 0));
        setContentView(viewPager);
    }
}
