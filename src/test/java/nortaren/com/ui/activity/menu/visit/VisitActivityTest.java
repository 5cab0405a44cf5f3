/*
 * Tests the visitor list. In setUp a second user opens my gallery, and the session is then
 * switched back to me. open() builds the screen and fills the activity and list fields that name()
 * and unlock() read, so it must run first. The tests check the locked view, an unlock paid with
 * coins, and an unlock refused for lack of coins.
 */
package nortaren.com.ui.activity.menu.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Who visited me: another user opens my gallery, the visitor list shows them, locked until premium
 * or the blur unlock, which costs 525 bought coins.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {

    private DataManager dataManager;
    private VisitActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        dataManager = TestBackend.dataManager();
        TestBackend.User me = TestBackend.signUp("Ben", DataManager.Gender.GENDER_FEMALE, "İzmir");
        TestBackend.signUp("Ayşe", DataManager.Gender.GENDER_FEMALE, "İzmir");
        // Ayşe, the latest sign-up, opening my gallery is what records her as a visitor.
        dataManager.doGalleryApiCall(me.id).blockingFirst();
        TestBackend.useSession(me);
    }

    private void open() {
        activity = Robolectric.buildActivity(VisitActivity.class).setup().get();
        list = activity.findViewById(R.id.visit_recyclerview);
        // The adapter fills asynchronously, so the test waits for the single visitor row.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
    }

    private String name() {
        return Screens.text(list, 0, R.id.interaction_user_name);
    }

    private void unlock() {
        Screens.row(list, 0).performClick();
        // Tapping a locked row opens an alert, and confirming it requests the coin unlock.
        Screens.confirmAlert();
    }

    @Test
    public void visitorListShowsWhoOpenedMyGalleryLocked() {
        open();

        assertEquals("1 kişi profiline baktı", ((TextView) activity.findViewById(R.id.banner_count)).getText().toString());
        // Without premium or an unlock, the visitor's name is masked.
        assertEquals("••••••", name());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_cta_sheet).getVisibility());
    }

    @Test
    public void blurUnlockSpendsCoinsAndShowsTheVisitor() throws Exception {
        // Coins are bought before the screen opens, so the unlock request already finds the
        // balance.
        TestBackend.buy("coins_800");
        open();

        unlock();

        TestBackend.idleUntil(() -> "Ayşe".equals(name()), 10_000);
        String left = dataManager.doGetMyPurchaseHistoryApiCall().blockingFirst().getData().getBalance().getCoinsNoGiftBalance();
        // With the 525-coin unlock cost, an expected balance of 275 means the purchase must leave
        // 800 coins that were not gifts. The balance arrives encrypted and is decrypted before the
        // comparison.
        assertEquals("275", TestBackend.decrypt(left));
    }

    @Test
    public void blurUnlockWithoutCoinsShowsTheServerMessageAndStaysLocked() {
        open();
        // No toast exists yet, so the one awaited below can only come from the unlock attempt.
        assertNull(ShadowToast.getTextOfLatestToast());

        unlock();

        TestBackend.idleUntil(() -> "Yeterli jetonunuz yok".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // A refused unlock leaves the row masked.
        assertEquals("••••••", name());
    }
}
