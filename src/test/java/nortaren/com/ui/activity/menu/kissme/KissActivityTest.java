package nortaren.com.ui.activity.menu.kissme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;

/**
 * Who kissed me: another user kisses me; with premium the list shows them and a tap opens their
 * profile.
 */
@RunWith(RobolectricTestRunner.class)
public class KissActivityTest {

    @Test
    public void kissListShowsWhoKissedMeAndOpensTheirProfile() throws Exception {
        TestBackend.User me = TestBackend.signUp("Ben", DataManager.Gender.GENDER_FEMALE, "İzmir");
        // Premium is bought before the kisser signs up, while me is still the session, so it lands
        // on my account.
        TestBackend.buyPremium("premium_one_week");
        TestBackend.User kisser = TestBackend.signUp("Öpen", DataManager.Gender.GENDER_FEMALE, "İzmir");
        // This call runs in the kisser's session, which is the last sign-up, and targets me.id.
        TestBackend.dataManager().doSetKissingApiCall(TestBackend.encryptedJson("otherUserId", me.id)).blockingFirst();
        TestBackend.useSession(me);

        KissActivity activity = Robolectric.buildActivity(KissActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.kiss_recyclerview);
        // The list fills asynchronously. Waiting for one row also confirms that the kiss was
        // recorded exactly once.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
        assertEquals("Öpen", Screens.text(list, 0, R.id.interaction_user_name));

        Screens.row(list, 0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), started.getComponent().getClassName());
        // The profile receives the whole Feed item under "data", not just an id.
        FeedResponse.Feed user = (FeedResponse.Feed) started.getSerializableExtra("data");
        // The Feed's user id is encrypted, so it is decrypted before being compared with the plain
        // id from sign-up.
        assertEquals(kisser.id, TestBackend.decrypt(user.getUserId()));
    }
}
