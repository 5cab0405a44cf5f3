/*
 * Keeps two in-memory lists, subscriptions and packs, that are decrypted as they arrive and merged
 * per tab into one list for the adapter. On setUp it selects the all tab, asks the presenter for
 * the premium status and the history, and reads the local purchase table on the disk thread; any
 * rows found go to the presenter for restore. A successful restore deletes those rows locally,
 * sets the coin balance and VIP card from the answer and loads the history again. After a token
 * refresh, whichever call failed, the history load or the restore, is run again.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.db.AppExecutors;
import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.data.db.PurchaseHistoryDatabase;
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.CommonUtils;

/**
 * Purchase history: the user's subscriptions and packs as the backend lists them, filtered by
 * tab, with a card for an active VIP plan. Purchases still kept on this device are sent to the
 * backend to be restored when the screen opens.
 */
public class TransactionHistoryActivity extends BaseActivity implements TransactionHistoryMvpView {

    /**
     * Tab keys are compared with equals in selectTab and showPurchases; selectedTab is only set
     * from these four.
     */
    private static final String TAB_ALL = "all";
    private static final String TAB_COINS = "coins";
    private static final String TAB_VIP = "vip";
    private static final String TAB_OTHER = "other";

    @Inject
    TransactionHistoryMvpPresenter<TransactionHistoryMvpView> mPresenter;

    @Inject
    TransactionHistoryAdapter myPurchaseHistoryAdapter;

    @Inject
    LinearLayoutManager mLayoutManager;

    @BindView(R.id.toolbarCloseButton) ImageView toolbarCloseButton;
    @BindView(R.id.my_purchase_recyclerView) RecyclerView myPurchaseRecyclerView;
    @BindView(R.id.vip_active_card) View vipActiveCard;
    @BindView(R.id.vip_plan_name) TextView vipPlanName;
    @BindView(R.id.vip_manage) View vipManage;
    @BindView(R.id.tab_all) TextView tabAll;
    @BindView(R.id.tab_coins) TextView tabCoins;
    @BindView(R.id.tab_vip) TextView tabVip;
    @BindView(R.id.tab_other) TextView tabOther;

