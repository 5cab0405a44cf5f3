package nortaren.com.ui.activity.menu.like;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.trinnguyen.SegmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.Screens;

/**
 * Likes and matches: one user likes me, another likes me and I like them back.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeActivityTest {

    @Test
    public void likesTabShowsWhoLikedMeAndMatchesTabMyMatches() throws Exception {
        DataManager dataManager = TestBackend.dataManager();
        TestBackend.User me = TestBackend.signUp("Ben", DataManager.Gender.GENDER_FEMALE, "İzmir");
        // Premium is bought while me is still the session, before the other users sign up.
        TestBackend.buyPremium("premium_one_week");
        TestBackend.signUp("Beğenen", DataManager.Gender.GENDER_FEMALE, "İzmir");
        // Beğenen, the current session, likes me with likeStatus "1".
        dataManager.doSetLoveGameApiCall(TestBackend.encryptedJson("otherUserId", me.id, "likeStatus", "1")).blockingFirst();
        TestBackend.User match = TestBackend.signUp("Eşleşen", DataManager.Gender.GENDER_FEMALE, "İzmir");
        // Eşleşen also likes me. The same call is made again, now from the newer session.
        dataManager.doSetLoveGameApiCall(TestBackend.encryptedJson("otherUserId", me.id, "likeStatus", "1")).blockingFirst();
        TestBackend.useSession(me);
        dataManager.doSetLoveGameApiCall(TestBackend.encryptedJson("otherUserId", match.id, "likeStatus", "1")).blockingFirst();

        LikeActivity activity = Robolectric.buildActivity(LikeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.like_recyclerview);
        // Exactly one row is expected, so a mutual like must not also appear in the likes tab.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
        assertEquals("Beğenen", Screens.text(list, 0, R.id.interaction_user_name));
        assertEquals("1 kişi seni beğendi", ((TextView) activity.findViewById(R.id.banner_count)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.vip_cta_sheet).getVisibility());

        ((SegmentView) activity.findViewById(R.id.segmentControl)).getChildAt(1).performClick();

        // The same list is reused, so the test waits for the row's name to change rather than its
        // count, which is already 1.
        TestBackend.idleUntil(() -> "Eşleşen".equals(Screens.text(list, 0, R.id.interaction_user_name)), 10_000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.banner_sheet).getVisibility());
    }
}
