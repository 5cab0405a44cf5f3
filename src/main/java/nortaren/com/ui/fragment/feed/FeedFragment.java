/*
 * Shows the main feed screen: a two-column grid of user cards with three tabs (online, featured,
 * near me), a horizontal story strip above it, and balance and shortcut buttons in the toolbar.
 * The fragment acts as the view for an injected presenter. It asks the presenter for feed pages,
 * header balances, story items, boosts and uploads, and the presenter answers through the
 * FeedMvpView callbacks here, which fill the adapters. Tab, page number and the last boost type,
 * story owner, read status and image URI are kept in fields. After an authorization step succeeds,
 * authorizationSuccessful uses them to repeat the call that needed it. Subscription state is
 * checked against the billing library at most once every 15 minutes across all instances.
 */
package nortaren.com.ui.fragment.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.khoiron.actionsheets.ActionSheet;

import games.moisoni.google_iab.models.PurchaseInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import omari.hamza.storyview.StoryView;
import omari.hamza.storyview.callback.StoryClickListeners;
import omari.hamza.storyview.model.MyStory;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.data.network.model.StoryResponse;
import nortaren.com.di.component.ActivityComponent;
import nortaren.com.service.internal.billing.AppBillingHelper;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.service.internal.distance.CityPopulationCache;
import nortaren.com.ui.activity.drawer.report.ReportActivity;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;
import nortaren.com.ui.adapter.StoryViewAdapter;
import nortaren.com.ui.base.BaseFragment;
import nortaren.com.ui.main.MainActivity;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.DebugLog;
import nortaren.com.utils.PageLoadingHelper;

