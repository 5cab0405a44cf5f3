package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Adds nothing to BaseMvpView: the VIP success screen only shows that premium is active.
 */
public interface SubsOrderSuccessMvpView extends BaseMvpView {
}
