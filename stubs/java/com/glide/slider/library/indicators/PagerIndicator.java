/*
 * Stand-in for Glide slider (firdausmaulan; JitPack com.github.firdausmaulan:GlideSlider, not served
 * here). Holds only what the app calls.
 */
package com.glide.slider.library.indicators;

/** Page indicator settings of a {@link com.glide.slider.library.SliderLayout}. */
public class PagerIndicator {

    /** Whether the indicator shows; this slider draws none, so Invisible is its only state. */
    public enum IndicatorVisibility {
        Invisible
    }

    private PagerIndicator() {
    }
}
