/*
 * Stand-in for card-stack-view (yuyakaido; com.yuyakaido.android:card-stack-view, not served here).
 * Holds only what the app calls.
 */
package com.yuyakaido.android.cardstackview;

/** How cards may be swiped: by the swipe() call and by dragging. */
public enum SwipeableMethod {
    AutomaticAndManual
}
