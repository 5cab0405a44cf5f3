package nortaren.com.ui.activity.menu.kissme;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the screen that lists who kissed the user makes on its presenter.
 */
public interface KissMvpPresenter<V extends KissMvpView> extends BaseMvpPresenter<V> {

    boolean isPremium();

    /**
     * Loads the interactions of the given list type (the server's subView).
     */
    void requestKissList(String subView);

    void getInAppProductBalance(DataManager.ConsumptionType remainingType);

    void InAppConsumption(DataManager.ConsumptionType remainingType);
}
