/*
 * Stand-in for card-stack-view (yuyakaido; com.yuyakaido.android:card-stack-view, not served here).
 * Holds only what the app calls.
 */
package com.yuyakaido.android.cardstackview;

/** Edge the lower cards peek out from; None keeps them centred behind the top card. */
public enum StackFrom {
    None
}
