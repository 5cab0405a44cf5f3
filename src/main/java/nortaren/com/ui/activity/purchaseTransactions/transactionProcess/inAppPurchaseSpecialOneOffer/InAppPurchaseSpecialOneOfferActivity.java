/*
 * Screen that sells a single coin pack. The buy button starts a purchase of IN_APP_COINS_800
 * through AppBillingHelper, which answers through the InAppBillingListener callbacks. On a
 * successful purchase the activity writes a row to the local purchase history database, remembers
 * the purchase and passes it to the presenter together with the latest install-referrer details.
 * The presenter reports it to the backend and calls back confirmationPurchased or
 * confirmationOfPaymentInProgress. Referrer details arrive separately through onResponseOK and can
 * still be null at that point. After re-authorization of the backend call, authorizationSuccessful
 * resends the remembered purchase once.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.db.AppExecutors;
import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.data.db.PurchaseHistoryDatabase;
import nortaren.com.service.external.analytics.FirebaseAnalyticsHelper;
import nortaren.com.service.external.referrer.GoogleRefererHelper;
import nortaren.com.service.external.referrer.RefererListener;
import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.service.internal.billing.AppBillingHelper;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.service.internal.billing.InAppBillingListener;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.ClickSpan;
import nortaren.com.utils.DebugLog;

public class InAppPurchaseSpecialOneOfferActivity extends BaseActivity implements InAppPurchaseSpecialOneOfferMvpView, InAppBillingListener, RefererListener {

    @Inject
    InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView> mPresenter;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.in_app_buy)
    MaterialButton inAppBuy800;

    @BindView(R.id.privacyPolicyCheck)
    TextView privacyPolicyCheck;

    @BindView(R.id.oldPrice)
    TextView oldPrice;

    private AppBillingHelper mAppBillingHelper;
    /**
     * Filled only by onResponseOK from the referrer helper; it stays null until that callback has
     * run, and the presenter accepts null.
     */
    private RefererDetailsInfo refererDetailsInfo;
    private PurchaseHistoryDatabase purchaseHistoryDB;
    /**
     * Purchase most recently handed to the presenter; authorizationSuccessful reads it to resend,
     * then clears it, so each remembered purchase is resent at most once.
     */
    private PurchaseInfo currentPurchaseInfo;
    /**
     * Turned on after the first successful purchase callback, so one activity instance stores and
     * reports at most one purchase and ignores any further success callbacks.
     */
    private boolean isResponseUsed = false;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, InAppPurchaseSpecialOneOfferActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_pay_discounted_token);
        hideSystemUI();
        // Injection must come before onAttach below, or mPresenter is null. Binding must come
        // before setUp, which reads the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        mPresenter.onAttach(this);
        mAppBillingHelper = AppBillingHelper.getInstance(this);
        // The listener is registered before initialize, so any callback the helper raises from
        // then on reaches this activity.
        mAppBillingHelper.setInAppBillingListener(this);
        mAppBillingHelper.initialize();

        FirebaseAnalyticsHelper.getInstance(this);

        setUpGoogleReferer();
        setUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {
        purchaseHistoryDB = PurchaseHistoryDatabase.getInstance(this);
        // ORs the strike-through bit into the existing flags, keeping the other paint flags, so
        // the old price is drawn crossed out.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        toolbarCloseButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });

        // Only starts the purchase; the result comes back through onResponseInAppSuccessful, or
        // through onPayInAppError on failure.
        inAppBuy800.setOnClickListener(v -> mAppBillingHelper.purchase(BillingHelper.InAppProducts.IN_APP_COINS_800));

        // Each clickify call turns the text of one string resource inside the policy line into a
        // link. The three links open UserPolicyActivity, PrivacyActivity and KVKKTextActivity.
        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_1), () -> {
            startActivity(UserPolicyActivity.getStartIntent(InAppPurchaseSpecialOneOfferActivity.this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_2), () -> {
            startActivity(PrivacyActivity.getStartIntent(InAppPurchaseSpecialOneOfferActivity.this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_3), () -> {
            startActivity(KVKKTextActivity.getStartIntent(InAppPurchaseSpecialOneOfferActivity.this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
    }

    void setUpGoogleReferer() {
        GoogleRefererHelper googleRefererHelper = GoogleRefererHelper.getInstance(this);
        googleRefererHelper.setRefererListener(this);
        googleRefererHelper.initialize();
        googleRefererHelper.start();
    }

    /**
     * Builds a PurchaseHistory row with status 0 and type "inApp" and inserts it on the disk
     * executor rather than the calling thread. The try block covers only handing the task to the
     * executor; it does not cover the work done later inside the task.
     */
    void InsertPurchaseLocalDB(PurchaseInfo purchaseInfo) {
        try {
            AppExecutors.getInstance().diskIO().execute(() -> {
                String  conversionValue     = purchaseInfo.getPurchaseToken();
                String  orderId             = purchaseInfo.getOrderId();
                String  product             = purchaseInfo.getProduct();
                // The formatted one-time price is stored in the transactionId slot, the same value
                // the presenter sends as "price".
                String  transactionId       = purchaseInfo.getProductInfo().getOneTimePurchaseOfferFormattedPrice();
                int     status              = 0;
                String  type                = "inApp";
                PurchaseHistory purchaseHistory = new PurchaseHistory(orderId, product, conversionValue, transactionId, status, type);
                purchaseHistoryDB.purchaseHistoryDao().InsertPurchase(purchaseHistory);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponseInAppSuccessful(PurchaseInfo purchaseInfo) {
        if (isResponseUsed) return;
        InsertPurchaseLocalDB(purchaseInfo);
        DebugLog.e("FBDUP", "PRIMARY_BILLING [ONEOFFER] order=" + purchaseInfo.getOrderId());
        // Kept here so that authorizationSuccessful can send the same purchase again if the
        // backend call needs re-authorization.
        this.currentPurchaseInfo = purchaseInfo;
        mPresenter.onHandleInAppPurchase(purchaseInfo, refererDetailsInfo);
        isResponseUsed = true;
    }

    @Override
    public void onResponseError(int errorCode) {}

    @Override
    public void onPayInAppError(String message) {
        // Null messages are dropped. Otherwise the presenter shows the message through the view's
        // onError.
        if (message != null) mPresenter.onHandleBillingError(message);
    }

    @Override
    public void onHandleInAppProductsFetched(List<ProductInfo> productInfoList) {
        for (ProductInfo productInfo : productInfoList) {
            if (productInfo.getType().equals("inapp")) {
                productInfo.getOneTimePurchaseOfferFormattedPrice();
                productInfo.getOneTimePurchaseOfferPriceCurrencyCode();
                productInfo.getOneTimePurchaseOfferPriceAmountMicros();
            }
        }
    }

    @Override
    public void onHandleInAppProductsPurchased(List<PurchaseInfo> list) {}

    @Override
    public void onHandleInAppPurchasedProductsFetched(List<PurchaseInfo> list) {}

    @Override
    public void onHandleInAppPurchaseAcknowledged(PurchaseInfo purchaseInfo) {}

    @Override
    public void onHandleInAppPurchaseConsumed(PurchaseInfo purchaseInfo) {}

    @Override
    public void confirmationOfPaymentInProgress() {
        // Shown when the presenter gets a purchase without a token; the button only dismisses the
        // dialog.
        showAlertDialog((dialog, which) -> {
            dialog.dismiss();
        }, R.string.premium_confirmation_progress);
    }

    @Override
    public void confirmationPurchased() {
        Intent intent = InAppOrderSuccessActivity.getStartIntent(InAppPurchaseSpecialOneOfferActivity.this);
        // Tells the success screen which purchase flow opened it. finish follows, so Back does not
        // return to this offer.
        intent.putExtra("activityName", "InAppPurchaseActivity");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResponseOK(RefererDetailsInfo refererDetailsInfo) {
        this.refererDetailsInfo = refererDetailsInfo;
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        DebugLog.e("FBDUP", "AUTH_SUCCESS [ONEOFFER] callEndPoint=" + callEndPoint
                + " hasPurchase=" + (currentPurchaseInfo != null));
        // After re-authorization, resend the pending purchase once
        if ("doSetInAppPurchasedApiCall".equals(callEndPoint) && currentPurchaseInfo != null) {
            DebugLog.e("FBDUP", "RESEND [ONEOFFER] filtre gecti -> onHandleInAppPurchase tekrar");
            // The field is cleared before the presenter is called, so a later authorization
            // success for the same endpoint finds nothing to resend.
            PurchaseInfo savedInfo = currentPurchaseInfo;
            this.currentPurchaseInfo = null;
            mPresenter.onHandleInAppPurchase(savedInfo, refererDetailsInfo);
        }
    }

}
