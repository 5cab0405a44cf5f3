package nortaren.com.ui.activity.chat;

import java.util.HashMap;
import java.util.List;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ChatRoomResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * What the chat room presenter asks of its screen. Messages reach the screen decrypted, marked
 * with id "-1".
 */
public interface ChatRoomMvpView extends BaseMvpView {

    void onResponseChat(List<ChatRoomResponse.Data> response);

    void onResponseChatEmpty();

    /**
     * One page of the history, oldest first. prevCursor is the id to ask the next older page
     * before, newestId the newest message of the room; isInitialPage marks the first page.
     */
    void onResponseChatRoomPaged(List<ChatRoomResponse.Data> items, Long prevCursor, Long newestId,
                                 boolean hasMore, boolean isInitialPage);

    /**
     * Adds a message the user sent, as plain text.
     */
    void adapterAddItem(String meId, String otherId, String message);

    /**
     * Takes the last message out again (the server refused it).
     */
    void adapterRemoveLastItem();

    void onOpenPayInAppTokenActivity();

    void onSuccessfulGift(String giftName);

    /**
     * The balances the server reported: tokenBalance, tokenGiftBalance, callUnitFee, tokenSpent.
     */
    void onLoadUserTokenInfo(HashMap<String, String> data);

    void onHandleUserBlockSuccessful();

    void onHandleDeleteUserBlockSuccessful();

    void onStartRecord();

    void onCompletedRecord();

    /**
     * The balance covers the call of this type.
     */
    void executeProcess(DataManager.ConsumptionType consumptionType);

    void insufficientBalance(DataManager.ConsumptionType consumptionType);

    void complaintSuccessful();
}
