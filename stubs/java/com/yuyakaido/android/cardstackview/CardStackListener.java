/*
 * Stand-in for card-stack-view (yuyakaido; com.yuyakaido.android:card-stack-view, not served here).
 * Holds only what the app calls.
 */
package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Told what happens to the top card of a {@link CardStackView}. */
public interface CardStackListener {

    /** The top card is being dragged; ratio is the offset as a share (0..1) of the card width or height. */
    void onCardDragging(Direction direction, float ratio);

    /** The top card left the stack; the manager's top position already points past it. */
    void onCardSwiped(Direction direction);

    /** The last swiped card came back on top. */
    void onCardRewound();

    /** A drag was let go too early and the card went back. */
    void onCardCanceled();

    /** A card became the top card. */
    void onCardAppeared(View view, int position);

    /** The top card is leaving the stack. */
    void onCardDisappeared(View view, int position);
}
