/*
 * Stand-in for Glide slider (firdausmaulan; JitPack com.github.firdausmaulan:GlideSlider, not served
 * here). Holds only what the app calls.
 */
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** A page that is just the image, loaded with Glide. */
public class DefaultSliderView extends BaseSliderView {

    private ImageView mView;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (mView == null) {
            mView = new ImageView(mContext);
            mView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mView.setOnClickListener(v -> {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(this);
                }
            });
            Glide.with(mContext).load(getUrl()).apply(mRequestOptions).into(mView);
        }
        return mView;
    }
}
