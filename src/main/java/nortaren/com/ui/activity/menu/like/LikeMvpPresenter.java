package nortaren.com.ui.activity.menu.like;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the screen that lists who liked the user, or the user's matches makes on its presenter.
 */
public interface LikeMvpPresenter<V extends LikeMvpView> extends BaseMvpPresenter<V> {

    boolean isPremium();

    /**
     * Loads the interactions of the given list type (the server's subView).
     */
    void requestLikeList(String subView);

    void getInAppProductBalance(DataManager.ConsumptionType remainingType);

    void InAppConsumption(DataManager.ConsumptionType remainingType);
}
