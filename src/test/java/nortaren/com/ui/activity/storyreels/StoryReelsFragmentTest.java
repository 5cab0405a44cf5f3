package nortaren.com.ui.activity.storyreels;

import static nortaren.com.ui.fragment.feed.FeedScreens.clickInLatestDialog;
import static nortaren.com.ui.fragment.feed.FeedScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import games.moisoni.google_iab.FeedTestStore;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.component.AudioRecordView;
import nortaren.com.ui.dialog.InsufficientSuperLikeBottomSheetDialog;
import nortaren.com.ui.fragment.feed.FeedScreens;
import nortaren.com.ui.fragment.feed.TestUsers;
import nortaren.com.ui.main.MainActivity;

/**
 * The story reels tab in the main activity, against the backend stand-in: paging through the users
 * with stories, and messaging, gifting, super-liking and reporting the user on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryReelsFragmentTest {

    private static final DataManager.Gender MALE = DataManager.Gender.GENDER_MALE;
    private static final DataManager.Gender FEMALE = DataManager.Gender.GENDER_FEMALE;

    private final String city = "Kent " + UUID.randomUUID().toString().substring(0, 8);
    private MainActivity activity;
    private StoryReelsFragment reels;

    @Before
    public void setUp() {
        TestBackend.awaitReady();
        FeedTestStore.reset();
        // The reels keep their cards for the process; each test starts a new session.
        StoryReelsSession session = StoryReelsSession.get();
        session.users.clear();
        session.shownUserIds.clear();
        session.hasState = false;
        session.resumePosition = 0;
    }

    @Test
    public void reelsShowUsersWithStoriesAndMoveOnWhenOneEnds() throws Exception {
        TestUsers.Account her = withStory("Selin");
        TestUsers.Account next = withStory("Ece");
        openReels(TestUsers.create("Kaan", MALE, city));

        UserStoryPageFragment page = showPageOf(her);
        page.getView().findViewById(R.id.reel_next_zone).performClick();
        FeedScreens.idle();
        assertEquals(position(next), pager().getCurrentItem());
        idleUntil(() -> shownPage() != null && next.name.equals(text(shownPage(), R.id.reel_username)));
    }

    @Test
    public void messageAndGiftReachTheUserAndArePaidWithCoins() throws Exception {
        TestUsers.Account her = withStory("Selin");
        TestUsers.Account me = TestUsers.create("Kaan", MALE, city);
        TestUsers.buy("coins_800");
        openReels(me);
        AudioRecordView composer = showPageOf(her).getView().findViewById(R.id.reel_recording_view);

        composer.getMessageView().setText("Merhaba!");
        composer.getSendView().performClick();
        idleUntil(() -> activity.getString(R.string.story_reels_message_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(790, coins());

        ShadowToast.reset();
        composer.getGiftSend().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.giftSendButton).performClick();
        idleUntil(() -> activity.getString(R.string.story_reels_message_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(740, coins());
        TestUsers.signInAs(her);
        assertEquals(50, giftCoins());
    }

    @Test
    public void superLikeWithoutRightsOffersAPackThenIsSent() throws Exception {
        TestUsers.Account her = withStory("Selin");
        openReels(TestUsers.create("Kaan", MALE, city));
        AudioRecordView composer = showPageOf(her).getView().findViewById(R.id.reel_recording_view);

        composer.getReelSuperLike().performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InsufficientSuperLikeBottomSheetDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_buy).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("superlike", store.getStringExtra("tab"));

        TestUsers.buy("superlike_5");
        composer.getReelSuperLike().performClick();
        idleUntil(() -> activity.getString(R.string.super_like_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storyOwnerCanBeReported() throws Exception {
        TestUsers.Account her = withStory("Selin");
        openReels(TestUsers.create("Kaan", MALE, city));

        showPageOf(her).getView().findViewById(R.id.reel_report).performClick();
        clickInLatestDialog(activity.getString(R.string.complaint_spam));
        idleUntil(() -> activity.getString(R.string.thank_you_for_reporting_this_to_us)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new user who has shared a story. */
    private TestUsers.Account withStory(String name) throws Exception {
        TestUsers.Account account = TestUsers.create(name, FEMALE, city);
        TestUsers.uploadPhoto();
        TestUsers.shareStory();
        return account;
    }

    private void openReels(TestUsers.Account me) {
        TestUsers.signInAs(me);
        activity = FeedScreens.launchMain();
        activity.findViewById(R.id.StoryReelsFragment).performClick();
        FeedScreens.idle();
        reels = FeedScreens.shownTab(activity, StoryReelsFragment.class);
        assertNotNull(reels);
        idleUntil(() -> !StoryReelsSession.get().users.isEmpty());
    }

    /** Pages to the user's reel, as a swipe would, and returns its page once it shows her. */
    private UserStoryPageFragment showPageOf(TestUsers.Account user) {
        idleUntil(() -> position(user) >= 0);
        pager().setCurrentItem(position(user), false);
        idleUntil(() -> shownPage() != null && user.name.equals(text(shownPage(), R.id.reel_username)));
        return shownPage();
    }

    private int position(TestUsers.Account user) {
        java.util.List<StoryReelUser> users = StoryReelsSession.get().users;
        for (int i = 0; i < users.size(); i++) {
            if (user.id.equals(users.get(i).getUserId())) {
                return i;
            }
        }
        return -1;
    }

    private ViewPager2 pager() {
        return activity.findViewById(R.id.reel_view_pager);
    }

    /** The page the pager shows, once its view exists. */
    private UserStoryPageFragment shownPage() {
        StoryReelUser user = StoryReelsSession.get().users.get(pager().getCurrentItem());
        UserStoryPageFragment page = (UserStoryPageFragment) reels.getChildFragmentManager()
                .findFragmentByTag("f" + user.getStableId());
        return page != null && page.getView() != null ? page : null;
    }

    private static String text(UserStoryPageFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** The signed-in user's coins (bought and received). */
    private static int coins() {
        return Integer.parseInt(TestUsers.decrypt(balance().getCoinsBalance()));
    }

    /** The coins the signed-in user received as gifts. */
    private static int giftCoins() {
        return Integer.parseInt(TestUsers.decrypt(balance().getCoinsGiftBalance()));
    }

    private static MyPurchaseHistoryResponse.Balance balance() {
        return TestBackend.dataManager().doGetMyPurchaseHistoryApiCall().blockingFirst().getData().getBalance();
    }
}
