package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import games.moisoni.google_iab.PurchaseTestStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.ui.activity.purchaseTransactions.PurchaseTests;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessActivity;

/**
 * The store: its tabs list the coin, super-like and boost packs; a pack the store sells is
 * reported to the backend, which credits it, and the success screen shows the new balances.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseActivityTest {

    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        dataManager = PurchaseTests.signUp();
    }

    @After
    public void tearDown() {
        PurchaseTestStore.reset();
    }

    private InAppPurchaseActivity open(Intent intent) {
        return Robolectric.buildActivity(InAppPurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void tabsListThePacks() {
        InAppPurchaseActivity activity = open(InAppPurchaseActivity.getStartIntent(RuntimeEnvironment.getApplication(), "superlike"));
        RecyclerView list = activity.findViewById(R.id.inAppTokenRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("15 Süper Beğeni", PurchaseTests.text(list, 1, R.id.inAppItemTitle));

        activity.findViewById(R.id.tab_boost).performClick();
        assertEquals("1 Öne Çıkarma", PurchaseTests.text(list, 0, R.id.inAppItemTitle));

        activity.findViewById(R.id.tab_coins).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("1.500 Jeton", PurchaseTests.text(list, 0, R.id.inAppItemTitle));
        assertEquals("₺499,99", PurchaseTests.text(list, 0, R.id.inAppItemPrice));
        assertEquals("+3 Süper Beğeni", PurchaseTests.text(list, 0, R.id.inAppItemBonus));
    }

    @Test
    public void paidCoinPackCreditsTheServerBalanceAndTheSuccessScreenShowsIt() {
        PurchaseTestStore.setPaid(true);
        InAppPurchaseActivity activity = open(InAppPurchaseActivity.getStartIntent(RuntimeEnvironment.getApplication(), "coins"));
        RecyclerView list = activity.findViewById(R.id.inAppTokenRecyclerView);

        PurchaseTests.row(list, 0).performClick();

        Intent started = PurchaseTests.awaitStarted(activity);
        assertEquals(InAppOrderSuccessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1500", PurchaseTests.coins(dataManager));

        InAppOrderSuccessActivity success = Robolectric.buildActivity(InAppOrderSuccessActivity.class, started).setup().get();
        TextView balance = success.findViewById(R.id.inAppOrderBalance);
        TestBackend.idleUntil(() -> balance.length() > 0, 10_000);
        assertEquals("Jeton: 1500 · Süper Beğeni: 3 · Öne Çıkarma: 0", balance.getText().toString());
        assertEquals(1500, CoinBalanceManager.get().balance());
    }

    @Test
    public void packChosenByTheStartingScreenIsBoughtStraightAway() {
        PurchaseTestStore.setPaid(true);
        InAppPurchaseActivity activity = open(InAppPurchaseActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), "superlike", "superlike_15"));

        PurchaseTests.awaitStarted(activity);
        assertEquals("15", PurchaseTests.decrypt(dataManager,
                PurchaseTests.history(dataManager).getBalance().getSuperLikeBalance()));
    }
}
