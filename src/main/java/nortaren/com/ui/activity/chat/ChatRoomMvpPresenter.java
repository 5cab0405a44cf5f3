package nortaren.com.ui.activity.chat;

import android.net.Uri;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.utils.ReportBad;

/**
 * Presenter contract for the chat room screen. V is the view type the presenter drives.
 */
public interface ChatRoomMvpPresenter<V extends ChatRoomMvpView> extends BaseMvpPresenter<V> {

    boolean isPremium();

    String getCurrentUserProfileImage();

    String getCurrentUserId();

    int getCoinBalance();

    void requestProfileInfo();

    /**
     * History can be loaded two ways: by page number here, or after a known last message id below.
     */
    void requestChatList(String chatRoomId, int pageNo);

    void requestChatRoomPaged(String chatMasterId, long lastMessageId);

    void requestSendMessageText(String chatRoomId, String message);

    void requestSendMessageImage(String chatRoomId, Uri imagePath);

    void requestSendLocationMessage(String chatRoomId, double latitude, double longitude);

    void requestSendMessageVoice(String chatRoomId, String audioPath);

    void requestSendMessageVideo(String chatRoomId, Uri videoPath);

    void onRecordingStarted();

    void onRecordingCompleted();

    void onHandleSendGiftCoin(String toUser, int toCoin, String giftId);

    /**
     * Same as the overload above, but it also takes the chat room id.
     */
    void onHandleSendGiftCoin(String toUser, int toCoin, String giftId, String chatRoomId);

    void onHandleInAppProductBalance(DataManager.ConsumptionType consumptionType);

    void onHandleBlockUser(String toUserId);

    void onHandleDeleteBlockUser(String blockId);

    void onHandleUserReport(ReportBad.Complaint complaintType, String toUserId);
}
