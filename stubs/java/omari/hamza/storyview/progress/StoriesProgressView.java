/*
 * Stand-in for StoryView (OMARIHAMZA; JitPack com.github.OMARIHAMZA:StoryView, not served here).
 * Holds only what the app calls.
 */
package omari.hamza.storyview.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One thin bar per story, side by side. The current story's bar fills over its duration; when it
 * is full the next one starts and the listener hears onNext, or onComplete after the last.
 */
public class StoriesProgressView extends LinearLayout {

    /** Told when the bars move to another story or run out. */
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private final List<View> mFills = new ArrayList<>();
    private long mStoryDuration = 2000L;
    private StoriesListener mListener;
    private int mCurrent = -1;
    private ValueAnimator mAnimator;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one empty bar per story. */
    public void setStoriesCount(int count) {
        stop();
        removeAllViews();
        mFills.clear();
        int height = dp(2);
        for (int i = 0; i < count; i++) {
            FrameLayout bar = new FrameLayout(getContext());
            bar.setBackgroundColor(0x66FFFFFF);
            View fill = new View(getContext());
            fill.setBackgroundColor(Color.WHITE);
            fill.setPivotX(0f);
            fill.setScaleX(0f);
            bar.addView(fill, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            LayoutParams lp = new LayoutParams(0, height, 1f);
            lp.setMargins(dp(2), 0, dp(2), 0);
            addView(bar, lp);
            mFills.add(fill);
        }
    }

    /** Time each bar takes to fill, in milliseconds. */
    public void setStoryDuration(long duration) {
        mStoryDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        mListener = listener;
    }

    /** Starts filling the first bar. */
    public void startStories() {
        if (!mFills.isEmpty()) {
            start(0, mStoryDuration);
        }
    }

    /** Fills the current bar again from empty, over the given time. */
    public void setDurationOfCurrentAndStart(long duration) {
        if (mCurrent >= 0) {
            start(mCurrent, duration);
        }
    }

    /** Ends the current story now and moves on. */
    public void skip() {
        if (mCurrent >= 0) {
            stop();
            next();
        }
    }

    /** Goes back to the previous story, or restarts the first one. */
    public void reverse() {
        if (mCurrent > 0) {
            start(mCurrent - 1, mStoryDuration);
            if (mListener != null) {
                mListener.onPrev();
            }
        } else if (mCurrent == 0) {
            start(0, mStoryDuration);
        }
    }

    public void pause() {
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    public void resume() {
        if (mAnimator != null) {
            mAnimator.resume();
        }
    }

    /** Stops the bars for good; nothing more is reported. */
    public void destroy() {
        stop();
        mCurrent = -1;
    }

    private void next() {
        if (mCurrent < mFills.size() - 1) {
            start(mCurrent + 1, mStoryDuration);
            if (mListener != null) {
                mListener.onNext();
            }
        } else {
            mFills.get(mCurrent).setScaleX(1f);
            if (mListener != null) {
                mListener.onComplete();
            }
        }
    }

    /** Shows the bars before index full and those after it empty, and fills bar index. */
    private void start(int index, long duration) {
        stop();
        mCurrent = index;
        for (int i = 0; i < mFills.size(); i++) {
            mFills.get(i).setScaleX(i < index ? 1f : 0f);
        }
        View fill = mFills.get(index);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> fill.setScaleX((float) a.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                next();
            }
        });
        mAnimator.start();
    }

    /** Cancels the running fill without reporting it. */
    private void stop() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
