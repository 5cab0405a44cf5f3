/*
 * Stand-in for Glide slider (firdausmaulan; JitPack com.github.firdausmaulan:GlideSlider, not served
 * here). Holds only what the app calls.
 */
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

/** One page of a slider: an image URL, how Glide loads it and who hears a click on it. */
public abstract class BaseSliderView {

    /** Told when a page is clicked. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    protected RequestOptions mRequestOptions = new RequestOptions();
    protected OnSliderClickListener mOnSliderClickListener;
    private String mUrl;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public void setRequestOption(RequestOptions requestOptions) {
        mRequestOptions = requestOptions;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    /** The page's view, made on first call. */
    public abstract View getView();
}
