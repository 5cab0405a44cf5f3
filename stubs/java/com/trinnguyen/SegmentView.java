/*
 * Stand-in for SegmentView (trinnguyen; JitPack com.github.trinnguyen:Android-SegmentView, not served
 * here). Holds only what the app calls.
 */
package com.trinnguyen;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal segments of which one is selected. Selecting a segment (by a click or by
 * {@link #setSelectedIndex}) tells the listener, if one is set.
 */
public class SegmentView extends LinearLayout {

    /** Told when a segment is selected, or selected again. */
    public interface OnSegmentItemSelectedListener {
        void onSegmentItemSelected(int newSelectedIndex);

        void onSegmentItemReselected(int newReselectedIndex);
    }

    private final List<String> mTexts = new ArrayList<>();
    private int mSelectedIndex = 0;
    private OnSegmentItemSelectedListener mListener;

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds the given number of segments with the texts set so far. */
    public void setNumSegments(int numSegments) {
        removeAllViews();
        for (int i = 0; i < numSegments; i++) {
            final int index = i;
            TextView segment = new TextView(getContext());
            segment.setGravity(Gravity.CENTER);
            segment.setText(i < mTexts.size() ? mTexts.get(i) : "");
            segment.setOnClickListener(v -> setSelectedIndex(index));
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        showSelection();
    }

    /** Sets a segment's text; it may come before the segment is built. */
    public void setText(int index, String text) {
        while (mTexts.size() <= index) {
            mTexts.add("");
        }
        mTexts.set(index, text);
        if (index < getChildCount()) {
            ((TextView) getChildAt(index)).setText(text);
        }
    }

    public void setSelectedIndex(int index) {
        boolean reselected = index == mSelectedIndex;
        mSelectedIndex = index;
        showSelection();
        if (mListener == null) {
            return;
        }
        if (reselected) {
            mListener.onSegmentItemReselected(index);
        } else {
            mListener.onSegmentItemSelected(index);
        }
    }

    public void setOnSegmentItemSelectedListener(OnSegmentItemSelectedListener listener) {
        mListener = listener;
    }

    /** The selected segment is marked selected and bold. */
    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == mSelectedIndex);
            segment.setTypeface(null, i == mSelectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
