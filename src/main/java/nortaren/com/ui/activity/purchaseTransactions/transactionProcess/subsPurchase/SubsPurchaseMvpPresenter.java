package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase;

import games.moisoni.google_iab.models.PurchaseInfo;

import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the paywall asks of its presenter.
 */
public interface SubsPurchaseMvpPresenter<V extends SubsPurchaseMvpView> extends BaseMvpPresenter<V> {

    /**
     * Reports a subscription the store sold to the backend; premium is recorded once the backend
     * accepts it. refererDetailsInfo may be null.
     */
    void onHandlePremium(PurchaseInfo purchaseInfo, RefererDetailsInfo refererDetailsInfo);

    /**
     * Shows the store's error message.
     */
    void onHandleBillingError(String errorMessage);
}
