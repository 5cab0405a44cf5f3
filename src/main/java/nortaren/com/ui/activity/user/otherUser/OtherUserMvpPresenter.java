package nortaren.com.ui.activity.user.otherUser;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.utils.ReportBad;

/**
 * What the other-user profile screen asks of its presenter; ids are the other user's plain id.
 */
public interface OtherUserMvpPresenter<V extends OtherUserMvpView> extends BaseMvpPresenter<V> {

    String getCurrentUserId();

    boolean isPremium();

    void onHandleGalleryData(String Id);

    void onHandleBlockUser(String otherUserId);

    void onHandleDeleteBlockUser(String otherUserId);

    /**
     * Spends the social-account cost; socialType ("wp", "fb", "in") comes back to the view.
     */
    void onHandleConsumptionForSocial(String socialType);

    void onHandleUserComplaint(ReportBad.Complaint complaint, String otherUserId);

    /**
     * friendStatus 1 sends a friend request, 0 withdraws it.
     */
    void onHandleRequestFriendShip(String otherUserId, int friendStatus);

    void sendKissToUser(String otherUserId);

    /**
     * Checks whether the coin balance covers a call of the given type.
     */
    void onHandleInAppProductBalance(DataManager.ConsumptionType consumptionType);

    void requestSuperLike(String otherUserId);
}
