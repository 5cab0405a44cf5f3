package nortaren.com.ui.activity.menu.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.activity.menu.TestUsers;
import nortaren.com.utils.AesCipher;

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
        TestBackend.awaitReady();
        dataManager = TestBackend.dataManager();
        TestUsers.Account me = TestUsers.register(dataManager, "Ben", null);
        TestUsers.register(dataManager, "Ayşe", null);
        dataManager.doGalleryApiCall(me.id).blockingFirst();
        TestUsers.use(dataManager, me);
    }

    private void open() {
        activity = Robolectric.buildActivity(VisitActivity.class).setup().get();
        list = activity.findViewById(R.id.visit_recyclerview);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
    }

    private String name() {
        return ((TextView) TestUsers.row(list, 0).findViewById(R.id.interaction_user_name)).getText().toString();
    }

    private void unlock() {
        TestUsers.row(list, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void visitorListShowsWhoOpenedMyGalleryLocked() {
        open();

        assertEquals("1 kişi profiline baktı", ((TextView) activity.findViewById(R.id.banner_count)).getText().toString());
        assertEquals("••••••", name());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_cta_sheet).getVisibility());
    }

    @Test
    public void blurUnlockSpendsCoinsAndShowsTheVisitor() throws Exception {
        TestUsers.buyCoins(dataManager, "coins_800");
        open();

        unlock();

        TestBackend.idleUntil(() -> "Ayşe".equals(name()), 10_000);
        String left = dataManager.doGetMyPurchaseHistoryApiCall().blockingFirst().getData().getBalance().getCoinsNoGiftBalance();
        assertEquals("275", AesCipher.decrypt(dataManager.getCurrentSecretKey(), left).getData());
    }

    @Test
    public void blurUnlockWithoutCoinsShowsTheServerMessageAndStaysLocked() {
        open();
        assertNull(ShadowToast.getTextOfLatestToast());

        unlock();

        TestBackend.idleUntil(() -> "Yeterli jetonunuz yok".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("••••••", name());
    }
}
