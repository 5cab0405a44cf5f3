package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the in-app success screen asks of its presenter.
 */
public interface InAppOrderSuccessMvpPresenter<V extends InAppOrderSuccessMvpView> extends BaseMvpPresenter<V> {

    /**
     * Reads the balances from the backend, stores them and shows them.
     */
    void onHandleBalance();
}
