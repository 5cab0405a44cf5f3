/*
 * Runs the subscription paywall: it shows three plans (weekly, monthly, three months), keeps the
 * chosen one in `subscription`, and starts the store purchase for it through AppBillingHelper.
 * onCreate injects the presenter and binds views, attaches the presenter, registers this activity
 * as the billing listener before initializing billing, starts the install-referrer lookup and then
 * calls setUp, which selects the monthly plan by default. Store prices arrive later in
 * onHandleSubsProductsFetched and fill the cards and the button label. A successful purchase is
 * queued with PurchaseRetryManager and sent to the presenter once, together with whatever referrer
 * data has arrived, and is kept so it can be sent again after a re-authorization of the premium
 * call.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SubscriptionOfferDetails;

import java.util.List;

import javax.inject.Inject;

import nortaren.com.MainApplication;
import nortaren.com.R;
import nortaren.com.data.db.PurchaseHistoryDatabase;
import nortaren.com.service.external.analytics.FirebaseAnalyticsHelper;
import nortaren.com.service.external.referrer.GoogleRefererHelper;
import nortaren.com.service.external.referrer.RefererListener;
import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.service.internal.billing.AppBillingHelper;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.service.internal.billing.PurchaseRetryManager;
import nortaren.com.service.internal.billing.SubsBillingListener;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.adapter.PremiumSliderAdapter;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.ClickSpan;
import nortaren.com.utils.DebugLog;

public class SubsPurchaseActivity extends BaseActivity implements SubsPurchaseMvpView, SubsBillingListener, RefererListener {

    @Inject
    SubsPurchaseMvpPresenter<SubsPurchaseMvpView> mPresenter;
    @Inject
    PremiumSliderAdapter premiumSliderAdapter;

    /**
     * Single billing helper for this screen; its listener is set to this activity before
     * initialize() so that product and purchase callbacks reach the methods below.
     */
    private AppBillingHelper mAppBillingHelper;
    private PurchaseHistoryDatabase purchaseHistoryDB;
    /**
     * Stays null until onResponseOK runs, and is passed to the presenter as it is, so a purchase
     * made before the referrer answers is handled with null.
     */
    private RefererDetailsInfo refererDetailsInfo;
    /**
     * Plan handed to subscribe(); it is null only until setUp calls selectedOneMonth, and each
     * card click overwrites it.
     */
    private BillingHelper.Subscription subscription;

    @BindView(R.id.toolbarCloseButton) ImageView toolbarCloseButton;
    @BindView(R.id.pay_one_week_price) RelativeLayout payOneWeek;
    @BindView(R.id.pay_one_month_price) RelativeLayout payOneMonth;
    @BindView(R.id.pay_three_month_price) RelativeLayout payThreeMonth;
    @BindView(R.id.check_btn_one) View checkBtnOne;
    @BindView(R.id.check_btn_two) View checkBtnTwo;
    @BindView(R.id.check_btn_three) View checkBtnThree;
    @BindView(R.id.price_one_week_price) TextView priceOneWeek;
    @BindView(R.id.price_one_month_price) TextView priceOneMonth;
    @BindView(R.id.price_three_month_price) TextView priceThreeMonth;
    @BindView(R.id.title_one) TextView titleOne;
    @BindView(R.id.title_two) TextView titleTwo;
    @BindView(R.id.title_three) TextView titleThree;
    @BindView(R.id.sub_one) TextView subOne;
    @BindView(R.id.sub_two) TextView subTwo;
    @BindView(R.id.sub_three) TextView subThree;
    @BindView(R.id.gift_one) View giftOne;
    @BindView(R.id.gift_two) View giftTwo;
    @BindView(R.id.gift_three) View giftThree;
    @BindView(R.id.subscribe) Button subscribeButton;
    @BindView(R.id.privacyPolicyCheck) TextView privacyPolicyCheck;

    /**
     * Once set, every later onResponseSubsSuccessful call is ignored for the life of this
     * activity, so a repeated store callback cannot send the premium call twice.
     */
    private boolean isResponseUsed = false;
    /**
     * Last purchase sent to the presenter; authorizationSuccessful reads it and clears it after
     * one resend.
     */
    private PurchaseInfo currentPurchaseInfo;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SubsPurchaseActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscribe);
        hideSystemUI();

        // Injection has to come before mPresenter.onAttach, and view binding before setUp, because
        // setUp and the selection methods use the bound views right away.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));

        defaultStatusBar();
        mPresenter.onAttach(this);

        mAppBillingHelper =  AppBillingHelper.getInstance(this);
        mAppBillingHelper.setSubsBillingListener(this);
        mAppBillingHelper.initialize();

        FirebaseAnalyticsHelper.getInstance(this);
        setUpGoogleReferer();
        setUp();
        // Runs after defaultStatusBar, so its transparent status bar replaces the color set there.
        applyHeaderEdgeToEdge();
    }


    /**
     * Draws the page behind the status and navigation bars and pads subsRoot by their insets so
     * that content does not sit under them. The original top and bottom padding is read once, so
     * each later inset dispatch adds to that base and the values do not build up. Example: a base
     * top of 16 px and a 24 px status bar give 40 px, and a later dispatch with a 0 px bar gives
     * 16 px again. Any exception is dropped, which leaves the default window layout.
     */
    private void applyHeaderEdgeToEdge() {
        try {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);

            WindowInsetsControllerCompat wic = WindowCompat
                    .getInsetsController(getWindow(), getWindow().getDecorView());
            if (wic != null) wic.setAppearanceLightStatusBars(false);

            final View pageRoot = findViewById(R.id.subsRoot);
            View contentRoot = findViewById(android.R.id.content);
            // If either root view is missing, no listener is installed and the page keeps its
            // plain padding.
            if (pageRoot == null || contentRoot == null) return;

            final int basePadT = pageRoot.getPaddingTop();
            final int basePadB = pageRoot.getPaddingBottom();

            // Gelen sistem çubukları inset'i (status bar + nav) RAW alınır — base padding buna eklenir.
            ViewCompat.setOnApplyWindowInsetsListener(contentRoot, (v, wi) -> {
                int type = WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout();
                Insets sb = wi.getInsets(type);
                // Display cutout insets are merged with the bar insets, so on a notched screen the
                // larger top area is used.
                pageRoot.setPadding(pageRoot.getPaddingLeft(), basePadT + sb.top, pageRoot.getPaddingRight(), basePadB + sb.bottom);
                // Consumer çocuklara ÇAKIŞTIRMASIN (padding tüketilir)
                v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), 0);
                return WindowInsetsCompat.CONSUMED;
            });
            ViewCompat.requestApplyInsets(contentRoot);
        } catch (Exception ignored) {}
    }

    @Override
    public void defaultStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Passing 0 clears all system UI visibility flags on the decor view before the
                // status bar color is applied.
                getWindow().getDecorView().setSystemUiVisibility(0);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.subsPayStatusBarColor));
            }
            catch(NullPointerException ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {
        purchaseHistoryDB = PurchaseHistoryDatabase.getInstance(this);
        // Sets the default plan before any listener exists; at this point the price views may
        // still be empty, and then the button label is left unchanged.
        selectedOneMonth();

        toolbarCloseButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });

        payOneWeek.setOnClickListener(v -> selectedOneWeek());
        payOneMonth.setOnClickListener(v -> selectedOneMonth());
        payThreeMonth.setOnClickListener(v -> selectedThreeMonth());
        // Buys whichever plan was selected last; the price shown plays no part in the request.
        subscribeButton.setOnClickListener(v -> {
            mAppBillingHelper.subscribe(subscription);
        });

        // Each of the three calls marks a different string inside the same TextView as a link, and
        // each link opens its own policy screen with a slide-up animation.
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
     * The listener is registered before initialize and start so that the result can reach
     * onResponseOK.
     */
    void setUpGoogleReferer() {
        GoogleRefererHelper refererHelper = GoogleRefererHelper.getInstance(this);
        refererHelper.setRefererListener(this);
        refererHelper.initialize();
        refererHelper.start();
    }

    /**
     * Despite its name, it only queues the purchase in PurchaseRetryManager as a pending "subs"
     * purchase, with order id, product id, token and the price from safeFormattedPrice, which may
     * be null. Any exception is printed and swallowed, so the presenter call that follows still
     * runs.
     */
    void InsertPurchaseLocalDB(PurchaseInfo purchaseInfo) {
        try {

            String purchaseToken = purchaseInfo.getPurchaseToken();
            String purchaseOrderID = purchaseInfo.getOrderId();
            String purchaseSubscriptionID = purchaseInfo.getProduct();

            // Enqueue for retry before calling backend
            PurchaseRetryManager.getInstance().savePendingPurchase(
                    purchaseOrderID, purchaseSubscriptionID, purchaseToken,
                    safeFormattedPrice(purchaseInfo.getProductInfo()),
                    "subs");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponseSubsSuccessful(PurchaseInfo purchaseInfo) {
        if (!isResponseUsed) {
            ((MainApplication) getApplication()).getApplicationComponent().getDataManager().setPremiumPlayDenied(false);

            InsertPurchaseLocalDB(purchaseInfo);
            DebugLog.e("FBDUP", "PRIMARY_BILLING [SUBS] order=" + purchaseInfo.getOrderId());

            currentPurchaseInfo = purchaseInfo;
            // Only "subs" products are forwarded to the presenter, but isResponseUsed is set
            // whatever the type, so a non-subs response also blocks later ones.
            if (purchaseInfo.getProductInfo().getType().equals("subs")) {
                mPresenter.onHandlePremium(purchaseInfo, refererDetailsInfo);
            }
            isResponseUsed = true;
        }
    }

    @Override
    public void onPaySubsError(String errorMessage) {
        // A null message is dropped, so no error is shown for it.
        if (errorMessage != null)
            mPresenter.onHandleBillingError(errorMessage);
    }

    @Override
    public void onResponseError(int errorCode) {

    }

    @Override
    public void onHandleSubsProductsPurchased(java.util.List<games.moisoni.google_iab.models.PurchaseInfo> purchaseInfos) {}

    @Override
    public void onHandleSubsPurchaseAcknowledged(PurchaseInfo purchaseInfo) {}

    @Override
    public void onHandleSubsPurchaseConsumed(PurchaseInfo purchaseInfo) {}

    /**
     * Fills the three price views from the fetched products. An entry is skipped when it is null,
     * not of type "subs", not known to Subscription.findByName (whether that throws or returns
     * null), or has no readable price. After the loop the button label is refreshed from the price
     * of the selected plan. Any value other than ONE_WEEK or THREE_MONTH, null included, falls
     * through to the monthly view. Example: with THREE_MONTH selected and its card now showing
     * price P, the button reads vip_buy_format with P.
     */
    @Override
    public void onHandleSubsProductsFetched(List<ProductInfo> productInfoArrayList) {
        if (productInfoArrayList == null || productInfoArrayList.isEmpty()) return;

        for (ProductInfo productInfo : productInfoArrayList) {
            if (productInfo == null) continue;
            if (!"subs".equals(productInfo.getType())) continue;

            BillingHelper.Subscription subs;
            try {
                subs = BillingHelper.Subscription.findByName(productInfo.getProduct());
            } catch (Exception ex) {
                continue;
            }
            if (subs == null) continue;

            String price = safeFormattedPrice(productInfo);
            if (price == null) continue;

            switch (subs) {
                case ONE_WEEK:
                    if (priceOneWeek != null) priceOneWeek.setText(price);
                    break;
                case ONE_MONTH:
                    if (priceOneMonth != null) priceOneMonth.setText(price);
                    break;
                case THREE_MONTH:
                    if (priceThreeMonth != null) priceThreeMonth.setText(price);
                    break;
            }
        }

        TextView current = (subscription == BillingHelper.Subscription.ONE_WEEK) ? priceOneWeek
                : (subscription == BillingHelper.Subscription.THREE_MONTH) ? priceThreeMonth
                : priceOneMonth;
        if (current != null) updateSubscribeText(current.getText());
    }

    @Override
    public void onHandleSubsPurchasedProductsFetched(List<PurchaseInfo> purchaseInfoArrayList) {

    }

    @Override
    public void confirmationOfPaymentInProgress() {
        // The dialog's button only dismisses it; the screen stays open.
        showAlertDialog((dialog, which) -> dialog.dismiss(), R.string.premium_confirmation_progress);
    }

    @Override
    public void confirmationPurchased() {
        // The success screen is started before finish(), so the back button from there does not
        // return to this paywall.
        startActivity(SubsOrderSuccessActivity.getStartIntent(this));
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        finish();
    }

    /**
     * Each plan selector sets the plan, the card styling and the button label; the label only
     * changes when that card's price text is not empty, so before prices load the button keeps its
     * earlier text.
     */
    void selectedOneWeek() {
        subscription = BillingHelper.Subscription.ONE_WEEK;
        applyCardStates(0);
        updateSubscribeText(priceOneWeek.getText());
    }

    void selectedOneMonth() {
        subscription = BillingHelper.Subscription.ONE_MONTH;
        applyCardStates(1);
        updateSubscribeText(priceOneMonth.getText());
    }

    void selectedThreeMonth() {
        subscription = BillingHelper.Subscription.THREE_MONTH;
        applyCardStates(2);
        updateSubscribeText(priceThreeMonth.getText());
    }

    // "0 = weekly, 1 = monthly, 2 = 3 months" — secili kart beyaz.
    private void applyCardStates(int selectedIndex) {
        checkBtnOne.setVisibility(selectedIndex == 0 ? View.VISIBLE : View.GONE);
        checkBtnTwo.setVisibility(selectedIndex == 1 ? View.VISIBLE : View.GONE);
        checkBtnThree.setVisibility(selectedIndex == 2 ? View.VISIBLE : View.GONE);
        styleCard(payOneWeek, titleOne, subOne, priceOneWeek, giftOne, selectedIndex == 0);
        styleCard(payOneMonth, titleTwo, subTwo, priceOneMonth, giftTwo, selectedIndex == 1);
        styleCard(payThreeMonth, titleThree, subThree, priceThreeMonth, giftThree, selectedIndex == 2);
    }

    /**
     * Selected cards get a white background with indigo title and price, and the subtitle in black
     * at alpha 0x8A (138 of 255, about 54%); unselected cards get white text with the subtitle at
     * alpha 0xB3 (179 of 255, about 70%). The gift row background is switched to match.
     */
    private void styleCard(RelativeLayout card, TextView title, TextView sub, TextView price, View gift, boolean selected) {
        if (selected) {
            int indigo = ContextCompat.getColor(this, R.color.ds_indigo_900);
            card.setBackgroundResource(R.drawable.ds_bg_subs_card_white);
            title.setTextColor(indigo);
            sub.setTextColor(0x8A000000);
            price.setTextColor(indigo);
            gift.setBackgroundResource(R.drawable.ds_bg_gift_row_light);
        } else {
            int white = ContextCompat.getColor(this, R.color.white);
            card.setBackgroundResource(R.drawable.ds_bg_subs_card);
            title.setTextColor(white);
            sub.setTextColor(0xB3FFFFFF);
            price.setTextColor(white);
            gift.setBackgroundResource(R.drawable.ds_bg_gift_row);
        }
    }

    private void updateSubscribeText(CharSequence price) {
        // A null or empty price leaves the current label in place instead of formatting a blank
        // price into it.
        if (subscribeButton != null && price != null && price.length() > 0) {
            subscribeButton.setText(getString(R.string.vip_buy_format, price));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class tears the activity down, so it stops
        // holding this view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResponseOK(RefererDetailsInfo refererDetailsInfo) {
        this.refererDetailsInfo = refererDetailsInfo;
    }

    /**
     * After a successful re-authorization for "doSetPremiumApiCall", re-sends the pending
     * subscription purchase to the presenter once.
     */
    @Override
    public void authorizationSuccessful(String callEndPoint) {
        // The base class handles the re-authorization first; the resend below is added only for
        // this screen.
        super.authorizationSuccessful(callEndPoint);

        DebugLog.e("FBDUP", "AUTH_SUCCESS [SUBS] callEndPoint=" + callEndPoint
                + " hasPurchase=" + (currentPurchaseInfo != null));

        // Sadece setPremium call-i ve currentPurchaseInfo varsa retry
        if ("doSetPremiumApiCall".equals(callEndPoint) && currentPurchaseInfo != null
                && currentPurchaseInfo.getProductInfo() != null
                && "subs".equals(currentPurchaseInfo.getProductInfo().getType())) {
            DebugLog.e("FBDUP", "RESEND [SUBS] filtre gecti -> onHandlePremium tekrar");
            // The field is cleared before the presenter call, so if that call leads to another
            // re-authorization, the nested callback finds null and does not send the purchase a
            // third time.
            PurchaseInfo retryPurchaseInfo = currentPurchaseInfo;
            currentPurchaseInfo = null; // resend only once
            mPresenter.onHandlePremium(retryPurchaseInfo, refererDetailsInfo);
        }
    }

    /**
     * Reads the formatted price of the first pricing phase of the first offer via reflection.
     * Returns null when it is not available.
     */
    private String safeFormattedPrice(ProductInfo productInfo) {
        try {
            List<SubscriptionOfferDetails> offers = productInfo.getSubscriptionOfferDetails();
            if (offers == null || offers.isEmpty()) return null;
            Object first = offers.get(0);
            // The methods are looked up on the runtime class of each object. A missing method, a
            // wrong cast or a null productInfo ends in the Throwable catch and returns null.
            // Example: an empty offer list gives null, and a first offer with zero pricing phases
            // also gives null.
            Object phases = first.getClass().getMethod("getPricingPhases").invoke(first);
            if (phases == null) return null;
            if (((Integer) phases.getClass().getMethod("size").invoke(phases)).intValue() <= 0) return null;
            Object phase = phases.getClass().getMethod("get", int.class).invoke(phases, 0);
            if (phase == null) return null;
            Object formatted = phase.getClass().getMethod("getFormattedPrice").invoke(phase);
            return formatted != null ? formatted.toString() : null;
        } catch (Throwable ignore) {
            return null;
        }
    }

}