public class FeedFragment extends BaseFragment implements FeedMvpView,
        SwipeRefreshLayout.OnRefreshListener,
        StoryViewAdapter.BoostCallback,
        FeedAdapter.BoostCallback,
        MainActivity.ResultCallback {

    /**
     * Public tag for finding this fragment, for example in a fragment transaction.
     */
    public static final String TAG = "FeedFragment";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.story_recyclerview) RecyclerView storyRecyclerView;
    @BindView(R.id.feed_recyclerview) RecyclerView feedRecyclerView;
    @BindView(R.id.swipe_container) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tab_online) LinearLayout tabOnline;
    @BindView(R.id.tab_featured) LinearLayout tabFeatured;
    @BindView(R.id.tab_nearme) LinearLayout tabNearme;
    @BindView(R.id.tab_online_txt) TextView tabOnlineTxt;
    @BindView(R.id.tab_featured_txt) TextView tabFeaturedTxt;
    @BindView(R.id.tab_nearme_txt) TextView tabNearmeTxt;
    @BindView(R.id.tab_featured_icon) ImageView tabFeaturedIcon;
    @BindView(R.id.coinBalancePill) View coinBalancePill;
    @BindView(R.id.coinBalanceText) TextView coinBalanceText;
    @BindView(R.id.superLikeBalancePill) View superLikeBalancePill;
    @BindView(R.id.superLikeBalanceText) TextView superLikeBalanceText;
    @BindView(R.id.visitorsButton) ImageView visitorsButton;
    @BindView(R.id.vipButton) ImageView vipButton;
    @BindView(R.id.nearme_banner) LinearLayout nearmeBanner;
    @BindView(R.id.nearmeCityText) TextView nearmeCityText;
    @BindView(R.id.nearmeCountText) TextView nearmeCountText;
    @BindView(R.id.nearmePremiumBtn) TextView nearmePremiumBtn;

    /**
     * Activity-scoped injector. When it is null, onCreateView skips injection, binding and every
     * presenter call.
     */
    private ActivityComponent component;
    /**
     * Owner of the story currently being opened. Null means the signed-in user's own story. It is
     * read again by showStories and by the authorization replay.
     */
    private FeedResponse.Feed userData;

    @Inject StoryViewAdapter storyAdapter;
    @Inject LinearLayoutManager linearLayoutManager;
    @Inject GridLayoutManager mLayoutManager;
    @Inject FeedAdapter feedAdapter;
    @Inject FeedMvpPresenter<FeedMvpView> mPresenter;

    /**
     * Boost type of the last boost request, kept so the balance check can be repeated after
     * authorization.
     */
    private FeedMvpPresenter.BoostType lastSelectedBoostType;
    /**
     * Seen flag of the last story opened, sent again when the story request is replayed.
     */
    private boolean lastSelectedReadStatus;
    /**
     * Last image picked for a story upload, kept so the upload can be retried after authorization.
     */
    private Uri lastSelectedUri;
    /**
     * Index of the last feed page requested. A tab change, a refresh and the first load start
     * again at 0, and each load-more adds one.
     */
    private int pageNumber = 0;
    /**
     * Feed filter sent to the presenter. The code sets it to "online", "featured" or "nearMe", and
     * "nearMe" also turns on distance display and the city banner.
     */
    private String selectedTab = "featured";

    /**
     * Most recent instance made by newInstance, shared through a static field so other code can
     * reach it with getInstance.
     */
    private static FeedFragment fragment;
    /**
     * Static, so the throttle in verifyActiveSubscriptions also holds when the fragment is
     * recreated. The value 0 makes the first call always run the check.
     */
    private static long lastSubscriptionVerificationTime = 0;
    /**
     * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900000.
     */
    private static final long SUBSCRIPTION_CHECK_INTERVAL = 15 * 60 * 1000;

    public static FeedFragment newInstance() {
        fragment = new FeedFragment();
        return fragment;
    }

    /**
     * Returns null until newInstance has been called at least once.
     */
    public static FeedFragment getInstance() {
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is returned even without a component, so the screen shows but is never
        // wired up.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_feed,
                container, false);

        // The order inside the block matters: inject first so the adapters and presenter exist,
        // then bind the views, then attach the presenter, so that the first feed response has a
        // view to deliver to.
        component = getActivityComponent();

        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            defaultStatusBar();
            mPresenter.onAttach(FeedFragment.this);
            // Registers this fragment with MainActivity for activity results, which arrive in
            // onActivityResultCallback.
            MainActivity.setCallBack(FeedFragment.this);

            // The first page of the default featured tab is requested before the loading overlay
            // is shown. The overlay is hidden in onResponseFeed.
            mPresenter.requestFeedList(selectedTab, 0);
            // Loader kaplama — FeedContent'in tamamı için
            PageLoadingHelper.show(
                    view.findViewById(R.id.feed_content_container));

            // Called each time the view is created, but throttled inside to one real check per
            // interval.
            verifyActiveSubscriptions();
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        // Feed: 2 sütun grid
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The span lookup below makes an empty-state item fill the whole row and every other item
        // take one column. With two spans, that gives two cards per row.
        feedRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = feedAdapter.getItemViewType(position);
                // The span count is read when asked, so it follows the value set by
                // setSpanCount(2) below and in the response callbacks.
                return viewType == FeedAdapter.VIEW_TYPE_EMPTY ? mLayoutManager.getSpanCount() : 1;
            }
        });

        feedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        feedRecyclerView.setAdapter(feedAdapter);
        // Nearme sekmesiyse mesafe göster
        feedAdapter.setShowDistance("nearMe".equals(selectedTab));
        feedAdapter.setBoostCallback(FeedFragment.this);
        mLayoutManager.setSpanCount(2);
        // Layout is frozen until the first feed response, which unfreezes it in onResponseFeed.
        feedRecyclerView.suppressLayout(true);

        // Story: yatay liste
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        storyRecyclerView.setLayoutManager(linearLayoutManager);
        storyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        storyRecyclerView.setAdapter(storyAdapter);
        storyAdapter.setBoostCallback(FeedFragment.this);
        // The story strip stays frozen until onResponseStories unfreezes it.
        storyRecyclerView.suppressLayout(true);

        // ── Tab selector
        setTabSelected(1);
        tabOnline.setOnClickListener(v -> onTabClicked(0));
        tabFeatured.setOnClickListener(v -> onTabClicked(1));
        tabNearme.setOnClickListener(v -> onTabClicked(2));

        // SwipeRefreshLayout
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
        );

        // ── scroll listener: load more
        feedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot scroll further down,
                // meaning the bottom has been reached.
                if (!recyclerView.canScrollVertically(1)) {
                    // dy > 0 limits paging to downward scrolls. The loading flag stops repeat
                    // bottom events from asking for the same page while a request is running.
                    if (dy > 0 && !feedAdapter.isLoadingMore()) {
                        feedAdapter.setLoadingMore(true);
                        // The pre-increment sends the next page. After the first load (page 0),
                        // the first load-more asks for page 1.
                        mPresenter.requestFeedList(selectedTab, ++pageNumber);
                    }
                }
            }
        });

        // ── top toolbar pills
        coinBalancePill.setOnClickListener(v -> {
            // The second argument picks which product group the purchase screen opens on: coins
            // here, superlike on the next pill.
            startActivity(InAppPurchaseActivity.getStartIntent(getContext(), "coins"));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        superLikeBalancePill.setOnClickListener(v -> {
            startActivity(InAppPurchaseActivity.getStartIntent(getContext(), "superlike"));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        visitorsButton.setOnClickListener(v -> {
            startActivity(VisitActivity.getStartIntent(getContext()));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        // The presenter decides the premium path and answers through isPremium(status) or other
        // view callbacks.
        vipButton.setOnClickListener(v -> mPresenter.onHandlePremiumCheck());

        // Asks for coin and super-like counts, which come back in onHeaderBalances. onResume asks
        // again.
        mPresenter.requestHeaderBalances();
    }

    /**
     * Returns null once the view is gone, so the loading helper is given null after the view is
     * destroyed.
     */
    private ViewGroup feedLoadingBox() {
        View v = getView();
        return v == null ? null : v.findViewById(R.id.feed_content_container);
    }

    /**
     * Maps tab index to filter: 0 is "online", 1 is "featured", 2 is "nearMe". Any other index
     * leaves selectedTab unchanged but still resets paging and reloads.
     */
    private void onTabClicked(int index) {
        // Paging restarts so the next load-more after a tab change asks for page 1 of the new tab.
        pageNumber = 0;
        switch (index) {
            case 0: selectedTab = "online"; break;
            case 1: selectedTab = "featured"; break;
            case 2: selectedTab = "nearMe"; break;
        }
        setTabSelected(index);
        if (feedAdapter != null) {
            feedAdapter.setShowDistance("nearMe".equals(selectedTab));
        }
        mPresenter.requestFeedList(selectedTab, 0);
        // Covers the feed with the loader until onResponseFeed hides it.
        PageLoadingHelper.show(feedLoadingBox());
        updateNearmeBanner();
    }

    private void setTabSelected(int index) {
        // Guard for calls made before the views are bound or after they are released. A null tab
        // view means nothing is styled.
        if (tabOnline == null) return;
        int inactiveColor = getResources().getColor(R.color.ds_indigo_900);
        int activeColor = getResources().getColor(R.color.white);

        // Only the selected index gets the segment background and white text. Every other tab is
        // transparent with indigo text.
        tabOnline.setBackgroundResource(index == 0 ? R.drawable.ds_bg_tab_seg_on : android.R.color.transparent);
        tabFeatured.setBackgroundResource(index == 1 ? R.drawable.ds_bg_tab_seg_on : android.R.color.transparent);
        tabNearme.setBackgroundResource(index == 2 ? R.drawable.ds_bg_tab_seg_on : android.R.color.transparent);

        tabOnlineTxt.setTextColor(index == 0 ? activeColor : inactiveColor);
        tabFeaturedTxt.setTextColor(index == 1 ? activeColor : inactiveColor);
        tabNearmeTxt.setTextColor(index == 2 ? activeColor : inactiveColor);

        int goldColor = getResources().getColor(R.color.ds_gold);
        // The featured icon is tinted gold whichever tab is selected.
        tabFeaturedIcon.setColorFilter(goldColor);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the coin pill from locally held state before the server answer arrives.
        bindCoinBalance(coinBalanceText);
        if (mPresenter != null) mPresenter.requestHeaderBalances();
    }

    @Override
    public void onHeaderBalances(int coins, int superLikeCount) {
        // Coins go to the shared CoinBalanceManager instead of directly to a view, so every screen
        // bound to it can update.
        CoinBalanceManager.get().set(coins);
        // A null check, since the answer can arrive after the view is released.
        if (superLikeBalanceText != null) {
            superLikeBalanceText.setText(String.valueOf(superLikeCount));
        }
    }

    @Override
    public void onResponseFeed(List<FeedResponse.Feed> mFeedDataList) {
        // Ends every loading sign started for a full reload: the overlay, the frozen grid, the
        // pull-to-refresh spinner and the load-more flag.
        PageLoadingHelper.hide(feedLoadingBox());
        feedRecyclerView.suppressLayout(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mLayoutManager.setSpanCount(2);
        feedAdapter.setLoadingMore(false);
        // Passes the current user's image, name, city and age, and premium flag, along with the
        // page, plus whether distances should show.
        feedAdapter.addItems(mFeedDataList,
                mPresenter.getCurrentUserProfileImage(),
                mPresenter.getCurrentUserName(),
                mPresenter.getCurrentUserCityAndAge(),
                mPresenter.isPremium(),
                "nearMe".equals(selectedTab));

        // Nearme: şehir banner'ını güncelle
        updateNearmeBanner();
    }

    @Override
    public void onResponseStories(List<FeedResponse.Stories> mStoryDataList) {
        // Unfreezes the strip held since setUp, then fills it with stories and the user's own
        // image.
        storyRecyclerView.suppressLayout(false);
        storyAdapter.addItems(mStoryDataList, mPresenter.getCurrentUserProfileImage());
    }

    @Override
    public void onResponseShowCase() {
        // Showcase'ler "featured" taginde — selector'ı da featured'a çek.
        selectedTab = "featured";
        setTabSelected(1);
        showMessage(R.string.on_start_showcase);
        feedAdapter.onStartShowCase();
    }

    /**
     * Called when the balance is too low for a story boost. Confirming the dialog opens the
     * purchase screen without a product group.
     */
    @Override
    public void insufficientBalance() {
        showAlertDialog((dialog, which) -> {
            Intent buyTokenIntent = InAppPurchaseActivity.getStartIntent(getContext());
            getActivity().startActivity(buyTokenIntent);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        }, R.string.buy_token_package_for_story);
    }

    @Override
    public void isPremium(DataManager.VerifyStatus status) {
        // An active subscription opens the order-success screen. Any other status opens the
        // subscription purchase screen.
        Intent intent = status == DataManager.VerifyStatus.STATUS_ACTIVE
                ? SubsOrderSuccessActivity.getStartIntent(getContext())
                : SubsPurchaseActivity.getStartIntent(getContext());

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onResponseFeedPaginate(List<FeedResponse.Feed> data) {
        // Appends a later page to the list already shown, keeping two columns. The loader and
        // spinner are not touched here.
        mLayoutManager.setSpanCount(2);
        feedAdapter.addOnItem(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pull-to-refresh starts again from page 0 of the current tab. The spinner stops in
     * onResponseFeed.
     */
    @Override
    public void onRefresh() {
        pageNumber = 0;
        mPresenter.requestFeedList(selectedTab, 0);
    }

    @Override
    public void onStartBoostCallback(FeedMvpPresenter.BoostType boostType) {
        // Stored so that authorizationSuccessful can repeat the balance check for the same boost.
        this.lastSelectedBoostType = boostType;
        // A showcase boost goes straight to the balance check. Any other boost (a story) is
        // allowed only for premium users.
        if (boostType == FeedMvpPresenter.BoostType.BOOST_SHOWCASE) {
            mPresenter.getInAppProductBalance(boostType);
        } else {
            if (mPresenter.isPremium()) {
                // The #coins# placeholder in the message is replaced with the story cost constant.
                // The balance is checked only after the user confirms.
                String message = getResources()
                        .getString(R.string.buy_info_for_story)
                        .replace("#coins#", String.valueOf(AppConstants.STORY_COST));

                showAlertDialog((dialog, which) -> mPresenter.getInAppProductBalance(boostType), message);
            } else {
                mPresenter.onHandlePremiumCheck();
            }
        }
    }

    @Override
    public void onBoostRightsInsufficient() {
        // Guards against a result arriving after the fragment is detached, when there is no
        // activity to start from.
        if (getActivity() != null) {
            startActivity(InAppPurchaseActivity.getStartIntent(getContext(), "boost"));
             getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);

        }
    }

    @Override
    public void onHandleBoostAlreadyAvailable() {
        // An empty handler: confirming only closes the dialog.
        showAlertDialog((dialog, which) -> {
        }, R.string.boost_already_available);
    }

    @Override
    public void onPremiumRequired() {
        mPresenter.onHandlePremiumCheck();
    }

    @Override
    public void onExecuteProcess(FeedMvpPresenter.BoostType boostType) {
        // Runs after the presenter has approved the boost: a story opens the image source sheet,
        // and a showcase asks for confirmation before starting.
        switch (boostType) {
            case BOOST_STORY:
                setUpActionStorySheet();
                break;
            case BOOST_SHOWCASE:
                showAlertDialog((dialog, which) -> {
                    mPresenter.requestStartShowCase();
                }, (dialog, which) -> {
                    dialog.dismiss();
                }, R.string.want_to_showcase);
                break;
        }
    }

    /**
     * Offers camera (index 0) or gallery (index 1). The picked, cropped image comes back through
     * onActivityResultCallback as a data URI with RESULT_OK.
     */
    void setUpActionStorySheet() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.upload_from_camera));
        items.add(getResources().getString(R.string.upload_from_gallery));

        new ActionSheet(getContext(), items)
                .setTitle(getResources().getString(R.string.which_one_would_you_like_story))
                .setCancelTitle(getResources().getString(R.string.cancel))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.textPrimary))
                .setSizeTextTitle(13F)
                .setSizeTextCancel(13F)
                .setSizeTextData(13F)
                .create((s, index) -> {
                    switch (index) {
                        case 0:
                            //Camera
                            ImagePicker.Companion.with(this)
                                    .crop()
                                    .cameraOnly()
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;

                        case 1:
                            //Gallery
                            ImagePicker.Companion.with(this)
                                    .crop()
                                    .galleryOnly()
                                    .galleryMimeTypes(AppConstants.GALLERY_MIME_TYPES)
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;

                        default:
                            break;
                    }
                });
    }

    @Override
    public void onLoadedStory() {
        // Called by the presenter after a story upload finishes, so the story strip can show the
        // new story.
        storyAdapter.onUploadedStory();
    }

    @Override
    public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
        // Result sent back from a user profile screen. If CHANGED_AUTH is 1 the whole first page
        // is reloaded. Otherwise only the block flag is updated in the adapter.
        if (OtherUserActivity.OTHER_USER_ACTIVITY_CALLBACK == resultCode) {
            // The block flag is turned into "1" or "0" and then encrypted with the presenter
            // before the adapter gets it.
            String status = data.getBooleanExtra("IS_BLOCKED", false) ? "1" : "0";
            int isAuthorized = data.getIntExtra("CHANGED_AUTH", 0);

            if (isAuthorized == 1) {
                mPresenter.requestFeedList(selectedTab, 0);
            } else {
                feedAdapter.updateItemBlockStatus(mPresenter.getAesEncryptValue(status));
            }
        }

        // Checked separately from the profile result. Any RESULT_OK result that carries a data URI
        // is treated as a picked story image.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }

            if (uri != null) {
                // Kept before the upload so the authorization replay can send the same image
                // again.
                lastSelectedUri = uri;
                mPresenter.onUploadStory(uri);
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // Turns the picker's error result into a short toast with the picker's own error text.
            Toast.makeText(getContext(), ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStartStoryView(FeedResponse.Feed feed, boolean seen) {
        // Both values are stored so the story request can be replayed, and so onResponseStoryItem
        // knows whose header to show.
        userData = feed;
        lastSelectedReadStatus = seen;

        // A null feed entry means the story belongs to the signed-in user.
        if (feed == null) {//then its me not the others
            mPresenter.requestStoryItem(mPresenter.getCurrentUserId(), seen);
        } else {
            mPresenter.requestStoryItem(feed.getUserId(), seen);
        }
    }

    @Override
    public void onResponseStoryItem(List<StoryResponse.Data> storyDataList) {
        // Uses the owner saved in onStartStoryView, since the response carries only the story
        // items.
        showStories(userData, storyDataList);
    }

    private void showStories(FeedResponse.Feed userData, List<StoryResponse.Data> storyDataList) {

        ArrayList<MyStory> myStories = new ArrayList<>();
        // Nothing opens for a null or empty response.
        if (storyDataList == null || storyDataList.isEmpty()) {
            return;
        }
        try {
            // Dates are parsed in "yyyy-MM-dd HH:mm:ss" form after being decrypted.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            for (StoryResponse.Data data : storyDataList) {
                if (data == null) {
                    continue;
                }

                // Names and dates arrive encrypted and are decrypted one item at a time. An item
                // is skipped when either value decrypts to null.
                String imageName = mPresenter.getAesDecryptValue(data.getImageName());
                String imageDate = mPresenter.getAesDecryptValue(data.getCreationDate());

                if (imageName != null && imageDate != null) {
                    // The image URL is the CDN base plus the decrypted name. Each story's
                    // description text is the report prompt, which is why a description tap starts
                    // a report.
                    MyStory story = new MyStory(AppConstants.CDN_IMAGE_URL + imageName, sdf.parse(
                            imageDate), getString(R.string.report_user_text));
                    myStories.add(story);
                }
            }
        } catch (Exception e) {
        }

        // An exception such as a date that cannot be parsed stops the loop. Stories collected
        // before it are still shown, and if none were collected nothing opens.
        if (!myStories.isEmpty()) {
            //Opens a story view
            String id;
            // The header values come from the current user when userData is null. Otherwise they
            // come from the feed entry. id and username are captured by the click listener below.
            final String username;
            String city;
            String profile;

            if (userData == null) {//my own story
                id = mPresenter.getCurrentUserId();
                username = mPresenter.getCurrentUserName();
                city = mPresenter.getCurrentCity();
                profile = mPresenter.getCurrentUserProfileImage();
            } else {
                id = userData.getUserId();
                username = userData.getUsername();
                city = userData.getCity();
                profile = userData.getProfileImage();
            }

            // Each story shows for 5000 ms and playback starts at the first one.
            new StoryView.Builder(getActivity().getSupportFragmentManager())
                    .setStoriesList(myStories)
                    .setStoryDuration(5000)
                    .setTitleText(username)
                    .setSubtitleText(city)
                    .setTitleLogoUrl(AppConstants.CDN_IMAGE_URL + profile)
                    .setStoryClickListeners(new StoryClickListeners() {
                        @Override
                        public void onDescriptionClickListener(int position) {
                            // Asks for confirmation before opening the report screen with the
                            // owner's id, username and report type 3.
                            showAlertDialog((dialog, which) -> {
                                Intent intent = ReportActivity.getStartIntent(getContext());
                                intent.putExtra("Id", id);
                                intent.putExtra("username", username);
                                intent.putExtra("title", 3);

                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            }, R.string.report_sure);
                        }

                        @Override
                        public void onTitleIconClickListener(int position) {
                            // For another user, a profile object is rebuilt with each field
                            // encrypted through the presenter before opening the other-user
                            // screen. For the user's own story, a toast is shown instead.
                            if (userData != null) {
                                FeedResponse.Feed user = new FeedResponse.Feed();
                                user.setUserId(mPresenter.getAesEncryptValue(userData.getUserId()));
                                user.setUsername(mPresenter.getAesEncryptValue(userData.getUsername()));
                                user.setAbout(mPresenter.getAesEncryptValue(userData.getAbout()));
                                user.setProfileImage(mPresenter.getAesEncryptValue(userData.getProfileImage()));
                                user.setCity(mPresenter.getAesEncryptValue(userData.getCity()));
                                user.setBirthday(mPresenter.getAesEncryptValue(userData.getBirthday()));
                                user.setPhoneNumber(mPresenter.getAesEncryptValue(userData.getPhoneNumber()));
                                user.setHoroscope(mPresenter.getAesEncryptValue(userData.getHoroscope()));
                                user.setGender(mPresenter.getAesEncryptValue(userData.getGender()));
                                user.setPhoneNumberVisibility(mPresenter.getAesEncryptValue(userData.getPhoneNumberVisibility()));
                                user.setRelationType(mPresenter.getAesEncryptValue(userData.getRelationType()));
                                user.setSocialAccounts(mPresenter.getAesEncryptValue(userData.getSocialAccounts()));
                                user.setIsBlocked(mPresenter.getAesEncryptValue(userData.getIsBlocked()));
                                user.setSafeSearchType(mPresenter.getAesEncryptValue(userData.getSafeSearchType()));

                                Intent intent = OtherUserActivity.getStartIntent(getContext(), user);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getContext(), "Kendi profilinizi görüntüleyemezsiniz.", Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    })
                    .setOnStoryChangedCallback(position -> {
                    })
                    .setStartingIndex(0)
                    .setRtl(false) // Is Right To Left
                    .build()
                    .show();
        }
    }

    /**
     * Belirli aralıklarla aktif abonelikleri doğrular.
     * Google Play'deki gerçek durumu kontrol eder.
     */
    private void verifyActiveSubscriptions() {
        // Son doğrulamadan bu yana yeterli süre geçmiş mi kontrol et
        long currentTime = System.currentTimeMillis();
        // Returns early while under 15 minutes have passed since the last check. For example, a
        // check at minute 0 blocks calls at minute 10 and lets one through at minute 15.
        if (currentTime - lastSubscriptionVerificationTime < SUBSCRIPTION_CHECK_INTERVAL) {
            return;
        }
        // The time is recorded before the check runs, so a failed or thrown check also blocks new
        // attempts for a full interval.
        lastSubscriptionVerificationTime = currentTime;

        if (getActivity() != null) {
            try {
                AppBillingHelper billingHelper = AppBillingHelper.getInstance(getActivity());
                // The helper is a shared instance, so it is pointed at the current activity before
                // it is used.
                billingHelper.updateActivity(getActivity());
                billingHelper.verifyActiveSubscriptions(new AppBillingHelper.SubscriptionVerificationListener() {
                    @Override
                    public void onActiveSubscriptionFound(PurchaseInfo purchaseInfo) {
                        DebugLog.d("CIVARDA_BILLING", "Active subscription found: " + purchaseInfo.getProduct());

                        // Backend'e doğrulama için gönder
                        if (mPresenter != null) {
                            // A subscription found on the device is sent to the backend through
                            // the presenter for confirmation.
                            mPresenter.verifySubscriptionWithBackend(purchaseInfo);
                        }
                    }

                    @Override
                    public void onNoActiveSubscription() {
                        DebugLog.d("CIVARDA_BILLING", "No active subscription in Google Play");

                        // Google Play'de abonelik yoksa premium durumunu sıfırla
                        if (mPresenter != null) {
                            // With no active subscription, the presenter removes premium status.
                            mPresenter.revokePremiumStatus();
                        }
                    }

                    @Override
                    public void onVerificationError(String error) {
                        // Errors are only logged, and premium status is left unchanged.
                        DebugLog.e("CIVARDA_BILLING", "Subscription verification error: " + error);
                        // Hata durumunda backend durumuna dokunma
                    }
                });
            } catch (Exception e) {
                // A failure while setting up billing is logged and the screen carries on. The
                // timestamp has already been updated.
                DebugLog.e("CIVARDA_BILLING", "Error initializing billing for verification: " + e.getMessage());
            }
        }
    }

    /**
     * Nearme sekmesi aktifken üstteki şehir bannerını güncelle.
     * Premium olmayan kullanıcı için "Premium ol" butonu gösterilir.
     */
    private void updateNearmeBanner() {
        // The banner appears only on the near-me tab and is hidden for the others.
        boolean showNearme = "nearMe".equals(selectedTab);
        if (!showNearme) {
            nearmeBanner.setVisibility(View.GONE);
            return;
        }
        nearmeBanner.setVisibility(View.VISIBLE);

        String city = mPresenter.getCurrentCity();
        nearmeCityText.setText(city);

        CityPopulationCache cache = CityPopulationCache.getInstance(getActivity());
        // The count text fills a string template with the cache's formatted count.
        nearmeCountText.setText(getString(R.string.nearme_city_count, cache.getFormattedCount()));

        boolean premium = mPresenter.isPremium();
        // The premium button shows only for non-premium users. Its listener is set again on every
        // call, which replaces the previous one.
        nearmePremiumBtn.setVisibility(premium ? View.GONE : View.VISIBLE);
        nearmePremiumBtn.setOnClickListener(v -> mPresenter.onHandlePremiumCheck());
    }

    /**
     * Builds six empty feed entries, each made with the default constructor.
     */
    private List<FeedResponse.Feed> dummyFeedData() {
        List<FeedResponse.Feed> feedList = new ArrayList<>();
        feedList.add(new FeedResponse.Feed());
        feedList.add(new FeedResponse.Feed());
        feedList.add(new FeedResponse.Feed());
        feedList.add(new FeedResponse.Feed());
        feedList.add(new FeedResponse.Feed());
        feedList.add(new FeedResponse.Feed());

        return feedList;
    }

    /**
     * Builds six empty story entries, each made with the default constructor.
     */
    private List<FeedResponse.Stories> dummyStoryData() {
        List<FeedResponse.Stories> storiesList = new ArrayList<>();
        storiesList.add(new FeedResponse.Stories());
        storiesList.add(new FeedResponse.Stories());
        storiesList.add(new FeedResponse.Stories());
        storiesList.add(new FeedResponse.Stories());
        storiesList.add(new FeedResponse.Stories());
        storiesList.add(new FeedResponse.Stories());

        return storiesList;
    }

    @Override
    public void authorizationSuccessful(String action) {
        super.authorizationSuccessful(action);
        // Each action names the call that needed authorization, and each case replays it from
        // saved state. Any other action gets only the base class handling.
        switch (action) {
            case "doFeedApiCall":
                // Uses the current pageNumber, so the page that was being loaded is asked for
                // again instead of page 0.
                mPresenter.requestFeedList(selectedTab, pageNumber);
                break;
            case "doSetBoostShowcaseApiCall":
                mPresenter.requestStartShowCase();
                break;
            case "doGetMyPurchaseHistoryApiCall":
                // Repeats the balance check for the boost saved in onStartBoostCallback.
                mPresenter.getInAppProductBalance(lastSelectedBoostType);
                break;
            case "doGetStoryItemApiCall":
                // Repeats the story request with the owner and seen flag saved in
                // onStartStoryView.
                if (userData == null) {//my own story
                    mPresenter.requestStoryItem(mPresenter.getCurrentUserId(), lastSelectedReadStatus);
                } else {
                    mPresenter.requestStoryItem(userData.getUserId(), lastSelectedReadStatus);
                }
                break;
            case "doUploadStoryApiCall":
                // Sends the image saved in onActivityResultCallback again.
                mPresenter.onUploadStory(lastSelectedUri);
                break;
        }
    }
}
