package nortaren.com.ui.activity.purchaseTransactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import games.moisoni.google_iab.PurchaseTestStore;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferActivity;

/**
 * The rules the purchase screens rest on: an order is granted once however often it is reported;
 * the one-off offer is for a user who has bought nothing; the offers list sells the discounted
 * packs.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {

    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        dataManager = PurchaseTests.signUp();
    }

    @After
    public void tearDown() {
        PurchaseTestStore.reset();
    }

    @Test
    public void anOrderRestoredAfterItWasReportedIsGrantedOnce() throws Exception {
        String orderId = "GPA." + UUID.randomUUID();
        String token = UUID.randomUUID().toString();
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", PurchaseTests.encrypt(dataManager, orderId));
        purchase.put("purchaseToken", PurchaseTests.encrypt(dataManager, token));
        purchase.put("productId", PurchaseTests.encrypt(dataManager, "coins_1500"));
        purchase.put("price", PurchaseTests.encrypt(dataManager, "₺499,99"));
        assertTrue(dataManager.doSetInAppPurchasedApiCall(purchase.toString()).blockingFirst().getStatus().getIsSuccess());
        // The same order is still kept on the device (with no user, so only a restore sends it).
        PurchaseTests.onDisk(dao -> {
            dao.InsertPurchase(new PurchaseHistory(orderId, "coins_1500", token, "₺499,99", 0, "inApp", ""));
            return null;
        });

        Robolectric.buildActivity(TransactionHistoryActivity.class).setup();

        TestBackend.idleUntil(() -> "Satın alımların geri yüklendi.".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("1500", PurchaseTests.coins(dataManager));
        assertEquals(1, PurchaseTests.history(dataManager).getInAppPurchase().size());
    }

    @Test
    public void oneOffOfferIsOfferedUntilTheFirstPurchaseAndGrantsItsCoins() {
        assertEquals("1", discountOffered());
        PurchaseTestStore.setPaid(true);
        InAppPurchaseSpecialOneOfferActivity activity =
                Robolectric.buildActivity(InAppPurchaseSpecialOneOfferActivity.class).setup().get();
        TextView oldPrice = activity.findViewById(R.id.oldPrice);
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        activity.findViewById(R.id.in_app_buy).performClick();

        Intent started = PurchaseTests.awaitStarted(activity);
        assertEquals(InAppOrderSuccessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("InAppPurchaseActivity", started.getStringExtra("activityName"));
        assertEquals("800", PurchaseTests.coins(dataManager));
        assertEquals("0", discountOffered());
    }

    @Test
    public void offersListSellsTheDiscountedPacks() {
        PurchaseTestStore.setPaid(true);
        InAppPurchaseSpecialOffersActivity activity =
                Robolectric.buildActivity(InAppPurchaseSpecialOffersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.inAppTokenRecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("3.000 Jeton", PurchaseTests.text(list, 1, R.id.inAppItemTitle));
        assertEquals("₺749,99", PurchaseTests.text(list, 1, R.id.inAppItemOldPrice));
        assertEquals("₺499,99", PurchaseTests.text(list, 1, R.id.inAppItemPrice));
        assertEquals("%33 İndirim", PurchaseTests.text(list, 1, R.id.inAppItemDiscount));

        PurchaseTests.row(list, 1).performClick();

        PurchaseTests.awaitStarted(activity);
        assertEquals("3000", PurchaseTests.coins(dataManager));
        assertEquals("coins_3000_dis", PurchaseTests.decrypt(dataManager,
                PurchaseTests.history(dataManager).getInAppPurchase().get(0).getProductId()));
    }

    private String discountOffered() {
        return PurchaseTests.decrypt(dataManager,
                dataManager.doGetNotificationsApiCall().blockingFirst().getData().getIsDiscountedProduct());
    }
}
