package nortaren.com.ui.activity.menu.friend;

import java.util.List;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FriendshipResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the friend screen: the first page and later pages of a tab, the blur status with
 * the coin balance, and the end of a consumption.
 */
public interface FriendMvpView extends BaseMvpView {

    /**
     * The first page of the selected tab; null when the answer carried no data.
     */
    void onResponseFriend(List<FriendshipResponse.Data> data);

    /**
     * A later page of the selected tab; null when the answer carried no data.
     */
    void onResponseFriendPaginate(List<FriendshipResponse.Data> data);

    /**
     * A consumption went through.
     */
    void executeProcess();

    /**
     * Whether blur is unlocked, and the coins bought (gift coins not counted).
     */
    void isBlurStatus(boolean isBlur, int coinsBalance);

    void isPremium(DataManager.VerifyStatus isPremium);
}
