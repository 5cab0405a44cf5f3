package nortaren.com.ui.activity.menu.kissme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.ui.activity.menu.TestUsers;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;
import nortaren.com.utils.AesCipher;

/**
 * Who kissed me: another user kisses me; with premium the list shows them and a tap opens their
 * profile.
 */
@RunWith(RobolectricTestRunner.class)
public class KissActivityTest {

    @Test
    public void kissListShowsWhoKissedMeAndOpensTheirProfile() throws Exception {
        TestBackend.awaitReady();
        DataManager dataManager = TestBackend.dataManager();
        TestUsers.Account me = TestUsers.register(dataManager, "Ben", null);
        TestUsers.buyPremium(dataManager);
        TestUsers.Account kisser = TestUsers.register(dataManager, "Öpen", null);
        dataManager.doSetKissingApiCall(TestUsers.otherUserJson(dataManager, me.id)).blockingFirst();
        TestUsers.use(dataManager, me);

        KissActivity activity = Robolectric.buildActivity(KissActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.kiss_recyclerview);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
        assertEquals("Öpen", ((TextView) TestUsers.row(list, 0).findViewById(R.id.interaction_user_name)).getText().toString());

        TestUsers.row(list, 0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), started.getComponent().getClassName());
        FeedResponse.Feed user = (FeedResponse.Feed) started.getSerializableExtra("data");
        assertEquals(kisser.id, AesCipher.decrypt(dataManager.getCurrentSecretKey(), user.getUserId()).getData());
    }
}
