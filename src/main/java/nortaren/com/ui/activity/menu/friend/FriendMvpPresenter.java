package nortaren.com.ui.activity.menu.friend;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the friend screen makes on its presenter. Results come back through FriendMvpView.
 */
public interface FriendMvpPresenter<V extends FriendMvpView> extends BaseMvpPresenter<V> {

    boolean isPremium();

    void requestFriendShipBackLoad(String selectedTab, int pageNo);

    /**
     * Loads page pageNo (0 = first) of the tab "requests" or "myFriends".
     */
    void requestFriendShipList(String selectedTab, int pageNo);

    void getInAppProductBalance(DataManager.ConsumptionType balanceType);

    void InAppConsumption(DataManager.ConsumptionType balanceType);

    /**
     * friendStatus 1 sends or accepts a request, 0 withdraws, declines or removes a friend.
     */
    void onHandleRequestFriendShip(String otherUserId, int friendStatus);
}
