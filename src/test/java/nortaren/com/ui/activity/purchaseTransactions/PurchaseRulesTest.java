/*
 * Checks two purchase rules against TestBackend, each time with a newly signed-up user from
 * PurchaseTests.signUp. The one-off offer is flagged "1" on the notifications call before any
 * purchase and "0" after a purchase made through it. The special offers list sells its discounted
 * second row and credits it. Each test sets TestStore to paid before it opens a screen, and
 * tearDown resets the store.
 */
package nortaren.com.ui.activity.purchaseTransactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import games.moisoni.google_iab.TestStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferActivity;

/**
 * The rules the purchase screens rest on: the one-off offer is for a user who has bought nothing;
 * the offers list sells the discounted packs.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {

    /**
     * Replaced in setUp for each test; discountOffered uses it to call the notifications API as
     * the current user.
     */
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // A new user has no purchases, so nothing can already have cleared the discount flag or
        // added coins.
        dataManager = PurchaseTests.signUp();
    }

    @After
    public void tearDown() {
        // Without this reset, the paid setting would carry into the next test.
        TestStore.reset();
    }

    @Test
    public void oneOffOfferIsOfferedUntilTheFirstPurchaseAndGrantsItsCoins() {
        assertEquals("1", discountOffered());
        // Set before the screen is built, because the click below completes the purchase at once.
        TestStore.setPaid(true);
        InAppPurchaseSpecialOneOfferActivity activity =
                Robolectric.buildActivity(InAppPurchaseSpecialOneOfferActivity.class).setup().get();
        TextView oldPrice = activity.findViewById(R.id.oldPrice);
        // The old price must be struck through, so the bitwise AND with STRIKE_THRU_TEXT_FLAG must
        // be nonzero.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        activity.findViewById(R.id.in_app_buy).performClick();

        Intent started = Screens.awaitStarted(activity);
        assertEquals(InAppOrderSuccessActivity.class.getName(), started.getComponent().getClassName());
        // The success screen is told "InAppPurchaseActivity" even though the one-off offer screen
        // started it.
        assertEquals("InAppPurchaseActivity", started.getStringExtra("activityName"));
        // The new user's balance reads "800" after this single purchase.
        assertEquals("800", TestBackend.coins());
        assertEquals("0", discountOffered());
    }

    @Test
    public void offersListSellsTheDiscountedPacks() {
        TestStore.setPaid(true);
        InAppPurchaseSpecialOffersActivity activity =
                Robolectric.buildActivity(InAppPurchaseSpecialOffersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.inAppTokenRecyclerView);
        // Five packs are listed; index 1 below is the second row.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("3.000 Jeton", Screens.text(list, 1, R.id.inAppItemTitle));
        assertEquals("₺749,99", Screens.text(list, 1, R.id.inAppItemOldPrice));
        assertEquals("₺499,99", Screens.text(list, 1, R.id.inAppItemPrice));
        // 499,99 is about 66.7% of 749,99, so "%33" agrees with the two prices.
        assertEquals("%33 İndirim", Screens.text(list, 1, R.id.inAppItemDiscount));

        Screens.row(list, 1).performClick();

        // Waiting for the next screen to start means the backend has recorded the purchase before
        // the checks.
        Screens.awaitStarted(activity);
        assertEquals("3000", TestBackend.coins());
        // Product ids come back encrypted; the first in-app purchase must be the discounted pack
        // id.
        assertEquals("coins_3000_dis", TestBackend.decrypt(TestBackend.purchaseHistory().getInAppPurchase().get(0).getProductId()));
    }

    private String discountOffered() {
        // blockingFirst waits for the call; the flag is an encrypted string, decrypted here to "1"
        // or "0".
        return TestBackend.decrypt(dataManager.doGetNotificationsApiCall().blockingFirst().getData().getIsDiscountedProduct());
    }
}
