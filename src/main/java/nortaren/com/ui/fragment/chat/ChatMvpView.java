package nortaren.com.ui.fragment.chat;

import java.util.List;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ChatResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * What the chat list presenter calls back on its screen. Conversation rows arrive decrypted.
 */
public interface ChatMvpView extends BaseMvpView {

    /**
     * The first page of conversations; nextCursor is null when there is no further page.
     */
    void onResponseChatList(List<ChatResponse.Data> chatList, Long nextCursor, boolean hasMore);

    /**
     * A further page, to be appended.
     */
    void onResponseChatListPaginate(List<ChatResponse.Data> chatList, Long nextCursor, boolean hasMore);

    /**
     * Conversations with messages newer than the ones shown, newest first.
     */
    void onResponseChatListSince(List<ChatResponse.Data> chatList);

    /**
     * A list request failed; its error was already handled.
     */
    void onChatListFailed();

    void onHeaderBalances(int coins, int superLikeCount);

    void onFriendRequestCount(int count);

    void isPremium(DataManager.VerifyStatus status);
}
