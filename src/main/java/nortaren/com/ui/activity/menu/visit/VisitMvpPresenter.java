package nortaren.com.ui.activity.menu.visit;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the screen that lists who visited the user's profile makes on its presenter.
 */
public interface VisitMvpPresenter<V extends VisitMvpView> extends BaseMvpPresenter<V> {

    boolean isPremium();

    /**
     * Loads the interactions of the given list type (the server's subView).
     */
    void requestVisitList(String subView);

    void getInAppProductBalance(DataManager.ConsumptionType remainingType);

    void InAppConsumption(DataManager.ConsumptionType remainingType);
}
