/*
 * Supplies ImageView pages to a CarouselViewPager, reusing three images across a long run of
 * positions so swiping seems endless. Each page is built on demand in instantiateItem, added to
 * the container and returned as its own key, then removed in destroyItem. Its click handler
 * compares the page's position with the pager's current item to choose between scrolling there and
 * reporting to the listener.
 */
package com.lanneno.ecard.ui.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanneno.ecard.R;

/**
 * Banner pages cycling over three images. A tap on the centred page reports its image index
 * (0..2); a tap on a side page brings it to the centre.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private static final int[] IMAGES = {R.mipmap.ic_reporter_1, R.mipmap.ic_reporter_2, R.mipmap.ic_reporter_3};

    private Context mContext;
    private CarouselViewPager mPager;
    private OnItemIsSelectListener mListener;

    public ImagePagerAdapter(Context context, CarouselViewPager pager) {
        mContext = context;
        mPager = pager;
    }

    public void setOnItemIsClickListener(OnItemIsSelectListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // 3 × 1000 = 3000 positions; each maps back onto an image by position % 3.
        return IMAGES.length * 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // For example position 1501 gives 1501 % 3 = 1, the second image.
        iv.setImageResource(IMAGES[position % IMAGES.length]);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is created, so it stays this page's pager
                // index for its click handler.
                if (position != mPager.getCurrentItem()) {
                    mPager.setCurrentItem(position);
                } else if (mListener != null) {
                    mListener.onBannerClick(position % IMAGES.length);
                }
            }
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemIsSelectListener {
        void onBannerClick(int position);
    }
}
