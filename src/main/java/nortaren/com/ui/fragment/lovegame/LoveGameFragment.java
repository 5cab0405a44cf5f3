/*
 * Shows a swipeable stack of profile cards and turns each swipe or button press into a presenter
 * request. onCreateView injects dependencies, attaches the presenter, then asks for page 0 and the
 * header balances, and setUp builds the card stack and wires the buttons. The presenter answers
 * through the LoveGameMvpView callbacks, which add cards, append later pages, update balances,
 * open match, chat or purchase screens, or rewind a card. Shared fields connect these steps:
 * pageNumber and nextPageLoadSuccessful gate paging, the pending match and super-like fields carry
 * a swiped profile to later callbacks, and userId and lastComplaint let authorizationSuccessful
 * resend a request.
 */
package nortaren.com.ui.fragment.lovegame;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.di.component.ActivityComponent;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.service.internal.billing.InAppCoinPurchaseLauncher;
import nortaren.com.ui.activity.match.MatchActivity;
import nortaren.com.ui.activity.menu.like.LikeActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.base.BaseFragment;
import nortaren.com.ui.dialog.InsufficientSuperLikeBottomSheetDialog;
import nortaren.com.ui.fragment.lovegame.adapter.LoveGameAdapter;
import nortaren.com.ui.fragment.lovegame.adapter.SpotDiffCallback;
import nortaren.com.utils.PageLoadingHelper;
import nortaren.com.utils.ReportBad;

/**
 * Acts as the presenter's view, the card stack's swipe listener and the adapter's callback, so
 * most presenter results come back through the overridden methods below.
 */
public class LoveGameFragment extends BaseFragment implements LoveGameMvpView, CardStackListener, LoveGameAdapter.LoveGameAdapterCallback {

