/*
 * Checks the VIP paywall for a new user, with the activity built in setUp. With the store reset to
 * unpaid, subscribing shows a no-payment toast, leaves premium at 0, reports nothing and starts no
 * screen. With TestStore set to paid and the three-month plan chosen, the paywall starts the
 * success screen and finishes itself. The premium status and plan are then recorded locally, and
 * the subscription is recorded on the backend.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import games.moisoni.google_iab.TestStore;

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
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.purchaseTransactions.PurchaseTests;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;

/**
 * The VIP paywall: it shows the three plans; the store stand-in answers unpaid, so premium stays
 * off; a subscription the store sells is reported to the backend, premium is recorded and the
 * success screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SubsPurchaseActivityTest {

    private DataManager dataManager;
    /**
     * Built after signUp, so the paywall belongs to the new user.
     */
    private SubsPurchaseActivity activity;

    @Before
    public void setUp() throws Exception {
        dataManager = PurchaseTests.signUp();
        activity = Robolectric.buildActivity(SubsPurchaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestStore.reset();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void paywallShowsThePlansAndAnUnpaidSubscriptionLeavesPremiumOff() {
        assertEquals("1 Hafta", text(R.id.title_one));
        assertEquals("1 Ay", text(R.id.title_two));
        assertEquals("3 Ay", text(R.id.title_three));
        // The one-month plan is preselected, since its check mark shows before any choice.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.check_btn_two).getVisibility());

        activity.findViewById(R.id.subscribe).performClick();

        // Waits for any toast, then checks its text, so a slow answer does not fail on a null
        // toast.
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals("Google Play ödeme hizmeti yok; ödeme alınmadı.", ShadowToast.getTextOfLatestToast());
        // Premium stays 0 locally, and the backend lists no subscription.
        assertEquals(0, dataManager.getCurrentPremiumStatus());
        assertTrue(TestBackend.purchaseHistory().getSubs().isEmpty());
        // No success screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paidSubscriptionIsReportedPremiumIsRecordedAndTheSuccessScreenOpens() {
        TestStore.setPaid(true);
        // Tapping the three-month price selects that plan, and its check mark moves there.
        activity.findViewById(R.id.pay_three_month_price).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.check_btn_three).getVisibility());

        activity.findViewById(R.id.subscribe).performClick();

        Intent started = Screens.awaitStarted(activity);
        assertEquals(SubsOrderSuccessActivity.class.getName(), started.getComponent().getClassName());
        // The paywall closes itself after starting the success screen.
        assertTrue(activity.isFinishing());
        assertEquals(1, dataManager.getCurrentPremiumStatus());
        // The chosen plan id is stored locally and matches the decrypted product id of the first
        // backend subscription.
        assertEquals("premium_three_month", dataManager.getPremiumSubscription());
        assertEquals("premium_three_month", TestBackend.decrypt(TestBackend.purchaseHistory().getSubs().get(0).getProductId()));
    }
}
