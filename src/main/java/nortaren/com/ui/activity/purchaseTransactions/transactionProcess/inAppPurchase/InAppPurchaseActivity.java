/*
 * Runs the store screen. It builds fixed pack lists for three tabs, starts the billing helper and
 * the install-referrer lookup, and is the listener of both. When billing lists the products, their
 * store prices go into the matching models and the tab is redrawn; a pack sku passed in the intent
 * is bought at that point, once. A successful purchase is written to the local history table,
 * remembered and passed with the referrer details to the presenter, which answers through the
 * in-progress dialog or the success screen. After a token refresh the remembered purchase is sent
 * once more.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * The store: coin, super-like and boost packs on three tabs. A tap on a pack starts its Google Play
 * purchase; a paid purchase is kept in the local history and handed to the presenter, which
 * reports it to the backend.
 */
public class InAppPurchaseActivity extends BaseActivity implements
        InAppPurchaseMvpView, InAppBillingListener, RefererListener, InAppPurchaseAdapter.Callback {

    /**
     * Extra keys, read back with getIntentStringData in onCreate and setUp.
     */
    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_PRODUCT_SKU = "productSku";

    /**
     * Tab keys; selectTab maps any other value, a missing extra included, to coins.
     */
    private static final String TAB_COINS = "coins";
    private static final String TAB_SUPER_LIKE = "superlike";
    private static final String TAB_BOOST = "boost";

    @BindView(R.id.toolbarCloseButton) ImageView toolbarCloseButton;
    @BindView(R.id.tab_coins) TextView tabCoins;
    @BindView(R.id.tab_superlike) TextView tabSuperLike;
    @BindView(R.id.tab_boost) TextView tabBoost;
    @BindView(R.id.inAppTokenRecyclerView) RecyclerView inAppTokenRecyclerView;
    @BindView(R.id.privacyPolicyCheck) TextView privacyPolicyCheck;

    @Inject InAppPurchaseMvpPresenter<InAppPurchaseMvpView> mPresenter;
    @Inject InAppPurchaseAdapter inAppPurchaseAdapter;
    @Inject LinearLayoutManager mLayoutManager;

    /**
     * Set in onCreate after setUp has run, so nothing in setUp can use it.
     */
    private AppBillingHelper mAppBillingHelper;
    private PurchaseHistoryDatabase purchaseHistoryDB;
    /**
     * Null until the referrer callback arrives; a purchase reported before that goes out with null
     * details.
     */
    private RefererDetailsInfo refererDetailsInfo;
    /** Kept so authorizationSuccessful can resend the purchase once. */
    private PurchaseInfo currentPurchaseInfo;
    /** Once true, later purchase callbacks on this screen are ignored. */
    private boolean isResponseUsed = false;

    /**
     * Built once in setUp and changed in place when store prices arrive; selectTab passes these
     * same lists to the adapter.
     */
    private final List<InAppPurchaseModel> coinModels = new ArrayList<>();
    private final List<InAppPurchaseModel> superLikeModels = new ArrayList<>();
    private final List<InAppPurchaseModel> boostModels = new ArrayList<>();
    /**
     * Null until setUp calls selectTab, then always one of the three tab keys.
     */
    private String selectedTab;
    /** The pack the starting screen chose; it is bought once billing has listed the products. */
    private String productSku;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, InAppPurchaseActivity.class);
    }

    /**
     * @param tab "coins", "superlike" or "boost"
     */
    public static Intent getStartIntent(Context context, String tab) {
        // Builds on the plain intent, so all three overloads open the same activity.
        Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    /**
     * Opens the tab and buys the pack with this Play product id straight away.
     */
    public static Intent getStartIntent(Context context, String tab, String productSku) {
        Intent intent = getStartIntent(context, tab);
        intent.putExtra(EXTRA_PRODUCT_SKU, productSku);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purchase);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        inAppPurchaseAdapter.setCallback(this);

        // Read before billing starts, so it is set when the product callback looks at it.
        productSku = getIntentStringData(EXTRA_PRODUCT_SKU);
        // setUp builds the pack models that the product callback below writes prices into.
        setUp();

        // The listener is registered before initialize is called, so callbacks are not raised with
        // no listener in place.
        mAppBillingHelper = AppBillingHelper.getInstance(this);
        mAppBillingHelper.setInAppBillingListener(this);
        mAppBillingHelper.initialize();

        // Only obtains the helper instance; the result is not kept.
        FirebaseAnalyticsHelper.getInstance(this);
        setUpGoogleReferer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {
        purchaseHistoryDB = PurchaseHistoryDatabase.getInstance(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        inAppTokenRecyclerView.setLayoutManager(mLayoutManager);
        inAppTokenRecyclerView.setItemAnimator(new DefaultItemAnimator());
        inAppTokenRecyclerView.setAdapter(inAppPurchaseAdapter);

        // Regular prices, shown until the store's arrive; a coin pack also brings super likes.
        String coins = " " + getString(R.string.coins_txt);
        String popular = getString(R.string.coin_badge_popular);
        // Each coin pack gets a fallback price text and its own first withDiscount argument, 3, 5,
        // 10, 25 and 100 in order; only the 3.000 pack carries the popular badge.
        coinModels.add(new InAppPurchaseModel("1.500" + coins, null, "₺499,99",
                BillingHelper.InAppProducts.IN_APP_COINS_1500).withDiscount(3, null, null, 0));
        coinModels.add(new InAppPurchaseModel("3.000" + coins, null, "₺749,99",
                BillingHelper.InAppProducts.IN_APP_COINS_3000).withDiscount(5, null, popular, 1));
        coinModels.add(new InAppPurchaseModel("5.000" + coins, null, "₺999,99",
                BillingHelper.InAppProducts.IN_APP_COINS_5000).withDiscount(10, null, null, 0));
        coinModels.add(new InAppPurchaseModel("10.000" + coins, null, "₺1.899,99",
                BillingHelper.InAppProducts.IN_APP_COINS_10000).withDiscount(25, null, null, 0));
        coinModels.add(new InAppPurchaseModel("50.000" + coins, null, "₺7.899,99",
                BillingHelper.InAppProducts.IN_APP_COINS_50000).withDiscount(100, null, null, 0));

        // Super-like and boost packs show the store's price only.
        superLikeModels.add(new InAppPurchaseModel(getString(R.string.in_app_super_like_format, 5), null, null,
                BillingHelper.InAppProducts.IN_APP_SUPERLIKE_5));
        superLikeModels.add(new InAppPurchaseModel(getString(R.string.in_app_super_like_format, 15), null, null,
                BillingHelper.InAppProducts.IN_APP_SUPERLIKE_15).withDiscount(0, null, popular, 1));
        superLikeModels.add(new InAppPurchaseModel(getString(R.string.in_app_super_like_format, 50), null, null,
                BillingHelper.InAppProducts.IN_APP_SUPERLIKE_50));

        boostModels.add(new InAppPurchaseModel(getString(R.string.in_app_boost_format, 1), null, null,
                BillingHelper.InAppProducts.IN_APP_BOOST_1));
        boostModels.add(new InAppPurchaseModel(getString(R.string.in_app_boost_format, 5), null, null,
                BillingHelper.InAppProducts.IN_APP_BOOST_5).withDiscount(0, null, popular, 1));
        boostModels.add(new InAppPurchaseModel(getString(R.string.in_app_boost_format, 10), null, null,
                BillingHelper.InAppProducts.IN_APP_BOOST_10));

        tabCoins.setOnClickListener(v -> selectTab(TAB_COINS));
        tabSuperLike.setOnClickListener(v -> selectTab(TAB_SUPER_LIKE));
        tabBoost.setOnClickListener(v -> selectTab(TAB_BOOST));
        // The tab from the intent is shown now, with the fallback prices, before billing has sent
        // any.
        selectTab(getIntentStringData(EXTRA_TAB));

        // Closing from the toolbar uses the same exit animation as the back key.
        toolbarCloseButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });

        // Three spans are added to the same policy text, each opening its own document screen with
        // a slide-up entry.
        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_1), () -> {
            startActivity(UserPolicyActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_2), () -> {
            startActivity(PrivacyActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_3), () -> {
            startActivity(KVKKTextActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
    }

    /**
     * Shows the packs of the tab; any other value shows the coin packs.
     */
    void selectTab(String tab) {
        // A null tab or one this screen does not know, such as vip, becomes coins.
        if (!TAB_SUPER_LIKE.equals(tab) && !TAB_BOOST.equals(tab)) tab = TAB_COINS;
        selectedTab = tab;
        tabCoins.setSelected(TAB_COINS.equals(tab));
        tabSuperLike.setSelected(TAB_SUPER_LIKE.equals(tab));
        tabBoost.setSelected(TAB_BOOST.equals(tab));
        inAppPurchaseAdapter.addItems(TAB_SUPER_LIKE.equals(tab) ? superLikeModels
                : TAB_BOOST.equals(tab) ? boostModels : coinModels, false);
    }

    void setUpGoogleReferer() {
        GoogleRefererHelper refererHelper = GoogleRefererHelper.getInstance(this);
        refererHelper.setRefererListener(this);
        // The listener is set and the helper initialized before start is called.
        refererHelper.initialize();
        refererHelper.start();
    }

    /**
     * Records the purchase in the local history on the disk IO thread, with status 0 and type
     * "inApp", as the offer screens do.
     */
    void InsertPurchaseLocalDB(PurchaseInfo purchaseInfo) {
        // The write runs on the disk executor, and the PurchaseInfo fields are read there rather
        // than on the calling thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            PurchaseHistory purchaseHistory = new PurchaseHistory(
                    purchaseInfo.getOrderId(),
                    purchaseInfo.getProduct(),
                    purchaseInfo.getPurchaseToken(),
                    purchaseInfo.getProductInfo().getOneTimePurchaseOfferFormattedPrice(),
                    0,
                    "inApp");
            purchaseHistoryDB.purchaseHistoryDao().InsertPurchase(purchaseHistory);
        });
    }

    @Override
    public void onHandleBuyInApp(BillingHelper.InAppProducts productId) {
        mAppBillingHelper.purchase(productId);
    }

    @Override
    public void onResponseInAppSuccessful(PurchaseInfo purchaseInfo) {
        // After the first successful purchase isResponseUsed is true, and any later call on this
        // screen returns here, with no local row and no report.
        if (isResponseUsed) return;
        // The row is written before the backend report, so the purchase is already in the table
        // that the history screen sends for restore.
        InsertPurchaseLocalDB(purchaseInfo);
        currentPurchaseInfo = purchaseInfo;
        mPresenter.onHandleInAppPurchase(purchaseInfo, refererDetailsInfo);
        isResponseUsed = true;
    }

    @Override
    public void onPayInAppError(String message) {
        // A null message is dropped without being reported.
        if (message != null) mPresenter.onHandleBillingError(message);
    }

    /**
     * Puts the store's prices on the packs, then buys the pack the starting screen chose, if any.
     */
    @Override
    public void onHandleInAppProductsFetched(List<ProductInfo> productInfoList) {
        for (ProductInfo productInfo : productInfoList) {
            // Only products of type inapp are priced; any other type in the list is skipped.
            if (!"inapp".equals(productInfo.getType())) continue;
            BillingHelper.InAppProducts product = BillingHelper.InAppProducts.findByName(productInfo.getProduct());
            for (List<InAppPurchaseModel> models : Arrays.asList(coinModels, superLikeModels, boostModels)) {
                for (InAppPurchaseModel model : models) {
                    // Models match by enum identity. A product id the enum does not know gives
                    // null, and since every model was built with a product, it matches none.
                    if (model.getProduct() == product) {
                        model.setPrice(productInfo.getOneTimePurchaseOfferFormattedPrice());
                    }
                }
            }
        }
        // Redrawing the current tab shows the new prices.
        selectTab(selectedTab);

        BillingHelper.InAppProducts chosen = BillingHelper.InAppProducts.findByName(productSku);
        // Cleared before buying, so a later product callback cannot start the same purchase again;
        // a null or unknown sku buys nothing.
        productSku = null;
        if (chosen != null) onHandleBuyInApp(chosen);
    }

    /**
     * The remaining billing callbacks do nothing on this screen.
     */
    @Override
    public void onHandleInAppProductsPurchased(List<PurchaseInfo> purchaseInfoList) {}

    @Override
    public void onHandleInAppPurchasedProductsFetched(List<PurchaseInfo> purchaseInfoList) {}

    @Override
    public void onHandleInAppPurchaseAcknowledged(PurchaseInfo purchaseInfo) {}

    @Override
    public void onHandleInAppPurchaseConsumed(PurchaseInfo purchaseInfo) {}

    @Override
    public void onResponseError(int responseCode) {}

    @Override
    public void onResponseOK(RefererDetailsInfo refererDetailsInfo) {
        // The latest details replace any earlier ones and go with the next purchase report.
        this.refererDetailsInfo = refererDetailsInfo;
    }

    @Override
    public void confirmationOfPaymentInProgress() {
        // The dialog only dismisses itself; the screen stays open.
        showAlertDialog((dialog, which) -> dialog.dismiss(), R.string.premium_confirmation_progress);
    }

    @Override
    public void confirmationPurchased() {
        // Opens the in-app success screen with activityName set to this class's name, then
        // finishes so the back key does not return to the store.
        Intent intent = InAppOrderSuccessActivity.getStartIntent(this);
        intent.putExtra("activityName", "InAppPurchaseActivity");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        finish();
    }

    /**
     * After the token was refreshed, sends the purchase the backend refused once more.
     */
    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        // currentPurchaseInfo is cleared before the resend, so a second refresh for the same call
        // sends nothing.
        if ("doSetInAppPurchasedApiCall".equals(callEndPoint) && currentPurchaseInfo != null) {
            PurchaseInfo purchaseInfo = currentPurchaseInfo;
            currentPurchaseInfo = null;
            mPresenter.onHandleInAppPurchase(purchaseInfo, refererDetailsInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before the base teardown, the reverse of the attach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
