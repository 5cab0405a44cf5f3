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
import nortaren.com.ui.activity.menu.TestUsers;

/**
 * Likes and matches: one user likes me, another likes me and I like them back.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeActivityTest {

    @Test
    public void likesTabShowsWhoLikedMeAndMatchesTabMyMatches() throws Exception {
        TestBackend.awaitReady();
        DataManager dataManager = TestBackend.dataManager();
        TestUsers.Account me = TestUsers.register(dataManager, "Ben", null);
        TestUsers.buyPremium(dataManager);
        TestUsers.register(dataManager, "Beğenen", null);
        dataManager.doSetLoveGameApiCall(TestUsers.otherUserJson(dataManager, me.id, "likeStatus", "1")).blockingFirst();
        TestUsers.Account match = TestUsers.register(dataManager, "Eşleşen", null);
        dataManager.doSetLoveGameApiCall(TestUsers.otherUserJson(dataManager, me.id, "likeStatus", "1")).blockingFirst();
        TestUsers.use(dataManager, me);
        dataManager.doSetLoveGameApiCall(TestUsers.otherUserJson(dataManager, match.id, "likeStatus", "1")).blockingFirst();

        LikeActivity activity = Robolectric.buildActivity(LikeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.like_recyclerview);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
        TextView name = TestUsers.row(list, 0).findViewById(R.id.interaction_user_name);
        assertEquals("Beğenen", name.getText().toString());
        assertEquals("1 kişi seni beğendi", ((TextView) activity.findViewById(R.id.banner_count)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.vip_cta_sheet).getVisibility());

        ((SegmentView) activity.findViewById(R.id.segmentControl)).getChildAt(1).performClick();

        TestBackend.idleUntil(() -> "Eşleşen".equals(((TextView) TestUsers.row(list, 0)
                .findViewById(R.id.interaction_user_name)).getText().toString()), 10_000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.banner_sheet).getVisibility());
    }
}
