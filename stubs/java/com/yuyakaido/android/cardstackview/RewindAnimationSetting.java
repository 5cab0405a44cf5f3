/*
 * Stand-in for card-stack-view (yuyakaido; com.yuyakaido.android:card-stack-view, not served here).
 * Holds only what the app calls.
 */
package com.yuyakaido.android.cardstackview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/** How rewind() brings the last swiped card back: it moves in the given direction to its place. */
public class RewindAnimationSetting {

    private final Direction mDirection;
    private final int mDuration;
    private final Interpolator mInterpolator;

    private RewindAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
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

    /** Builds a setting; unset values are Bottom, {@link Duration#Normal} and DecelerateInterpolator. */
    public static class Builder {

        private Direction mDirection = Direction.Bottom;
        private int mDuration = Duration.Normal.duration;
        private Interpolator mInterpolator = new DecelerateInterpolator();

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

        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(mDirection, mDuration, mInterpolator);
        }
    }
}
