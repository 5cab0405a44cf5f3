/*
 * Declares what a chat room presenter offers its view. It reads the current user's premium flag,
 * profile image, id and coin balance, and loads messages either by page number or from a last
 * message id. It sends text, image, location, voice and video messages, receives recording start
 * and completion callbacks, sends gifts with or without a note, and blocks, unblocks or reports
 * another user. The type parameter binds the presenter to a view extending ChatRoomMvpView.
 */
package nortaren.com.ui.activity.chat;

import android.net.Uri;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.utils.ReportBad;

public interface ChatRoomMvpPresenter<V extends ChatRoomMvpView> extends BaseMvpPresenter<V> {

    boolean isPremium();

    String getCurrentUserProfileImage();

    String getCurrentUserId();

    int getCoinBalance();

    void requestProfileInfo();

    void requestChatList(String otherUserId, int pageNo);

    /**
     * Paging here is keyed by a message id, while requestChatList takes a page number.
     */
    void requestChatRoomPaged(String otherUserId, long lastMessageId);

    void requestSendMessageText(String otherUserId, String message);

    void requestSendMessageImage(String otherUserId, Uri imagePath);

    void requestSendLocationMessage(String otherUserId, double latitude, double longitude);

    void requestSendMessageVoice(String otherUserId, String audioPath);

    void requestSendMessageVideo(String otherUserId, Uri videoPath);

    void onRecordingStarted();

    void onRecordingCompleted();

    void onHandleSendGiftCoin(String otherUserId, int giftCoin, String giftName);

    /**
     * Same as the overload above, but it also takes the note sent with the gift.
     */
    void onHandleSendGiftCoin(String otherUserId, int giftCoin, String giftName, String note);

    void onHandleInAppProductBalance(DataManager.ConsumptionType consumptionType);

    void onHandleBlockUser(String toUserId);

    void onHandleDeleteBlockUser(String otherUserId);

    void onHandleUserReport(ReportBad.Complaint complaintType, String toUserId);
}
