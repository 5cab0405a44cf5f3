package nortaren.com.ui.fragment.chat;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the chat list makes on its presenter. Results come back through ChatMvpView callbacks.
 */
public interface ChatMvpPresenter<V extends ChatMvpView> extends BaseMvpPresenter<V> {

    String getCurrentUserId();

    /**
     * lastMessageId 0 loads the first page; a page's cursor loads the page after it.
     */
    void requestChatList(long lastMessageId);

    /**
     * Loads the conversations whose last message is newer than afterMessageId.
     */
    void requestChatListSince(long afterMessageId);

    void requestHeaderBalances();

    /**
     * Counts the friend requests waiting for an answer.
     */
    void requestFriendRequestCount();

    void onHandlePremiumCheck();
}
