/*
 * Stand-in for Glide slider (firdausmaulan; JitPack com.github.firdausmaulan:GlideSlider, not served
 * here). Holds only what the app calls.
 */
package com.glide.slider.library.tricks;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** The pager inside a {@link com.glide.slider.library.SliderLayout}. */
public class ViewPagerEx extends ViewPager {

    /** Told as the slider's pages scroll and settle. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }
}
