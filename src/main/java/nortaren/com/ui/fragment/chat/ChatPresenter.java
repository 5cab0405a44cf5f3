/*
 * Loads the chat list a page at a time, by message-id cursor, and fetches the conversations
 * changed after a given message. It also reads the header balances from the purchase history,
 * counts friend requests and reports the stored premium status. Each request is added to the
 * shared CompositeDisposable. Each answer first checks that the view is still attached. List rows
 * pass through decryptChatList before they reach the view, and failures go to handleApiError or
 * handleApiCrash tagged with the endpoint's name.
 */
package nortaren.com.ui.fragment.chat;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ChatResponse;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter for the chat list: pages of conversations, the conversations changed since the newest
 * one shown, the header balances and the friend request count. Every call runs on the io scheduler
 * and answers on the ui scheduler.
 */
public class ChatPresenter<V extends ChatMvpView> extends BasePresenter<V> implements ChatMvpPresenter<V> {

    /**
     * Conversations per page of the cursor-paged list.
     */
    private static final int CHAT_PAGE_SIZE = 20;

    /**
     * Hands all three dependencies to BasePresenter; every request below reaches them through its
     * getters.
     */
    @Inject
    public ChatPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider,
                         CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public String getCurrentUserId() {
        return getDataManager().getCurrentUserId();
    }

    /**
     * A lastMessageId of 0 answers through onResponseChatList, any other through
     * onResponseChatListPaginate.
     */
    @Override
    public void requestChatList(long lastMessageId) {
        // Adding the subscription to the composite lets it be disposed together with the
        // presenter's other subscriptions.
        getCompositeDisposable().add(getDataManager()
                .doChatListPagedApiCall(lastMessageId, CHAT_PAGE_SIZE)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The answer can arrive after the screen has gone, so the view is only touched
                    // while it is attached.
                    if (!isViewAttached()) {
                        return;
                    }

                    // A success status with no data counts as a failure, so the view still hears
                    // onChatListFailed.
                    if (response.getStatus().getIsSuccess() && response.getData() != null) {
                        List<ChatResponse.Data> chatList = decryptChatList(response.getData().getItems());
                        // Without meta the page is treated as the last one: no cursor and hasMore
                        // false.
                        Long nextCursor = null;
                        boolean hasMore = false;
                        if (response.getData().getMeta() != null) {
                            nextCursor = response.getData().getMeta().getNextCursor();
                            hasMore = response.getData().getMeta().isHasMore();
                        }

                        // Only a positive id means a further page: 0 gives onResponseChatList,
                        // 5123 gives onResponseChatListPaginate, and a negative id is also taken
                        // as a first page.
                        if (lastMessageId > 0) {
                            getMvpView().onResponseChatListPaginate(chatList, nextCursor, hasMore);
                        } else {
                            getMvpView().onResponseChatList(chatList, nextCursor, hasMore);
                        }
                    } else {
                        getMvpView().onChatListFailed();
                        handleApiError("doChatListPagedApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // A thrown error (no answer or an unreadable one) ends the list request like a
                    // failed status, but only its message is passed on.
                    getMvpView().onChatListFailed();
                    handleApiCrash("doChatListPagedApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void requestChatListSince(long afterMessageId) {
        getCompositeDisposable().add(getDataManager()
                .doChatListSinceApiCall(afterMessageId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // Unlike the paged list, a failure here does not notify the view, so the rows
                    // already shown stay as they are.
                    if (response.getStatus().getIsSuccess() && response.getData() != null) {
                        getMvpView().onResponseChatListSince(decryptChatList(response.getData().getItems()));
                    } else {
                        handleApiError("doChatListSinceApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doChatListSinceApiCall", throwable.getMessage());
                }));
    }

    /**
     * The header shows the total coin balance and the super like balance.
     */
    @Override
    public void requestHeaderBalances() {
        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // A success without data or balance sends nothing, so the header keeps its
                    // previous numbers.
                    if (response.getStatus().getIsSuccess()) {
                        if (response.getData() != null && response.getData().getBalance() != null) {
                            // Balances arrive encrypted; each is decrypted and then turned into an
                            // int by validateAndConvertNumber.
                            int coinsBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getBalance().getCoinsBalance()));
                            int superLikeBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getBalance().getSuperLikeBalance()));
                            getMvpView().onHeaderBalances(coinsBalance, superLikeBalance);
                        }
                    } else {
                        handleApiError("doGetMyPurchaseHistoryApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());
                }));
    }

    /**
     * The count is the size of the first page of the "requests" list.
     */
    @Override
    public void requestFriendRequestCount() {
        getCompositeDisposable().add(getDataManager()
                .doGetFriendShipApiCall("requests", 0)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    if (response.getStatus().getIsSuccess()) {
                        // Missing data is reported as a count of 0 rather than skipped.
                        getMvpView().onFriendRequestCount(response.getData() != null ? response.getData().size() : 0);
                    } else {
                        handleApiError("doGetFriendShipApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doGetFriendShipApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void onHandlePremiumCheck() {
        // The stored premium status is used as an index into VerifyStatus.
        getMvpView().isPremium(DataManager.VerifyStatus.values()[getDataManager().getCurrentPremiumStatus()]);
    }

    /**
     * Decrypted copies of the rows; MESSAGE_ID is plain already.
     */
    private List<ChatResponse.Data> decryptChatList(List<ChatResponse.Data> encryptedList) {
        // A new list is always returned, and a null input gives an empty one, so the view never
        // receives null rows.
        List<ChatResponse.Data> chatList = new ArrayList<>();
        if (encryptedList == null) {
            return chatList;
        }
        // Rows keep the server's order, and each output row is a new object, so the encrypted
        // input rows are left unchanged.
        for (ChatResponse.Data row : encryptedList) {
            // The arguments are positional, so their order must match the ChatResponse.Data
            // constructor; swapping two String fields would still compile.
            chatList.add(new ChatResponse.Data(row.getMessageId(),
                    getAesDecryptValue(row.getUserId()),
                    getAesDecryptValue(row.getUsername()),
                    getAesDecryptValue(row.getProfileImage()),
                    getAesDecryptValue(row.getManuelStatus()),
                    getAesDecryptValue(row.getFromId()),
                    getAesDecryptValue(row.getMessage()),
                    getAesDecryptValue(row.getCreationDate()),
                    getAesDecryptValue(row.getUnreadCount())));
        }
        return chatList;
    }
}