    /**
     * Opened in setUp and used from the disk executor in requestRestore and onPurchaseResponseOK.
     */
    private PurchaseHistoryDatabase purchaseHistoryDB;
    /**
     * Both lists are replaced whole by decryptInto when a response arrives, and showPurchases
     * rebuilds the shown rows from them on each tab change.
     */
    private final List<MyPurchaseHistoryResponse.Product> subsList = new ArrayList<>();
    private final List<MyPurchaseHistoryResponse.Product> inAppList = new ArrayList<>();
    private String selectedTab = TAB_ALL;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TransactionHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        purchaseHistoryDB = PurchaseHistoryDatabase.getInstance(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myPurchaseRecyclerView.setLayoutManager(mLayoutManager);
        myPurchaseRecyclerView.setAdapter(myPurchaseHistoryAdapter);

        toolbarCloseButton.setOnClickListener(v -> finish());
        tabAll.setOnClickListener(v -> selectTab(TAB_ALL));
        tabCoins.setOnClickListener(v -> selectTab(TAB_COINS));
        tabVip.setOnClickListener(v -> selectTab(TAB_VIP));
        tabOther.setOnClickListener(v -> selectTab(TAB_OTHER));
        // Subscriptions are changed or cancelled in Google Play.
        vipManage.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + getPackageName()))));
        // At this point both lists are still empty, so the adapter gets an empty list;
        // showPurchases runs again as each list arrives.
        selectTab(TAB_ALL);

        mPresenter.onHandlePremiumCheck();
        // The tab is passed along, but the filtering is done here in showPurchases, so switching
        // tabs needs no new request.
        mPresenter.onHandleMyPurchaseHistory(selectedTab);
        requestRestore();
    }

    /**
     * Reads every purchase kept on this device (on the disk thread) and, if there is any, sends
     * them to be restored.
     */
    void requestRestore() {
        AppExecutors.getInstance().diskIO().execute(() -> {
            // The DAO read runs on the disk executor; an empty table ends the task with no restore
            // call at all.
            List<PurchaseHistory> purchases = purchaseHistoryDB.purchaseHistoryDao().getAllPurchases();
            if (purchases.isEmpty()) return;
            // Posted back to the main thread; if the activity was destroyed in the meantime, the
            // presenter is not called.
            runOnUiThread(() -> {
                if (!isDestroyed()) mPresenter.onRequestInAppRestore(purchases);
            });
        });
    }

    void selectTab(String tab) {
        // Stored before showPurchases runs, since showPurchases filters by this field.
        selectedTab = tab;
        tabAll.setSelected(TAB_ALL.equals(tab));
        tabCoins.setSelected(TAB_COINS.equals(tab));
        tabVip.setSelected(TAB_VIP.equals(tab));
        tabOther.setSelected(TAB_OTHER.equals(tab));
        showPurchases();
    }

    /**
     * Lists the purchases of the selected tab, newest first: all, coin packs, VIP plans, or the
     * other packs (super likes, boosts).
     */
    private void showPurchases() {
        List<MyPurchaseHistoryResponse.Product> rows = new ArrayList<>();
        // Subscriptions belong to the all and vip tabs only; packs are split by their product id
        // below.
        if (TAB_ALL.equals(selectedTab) || TAB_VIP.equals(selectedTab)) {
            rows.addAll(subsList);
        }
        for (MyPurchaseHistoryResponse.Product product : inAppList) {
            // A null id counts as not coins. With tab coins only rows whose id starts with coins_
            // pass; with tab other every remaining row passes, null ids included.
            boolean coins = product.getProductId() != null && product.getProductId().startsWith("coins_");
            if (TAB_ALL.equals(selectedTab) || (TAB_COINS.equals(selectedTab) && coins)
                    || (TAB_OTHER.equals(selectedTab) && !coins)) {
                rows.add(product);
            }
        }
        // The dates are "yyyy-MM-dd HH:mm:ss", so text order is time order.
        rows.sort((a, b) -> String.valueOf(b.getCreationDate()).compareTo(String.valueOf(a.getCreationDate())));
        // addItems replaces the adapter's contents, so each call shows exactly this tab's rows.
        myPurchaseHistoryAdapter.addItems(rows);
    }

    /**
     * Keeps the decrypted copies of the rows the backend sent.
     */
    private void decryptInto(List<MyPurchaseHistoryResponse.Product> target, List<MyPurchaseHistoryResponse.Product> rows) {
        // Clearing first means a null list from the backend empties that side instead of keeping
        // the old rows.
        target.clear();
        if (rows == null) return;
        for (MyPurchaseHistoryResponse.Product row : rows) {
            // The rows are changed in place and the same objects kept, so from here on these five
            // fields hold the values getAesDecryptValue returned.
            row.setOrderId(mPresenter.getAesDecryptValue(row.getOrderId()));
            row.setProductId(mPresenter.getAesDecryptValue(row.getProductId()));
            row.setPrice(mPresenter.getAesDecryptValue(row.getPrice()));
            row.setPurchaseStatus(mPresenter.getAesDecryptValue(row.getPurchaseStatus()));
            row.setCreationDate(mPresenter.getAesDecryptValue(row.getCreationDate()));
            target.add(row);
        }
    }

    @Override
    public void isPremium(DataManager.VerifyStatus verifyStatus) {
        // Any status other than STATUS_ACTIVE hides the card.
        vipActiveCard.setVisibility(verifyStatus == DataManager.VerifyStatus.STATUS_ACTIVE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadBalanceData(MyPurchaseHistoryResponse.Balance balance) {
        // Only the coin balance is stored here; the super-like and boost balances in the block are
        // not read by this screen.
        if (balance == null) return;
        CoinBalanceManager.get().set(CommonUtils.validateAndConvertNumber(mPresenter.getAesDecryptValue(balance.getCoinsBalance())));
    }

    @Override
    public void onLoadSubsData(List<MyPurchaseHistoryResponse.Product> subs) {
        decryptInto(subsList, subs);
        // The plan on the VIP card is the latest subscription's.
        if (!subsList.isEmpty()) {
            // Takes the last element of subsList in the backend's order; the sort in showPurchases
            // works on its own list and leaves subsList as it is.
            vipPlanName.setText(TransactionHistoryAdapter.productName(this, subsList.get(subsList.size() - 1).getProductId()));
        }
        showPurchases();
    }

    @Override
    public void onLoadInAppData(List<MyPurchaseHistoryResponse.Product> inAppPurchase) {
        decryptInto(inAppList, inAppPurchase);
        showPurchases();
    }

    /**
     * The backend has the restored purchases now: they leave this device, the balance and VIP card
     * follow the backend's answer, and the list is loaded again.
     */
    @Override
    public void onPurchaseResponseOK(String premiumActive, String tokenActive, String tokenUsed, List<PurchaseHistory> historyMap) {
        // Each row the presenter returned is deleted by order id on the disk executor, so the next
        // requestRestore does not send it again.
        AppExecutors.getInstance().diskIO().execute(() -> {
            for (PurchaseHistory purchase : historyMap) {
                purchaseHistoryDB.purchaseHistoryDao().deleteByOrderId(purchase.getOrderId());
            }
        });
        // tokenActive becomes the new coin count; tokenUsed is not read here.
        CoinBalanceManager.get().set(CommonUtils.validateAndConvertNumber(tokenActive));
        // Only the exact string 1 shows the VIP card; any other value, null included, hides it.
        isPremium("1".equals(premiumActive) ? DataManager.VerifyStatus.STATUS_ACTIVE : DataManager.VerifyStatus.STATUS_PASSIVE);
        showMessage(R.string.purchase_restore_success);
        // Loading again fetches the lists so the restored purchases appear.
        mPresenter.onHandleMyPurchaseHistory(selectedTab);
    }

    @Override
    public void onResponseError() {
        showMessage(R.string.purchase_restore_nothing);
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        // The presenter reports a failed restore under "doSetInAppPurchasedApiCall".
        if ("doGetMyPurchaseHistoryApiCall".equals(callEndPoint)) {
            mPresenter.onHandleMyPurchaseHistory(selectedTab);
        } else if ("doSetInAppPurchasedApiCall".equals(callEndPoint)) {
            // Reads the local table again rather than reusing the list sent before.
            requestRestore();
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before the base teardown, mirroring the attach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