    public static final String TAG = "LoveGameFragment";
    @Inject
    LoveGameMvpPresenter<LoveGameMvpView> mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.card_stack_view)
    CardStackView swipeView;

    @BindView(R.id.skip_button)
    ImageView skipBtn;

    @BindView(R.id.rewind_button)
    ImageView rewindBtn;

    @BindView(R.id.like_button)
    ImageView likeBtn;

    @BindView(R.id.love_game_message_button)
    MaterialButton loveGameMessageButton;

    @BindView(R.id.super_like_button)
    ImageView superLikeBtn;

    @BindView(R.id.boost_button)
    ImageView boostBtn;

    @Inject
    LoveGameAdapter loveGameAdapter;

    @Inject
    ReportBad reportBad;

    CardStackLayoutManager manager;

    /**
     * Zero-based page index passed to requestLoveGameList. It is raised only by the prefetch in
     * onCardSwiped, and authorizationSuccessful reuses it to resend the list request.
     */
    private int pageNumber = 0;

    /**
     * Allows one page request at a time: onCardSwiped clears it before asking for the next page,
     * and only onResponseLoveGamePaginate sets it back to true.
     */
    private boolean nextPageLoadSuccessful = true;

    /**
     * Profile id used by the block, unblock and complaint menu actions. Only onHandleUserComplaint
     * sets it, so it is null until that callback has run.
     */
    private String userId;

    // Profile captured on a like or super-like swipe, shown by onMatch().
    private String pendingMatchUserId;
    private String pendingMatchName;
    private String pendingMatchPhoto;

    // 0 = dislike, 1 = like
    private int lastSwipeStatus = 0;

    // Header balances and navigation buttons.
    @BindView(R.id.coinBalanceText)      TextView coinBalanceText;
    @BindView(R.id.superLikeBalanceText) TextView superLikeBalanceText;
    @BindView(R.id.super_like_count_badge) TextView superLikeCountBadge;
    @BindView(R.id.coinBalancePill)      View    coinBalancePill;
    @BindView(R.id.superLikeBalancePill) View    superLikeBalancePill;
    @BindView(R.id.visitorsButton)       ImageView visitorsButton;
    @BindView(R.id.vipButton)            ImageView vipButton;

    // Last-known super-like count.
    private int superLikeBalance = 0;

    // Profile id of the last super-like; retried after a successful purchase.
    private String pendingSuperLikeUserId;

    /**
     * Kept so authorizationSuccessful can resend the same complaint after authorization.
     */
    private ReportBad.Complaint lastComplaint;

    /**
     * Stays null when no activity component is available; in that case onCreateView injects
     * nothing and onResume skips the presenter call.
     */
    private ActivityComponent component;

    /** Lazily created by getSuperLikeLauncher(). */
    private InAppCoinPurchaseLauncher superLikeLauncher;

    /**
     * Returns null while nothing has been created and the fragment has no activity, so every
     * caller must check for null. Once created, the same launcher is returned on later calls.
     */
    private InAppCoinPurchaseLauncher getSuperLikeLauncher() {
        if (superLikeLauncher == null && getActivity() != null) {
            superLikeLauncher = new InAppCoinPurchaseLauncher(getActivity());
        }
        return superLikeLauncher;
    }

    /**
     * Static holder for the instance most recently built by newInstance. getInstance returns null
     * until newInstance has run at least once.
     */
    private static LoveGameFragment fragment;

    public static LoveGameFragment newInstance() {
        fragment = new LoveGameFragment();

        return fragment;
    }

    public static LoveGameFragment getInstance() {
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // All setup below depends on component being non-null; without it the inflated view is
        // returned unbound, with no presenter attached and no request made.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_love_game, container, false);

        component = getActivityComponent();

        if (component != null) {
            // Injection must come first: mPresenter and loveGameAdapter are null until it runs.
            component.inject(this);

            // Binding must happen before setSupportActionBar, which uses the bound toolbar.
            setUnBinder(ButterKnife.bind(this, view));

            // Attaching before the first request ensures the presenter has a view to deliver
            // results to.
            mPresenter.onAttach(this);

            transparentStatusBar();

            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            loveGameAdapter.setCallBack(this);

            // pageNumber is still 0 here, so this loads the first page, which arrives through
            // onResponseLoveGame.
            mPresenter.requestLoveGameList(pageNumber);

            // Prime the header balances on first render.
            mPresenter.requestHeaderBalances();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Live-refresh coin balance.
        bindCoinBalance(coinBalanceText);
        // Refresh balances when the user comes back.
        if (mPresenter != null && component != null) {
            // mPresenter stays null if injection was skipped, which is why both it and component
            // are checked first.
            mPresenter.requestHeaderBalances();
        }
    }

    @Override
    public void onHeaderBalances(int coinsBalance, int superLikeBalance) {
        // Coins are synced through the shared CoinBalanceManager.
        this.superLikeBalance = superLikeBalance;
        // Coins go only to the shared manager; this fragment keeps a field for the super-like
        // count but not for coins.
        CoinBalanceManager.get().set(coinsBalance);
        // The null checks let this callback run even when the header views are not bound.
        if (superLikeBalanceText != null) {
            superLikeBalanceText.setText(String.valueOf(superLikeBalance));
        }
        if (superLikeCountBadge != null) {
            superLikeCountBadge.setText(String.valueOf(superLikeBalance));
        }
    }


    @Override
    protected void setUp(View view) {
        // setUpSwipeView creates manager, which the button handlers read when they are clicked.
        setUpSwipeView();
        setupButton();
    }

    @Override
    public void onDestroyView() {
        if (superLikeLauncher != null) {
            // Frees the purchase launcher together with the view that it served.
            superLikeLauncher.release();
        }
        super.onDestroyView();
    }


    @Override
    public void onCardSwiped(Direction direction) {
        // By the time this callback runs, the top position has already moved past the swiped card.
        // For example, swiping the first card makes the top 1, so the swiped position is 0.
        int swipedCardPosition = manager.getTopPosition() - 1;

        // Drops callbacks whose position falls outside the adapter, including those that arrive
        // while it is empty.
        if (swipedCardPosition < 0
                || swipedCardPosition >= loveGameAdapter.getItemCount()
                || loveGameAdapter.getItemCount() == 0) {
            return;
        }

        // pre-fetch next cards
        if (manager.getTopPosition() == (loveGameAdapter.getItemCount() - 10) && nextPageLoadSuccessful) {
            nextPageLoadSuccessful = false;
            pageNumber += 1;
            mPresenter.requestLoveGameList(pageNumber);
        }

        String itemId = loveGameAdapter.getItemIdWithPosition(swipedCardPosition);
        // Adapter ids are passed through the presenter's getAesDecryptValue before being sent with
        // any request.
        String swipedUserId = mPresenter.getAesDecryptValue(itemId);

        // Right sends a like (status 1), Top sends a super-like, and any other direction sends a
        // dislike (status 0). Bottom is not enabled in setUpSwipeView, so in practice the else
        // branch handles Left.
        if (direction == Direction.Right) {
            lastSwipeStatus = 1;
            // Remember the profile so a match can open MatchActivity.
            captureMatchCandidate(swipedCardPosition, swipedUserId);
            mPresenter.requestSwipe(swipedUserId, 1, this);
        } else if (direction == Direction.Top) {
            // Up-swipe = Super Like.
            captureMatchCandidate(swipedCardPosition, swipedUserId);
            // Kept so a super-like that fails for lack of balance can be resent after a purchase
            // in onSuperLikeInsufficient.
            pendingSuperLikeUserId = swipedUserId;
            mPresenter.requestSuperLike(swipedUserId, this);
        } else {
            lastSwipeStatus = 0;
            mPresenter.requestSwipe(swipedUserId, 0, this);
        }
    }

    /**
     * Snapshot the swiped profile's id, name and photo for the match screen.
     */
    private void captureMatchCandidate(int swipedCardPosition, String swipedUserId) {
        // If this returns early or throws, the pending match fields keep the values from an
        // earlier swipe. Any exception is caught, so a failure here never blocks the swipe
        // request.
        try {
            List<nortaren.com.data.network.model.LoveGameResponse.Data> adapterData = loveGameAdapter.getCurrentList();
            if (adapterData == null || swipedCardPosition < 0 || swipedCardPosition >= adapterData.size()) {
                return;
            }
            nortaren.com.data.network.model.LoveGameResponse.Data user = adapterData.get(swipedCardPosition);
            pendingMatchUserId = swipedUserId;
            // Name and photo are stored already decrypted, ready for onMatch to hand to
            // MatchActivity.
            pendingMatchName = mPresenter.getAesDecryptValue(user.getUserName());
            pendingMatchPhoto = mPresenter.getAesDecryptValue(user.getProfileImage());
        } catch (Exception ignored) {
            // Best-effort.
        }
    }

    private void setUpSwipeView() {

        // This subclass catches IndexOutOfBoundsException during scrolling and reports 0 pixels
        // consumed, so the scroll is dropped instead of crashing.
        manager = new CardStackLayoutManager(getActivity(), this) {
            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    return super.scrollVerticallyBy(dy, recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    return 0;
                }
            }

            @Override
            public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    return super.scrollHorizontallyBy(dx, recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    return 0;
                }
            }
        };


        manager.setStackFrom(StackFrom.None);
        // Shows three cards at a time and counts a drag as a swipe once it passes 0.3 of the
        // threshold distance. AutomaticAndManual lets both finger drags and swipe() calls from the
        // buttons remove a card.
        manager.setVisibleCount(3);
        manager.setTranslationInterval(8.0f);
        manager.setScaleInterval(0.95f);
        manager.setSwipeThreshold(0.3f);
        manager.setMaxDegree(20.0f);
        // Only Left, Right and Top are enabled, matching the three branches handled in
        // onCardSwiped.
        manager.setDirections(Arrays.asList(Direction.Left, Direction.Right, Direction.Top));
        manager.setCanScrollHorizontal(true);
        manager.setCanScrollVertical(true);
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        manager.setOverlayInterpolator(new LinearInterpolator());

        swipeView.setLayoutManager(manager);
        swipeView.setAdapter(loveGameAdapter);
        swipeView.setItemAnimator(new DefaultItemAnimator());
        // Layout stays suppressed until data arrives; both onResponseLoveGame and
        // onResponseLoveGamePaginate release it.
        swipeView.suppressLayout(true);

        // The loading placeholder stays visible until onResponseLoveGame hides it.
        PageLoadingHelper.show(loveGameLoadingBox());
    }

    /**
     * Returns null whenever getView() is still null, so the PageLoadingHelper calls receive null
     * in that case.
     */
    private ViewGroup loveGameLoadingBox() {
        View v = getView();
        if (v == null) {
            return null;
        } else {
            // Content container that hosts the loading placeholder.
            return v.findViewById(R.id.lovegame_content_container);
        }
    }

    /**
     * Public rewind that brings the last swiped card back from the bottom, using the same
     * animation as the rewind button. Any exception thrown by rewind is swallowed here.
     */
    public void getBack() {

        if (swipeView != null) {

            RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                    .setDirection(Direction.Bottom)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(new DecelerateInterpolator())
                    .build();
            manager.setRewindAnimationSetting(setting);
            try {
                swipeView.rewind();
            } catch (Exception ignored) {}
        }
    }

    private void openChatWithCurrentCard() {
        // Uses the card currently on top, which has not been swiped yet; onCardSwiped instead uses
        // the card just below the top. The method returns silently if anything needed is missing.
        if (manager == null || loveGameAdapter == null || getActivity() == null) return;
        java.util.List<nortaren.com.data.network.model.LoveGameResponse.Data> cards = loveGameAdapter.getTinderCards();
        int topPos = manager.getTopPosition();
        if (cards == null || topPos < 0 || topPos >= cards.size()) return;
        nortaren.com.data.network.model.LoveGameResponse.Data top = cards.get(topPos);
        String userId = mPresenter.getAesDecryptValue(top.getId());
        // Stops when the decrypted id is null or empty, so no chat opens without a target user.
        if (userId == null || userId.isEmpty()) return;
        String name = mPresenter.getAesDecryptValue(top.getUserName());
        String image = mPresenter.getAesDecryptValue(top.getProfileImage());
        String city = mPresenter.getAesDecryptValue(top.getCity());
        String birthday = mPresenter.getAesDecryptValue(top.getBirthday());
        android.content.Intent intent = nortaren.com.ui.activity.chat.ChatRoomActivity.getStartIntent(getActivity());
        // Extras this screen does not know are sent as empty strings, and nulls are replaced with
        // "", so every key reaches ChatRoomActivity as a non-null string.
        intent.putExtra("userId", userId);
        intent.putExtra("username", name != null ? name : "");
        intent.putExtra("profileImage", image != null ? image : "");
        intent.putExtra("about", "");
        intent.putExtra("city", city != null ? city : "");
        intent.putExtra("birthday", birthday != null ? birthday : "");
        intent.putExtra("phoneNumber", "");
        intent.putExtra("horoscope", "");
        intent.putExtra("gender", "");
        intent.putExtra("phoneNumberVisibility", "");
        intent.putExtra("relationType", "");
        intent.putExtra("socialAccounts", "");
        intent.putExtra("isBlocked", "");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    /**
     * Each swipe button stores its animation on the manager before calling swipe(), because
     * swipe() uses whatever setting the manager holds at that moment. A programmatic swipe then
     * reaches onCardSwiped just like a drag.
     */
    private void setupButton() {

        if (loveGameMessageButton != null) {
            loveGameMessageButton.setOnClickListener(v -> openChatWithCurrentCard());
        }

        skipBtn.setOnClickListener(view -> {
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Left)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(new AccelerateInterpolator())
                    .build();
            manager.setSwipeAnimationSetting(setting);
            try {
                // Unlike the like and super-like buttons, this one has no item-count check and
                // relies only on catching IndexOutOfBoundsException.
                swipeView.swipe();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });


        rewindBtn.setOnClickListener(view -> {

            RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                    .setDirection(Direction.Bottom)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(new DecelerateInterpolator())
                    .build();
            manager.setRewindAnimationSetting(setting);
            try {
                swipeView.rewind();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });

        likeBtn.setOnClickListener(view -> {
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Right)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(new AccelerateInterpolator())
                    .build();
            manager.setSwipeAnimationSetting(setting);
            try {
                // Skips the swipe when the adapter is empty or the top position is already past
                // the last card.
                if (loveGameAdapter == null || loveGameAdapter.getItemCount() <= 0 || (manager.getTopPosition() >= loveGameAdapter.getItemCount())) {
                    return;
                }
                swipeView.swipe();
            } catch (IndexOutOfBoundsException ignored) {
            }
        });

        superLikeBtn.setOnClickListener(view -> {
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Top)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(new AccelerateInterpolator())
                    .build();
            manager.setSwipeAnimationSetting(setting);
            try {
                // An up-swipe here leads to requestSuperLike in onCardSwiped, exactly like a
                // manual up-drag.
                if (loveGameAdapter == null || loveGameAdapter.getItemCount() <= 0 || (manager.getTopPosition() >= loveGameAdapter.getItemCount())) {
                    return;
                }
                swipeView.swipe();
            } catch (IndexOutOfBoundsException ignored) {
            }
        });

        boostBtn.setOnClickListener(view -> {
            // The result comes back through onBoostSuccess or onBoostInsufficient.
            mPresenter.requestBoost();
        });


        // Menu actions use the userId field set in onHandleUserComplaint. A complaint choice first
        // opens a second sheet, and the chosen complaint then arrives in the other callback.
        reportBad.setBottomSheetItemClickListener(new ReportBad.ReportBadCallBack() {
            @Override
            public void addOnBottomSheetMenuItemClickListener(ReportBad.ReportMenu reportMenu) {
                if (reportMenu == ReportBad.ReportMenu.USER_BLOCK) {
                    mPresenter.onHandleBlockUser(userId);
                } else if (reportMenu == ReportBad.ReportMenu.DELETE_USER_BLOCK) {
                    mPresenter.onHandleDeleteBlockUser(userId);
                } else if (reportMenu == ReportBad.ReportMenu.USER_COMPLAINT) {
                    reportBad.sendComplaintBottomSheet(getActivity());
                }
            }

            @Override
            public void addOnBottomSheetComplaintItemClickListener(ReportBad.Complaint complaint) {
                // Stored before the request so authorizationSuccessful can resend this complaint.
                lastComplaint = complaint;
                mPresenter.onHandleUserComplaint(complaint, userId);
            }
        });

        coinBalancePill.setOnClickListener(view -> {
            // InAppPurchaseActivity receives a product key string: "coins" here, "superlike" for
            // the next pill and "boost" in onBoostInsufficient.
            Intent intent = InAppPurchaseActivity.getStartIntent(getContext(), "coins");
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        superLikeBalancePill.setOnClickListener(view -> {
            Intent intent = InAppPurchaseActivity.getStartIntent(getContext(), "superlike");
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        // The icon and its content description are set in code, replacing whatever the layout
        // declares for this button.
        visitorsButton.setImageResource(R.drawable.ic_likes_stack);
        visitorsButton.setContentDescription(getString(R.string.like_screen_title));
        visitorsButton.setOnClickListener(view -> {
            Intent intent = LikeActivity.getStartIntent(getContext());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        vipButton.setOnClickListener(view -> {
            Intent intent = SubsPurchaseActivity.getStartIntent(getContext());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
    }

    @Override
    public void onResponseLoveGame(List<nortaren.com.data.network.model.LoveGameResponse.Data> loveGameDataList) {

        // Runs before adding items, so even a null list hides the loader and unlocks layout; a
        // null list becomes an empty one.
        PageLoadingHelper.hide(loveGameLoadingBox());

        swipeView.suppressLayout(false);

        loveGameAdapter.addItems(loveGameDataList != null ? loveGameDataList : new ArrayList<>());
    }

    @Override
    public void onResponseLoveGamePaginate(List<nortaren.com.data.network.model.LoveGameResponse.Data> loveGameDataList) {

        // Clearing the flag here lets the next prefetch in onCardSwiped go ahead.
        swipeView.suppressLayout(false);

        nextPageLoadSuccessful = true;

        // append the new page
        List<nortaren.com.data.network.model.LoveGameResponse.Data> oldData = loveGameAdapter.getTinderCards();
        // A copy is used so DiffUtil compares two separate lists: the adapter's old data and that
        // data plus the new page.
        List<nortaren.com.data.network.model.LoveGameResponse.Data> allData = new ArrayList<>(oldData);
        allData.addAll(loveGameDataList);

        // Calculate the diff and set it to the adapter
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SpotDiffCallback(oldData, allData));

        // The new list is set before the diff is dispatched so the adapter's item count already
        // matches the notifications it receives.
        loveGameAdapter.setTinderCards(allData);

        // Dispatch the diff to the adapter
        result.dispatchUpdatesTo(loveGameAdapter);
    }


    /**
     * These listener methods are required by CardStackListener and do nothing. In particular, a
     * rewind here does not undo the swipe request already sent for that card.
     */
    @Override
    public void onCardDragging(Direction direction, float ratio) {
    }

    @Override
    public void onCardRewound() {

    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) {

    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }



    /**
     * Builds a one-element list holding a default-constructed Data.
     */
    private List<nortaren.com.data.network.model.LoveGameResponse.Data> dummyLoveGameData() {
        List<nortaren.com.data.network.model.LoveGameResponse.Data> loveGameData = new ArrayList<>();
        loveGameData.add(new nortaren.com.data.network.model.LoveGameResponse.Data());
        return loveGameData;
    }


    /**
     * When a swipe has already happened (top position above 0), the last card is rewound back onto
     * the stack before the subscription screen opens.
     */
    @Override
    public void onOpenPayActivity() {
        try {
            if (loveGameAdapter != null && loveGameAdapter.getItemCount() > 0 && manager.getTopPosition() > 0) {
                swipeView.rewind();
            }
        } catch (IndexOutOfBoundsException ignored) {
        }
        Intent pay = SubsPurchaseActivity.getStartIntent(getContext());
        getActivity().startActivity(pay);
    }

    /**
     * A negative count leaves the stored balance and both labels unchanged, but the sent message
     * is still shown.
     */
    @Override
    public void onSuperLikeSuccess(int superLikeCount) {
        if (superLikeCount >= 0) {
            superLikeBalance = superLikeCount;
            if (superLikeBalanceText != null) superLikeBalanceText.setText(String.valueOf(superLikeCount));
            if (superLikeCountBadge != null) superLikeCountBadge.setText(String.valueOf(superLikeCount));
        }
        showMessage(R.string.super_like_sent);
    }

    /**
     * Reads the profile stored by captureMatchCandidate during the last like or super-like swipe.
     */
    @Override
    public void onMatch() {
        // Show the match screen for the last liked profile.
        if (!isAdded() || getActivity() == null || pendingMatchUserId == null) {
            return;
        }
        Intent intent = MatchActivity.getStartIntent(getContext(), pendingMatchUserId, pendingMatchName,
                pendingMatchPhoto, mPresenter.getCurrentProfileImage());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    /**
     * Rewinds the super-liked card and then offers a purchase sheet. After a purchase, the retry
     * only sends requestSuperLike again and does not swipe the card a second time.
     */
    @Override
    public void onSuperLikeInsufficient() {
        try {
            if (loveGameAdapter != null && loveGameAdapter.getItemCount() > 0 && manager.getTopPosition() > 0) {
                swipeView.rewind();
            }
        } catch (IndexOutOfBoundsException ignored) {
        }
        // The rewind above runs even when the fragment has no activity, but the sheet needs one.
        if (getActivity() == null) return;
        InsufficientSuperLikeBottomSheetDialog sheet = new InsufficientSuperLikeBottomSheetDialog(getActivity());
        sheet.setCallBack(new InsufficientSuperLikeBottomSheetDialog.CallBack() {
            @Override
            public void onBuy(BillingHelper.InAppProducts product) {
                InAppCoinPurchaseLauncher launcher = getSuperLikeLauncher();
                if (launcher == null) {
                    return;
                }
                launcher.start(product.getType(), new InAppCoinPurchaseLauncher.Callback() {
                    @Override
                    public void onPurchased(int coins) {
                        try {
                            // Dismissal is wrapped so that a failure there cannot stop the retry
                            // that follows.
                            sheet.dismiss();
                        } catch (Exception ignored) {
                        }
                        // Retry the super-like that failed for lack of balance.
                        if (pendingSuperLikeUserId != null) {
                            mPresenter.requestSuperLike(pendingSuperLikeUserId, LoveGameFragment.this);
                        }
                    }

                    // On error nothing happens, so the sheet stays open.
                    @Override
                    public void onError(String message) {
                    }
                });
            }

            @Override
            public void onVip() {
                // This opens the subscription screen instead of the in-app purchase flow.
                Intent intent = SubsPurchaseActivity.getStartIntent(getContext());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }
        });
        sheet.show();
    }

    @Override
    public void onBoostSuccess() {
        showMessage(R.string.on_start_showcase);
        // Balances are refreshed because a successful boost may have changed them.
        mPresenter.requestHeaderBalances();
    }

    @Override
    public void onBoostInsufficient() {
        showMessage(R.string.boost_insufficient);
        if (getActivity() != null) {
            // The "boost" key opens the in-app purchase screen for that product.
            startActivity(InAppPurchaseActivity.getStartIntent(getContext(), "boost"));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        }
    }

    @Override
    public void onHandleUserComplaint(String userId, String userName) {
        // Stores the id that later block, unblock and complaint requests will use.
        this.userId = userId;
        reportBad.sendComplaintMainBottomSheet(getActivity(), userName, false);
    }

    @Override
    public void onHandleDeleteUserBlockSuccessful() {

    }

    /**
     * Swipes the top card left, which goes through onCardSwiped and therefore also sends a dislike
     * (status 0) for that card.
     */
    @Override
    public void onHandleUserBlockSuccessful() {

        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(new AccelerateInterpolator())
                .build();
        manager.setSwipeAnimationSetting(setting);
        try {
            // Uses the same empty-adapter and out-of-range guard as the like button.
            if (loveGameAdapter == null || loveGameAdapter.getItemCount() <= 0 || (manager.getTopPosition() >= loveGameAdapter.getItemCount())) {
                return;
            }
            swipeView.swipe();
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    @Override
    public void complaintSuccessful() {
        reportBad.sendComplaintSuccessBottomSheet(getActivity());
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);

        // After authorization, the call named by endPoint is reissued with the stored page number,
        // complaint and user id. Other names are ignored.
        switch (endPoint) {
            case "doLoveGameApiCall":
            case "doSetLoveGameApiCall":
                // Both list endpoints resend the current pageNumber, which may be 0 or a later
                // page.
                mPresenter.requestLoveGameList(pageNumber);
                break;
            case "doSetUserReportApiCall":
                mPresenter.onHandleUserComplaint(lastComplaint, userId);
                break;
            case "doSetUserBlockApiCall":
                mPresenter.onHandleBlockUser(userId);
                break;
            case "doSetDeleteUserBlockApiCall":
                mPresenter.onHandleDeleteBlockUser(userId);
                break;
        }
    }
}
