package nortaren.com.ui.activity.user.otherUser;

import java.util.List;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * What the other-user presenter tells the profile screen.
 */
public interface OtherUserMvpView extends BaseMvpView {

    void closeProfileActivity();

    /**
     * The user's gallery, its fields still encrypted.
     */
    void onLoadGallery(List<GalleryResponse.Data> response);

    void onHandleUserBlockSuccessful();

    void onHandleDeleteUserBlockSuccessful();

    /**
     * result is true when the coins were spent and the account of socialType ("wp", "fb", "in")
     * may be opened, false when the balance does not cover it.
     */
    void onCallBackConsumptionForSocial(String socialType, boolean result);

    void complaintSuccessful();

    /**
     * The balance covers the call of this type.
     */
    void executeProcess(DataManager.ConsumptionType type);

    void insufficientBalance(DataManager.ConsumptionType type);

    void showDailyLimitFull();

    void onSuperLikeSuccess();

    /**
     * The server refused the super like for lack of rights (code 17).
     */
    void onSuperLikeInsufficient();
}
