package nortaren.com.ui.activity.storyreels;

import static nortaren.com.TestBackend.signIn;
import static nortaren.com.TestBackend.signUp;
import static nortaren.com.TestBackend.unique;
import static nortaren.com.ui.Screens.stepUntil;
import static nortaren.com.ui.Screens.tapInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import games.moisoni.google_iab.TestStore;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.component.AudioRecordView;
import nortaren.com.ui.dialog.InsufficientSuperLikeBottomSheetDialog;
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
        TestStore.reset();
        // The reels keep their cards for the process; each test starts a new session.
        StoryReelsSession session = StoryReelsSession.get();
        session.users.clear();
        session.shownUserIds.clear();
        session.hasState = false;
        session.resumePosition = 0;
        // Robolectric moves the clock a frame on with each frame it draws, so one idle of the
        // looper would run a 5 s story bar out and page on. The clock is held and moves a frame a
        // step of the tests' waits (openReels stretches the bars beyond what they can step).
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void reelsShowUsersWithStoriesAndMoveOnWhenOneEnds() throws Exception {
        TestBackend.User her = withStory("Selin");
        TestBackend.User next = withStory("Ece");
        openReels(signUp(unique("Kaan"), MALE, city));

        UserStoryPageFragment page = showPageOf(her);
        page.getView().findViewById(R.id.reel_next_zone).performClick();
        Screens.idle();
        assertEquals(position(next), pager().getCurrentItem());
        stepUntil(() -> shownPage() != null && next.name.equals(text(shownPage(), R.id.reel_username)));
    }

    @Test
    public void messageAndGiftReachTheUserAndArePaidWithCoins() throws Exception {
        TestBackend.User her = withStory("Selin");
        TestBackend.User me = signUp(unique("Kaan"), MALE, city);
        TestBackend.buy("coins_800");
        openReels(me);
        AudioRecordView composer = showPageOf(her).getView().findViewById(R.id.reel_recording_view);

        composer.getMessageView().setText("Merhaba!");
        composer.getSendView().performClick();
        stepUntil(() -> activity.getString(R.string.story_reels_message_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("790", TestBackend.coins());

        ShadowToast.reset();
        composer.getGiftSend().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.giftSendButton).performClick();
        stepUntil(() -> activity.getString(R.string.story_reels_message_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("740", TestBackend.coins());
        signIn(her);
        assertEquals("50", TestBackend.decrypt(TestBackend.purchaseHistory().getBalance().getCoinsGiftBalance()));
    }

    @Test
    public void aPackBoughtToSendIsSentWholeAndTheBalanceStays() throws Exception {
        TestBackend.User her = withStory("Selin");
        TestBackend.User me = signUp(unique("Kaan"), MALE, city);
        TestBackend.buy("coins_800");
        openReels(me);
        AudioRecordView composer = showPageOf(her).getView().findViewById(R.id.reel_recording_view);
        TestStore.setPaid(true);

        composer.getGiftSend().performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tabCoin).performClick();
        sheet.findViewById(R.id.pkg1500).performClick();
        sheet.findViewById(R.id.sendCoinsActionButton).performClick();
        stepUntil(() -> activity.getString(R.string.story_reels_message_sent).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("800", TestBackend.coins());
        signIn(her);
        assertEquals("1500", TestBackend.decrypt(TestBackend.purchaseHistory().getBalance().getCoinsGiftBalance()));
    }

    @Test
    public void superLikeWithoutRightsOffersAPackThenIsSent() throws Exception {
        TestBackend.User her = withStory("Selin");
        openReels(signUp(unique("Kaan"), MALE, city));
        AudioRecordView composer = showPageOf(her).getView().findViewById(R.id.reel_recording_view);

        composer.getReelSuperLike().performClick();
        stepUntil(() -> ShadowDialog.getLatestDialog() instanceof InsufficientSuperLikeBottomSheetDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_buy).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("superlike", store.getStringExtra("tab"));

        TestBackend.buy("superlike_5");
        composer.getReelSuperLike().performClick();
        stepUntil(() -> activity.getString(R.string.super_like_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storyOwnerCanBeReported() throws Exception {
        TestBackend.User her = withStory("Selin");
        openReels(signUp(unique("Kaan"), MALE, city));

        showPageOf(her).getView().findViewById(R.id.reel_report).performClick();
        tapInSheet(activity.getString(R.string.complaint_spam));
        stepUntil(() -> activity.getString(R.string.thank_you_for_reporting_this_to_us)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new user who has shared a story. */
    private TestBackend.User withStory(String name) throws Exception {
        TestBackend.User user = signUp(unique(name), FEMALE, city);
        TestBackend.uploadPhoto();
        TestBackend.shareStory();
        return user;
    }

    private void openReels(TestBackend.User me) {
        signIn(me);
        activity = Screens.launchMain();
        activity.findViewById(R.id.StoryReelsFragment).performClick();
        Screens.idle();
        reels = Screens.shownTab(activity, StoryReelsFragment.class);
        assertNotNull(reels);
        stepUntil(() -> reels.isResumed() && !StoryReelsSession.get().users.isEmpty());
        // Once the tab has come in, animators last 1000 times longer, as a device's animator
        // duration scale can set: a 5 s bar outlasts the waits of any test (a 20 s wait steps
        // at most 32 s of clock), so each card stays while a test uses it.
        ValueAnimator.setDurationScale(1000f);
    }

    /**
     * Pages to the user's reel, as swipes would (the last cards load the next page of the users
     * with stories, which every test adds to), and returns its page once it shows her and her
     * story bar has started.
     */
    private UserStoryPageFragment showPageOf(TestBackend.User user) {
        stepUntil(() -> {
            if (position(user) < 0) {
                pager().setCurrentItem(StoryReelsSession.get().users.size() - 1, false);
            }
            return position(user) >= 0;
        });
        pager().setCurrentItem(position(user), false);
        stepUntil(() -> shownPage() != null && user.name.equals(text(shownPage(), R.id.reel_username))
                && ((ViewGroup) shownPage().getView().findViewById(R.id.reel_progress)).getChildCount() > 0);
        return shownPage();
    }

    private int position(TestBackend.User user) {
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
}
