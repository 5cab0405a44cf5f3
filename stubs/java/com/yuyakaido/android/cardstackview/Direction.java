/*
 * Stand-in for card-stack-view (yuyakaido; com.yuyakaido.android:card-stack-view, not served here).
 * Holds only what the app calls.
 */
package com.yuyakaido.android.cardstackview;

/** The way a card leaves (or comes back to) the stack. */
public enum Direction {
    Left,
    Right,
    Top,
    Bottom
}
