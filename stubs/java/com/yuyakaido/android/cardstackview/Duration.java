/*
 * Stand-in for card-stack-view (yuyakaido; com.yuyakaido.android:card-stack-view, not served here).
 * Holds only what the app calls.
 */
package com.yuyakaido.android.cardstackview;

/** Preset lengths of the swipe and rewind animations. */
public enum Duration {
    Normal(200);

    /** Length in milliseconds. */
    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
