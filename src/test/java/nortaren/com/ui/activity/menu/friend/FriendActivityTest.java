/*
 * Tests friend requests against the test backend. setUp makes a second user send me a request and
 * then switches the session back to me. Both tests wait until the request list shows one row. With
 * premium, accepting the request must move it to the friends tab, where the accept button is
 * hidden. Without premium, the name is masked and the accept button leads through an alert to the
 * subscription screen.
 */
package nortaren.com.ui.activity.menu.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.trinnguyen.SegmentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;

/**
 * Friend requests: another user asks me; answering needs premium; an accepted request moves to my
 * friends.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    private DataManager dataManager;
    private TestBackend.User me;

    @Before
    public void setUp() throws Exception {
        dataManager = TestBackend.dataManager();
        // me is signed up first. The second sign-up becomes the session that sends the request
        // below.
        me = TestBackend.signUp("Ben", DataManager.Gender.GENDER_FEMALE, "İzmir");
        TestBackend.signUp("İsteyen", DataManager.Gender.GENDER_FEMALE, "İzmir");
        // friendStatus "1" aimed at me.id is the request that appears in my list once
        // useSession(me) switches back.
        dataManager.doSetFriendShipApiCall(TestBackend.encryptedJson("otherUserId", me.id, "friendStatus", "1")).blockingFirst();
        TestBackend.useSession(me);
    }

    private RecyclerView openRequests(FriendActivity activity) {
        RecyclerView list = activity.findViewById(R.id.friendship_recyclerView);
        // The adapter is filled asynchronously, so the test waits until exactly one row exists.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
        return list;
    }

    private static String name(RecyclerView list) {
        return Screens.text(list, 0, R.id.friend_user_name);
    }

    @Test
    public void acceptedRequestAppearsInMyFriends() throws Exception {
        // buyPremium applies to me, because setUp already switched the session back to me.
        TestBackend.buyPremium("premium_one_week");
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        RecyclerView list = openRequests(activity);
        assertEquals("İsteyen", name(list));

        Screens.row(list, 0).findViewById(R.id.friendRequestSendButton).performClick();
        // The tab is switched only after the backend reports one friend on page 0 of "myFriends",
        // so the friends list cannot load before the accept is stored.
        TestBackend.idleUntil(() -> dataManager.doGetFriendShipApiCall("myFriends", 0).blockingFirst().getData().size() == 1, 10_000);
        ((SegmentView) activity.findViewById(R.id.segmentControl)).getChildAt(1).performClick();

        // The same RecyclerView is reused for both tabs. A single row with a GONE accept button
        // tells the friends view apart from the request view.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && Screens.row(list, 0).findViewById(R.id.friendRequestSendButton).getVisibility() == View.GONE, 10_000);
        assertEquals("İsteyen", name(list));
    }

    @Test
    public void answeringARequestWithoutPremiumOffersVip() {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        RecyclerView list = openRequests(activity);
        // Without premium, the requester's name is shown masked.
        assertEquals("••••••", name(list));

        Screens.row(list, 0).findViewById(R.id.friendRequestSendButton).performClick();
        // confirmAlert accepts the dialog that the tap opened, and that dialog starts the purchase
        // screen.
        Screens.confirmAlert();

        assertEquals(SubsPurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The request stays in the list because it was never answered.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
