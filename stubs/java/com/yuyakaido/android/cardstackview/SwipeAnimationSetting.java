/*
 * Stand-in for card-stack-view (yuyakaido; com.yuyakaido.android:card-stack-view, not served here).
 * Holds only what the app calls.
 */
package com.yuyakaido.android.cardstackview;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/** How swipe() throws the top card out. */
public class SwipeAnimationSetting {

    private final Direction mDirection;
    private final int mDuration;
    private final Interpolator mInterpolator;

    private SwipeAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        mDirection = direction;
        mDuration = duration;
        mInterpolator = interpolator;
    }

    Direction getDirection() {
        return mDirection;
    }

    int getDuration() {
        return mDuration;
    }

    Interpolator getInterpolator() {
        return mInterpolator;
    }

    /** Builds a setting; unset values are Right, {@link Duration#Normal} and AccelerateInterpolator. */
    public static class Builder {

        private Direction mDirection = Direction.Right;
        private int mDuration = Duration.Normal.duration;
        private Interpolator mInterpolator = new AccelerateInterpolator();

        public Builder setDirection(Direction direction) {
            mDirection = direction;
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            mInterpolator = interpolator;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(mDirection, mDuration, mInterpolator);
        }
    }
}
