/*
 * Checks the purchase history screen for a new user. The first test buys three products on the
 * backend, one for each kind, then checks that the list holds all three, that the VIP card shows,
 * and that each tab filters the same RecyclerView down to its own kind. The second test stores a
 * purchase in the device table before the screen opens. It then waits for the restore toast, the
 * listed row, the credited coins and the emptied device table.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.UUID;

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
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.purchaseTransactions.PurchaseTests;

/**
 * Purchase history: it lists the purchases the backend holds, by tab, with the VIP card for a
 * premium user; purchases kept on the device are sent to the backend to be restored.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryActivityTest {

    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // signUp also deletes every purchase row on the device, so the restore test finds only the
        // row it inserts.
        dataManager = PurchaseTests.signUp();
    }

    @Test
    public void historyListsThePurchasesByTab() throws Exception {
        // Purchases are made directly on the backend, one coin pack, one super-like pack and one
        // subscription, so each tab has exactly one row.
        TestBackend.buy("coins_800");
        TestBackend.buy("superlike_5");
        TestBackend.buyPremium("premium_one_month");

        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_purchase_recyclerView);
        // The list loads asynchronously. This waits up to 10 s until the unfiltered list holds all
        // three purchases.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 3, 10_000);

        // The card shows because premium_one_month was bought above.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_active_card).getVisibility());
        assertEquals("Aylık VIP", ((TextView) activity.findViewById(R.id.vip_plan_name)).getText().toString());
        // Tabs re-filter the same adapter, so list is not looked up again.
        activity.findViewById(R.id.tab_coins).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("800 Jeton", Screens.text(list, 0, R.id.purchaseProductName));
        assertEquals("₺99,99", Screens.text(list, 0, R.id.purchasePrice));
        activity.findViewById(R.id.tab_other).performClick();
        assertEquals("5 Süper Beğeni", Screens.text(list, 0, R.id.purchaseProductName));
        activity.findViewById(R.id.tab_vip).performClick();
        assertEquals("Aylık VIP", Screens.text(list, 0, R.id.purchaseProductName));
    }

    @Test
    public void restoreSendsThePurchasesKeptOnTheDevice() throws Exception {
        // Kept with no user, so only a restore sends it (not the retry queue).
        PurchaseHistory kept = new PurchaseHistory("GPA." + UUID.randomUUID(), "coins_1500",
                UUID.randomUUID().toString(), "₺499,99", 0, "inApp", "");
        // Inserted on the disk thread before the screen is built, so the restore that runs when it
        // opens finds the row.
        PurchaseTests.onDisk(dao -> {
            dao.InsertPurchase(kept);
            return null;
        });

        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_purchase_recyclerView);

        // The toast confirms that the backend accepted the restore; the list refreshes afterwards,
        // hence the separate wait.
        TestBackend.idleUntil(() -> "Satın alımların geri yüklendi.".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
        assertEquals("1500 Jeton", Screens.text(list, 0, R.id.purchaseProductName));
        // The restored coin pack is credited to the new user, giving exactly 1500.
        assertEquals("1500", TestBackend.coins());
        // The device row is removed after the restore. kept() throws a checked exception, so it is
        // wrapped in an AssertionError to fit inside the lambda.
        TestBackend.idleUntil(() -> {
            try {
                return PurchaseTests.kept().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
    }
}
