package nortaren.com.ui.activity.menu.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.trinnguyen.SegmentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.activity.menu.TestUsers;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;

/**
 * Friend requests: another user asks me; answering needs premium; an accepted request moves to my
 * friends.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    private DataManager dataManager;
    private TestUsers.Account me;

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        dataManager = TestBackend.dataManager();
        me = TestUsers.register(dataManager, "Ben", null);
        TestUsers.register(dataManager, "İsteyen", null);
        dataManager.doSetFriendShipApiCall(TestUsers.otherUserJson(dataManager, me.id, "friendStatus", "1")).blockingFirst();
        TestUsers.use(dataManager, me);
    }

    private RecyclerView openRequests(FriendActivity activity) {
        RecyclerView list = activity.findViewById(R.id.friendship_recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
        return list;
    }

    private static String name(RecyclerView list) {
        return ((TextView) TestUsers.row(list, 0).findViewById(R.id.friend_user_name)).getText().toString();
    }

    @Test
    public void acceptedRequestAppearsInMyFriends() throws Exception {
        TestUsers.buyPremium(dataManager);
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        RecyclerView list = openRequests(activity);
        assertEquals("İsteyen", name(list));

        TestUsers.row(list, 0).findViewById(R.id.friendRequestSendButton).performClick();
        TestBackend.idleUntil(() -> dataManager.doGetFriendShipApiCall("myFriends", 0).blockingFirst().getData().size() == 1, 10_000);
        ((SegmentView) activity.findViewById(R.id.segmentControl)).getChildAt(1).performClick();

        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && TestUsers.row(list, 0).findViewById(R.id.friendRequestSendButton).getVisibility() == View.GONE, 10_000);
        assertEquals("İsteyen", name(list));
    }

    @Test
    public void answeringARequestWithoutPremiumOffersVip() {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        RecyclerView list = openRequests(activity);
        assertEquals("••••••", name(list));

        TestUsers.row(list, 0).findViewById(R.id.friendRequestSendButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SubsPurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
