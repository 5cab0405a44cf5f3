package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import io.branch.referral.Branch;
import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.Currency;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.MainApplication;
import nortaren.com.data.DataManager;
import nortaren.com.service.external.analytics.BranchIOAnalyticsHelper;
import nortaren.com.service.external.analytics.CapiDeviceData;
import nortaren.com.service.external.analytics.ConsentManager;
import nortaren.com.service.external.analytics.FirebaseAnalyticsHelper;
import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.DebugLog;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Sends a completed purchase to the backend. Analytics fire and the success screen opens only
 * after the backend reports success.
 */
public class InAppPurchasePresenter<V extends InAppPurchaseMvpView> extends BasePresenter<V> implements InAppPurchaseMvpPresenter<V> {

    @Inject
    public InAppPurchasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onHandleBillingError(String errorMessage) {
        getMvpView().onError(errorMessage);
    }

    @Override
    public void onHandleInAppPurchase(PurchaseInfo purchaseInfo, RefererDetailsInfo refererDetailsInfo) {
        // A null or empty token is treated as a payment still in progress, and no request is made.
        if (purchaseInfo.getPurchaseToken() != null && !purchaseInfo.getPurchaseToken().isEmpty()) {
            String conversionValue          = purchaseInfo.getPurchaseToken();
            String orderId                  = purchaseInfo.getOrderId();
            String product                  = purchaseInfo.getProduct();
            // The formatted price is passed as transactionId and becomes the "price" field.
            String transactionId            = purchaseInfo.getProductInfo().getOneTimePurchaseOfferFormattedPrice();
            String transactionCurrencyCode  = purchaseInfo.getProductInfo().getOneTimePurchaseOfferPriceCurrencyCode();
            ProductInfo productInfo         = purchaseInfo.getProductInfo();

            getMvpView().showLoading();
            // Added to the composite so the request is disposed together with the presenter.
            getCompositeDisposable().add(
                getDataManager().doSetInAppPurchasedApiCall(InAppPurchasedToJSONString(conversionValue, orderId, product, transactionId,  transactionCurrencyCode))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response ->{
                    if (response.getStatus().getIsSuccess()) {
                            DebugLog.e("FBDUP", "BACKEND_SUCCESS [INAPP] order=" + orderId + " -> FB event firing");
                            sendFirebaseAddPaymentInfoEvent(productInfo, refererDetailsInfo, orderId);
                            getMvpView().confirmationPurchased();
                    } else {
                            // The endpoint name passed here is what authorizationSuccessful
                            // matches to resend the purchase.
                            handleApiError("doSetInAppPurchasedApiCall", response.getStatus());
                    }
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                },throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    handleApiCrash("doSetInAppPurchasedApiCall", throwable.getMessage());
                })
            );
        } else {
            getMvpView().confirmationOfPaymentInProgress();
        }
    }

    /**
     * Every value is encrypted. Nulls become "", except price, which becomes "0". On JSONException
     * the JSON built so far is still returned.
     */
    public String InAppPurchasedToJSONString(String conversionValue, String orderId, String product, String transactionId, String transactionCurrencyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("purchaseToken", getAesEncryptValue(conversionValue    != null ? conversionValue : ""));
            json.put("orderId"      , getAesEncryptValue(orderId            != null ? orderId : ""));
            json.put("productId"    , getAesEncryptValue(product            != null ? product : ""));
            json.put("price"        , getAesEncryptValue(transactionId      != null ? transactionId : "0"));
            // Ad consent is sent as "1" or "0".
            json.put("capiAtt"      , getAesEncryptValue(ConsentManager.isAdConsentGranted() ? "1" : "0"));
            CapiDeviceData.putInto(json, this::getAesEncryptValue);
            json.put("capiValue"    , getAesEncryptValue(BranchIOAnalyticsHelper.moneyStringClean(transactionId != null ? transactionId : "0")));
            json.put("capiCurrency" , getAesEncryptValue(transactionCurrencyCode != null ? transactionCurrencyCode : ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    void sendFirebaseAddPaymentInfoEvent(ProductInfo productDetails, RefererDetailsInfo refererDetailsInfo, String orderId) {
        String product      = productDetails.getProduct();
        String name         = productDetails.getName();
        String type         = productDetails.getType();
        String priceCurrencyCode = productDetails.getOneTimePurchaseOfferPriceCurrencyCode();
        String formattedPrice  = productDetails.getOneTimePurchaseOfferFormattedPrice();
        // The UTM source is only a fallback. The Branch "~channel" overwrites it when that lookup
        // succeeds. If the lookup throws, the Branch event is skipped and the UTM value goes to
        // Firebase.
        String appReferName = refererDetailsInfo != null ? refererDetailsInfo.getUtmSource() : null;

        try {
            appReferName = Branch.getInstance().getLatestReferringParamsSync().getString("~channel");
            BranchIOAnalyticsHelper.getInstance(null).addPaymentInfoEvent(product, name, type, priceCurrencyCode, formattedPrice, appReferName);
        } catch (Exception exception) { }

        try {
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, name);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, type);
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, priceCurrencyCode);
            // The order id is the event id, which ties the event to one order. It is empty when
            // the order id is null.
            params.putString("event_id", orderId != null ? orderId : "");
            AppEventsLogger logger = AppEventsLogger.newLogger(MainApplication.getContext());
            String sanitizedPrice = BranchIOAnalyticsHelper.moneyStringClean(formattedPrice);
            DebugLog.e("FBDUP", "FB_PURCHASE_EVENT [INAPP] product=" + product
                + " price=" + sanitizedPrice + " cur=" + priceCurrencyCode);
            // BigDecimal rejects a non-numeric cleaned price with NumberFormatException.
            // Currency.getInstance rejects an unknown code with IllegalArgumentException.
            // NumberFormatException is a subclass of IllegalArgumentException, so its catch must
            // stay first.
            logger.logPurchase(new BigDecimal(sanitizedPrice),
                Currency.getInstance(priceCurrencyCode), params);
        } catch (NumberFormatException e) {
            // ignore
        } catch (IllegalArgumentException e) {
            DebugLog.e("COIN_INAPP_ANALYTICS", "❌ Facebook IllegalArgumentException: " + e.getMessage());
        } catch (Exception e) {
            DebugLog.e("COIN_INAPP_ANALYTICS", "❌ Facebook Exception: " + e.getMessage());
        }

        // Sent even if the Branch or Facebook steps above failed. A price the helper cannot read
        // (e.g. "₺1.299,99" of the larger packs) drops the event, not the purchase.
        try {
            FirebaseAnalyticsHelper.getInstance(null).addPaymentInfoEvent(product, name, type, priceCurrencyCode, formattedPrice, appReferName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
