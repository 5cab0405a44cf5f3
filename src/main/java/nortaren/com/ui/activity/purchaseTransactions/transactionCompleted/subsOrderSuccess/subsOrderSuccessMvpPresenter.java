package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to BaseMvpPresenter: the VIP success screen asks its presenter for nothing more.
 */
public interface subsOrderSuccessMvpPresenter<V extends SubsOrderSuccessMvpView> extends BaseMvpPresenter<V> {
}
