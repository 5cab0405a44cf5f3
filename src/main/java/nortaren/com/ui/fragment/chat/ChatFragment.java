package nortaren.com.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ChatResponse;
import nortaren.com.di.component.ActivityComponent;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.service.internal.socket.SocketManager;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.menu.friend.FriendActivity;
import nortaren.com.ui.activity.menu.kissme.KissActivity;
import nortaren.com.ui.activity.menu.like.LikeActivity;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.base.BaseFragment;

/**
 * The chat tab: the user's conversations with unread counts, paged by message id, searchable by
 * name and filtered to all or unread. It follows the user's message list on the socket, moving a
 * changed conversation to the top and telling MainActivity's badge about new messages.
 */
public class ChatFragment extends BaseFragment implements ChatMvpView,
        SwipeRefreshLayout.OnRefreshListener,
        ChatAdapter.Callback {

    public static final String TAG = "ChatFragment";

    @BindView(R.id.chatRecyclerView) RecyclerView chatRecyclerView;
    @BindView(R.id.swipe_container) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.coinBalancePill) View coinBalancePill;
    @BindView(R.id.coinBalanceText) TextView coinBalanceText;
    @BindView(R.id.superLikeBalancePill) View superLikeBalancePill;
    @BindView(R.id.superLikeBalanceText) TextView superLikeBalanceText;
    @BindView(R.id.visitorsButton) ImageView visitorsButton;
    @BindView(R.id.vipButton) ImageView vipButton;
    @BindView(R.id.searchIcon) ImageView searchIcon;
    @BindView(R.id.searchClose) ImageView searchClose;
    @BindView(R.id.searchEditText) EditText searchEditText;
    @BindView(R.id.normalHeaderRow) View normalHeaderRow;
    @BindView(R.id.searchHeaderRow) View searchHeaderRow;
    @BindView(R.id.filterAllTab) TextView filterAllTab;
    @BindView(R.id.filterUnreadTab) TextView filterUnreadTab;
    @BindView(R.id.myKissAction) View myKissAction;
    @BindView(R.id.myFriendAction) View myFriendAction;
    @BindView(R.id.friendBadge) TextView friendBadge;
    @BindView(R.id.likedYouSub) TextView likedYouSub;

    @Inject ChatMvpPresenter<ChatMvpView> mPresenter;
    @Inject ChatAdapter chatAdapter;
    @Inject LinearLayoutManager mLayoutManager;

    private BottomNavMessageBadgeViewModel badgeViewModel;

    /**
     * The cursor of the page after the last one loaded, null when there is none.
     */
    private Long nextCursor;
    /**
     * The cursor of the last page requested (0 for the first), sent again after a token refresh.
     */
    private long lastRequestedCursor = 0;
    private boolean loadingMore = false;
    /**
     * Set once the first page has arrived; later resumes then only ask for what changed.
     */
    private boolean listLoaded = false;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private SocketManager.SocketEventListener conversationUpdateListener;
    private SocketManager.SocketEventListener updateMessagesListener;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_chat, container, false);

        ActivityComponent component = getActivityComponent();

        // Without an activity component nothing is injected or bound, and the view stays inert.
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            defaultStatusBar();
            // The presenter is shared by every ChatFragment of this activity, so it is attached
            // again here and never detached (a detached presenter drops all later requests).
            mPresenter.onAttach(ChatFragment.this);
            badgeViewModel = new ViewModelProvider(requireActivity()).get(BottomNavMessageBadgeViewModel.class);
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        if (mPresenter == null) return;

        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        chatRecyclerView.setLayoutManager(mLayoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
        chatAdapter.setCurrentUserId(mPresenter.getCurrentUserId());
        chatAdapter.setCallback(ChatFragment.this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // Load more when the list cannot scroll further down and there is a next page.
        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && dy > 0 && nextCursor != null && !loadingMore) {
                    loadingMore = true;
                    lastRequestedCursor = nextCursor;
                    mPresenter.requestChatList(nextCursor);
                }
            }
        });

        // ── search row
        searchIcon.setOnClickListener(v -> {
            normalHeaderRow.setVisibility(View.GONE);
            searchHeaderRow.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
        });
        searchClose.setOnClickListener(v -> {
            searchEditText.setText("");
            hideKeyboard();
            searchHeaderRow.setVisibility(View.GONE);
            normalHeaderRow.setVisibility(View.VISIBLE);
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                chatAdapter.setQuery(s.toString());
            }
        });

        // ── All / Unread filter
        setUnreadFilter(false);
        filterAllTab.setOnClickListener(v -> setUnreadFilter(false));
        filterUnreadTab.setOnClickListener(v -> setUnreadFilter(true));

        // ── header pills
        coinBalancePill.setOnClickListener(v -> openScreen(InAppPurchaseActivity.getStartIntent(getContext(), "coins")));
        superLikeBalancePill.setOnClickListener(v -> openScreen(InAppPurchaseActivity.getStartIntent(getContext(), "superlike")));
        visitorsButton.setOnClickListener(v -> openScreen(VisitActivity.getStartIntent(getContext())));
        vipButton.setOnClickListener(v -> mPresenter.onHandlePremiumCheck());

        // ── shortcuts
        myKissAction.setOnClickListener(v -> openScreen(KissActivity.getStartIntent(getContext())));
        myFriendAction.setOnClickListener(v -> openScreen(FriendActivity.getStartIntent(getContext())));
        likedYouSub.setOnClickListener(v -> openScreen(LikeActivity.getStartIntent(getContext())));

        mSwipeRefreshLayout.setRefreshing(true);
        lastRequestedCursor = 0;
        mPresenter.requestChatList(0);
        mPresenter.requestFriendRequestCount();

        followMessageList();
    }

    /**
     * Listens to the user's message list on the socket (connecting it if needed). The socket
     * calls back on its own thread; the views are touched on the main thread.
     */
    private void followMessageList() {
        String currentUserId = mPresenter.getCurrentUserId();
        SocketManager socketManager = SocketManager.getInstance();

        // A conversation row (plain) for each stored message of either side.
        conversationUpdateListener = args -> {
            if (args.length == 0 || args[0] == null) return;
            ChatResponse.Data row = mGson.fromJson(args[0].toString(), ChatResponse.Data.class);
            mMainHandler.post(() -> {
                if (chatRecyclerView != null) {
                    chatAdapter.mergeItems(Collections.singletonList(row));
                }
            });
        };
        // A message sent to or by this user; one sent to this user lights the chat tab's dot.
        updateMessagesListener = args -> {
            if (args.length == 0 || !(args[0] instanceof JSONObject)) return;
            String toId = ((JSONObject) args[0]).optString("TO_ID");
            if (toId.equals(currentUserId)) {
                mMainHandler.post(() -> {
                    if (badgeViewModel != null) {
                        badgeViewModel.postOperation(BottomNavMessageBadgeViewModel.Operation.Increase);
                    }
                });
            }
        };
        socketManager.addEventListener("conversationUpdate", conversationUpdateListener);
        socketManager.addEventListener("updateMessages", updateMessagesListener);
        socketManager.subscribeMessageList(currentUserId);
    }

    private void setUnreadFilter(boolean unreadOnly) {
        filterAllTab.setSelected(!unreadOnly);
        filterUnreadTab.setSelected(unreadOnly);
        chatAdapter.setUnreadOnly(unreadOnly);
    }

    private void openScreen(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter == null) return;
        // Balances are refreshed on every resume so purchases made in other screens show up.
        bindCoinBalance(coinBalanceText);
        mPresenter.requestHeaderBalances();
        // Back from another screen (a chat room, say): ask for what changed meanwhile, and let
        // MainActivity recount the unread messages.
        if (listLoaded) {
            mPresenter.requestChatListSince(chatAdapter.getNewestMessageId());
            mPresenter.requestFriendRequestCount();
            if (badgeViewModel != null) {
                badgeViewModel.postOperation(BottomNavMessageBadgeViewModel.Operation.refresh);
            }
        }
    }

    @Override
    public void onRefresh() {
        lastRequestedCursor = 0;
        mPresenter.requestChatList(0);
    }

    @Override
    public void onResponseChatList(List<ChatResponse.Data> chatList, Long nextCursor, boolean hasMore) {
        if (chatRecyclerView == null) return;
        mSwipeRefreshLayout.setRefreshing(false);
        listLoaded = true;
        loadingMore = false;
        this.nextCursor = hasMore ? nextCursor : null;
        chatAdapter.addItems(chatList);
    }

    @Override
    public void onResponseChatListPaginate(List<ChatResponse.Data> chatList, Long nextCursor, boolean hasMore) {
        if (chatRecyclerView == null) return;
        loadingMore = false;
        this.nextCursor = hasMore ? nextCursor : null;
        chatAdapter.addOnItem(chatList);
    }

    @Override
    public void onResponseChatListSince(List<ChatResponse.Data> chatList) {
        if (chatRecyclerView == null) return;
        chatAdapter.mergeItems(chatList);
    }

    @Override
    public void onChatListFailed() {
        if (chatRecyclerView == null) return;
        mSwipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    @Override
    public void onHeaderBalances(int coins, int superLikeCount) {
        // Coins go through the shared CoinBalanceManager, which updates coinBalanceText.
        CoinBalanceManager.get().set(coins);
        if (superLikeBalanceText != null) {
            superLikeBalanceText.setText(String.valueOf(superLikeCount));
        }
    }

    @Override
    public void onFriendRequestCount(int count) {
        if (friendBadge == null) return;
        if (count > 0) {
            friendBadge.setText(String.valueOf(count));
            friendBadge.setVisibility(View.VISIBLE);
        } else {
            friendBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void isPremium(DataManager.VerifyStatus status) {
        // Only STATUS_ACTIVE opens the success screen; any other status opens the purchase screen.
        openScreen(status == DataManager.VerifyStatus.STATUS_ACTIVE
                ? SubsOrderSuccessActivity.getStartIntent(getContext())
                : SubsPurchaseActivity.getStartIntent(getContext()));
    }

    /**
     * Opens the conversation; its messages are read there, so the row's unread count goes to 0.
     */
    @Override
    public void onOpenChatRoom(ChatResponse.Data data) {
        chatAdapter.markRead(data.getUserId());

        Intent intent = ChatRoomActivity.getStartIntent(getActivity());
        intent.putExtra("userId", data.getUserId());
        intent.putExtra("username", data.getUsername() != null ? data.getUsername() : "");
        intent.putExtra("profileImage", data.getProfileImage() != null ? data.getProfileImage() : "");
        openScreen(intent);
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        switch (endPoint) {
            case "doChatListPagedApiCall":
                mPresenter.requestChatList(lastRequestedCursor);
                break;
            case "doChatListSinceApiCall":
                mPresenter.requestChatListSince(chatAdapter.getNewestMessageId());
                break;
            case "doGetMyPurchaseHistoryApiCall":
                mPresenter.requestHeaderBalances();
                break;
            case "doGetFriendShipApiCall":
                mPresenter.requestFriendRequestCount();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        SocketManager socketManager = SocketManager.getInstance();
        if (conversationUpdateListener != null) {
            socketManager.removeEventListener("conversationUpdate", conversationUpdateListener);
        }
        if (updateMessagesListener != null) {
            socketManager.removeEventListener("updateMessages", updateMessagesListener);
        }
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
