/*
 * Shows five discounted coin packs and runs the in-app purchase flow for them. onCreate injects
 * dependencies, binds views, attaches the presenter, and starts the billing and install-referrer
 * helpers, which report back through listener callbacks on this activity. setUp builds the five
 * rows with initial price strings. onHandleInAppProductsFetched later overwrites their old and
 * current prices from the store and hands the same five objects back to the adapter. A row tap
 * arrives as onHandleBuyInApp, and the first successful purchase is saved locally and passed to
 * the presenter with any referrer details. The presenter answers through
 * confirmationOfPaymentInProgress or confirmationPurchased, and authorizationSuccessful can resend
 * a held purchase once.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.util.ArrayList;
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
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseAdapter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseModel;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.ClickSpan;
import nortaren.com.utils.DebugLog;

/**
 * Acts as the MVP view, the billing listener, the referrer listener and the adapter callback at
 * once, so every result of the purchase flow arrives in this class.
 */
public class InAppPurchaseSpecialOffersActivity extends BaseActivity implements
        InAppPurchaseSpecialOffersMvpView, InAppBillingListener, RefererListener, InAppPurchaseAdapter.Callback {

    /**
     * Filled by ButterKnife.bind in onCreate; these views are null before that call and after
     * unbind.
     */
    @BindView(R.id.privacyPolicyCheck) TextView privacyPolicyCheck;
    @BindView(R.id.inAppTokenRecyclerView) RecyclerView inAppTokenRecyclerView;
    @BindView(R.id.toolbarCloseButton) ImageView toolbarCloseButton;

    /**
     * Injected by getActivityComponent().inject(this), so they may only be used after that call in
     * onCreate.
     */
    @Inject LinearLayoutManager mLayoutManager;
    @Inject InAppPurchaseAdapter inAppPurchaseAdapter;
    @Inject InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView> mPresenter;

    /**
     * Assigned in setUp and read later on the disk executor thread inside InsertPurchaseLocalDB.
     */
    private PurchaseHistoryDatabase purchaseHistoryDB;

    private AppBillingHelper mAppBillingHelper;

    /**
     * The five list rows. setUp creates them and the fetch callback mutates these same instances,
     * so product prices can only be applied once setUp has run.
     */
    private InAppPurchaseModel j1500, j3000, j5000, j10000, j50000;

    /**
     * Set by onResponseOK; it is null until that callback arrives, and null is what the presenter
     * receives if a purchase completes first.
     */
    private RefererDetailsInfo refererDetailsInfo;
    /**
     * Holds the last successful purchase so authorizationSuccessful can resend it once; that
     * method clears it when resending.
     */
    private PurchaseInfo currentPurchaseInfo;
    /**
     * Set to true after the first successful purchase callback and never reset in this class, so
     * later success callbacks in the same activity instance are ignored.
     */
    private boolean isResponseUsed = false;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, InAppPurchaseSpecialOffersActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_all_discount_token);
        hideSystemUI();
        // Injection must come before onAttach and setCallback below, because both dereference the
        // injected presenter and adapter.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        mPresenter.onAttach(this);
        inAppPurchaseAdapter.setCallback(this);
        // The listener is registered before initialize, so callbacks raised during initialization
        // and product fetching reach this activity.
        mAppBillingHelper = AppBillingHelper.getInstance(this);
        mAppBillingHelper.setInAppBillingListener(this);
        mAppBillingHelper.initialize();

        FirebaseAnalyticsHelper.getInstance(this);
        setUpGoogleReferer();
        setUp();
        // Runs after setContentView and setUp because it looks up discountRoot and
        // android.R.id.content, and it returns early if either is absent.
        applyHeaderEdgeToEdge();
    }

    /**
     * Lets the window draw behind the system bars and moves the inset space onto discountRoot's
     * padding instead of the content view. Any exception is swallowed, which leaves the window
     * layout as it was.
     */
    private void applyHeaderEdgeToEdge() {
        try {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            WindowInsetsControllerCompat ic =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            // Passing false gives light status bar icons, suited to the dark header drawn behind
            // them.
            if (ic != null) ic.setAppearanceLightStatusBars(false);

            final View rootLayout = findViewById(R.id.discountRoot);
            final View content = findViewById(android.R.id.content);
            if (rootLayout == null || content == null) return;

            // Captured once, outside the listener, so each inset pass adds to the layout's
            // original padding instead of stacking. For example, a base top of 16 and a 24 px bar
            // give 40 on every pass, not 40 and then 64.
            final int basePaddingTop = rootLayout.getPaddingTop();
            final int basePaddingBottom = rootLayout.getPaddingBottom();

            ViewCompat.setOnApplyWindowInsetsListener(
                    content,
                    (v, windowInsets) -> {
                        Insets insets =
                                windowInsets.getInsets(
                                        WindowInsetsCompat.Type.systemBars()
                                                | WindowInsetsCompat.Type.displayCutout());

                        rootLayout.setPadding(
                                rootLayout.getPaddingLeft(),
                                basePaddingTop + insets.top,
                                rootLayout.getPaddingRight(),
                                basePaddingBottom + insets.bottom);

                        // Zeroes the content view's vertical padding so the bar space is applied
                        // only once, on rootLayout.
                        v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), 0);
                        // Returning CONSUMED stops these insets from being dispatched further down
                        // to child views.
                        return WindowInsetsCompat.CONSUMED;
                    });

            // Forces an inset pass so the listener runs even if insets were already dispatched
            // before it was set.
            ViewCompat.requestApplyInsets(content);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void defaultStatusBar() {
        // On API 23 and above, clears all system UI visibility flags and sets the dark status bar
        // color. On older versions it does nothing. applyHeaderEdgeToEdge runs later in onCreate
        // and sets the status bar transparent, so that later color is the one that stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getWindow().getDecorView().setSystemUiVisibility(0);
                getWindow()
                        .setStatusBarColor(ContextCompat.getColor(this, R.color.inAppStatusBarDark));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this transition replaces the default exit animation of the
        // finishing activity.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected void setUp() {
        purchaseHistoryDB = PurchaseHistoryDatabase.getInstance(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        inAppTokenRecyclerView.setLayoutManager(mLayoutManager);
        inAppTokenRecyclerView.setItemAnimator(new DefaultItemAnimator());
        inAppTokenRecyclerView.setAdapter(inAppPurchaseAdapter);

        // Each badge number matches the rounded percentage drop between the two initial price
        // strings. For example, 499,99 to 299,99 is 200/499.99 ≈ 40, and 1.899,99 to 1.299,99 is
        // 600/1899.99 ≈ 32. The badges keep these numbers when fetched prices replace the strings.
        j1500 =
                new InAppPurchaseModel(
                                "1.500 " + getString(R.string.coins_txt),
                                "₺499,99",
                                "₺299,99",
                                BillingHelper.InAppProducts.IN_APP_COINS_1500_DIS)
                        .withDiscount(
                                3, getString(R.string.discount_badge_format, 40), null, 0);

        // The only row with a second badge text, coin_badge_popular, and with 1 instead of 0 as
        // the last argument.
        j3000 =
                new InAppPurchaseModel(
                                "3.000 " + getString(R.string.coins_txt),
                                "₺749,99",
                                "₺499,99",
                                BillingHelper.InAppProducts.IN_APP_COINS_3000_DIS)
                        .withDiscount(
                                5,
                                getString(R.string.discount_badge_format, 33),
                                getString(R.string.coin_badge_popular),
                                1);

        j5000 =
                new InAppPurchaseModel(
                                "5.000 " + getString(R.string.coins_txt),
                                "₺999,99",
                                "₺699,99",
                                BillingHelper.InAppProducts.IN_APP_COINS_5000_DIS)
                        .withDiscount(
                                10, getString(R.string.discount_badge_format, 30), null, 0);

        j10000 =
                new InAppPurchaseModel(
                                "10.000 " + getString(R.string.coins_txt),
                                "₺1.899,99",
                                "₺1.299,99",
                                BillingHelper.InAppProducts.IN_APP_COINS_10000_DIS)
                        .withDiscount(
                                25, getString(R.string.discount_badge_format, 32), null, 0);

        j50000 =
                new InAppPurchaseModel(
                                "50.000 " + getString(R.string.coins_txt),
                                "₺7.899,99",
                                "₺5.199,99",
                                BillingHelper.InAppProducts.IN_APP_COINS_50000_DIS)
                        .withDiscount(
                                100, getString(R.string.discount_badge_format, 34), null, 0);

        // The order added here is the on-screen order, smallest pack first;
        // onHandleInAppProductsFetched rebuilds the list in the same order.
        List<InAppPurchaseModel> dataList = new ArrayList<>();
        dataList.add(j1500);
        dataList.add(j3000);
        dataList.add(j5000);
        dataList.add(j10000);
        dataList.add(j50000);
        inAppPurchaseAdapter.addItems(dataList, true);

        // Closing uses the same push-up transition as onBackPressed.
        toolbarCloseButton.setOnClickListener(
                v -> {
                    finish();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                });

        // Each clickify call turns one substring of the policy text into a link. The three parts
        // open UserPolicyActivity, PrivacyActivity and KVKKTextActivity.
        ClickSpan.clickify(
                privacyPolicyCheck,
                getString(R.string.policy_clickable_part_1),
                () -> {
                    startActivity(UserPolicyActivity.getStartIntent(this));
                    overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                });

        ClickSpan.clickify(
                privacyPolicyCheck,
                getString(R.string.policy_clickable_part_2),
                () -> {
                    startActivity(PrivacyActivity.getStartIntent(this));
                    overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                });

        ClickSpan.clickify(
                privacyPolicyCheck,
                getString(R.string.policy_clickable_part_3),
                () -> {
                    startActivity(KVKKTextActivity.getStartIntent(this));
                    overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                });
    }

    /**
     * The listener is set before initialize and start, so onResponseOK can store referrer details
     * for any purchase made later.
     */
    void setUpGoogleReferer() {
        GoogleRefererHelper refererHelper = GoogleRefererHelper.getInstance(this);
        refererHelper.setRefererListener(this);
        refererHelper.initialize();
        refererHelper.start();
    }

    /**
     * Writes the purchase to local history on the disk IO executor, keeping the database off the
     * main thread. The try covers only scheduling the task; exceptions thrown inside the task are
     * not caught here.
     */
    void InsertPurchaseLocalDB(PurchaseInfo purchaseInfo) {
        try {
            AppExecutors.getInstance()
                    .diskIO()
                    .execute(
                            () -> {
                                String orderToken = purchaseInfo.getPurchaseToken();
                                String orderId = purchaseInfo.getOrderId();
                                String productId = purchaseInfo.getProduct();
                                String productPrice =
                                        purchaseInfo
                                                .getProductInfo()
                                                .getOneTimePurchaseOfferFormattedPrice();

                                // Every purchase made from this screen is stored with the same 0
                                // and "inApp" values.
                                PurchaseHistory purchaseInfoWrapper =
                                        new PurchaseHistory(
                                                orderId,
                                                productId,
                                                orderToken,
                                                productPrice,
                                                0,
                                                "inApp");
                                purchaseHistoryDB
                                        .purchaseHistoryDao()
                                        .InsertPurchase(purchaseInfoWrapper);
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseInAppSuccessful(PurchaseInfo purchaseInfo) {
        // The purchase is first queued for local storage, then kept in currentPurchaseInfo for a
        // possible resend, then sent to the presenter with whatever referrer details have arrived
        // so far.
        if (!isResponseUsed) {
            InsertPurchaseLocalDB(purchaseInfo);
            DebugLog.e("FBDUP", "PRIMARY_BILLING [OFFERS] order=" + purchaseInfo.getOrderId());
            currentPurchaseInfo = purchaseInfo;
            mPresenter.onHandleInAppPurchase(purchaseInfo, refererDetailsInfo);
            isResponseUsed = true;
        }
    }

    @Override
    public void onPayInAppError(String message) {
        // A null message is dropped without telling the presenter.
        if (message != null) {
            mPresenter.onHandleBillingError(message);
        }
    }

    @Override
    public void onHandleInAppProductsFetched(List<ProductInfo> skuDetailsList) {
        // Regular products set the old (crossed-out) price, discounted ones the current price.
        for (ProductInfo details : skuDetailsList) {
            // Only one-time products are matched, and the switch compares enum constant names. For
            // example, IN_APP_COINS_3000 sets j3000's old price and IN_APP_COINS_3000_DIS sets its
            // current price, while a constant with no case leaves every row unchanged.
            if (details.getType().equals("inapp")) {
                switch (BillingHelper.InAppProducts.findByName(details.getProduct()).toString()) {
                    case "IN_APP_COINS_1500":
                        j1500.setOldPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_1500_DIS":
                        j1500.setPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_3000":
                        j3000.setOldPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_3000_DIS":
                        j3000.setPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_5000":
                        j5000.setOldPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_5000_DIS":
                        j5000.setPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_10000":
                        j10000.setOldPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_10000_DIS":
                        j10000.setPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_50000":
                        j50000.setOldPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;

                    case "IN_APP_COINS_50000_DIS":
                        j50000.setPrice(details.getOneTimePurchaseOfferFormattedPrice());
                        break;
                }
            }
        }

        // The same five model objects are handed back after the loop so the adapter shows the
        // updated prices in one pass.
        List<InAppPurchaseModel> dataList = new ArrayList<>();
        dataList.add(j1500);
        dataList.add(j3000);
        dataList.add(j5000);
        dataList.add(j10000);
        dataList.add(j50000);
        inAppPurchaseAdapter.addItems(dataList, true);
    }

    @Override
    public void onHandleInAppProductsPurchased(List<PurchaseInfo> purchaseInfoList) {}

    @Override
    public void onResponseOK(RefererDetailsInfo refererDetailsInfo) {
        this.refererDetailsInfo = refererDetailsInfo;
    }

    @Override
    public void onResponseError(int responseCode) {}

    @Override
    public void onHandleInAppPurchaseAcknowledged(PurchaseInfo purchaseInfo) {}

    @Override
    public void onHandleInAppPurchaseConsumed(PurchaseInfo purchaseInfo) {}

    @Override
    public void onHandleInAppPurchasedProductsFetched(List<PurchaseInfo> purchaseInfoList) {}

    @Override
    public void onHandleBuyInApp(BillingHelper.InAppProducts productId) {
        // Reached through the adapter callback when a row is chosen. The result comes back through
        // onResponseInAppSuccessful or onPayInAppError.
        mAppBillingHelper.purchase(productId);
    }

    @Override
    public void confirmationOfPaymentInProgress() {
        // The dialog only dismisses itself; this screen takes no other action.
        showAlertDialog((dialog, which) -> dialog.dismiss(), R.string.premium_confirmation_progress);
    }

    @Override
    public void confirmationPurchased() {
        // activityName is set to "InAppPurchaseActivity" for this screen too.
        Intent intent = InAppOrderSuccessActivity.getStartIntent(InAppPurchaseSpecialOffersActivity.this);
        intent.putExtra("activityName", "InAppPurchaseActivity");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        // Calling finish after startActivity removes this screen, so going back from the success
        // screen does not return here.
        finish();
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        // Only a successful authorization of doSetInAppPurchasedApiCall with a held purchase
        // triggers a resend. Clearing currentPurchaseInfo before the call limits this to one
        // resend per stored purchase, even if authorization succeeds again.
        super.authorizationSuccessful(callEndPoint);
        DebugLog.e("FBDUP", "AUTH_SUCCESS [OFFERS] callEndPoint=" + callEndPoint + " hasPurchase=" + (currentPurchaseInfo != null));
        if ("doSetInAppPurchasedApiCall".equals(callEndPoint) && currentPurchaseInfo != null) {
            DebugLog.e("FBDUP", "RESEND [OFFERS] filtre gecti -> onHandleInAppPurchase tekrar");
            PurchaseInfo info = currentPurchaseInfo;
            currentPurchaseInfo = null;
            mPresenter.onHandleInAppPurchase(info, refererDetailsInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter attached in onCreate before the base class teardown runs.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
