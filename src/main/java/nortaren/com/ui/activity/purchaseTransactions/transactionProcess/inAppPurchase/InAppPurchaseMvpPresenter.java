package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import games.moisoni.google_iab.models.PurchaseInfo;

import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the coin, super-like and boost store asks of its presenter.
 */
public interface InAppPurchaseMvpPresenter<V extends InAppPurchaseMvpView> extends BaseMvpPresenter<V> {

    /**
     * Reports a purchase the store made to the backend; refererDetailsInfo may be null.
     */
    void onHandleInAppPurchase(PurchaseInfo purchaseInfo, RefererDetailsInfo refererDetailsInfo);

    /**
     * Shows the store's error message.
     */
    void onHandleBillingError(String errorMessage);
}
