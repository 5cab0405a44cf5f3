/*
 * Stand-in for Glide slider (firdausmaulan; JitPack com.github.firdausmaulan:GlideSlider, not served
 * here). Holds only what the app calls.
 */
package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.glide.slider.library.indicators.PagerIndicator;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/** Pages through its slides by swiping; each slide shows one image. */
public class SliderLayout extends FrameLayout {

    /** Page transition effects; Default is the plain slide. */
    public enum Transformer {
        Default
    }

    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final ViewPagerEx mPager;
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPagerEx(context);
        mPager.setAdapter(mAdapter);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds a slide after the others. */
    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
    }

    public int getSliderImageCount() {
        return mSliders.size();
    }

    /** Index of the slide on screen. */
    public int getCurrentPosition() {
        return mPager.getCurrentItem();
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

    /** Default keeps the pager's own slide, without a page transformer. */
    public void setPresetTransformer(Transformer transformer) {
        mPager.setPageTransformer(false, null);
    }

    /** This slider draws no page indicator, so there is none to show or hide. */
    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
    }

    // This slider pages only when swiped: there is no automatic cycling to stop.

    public void stopAutoCycle() {
    }

    public void stopCyclingWhenTouch(boolean stop) {
    }
}
