/*
 * Checks the in-app store screen for a new user. Screens are opened through
 * InAppPurchaseActivity.getStartIntent, whose extras choose the first tab and, optionally, a pack
 * to buy at once. Tab clicks swap the rows of a single RecyclerView. A paid purchase starts the
 * success screen; the test then builds that screen from the started intent and reads the balances
 * it loads. TestStore is reset after each test.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import games.moisoni.google_iab.TestStore;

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
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.purchaseTransactions.PurchaseTests;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessActivity;

/**
 * The store: its tabs list the coin, super-like and boost packs; a pack the store sells is
 * reported to the backend, which credits it, and the success screen shows the new balances.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseActivityTest {

    /**
     * Kept for parity with the other purchase tests; the checks here read balances through
     * TestBackend and CoinBalanceManager.
     */
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        dataManager = PurchaseTests.signUp();
    }

    @After
    public void tearDown() {
        TestStore.reset();
    }

    /**
     * Building with the given intent is what lets its extras pick the tab and the pack.
     */
    private InAppPurchaseActivity open(Intent intent) {
        return Robolectric.buildActivity(InAppPurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void tabsListThePacks() {
        // The "superlike" extra opens that tab first; it lists three packs.
        InAppPurchaseActivity activity = open(InAppPurchaseActivity.getStartIntent(RuntimeEnvironment.getApplication(), "superlike"));
        RecyclerView list = activity.findViewById(R.id.inAppTokenRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("15 Süper Beğeni", Screens.text(list, 1, R.id.inAppItemTitle));

        activity.findViewById(R.id.tab_boost).performClick();
        assertEquals("1 Öne Çıkarma", Screens.text(list, 0, R.id.inAppItemTitle));

        activity.findViewById(R.id.tab_coins).performClick();
        // Switching back to coins shows five rows. The first row carries a +3 super-like bonus,
        // which the success screen shows below.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("1.500 Jeton", Screens.text(list, 0, R.id.inAppItemTitle));
        assertEquals("₺499,99", Screens.text(list, 0, R.id.inAppItemPrice));
        assertEquals("+3 Süper Beğeni", Screens.text(list, 0, R.id.inAppItemBonus));
    }

    @Test
    public void paidCoinPackCreditsTheServerBalanceAndTheSuccessScreenShowsIt() {
        // Unpaid by default after reset; paid lets the row click complete the purchase.
        TestStore.setPaid(true);
        InAppPurchaseActivity activity = open(InAppPurchaseActivity.getStartIntent(RuntimeEnvironment.getApplication(), "coins"));
        RecyclerView list = activity.findViewById(R.id.inAppTokenRecyclerView);

        // Row 0 is the 1.500 coin pack checked in tabsListThePacks.
        Screens.row(list, 0).performClick();

        Intent started = Screens.awaitStarted(activity);
        assertEquals(InAppOrderSuccessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1500", TestBackend.coins());

        // The started intent is only recorded, not launched, so the success screen is built from
        // it by hand.
        InAppOrderSuccessActivity success = Robolectric.buildActivity(InAppOrderSuccessActivity.class, started).setup().get();
        TextView balance = success.findViewById(R.id.inAppOrderBalance);
        // The balance text arrives asynchronously; this waits until it is non-empty.
        TestBackend.idleUntil(() -> balance.length() > 0, 10_000);
        // The new user started at zero: 1500 coins from the pack, 3 super-likes from its bonus,
        // and no boosts.
        assertEquals("Jeton: 1500 · Süper Beğeni: 3 · Öne Çıkarma: 0", balance.getText().toString());
        // The local cached balance must agree with the server's 1500.
        assertEquals(1500, CoinBalanceManager.get().balance());
    }

    @Test
    public void packChosenByTheStartingScreenIsBoughtStraightAway() {
        TestStore.setPaid(true);
        // The third argument names a pack, so the screen buys it while it opens, with no row
        // click.
        InAppPurchaseActivity activity = open(InAppPurchaseActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), "superlike", "superlike_15"));

        Screens.awaitStarted(activity);
        // Fifteen super-likes credited means superlike_15 itself was bought.
        assertEquals("15", TestBackend.decrypt(TestBackend.purchaseHistory().getBalance().getSuperLikeBalance()));
    }
}
