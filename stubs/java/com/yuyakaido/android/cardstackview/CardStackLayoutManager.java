/*
 * Stand-in for card-stack-view (yuyakaido; com.yuyakaido.android:card-stack-view, not served here).
 * Holds only what the app calls.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lays the adapter's cards on top of each other, from the top position down, and moves the top
 * card: dragging it (scrolls), throwing it out (swipe) and bringing the last one back (rewind).
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final CardStackListener mListener;

    private StackFrom mStackFrom = StackFrom.None;
    private int mVisibleCount = 3;
    private float mTranslationInterval = 8.0f;
    private float mScaleInterval = 0.95f;
    private float mSwipeThreshold = 0.3f;
    private float mMaxDegree = 20.0f;
    private List<Direction> mDirections = java.util.Arrays.asList(Direction.values());
    private boolean mCanScrollHorizontal = true;
    private boolean mCanScrollVertical = true;
    private SwipeableMethod mSwipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator mOverlayInterpolator;
    private SwipeAnimationSetting mSwipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting mRewindAnimationSetting = new RewindAnimationSetting.Builder().build();

    /** Adapter position of the card on top. */
    private int mTopPosition = 0;
    /** Position last reported through onCardAppeared. */
    private int mAppearedPosition = -1;
    /** Drag offset of the top card. */
    private float mDx;
    private float mDy;
    /** True while a swipe, rewind or cancel animation runs. */
    private boolean mAnimating;
    /** Set by rewind(); the next layout slides the returned card in. */
    private boolean mPendingRewind;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int last = Math.min(mTopPosition + mVisibleCount, state.getItemCount());
        // The lowest card is added first so the top card is drawn last, above the others.
        for (int position = last - 1; position >= mTopPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - mTopPosition;
            // Each lower card is scaled by mScaleInterval against the one above it. With
            // StackFrom.None the cards stay centred, so mTranslationInterval moves none of them.
            float scale = (float) Math.pow(mScaleInterval, depth);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(depth == 0 ? mDx : 0f);
            card.setTranslationY(depth == 0 ? mDy : 0f);
            card.setRotation(depth == 0 ? rotationFor(mDx) : 0f);
        }
        View top = findViewByPosition(mTopPosition);
        if (top == null) {
            return;
        }
        if (mPendingRewind) {
            mPendingRewind = false;
            slideIn(top);
        }
        if (mAppearedPosition != mTopPosition) {
            mAppearedPosition = mTopPosition;
            mListener.onCardAppeared(top, mTopPosition);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mCanScrollHorizontal && mTopPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return mCanScrollVertical && mTopPosition < getItemCount();
    }

    /** A horizontal drag moves the top card with the finger. */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mAnimating) {
            return 0;
        }
        mDx -= dx;
        dragTopCard();
        return dx;
    }

    /** A vertical drag moves the top card with the finger. */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mAnimating) {
            return 0;
        }
        mDy -= dy;
        dragTopCard();
        return dy;
    }

    private void dragTopCard() {
        View top = findViewByPosition(mTopPosition);
        if (top == null) {
            return;
        }
        top.setTranslationX(mDx);
        top.setTranslationY(mDy);
        top.setRotation(rotationFor(mDx));
        mListener.onCardDragging(dragDirection(), dragRatio());
    }

    /**
     * Called when the finger lets go: past the threshold in an allowed direction the card is
     * thrown out that way, otherwise it goes back.
     */
    void onRelease() {
        if (mAnimating || (mDx == 0f && mDy == 0f)) {
            return;
        }
        Direction direction = dragDirection();
        if (dragRatio() >= mSwipeThreshold && mDirections.contains(direction)) {
            throwOut(direction);
            return;
        }
        View top = findViewByPosition(mTopPosition);
        mDx = 0f;
        mDy = 0f;
        if (top == null) {
            mListener.onCardCanceled();
            return;
        }
        mAnimating = true;
        top.animate().translationX(0f).translationY(0f).rotation(0f)
                .setDuration(mSwipeAnimationSetting.getDuration())
                .setInterpolator(mSwipeAnimationSetting.getInterpolator())
                .withEndAction(() -> {
                    mAnimating = false;
                    mListener.onCardCanceled();
                })
                .start();
    }

    /** Throws the top card out in the swipe setting's direction. */
    void swipe() {
        if (mAnimating || mTopPosition >= getItemCount()) {
            return;
        }
        throwOut(mSwipeAnimationSetting.getDirection());
    }

    /** Brings the last swiped card back on top. */
    void rewind() {
        if (mAnimating || mTopPosition == 0) {
            return;
        }
        mTopPosition--;
        mDx = 0f;
        mDy = 0f;
        mPendingRewind = true;
        requestLayout();
    }

    private void throwOut(Direction direction) {
        View top = findViewByPosition(mTopPosition);
        if (top == null) {
            onThrownOut(null, direction);
            return;
        }
        mAnimating = true;
        float distanceX = getWidth() * 1.5f;
        float distanceY = getHeight() * 1.5f;
        float toX = direction == Direction.Left ? -distanceX : direction == Direction.Right ? distanceX : mDx;
        float toY = direction == Direction.Top ? -distanceY : direction == Direction.Bottom ? distanceY : mDy;
        top.animate().translationX(toX).translationY(toY).rotation(rotationFor(toX))
                .setDuration(mSwipeAnimationSetting.getDuration())
                .setInterpolator(mSwipeAnimationSetting.getInterpolator())
                .withEndAction(() -> onThrownOut(top, direction))
                .start();
    }

    private void onThrownOut(View card, Direction direction) {
        mAnimating = false;
        mDx = 0f;
        mDy = 0f;
        int swiped = mTopPosition;
        mTopPosition++;
        if (card != null) {
            mListener.onCardDisappeared(card, swiped);
        }
        mListener.onCardSwiped(direction);
        requestLayout();
    }

    /** Slides a rewound card from off-screen to its place, moving in the rewind direction. */
    private void slideIn(View card) {
        Direction direction = mRewindAnimationSetting.getDirection();
        float fromX = direction == Direction.Right ? -getWidth() : direction == Direction.Left ? getWidth() : 0f;
        float fromY = direction == Direction.Bottom ? -getHeight() : direction == Direction.Top ? getHeight() : 0f;
        card.setTranslationX(fromX);
        card.setTranslationY(fromY);
        mAnimating = true;
        card.animate().translationX(0f).translationY(0f).rotation(0f)
                .setDuration(mRewindAnimationSetting.getDuration())
                .setInterpolator(mRewindAnimationSetting.getInterpolator())
                .withEndAction(() -> {
                    mAnimating = false;
                    mListener.onCardRewound();
                })
                .start();
    }

    private Direction dragDirection() {
        if (Math.abs(mDx) >= Math.abs(mDy)) {
            return mDx < 0 ? Direction.Left : Direction.Right;
        }
        return mDy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio() {
        float ratio = Math.abs(mDx) >= Math.abs(mDy)
                ? Math.abs(mDx) / Math.max(1, getWidth())
                : Math.abs(mDy) / Math.max(1, getHeight());
        return Math.min(1f, ratio);
    }

    /** Tilt for a horizontal offset, up to mMaxDegree at a full card width. */
    private float rotationFor(float dx) {
        return mMaxDegree * Math.max(-1f, Math.min(1f, dx / Math.max(1, getWidth())));
    }

    public int getTopPosition() {
        return mTopPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        mStackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        mVisibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        mTranslationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        mScaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        mSwipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        mMaxDegree = maxDegree;
    }

    /** Directions a drag may throw the card out in. */
    public void setDirections(List<Direction> directions) {
        mDirections = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        mCanScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        mCanScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        mSwipeableMethod = swipeableMethod;
    }

    /** Kept for the cards' overlays; the app's cards carry none. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        mOverlayInterpolator = overlayInterpolator;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        mSwipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        mRewindAnimationSetting = rewindAnimationSetting;
    }
}
