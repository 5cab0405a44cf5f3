package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SubscriptionOfferDetails;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.service.external.analytics.CapiDeviceData;
import nortaren.com.service.external.analytics.ConsentManager;
import nortaren.com.service.external.analytics.FirebaseAnalyticsHelper;
import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.service.internal.billing.PurchaseRetryManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Reports a subscription the store sold to the backend. Premium is recorded, the analytics event
 * fires and the success screen opens only after the backend accepts it.
 */
public class SubsPurchasePresenter<V extends SubsPurchaseMvpView> extends BasePresenter<V> implements SubsPurchaseMvpPresenter<V> {

    @Inject
    public SubsPurchasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onHandleBillingError(String errorMessage) {
        getMvpView().onError(errorMessage);
    }

    @Override
    public void onHandlePremium(PurchaseInfo purchaseInfo, RefererDetailsInfo refererDetailsInfo) {
        String purchaseToken = purchaseInfo.getPurchaseToken();
        // A null or empty token is a payment still in progress; nothing is reported.
        if (purchaseToken == null || purchaseToken.isEmpty()) {
            getMvpView().confirmationOfPaymentInProgress();
            return;
        }
        String orderId = purchaseInfo.getOrderId();
        String subscriptionId = purchaseInfo.getProduct();
        String price = formattedPrice(purchaseInfo.getProductInfo());

        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doSetPremiumApiCall(subscriptionToJSONString(purchaseToken, orderId, subscriptionId, price))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // The backend accepted the subscription: premium and its details are
                        // stored, and the purchase leaves the retry queue.
                        getDataManager().updatePremiumStatus(DataManager.ActiveStatus.STATUS_ACTIVE);
                        getDataManager().updatePremiumInfo(purchaseToken, orderId, subscriptionId);
                        PurchaseRetryManager.getInstance().markPurchaseCompleted(orderId);
                        sendSubscriptionEvent(subscriptionId, price, refererDetailsInfo);
                        getMvpView().confirmationPurchased();
                    } else {
                        // The endpoint name is what authorizationSuccessful matches to resend.
                        handleApiError("doSetPremiumApiCall", response.getStatus());
                    }
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    handleApiCrash("doSetPremiumApiCall", throwable.getMessage());
                }));
    }

    /**
     * Logs the subscription to Firebase, grouped by the install's utm_source.
     */
    void sendSubscriptionEvent(String subscriptionId, String price, RefererDetailsInfo refererDetailsInfo) {
        BillingHelper.Subscription subscription = BillingHelper.Subscription.findByName(subscriptionId);
        FirebaseAnalyticsHelper.getInstance(null).subscriptionGroupByUtmSource(subscriptionId,
                subscription != null ? subscription.name() : null, null, price, refererDetailsInfo);
    }

    /**
     * The formatted price of the first pricing phase of the first offer, or "0" when the store
     * lists none.
     */
    private String formattedPrice(ProductInfo productInfo) {
        if (productInfo == null || productInfo.getSubscriptionOfferDetails() == null
                || productInfo.getSubscriptionOfferDetails().isEmpty()) {
            return "0";
        }
        SubscriptionOfferDetails offer = productInfo.getSubscriptionOfferDetails().get(0);
        if (offer.getPricingPhases() == null || offer.getPricingPhases().isEmpty()) return "0";
        String price = offer.getPricingPhases().get(0).getFormattedPrice();
        return price != null ? price : "0";
    }

    /**
     * The body FeedPresenter and PurchaseRetryManager send for a subscription: every value
     * encrypted, plus the device fields.
     */
    private String subscriptionToJSONString(String purchaseToken, String orderId, String subscriptionId, String price) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("purchaseToken", getAesEncryptValue(purchaseToken));
            jsonObject.put("orderId", getAesEncryptValue(orderId != null ? orderId : ""));
            jsonObject.put("subscriptionId", getAesEncryptValue(subscriptionId != null ? subscriptionId : ""));
            jsonObject.put("price", getAesEncryptValue(price));
            jsonObject.put("capiAtt", getAesEncryptValue(ConsentManager.isAdConsentGranted() ? "1" : "0"));
            CapiDeviceData.putInto(jsonObject, this::getAesEncryptValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
