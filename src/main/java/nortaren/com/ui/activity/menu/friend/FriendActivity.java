/*
 * Shows a two-tab friendship list and feeds it from FriendPresenter. On first creation, on a tab
 * switch and in executeProcess, the screen starts at page 0 and first asks for the balance;
 * isBlurStatus then stores the blur flag and coin count and only after that requests the list.
 * Page 0 results arrive in onResponseFriend, which clears the loading overlay, unfreezes the list,
 * fills the adapter and sets the banner and tab count, while later pages arrive in
 * onResponseFriendPaginate and are appended. selectedTab and pageNumber are the shared state that
 * every list request reads, so each path sets them before a request is fired.
 */
package nortaren.com.ui.activity.menu.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trinnguyen.SegmentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FriendshipResponse;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.PageLoadingHelper;
import nortaren.com.utils.SafeAreaHelper;

/**
 * Friend screen. Two tabs:
 *  - Requests: incoming friendship requests
 *  - My friends: the user's friends
 */
public class FriendActivity extends BaseActivity implements FriendMvpView,
        FriendShipAdapter.Callback, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "FriendActivity";

    /**
     * Item actions reach this activity through the callback set in onCreate, which forwards them
     * to requestFriendShip and buyBlurInApp.
     */
    @Inject
    FriendShipAdapter friendShipAdapter;
    @Inject
    FriendMvpPresenter<FriendMvpView> mPresenter;
    @Inject
    LinearLayoutManager mLayoutManager;

    @BindView(R.id.friendship_recyclerView)
    RecyclerView friendShipRecyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.segmentControl)
    SegmentView segmentControl;
    @BindView(R.id.friend_vip_banner)
    View friendVipBanner;
    @BindView(R.id.friend_banner_title)
    TextView friendBannerTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    /**
     * Holds either "requests" or "myFriends". It is sent to the presenter as the tab and compared
     * by exact string in onResponseFriend, so any other value gets no banner and no tab count.
     */
    private String selectedTab = "requests";
    /**
     * Page 0 is a fresh load. The presenter sends page 0 to onResponseFriend and any higher page
     * to onResponseFriendPaginate, so resetting this value decides which callback handles the next
     * response.
     */
    private int pageNumber = 0;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FriendActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_friend);
        hideSystemUI();
        // Injection and view binding must come before setUp and any presenter call, because both
        // read the injected fields and the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        SafeAreaHelper.applyStatusBarInsets(this, toolbar);

        // The presenter reports results through the attached view, so it is attached before the
        // first request in onCreate.
        mPresenter.onAttach(this);
        friendShipAdapter.setCallback(this);

        setUp();
        // Load the blur status and coin balance; the friendship list is requested afterwards.
        mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    /**
     * Set only in isBlurStatus. Refresh and scroll paging reuse the last stored values without
     * asking for the balance again.
     */
    private boolean isInAppBlur = false;
    private int coinsBalance = 0;

    @Override
    protected void setUp() {

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        friendShipRecyclerView.setLayoutManager(mLayoutManager);
        friendShipRecyclerView.setItemAnimator(new DefaultItemAnimator());
        friendShipRecyclerView.setAdapter(friendShipAdapter);
        // The list stays frozen while the loading overlay is shown. onResponseFriend lifts this
        // after the first page arrives.
        friendShipRecyclerView.suppressLayout(true);
        ViewGroup friendContentContainer = findViewById(R.id.friend_content_container);
        PageLoadingHelper.show(friendContentContainer);

        // Segment tab
        segmentControl.setSelectedIndex(0); // defaulted
        segmentControl.setText(0, getResources().getString(R.string.requests));
        segmentControl.setText(1, getResources().getString(R.string.myFriends));
        segmentControl.setNumSegments(2);
        segmentControl.setOnSegmentItemSelectedListener(new SegmentView.OnSegmentItemSelectedListener() {
            @Override
            public void onSegmentItemSelected(int newSelectedIndex) {
                // Index 0 selects requests and index 1 selects my friends. Both show the overlay
                // again before reloading.
                switch (newSelectedIndex) {
                    case 0:
                        ViewGroup mFriendContentContainer = findViewById(R.id.friend_content_container);
                        PageLoadingHelper.show(mFriendContentContainer);
                        selectedTab = "requests";
                        break;
                    case 1:
                        ViewGroup mMyFriendContentContainer = findViewById(R.id.friend_content_container);
                        PageLoadingHelper.show(mMyFriendContentContainer);
                        selectedTab = "myFriends";
                        break;
                }
                // Resetting to page 0 makes the response go through onResponseFriend as a fresh
                // first page instead of being appended.
                pageNumber = 0;
                // The list is not requested directly here; it follows from isBlurStatus once the
                // balance arrives.
                mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
            }

            @Override
            public void onSegmentItemReselected(int newReselectedIndex) {
            }
        });

        // VIP banner → SubsPurchaseActivity.
        friendVipBanner.setOnClickListener(v -> {
            startActivity(SubsPurchaseActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        // Swipe to refresh color
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Load the next page when the list is scrolled to the bottom
        friendShipRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) returns false at the bottom, and dy > 0 limits this to
                // downward scrolls. For example, on page 0 this requests page 1, and that result
                // is appended via onResponseFriendPaginate.
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    pageNumber = pageNumber + 1;
                    mPresenter.requestFriendShipList(selectedTab, pageNumber);
                }
            }

        });

        toolbarCloseButton.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void isPremium(DataManager.VerifyStatus isPremium) {
        // Active subscription opens the success screen, otherwise the paywall.
        Intent intent = isPremium == DataManager.VerifyStatus.STATUS_ACTIVE
                ? SubsOrderSuccessActivity.getStartIntent(this)
                : SubsPurchaseActivity.getStartIntent(this);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponseFriend(List<FriendshipResponse.Data> data) {
        // Clears the overlay shown by setUp or a tab switch, and unfreezes the list that setUp
        // suppressed.
        ViewGroup friendContentContainer = findViewById(R.id.friend_content_container);
        PageLoadingHelper.hide(friendContentContainer);
        friendShipRecyclerView.suppressLayout(false);
        mSwipeRefreshLayout.setRefreshing(false);

        // Premium comes from the presenter (stored status equal to 1). Blur and coins are the
        // values last set by isBlurStatus.
        friendShipAdapter.addItems(data, selectedTab, isInAppBlur, mPresenter.isPremium(), coinsBalance);

        // Pending-requests banner: only shown on the requests tab when there are requests.
        boolean isPending = "requests".equals(selectedTab);
        // A null list is treated like an empty one, so the banner is hidden.
        boolean hasPending = data != null && !data.isEmpty();
        if (isPending && hasPending) {
            // For example, three requests on the requests tab format the title with 3 and make the
            // banner visible.
            friendBannerTitle.setText(getString(R.string.friend_banner_title_fmt, data.size()));
            friendVipBanner.setVisibility(View.VISIBLE);
        } else {
            friendVipBanner.setVisibility(View.GONE);
        }

        // Update segment tab titles with counts on the first page load only.
        int count = (data != null) ? data.size() : 0;
        if ("requests".equals(selectedTab)) {
            segmentControl.setText(0, getString(R.string.requests)
                    + (count > 0 ? " · " + count : ""));
        } else if ("myFriends".equals(selectedTab)) {
            segmentControl.setText(1, getString(R.string.myFriends)
                    + (count > 0 ? " · " + count : ""));
        }
    }

    @Override
    public void onResponseFriendPaginate(List<FriendshipResponse.Data> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Only appends. The overlay, banner and tab counts stay as they were, and data may be null
        // when the server returned none.
        friendShipAdapter.addOnItem(data);
    }

    @Override
    public void executeProcess() {
        // Runs after a successful consumption. It moves the segment control to index 1, resets
        // paging and reloads through the balance call.
        segmentControl.setSelectedIndex(1);
        pageNumber = 0;
        mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
    }

    @Override
    public void isBlurStatus(boolean isBlur, int coinsBalance) {
        // This is the second step of the balance-then-list chain. The stored values must be set
        // before the list request, because onResponseFriend passes them to the adapter.
        this.coinsBalance = coinsBalance;
        isInAppBlur = isBlur;
        mPresenter.requestFriendShipList(selectedTab, pageNumber);
    }

    @Override
    public void requestFriendShip(String otherUserId, int friendStatus) {
        // Sends the friendship change to the server. No list reload follows from here.
        mPresenter.onHandleRequestFriendShip(otherUserId, friendStatus);
    }

    @Override
    public void buyBlurInApp() {
        // A successful consumption comes back as executeProcess.
        mPresenter.InAppConsumption(DataManager.ConsumptionType.BLUR);
    }

    /*
     * Call when the refresh layer is pulled in
     * */
    @Override
    public void onRefresh() {
        // Pull-to-refresh skips the balance call and reloads page 0 with the stored blur flag and
        // coin count.
        pageNumber = 0;
        mPresenter.requestFriendShipList(selectedTab, pageNumber);
    }

    /**
     * Dummy value for list set
     */

    private List<FriendshipResponse.Data> dummyFriendshipData() {
        // Builds 15 default-constructed entries.
        List<FriendshipResponse.Data> dummyList = new ArrayList<>();
        for (int x = 0; x < 15; x++) {
            FriendshipResponse.Data data = new FriendshipResponse.Data();
            dummyList.add(data);
        }
        return dummyList;
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        // The endpoint names match the tags FriendPresenter passes to handleApiError and
        // handleApiCrash, so each case replays the matching request with the current tab and page.
        // Other names are ignored here.
        switch (endPoint) {
            case "doGetFriendShipApiCall" :
                mPresenter.requestFriendShipList(selectedTab, pageNumber);
                break;
            case "doGetMyPurchaseHistoryApiCall" :
                mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
                break;
            case "doSetInAppConsumptionApiCall" :
                mPresenter.InAppConsumption(DataManager.ConsumptionType.BLUR);
                break;
        }
    }

}
