package nortaren.com.ui.fragment.feed;

import static nortaren.com.ui.fragment.feed.FeedScreens.clickInLatestDialog;
import static nortaren.com.ui.fragment.feed.FeedScreens.confirmLatestAlert;
import static nortaren.com.ui.fragment.feed.FeedScreens.findText;
import static nortaren.com.ui.fragment.feed.FeedScreens.idleUntil;
import static nortaren.com.ui.fragment.feed.FeedScreens.latestAlertMessage;
import static nortaren.com.ui.fragment.feed.FeedScreens.positionOf;
import static nortaren.com.ui.fragment.feed.FeedScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import games.moisoni.google_iab.FeedTestStore;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.service.internal.distance.CityPopulationCache;
import nortaren.com.ui.activity.drawer.report.ReportActivity;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;
import nortaren.com.ui.main.MainActivity;

/**
 * The feed tab in the main activity, against the backend stand-in: its tabs and paging, the
 * near-me banner, stories, story upload, the showcase boost, the header, the premium sync with the
 * store and the block status brought back from a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    private static final DataManager.Gender MALE = DataManager.Gender.GENDER_MALE;
    private static final DataManager.Gender FEMALE = DataManager.Gender.GENDER_FEMALE;

    private final String city = "Kent " + UUID.randomUUID().toString().substring(0, 8);
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        FeedTestStore.reset();
        // The store check runs at most every 15 minutes per process; each test starts afresh.
        Field lastCheck = FeedFragment.class.getDeclaredField("lastSubscriptionVerificationTime");
        lastCheck.setAccessible(true);
        lastCheck.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        FeedTestStore.reset();
    }

    @Test
    public void tabsListTheirUsersAndRefreshShowsNewOnes() throws Exception {
        TestUsers.Account her = TestUsers.create("Selin", FEMALE, city);
        TestUsers.Account me = TestUsers.create("Kaan", MALE, city);
        launch();

        // "featured" comes first: she is neither premium nor boosted.
        assertEquals(-1, positionOf(grid(), her.name));
        activity.findViewById(R.id.tab_online).performClick();
        idleUntil(() -> positionOf(grid(), her.name) > 0);
        activity.findViewById(R.id.tab_nearme).performClick();
        idleUntil(() -> grid().getAdapter().getItemCount() == 2 && positionOf(grid(), her.name) == 1);

        TestUsers.Account newcomer = TestUsers.create("Derya", FEMALE, city);
        TestUsers.signInAs(me);
        FeedScreens.shownTab(activity, FeedFragment.class).onRefresh();
        idleUntil(() -> positionOf(grid(), newcomer.name) > 0);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 21; i++) {
            TestUsers.create("Komşu", FEMALE, city);
        }
        TestUsers.create("Kaan", MALE, city);
        launch();
        activity.findViewById(R.id.tab_nearme).performClick();
        // The own card and a first page of 20.
        idleUntil(() -> grid().getAdapter().getItemCount() == 21);

        grid().scrollBy(0, 100_000);
        idleUntil(() -> grid().getAdapter().getItemCount() == 22);
    }

    @Test
    public void nearMeBannerShowsTheCityAndOffersPremium() throws Exception {
        TestUsers.Account her = TestUsers.create("Selin", FEMALE, city);
        TestUsers.create("Kaan", MALE, city);
        launch();
        activity.findViewById(R.id.tab_nearme).performClick();
        idleUntil(() -> positionOf(grid(), her.name) == 1);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.nearme_banner).getVisibility());
        assertEquals(city, text(R.id.nearmeCityText));
        assertEquals(activity.getString(R.string.nearme_city_count,
                CityPopulationCache.getInstance(activity).getFormattedCount()), text(R.id.nearmeCountText));
        activity.findViewById(R.id.nearmePremiumBtn).performClick();
        assertStarted(SubsPurchaseActivity.class);
        // Without premium the near-me cards stay closed.
        row(grid(), 1).performClick();
        assertStarted(SubsPurchaseActivity.class);
    }

    @Test
    public void storyOpensAndItsOwnerCanBeReportedOrVisited() throws Exception {
        TestUsers.Account her = TestUsers.create("Selin", FEMALE, city);
        TestUsers.shareStory();
        TestUsers.create("Kaan", MALE, city);
        launch();
        RecyclerView strip = activity.findViewById(R.id.story_recyclerview);
        idleUntil(() -> positionOf(strip, her.name) > 0);
        // The story bars fill in frames of the test clock: it moves only in small steps now, so
        // the viewer stays open.
        ShadowChoreographer.setPaused(true);
        row(strip, positionOf(strip, her.name)).performClick();
        FeedScreens.stepUntil(() -> storyView() != null && storyView().getView() != null);
        findText(storyView().getView(), activity.getString(R.string.report_user_text)).performClick();
        assertEquals(activity.getString(R.string.report_sure), latestAlertMessage());
        confirmLatestAlert();
        Intent report = assertStarted(ReportActivity.class);
        assertEquals(her.id, report.getStringExtra("Id"));
        assertEquals(her.name, report.getStringExtra("username"));
        assertEquals(3, report.getIntExtra("title", 0));

        // The title opens her profile.
        ((View) findText(storyView().getView(), her.name).getParent().getParent()).performClick();
        Intent profile = assertStarted(OtherUserActivity.class);
        assertEquals(her.id, TestUsers.decrypt(((FeedResponse.Feed) profile.getSerializableExtra("data")).getUserId()));
    }

    @Test
    public void storyUploadAsksNonPremiumUsersToGoPremium() throws Exception {
        TestUsers.create("Kaan", MALE, city);
        TestUsers.buy("coins_800");
        launch();
        RecyclerView strip = activity.findViewById(R.id.story_recyclerview);

        row(strip, 0).findViewById(R.id.story_add).performClick();
        assertStarted(SubsPurchaseActivity.class);
        assertEquals(0, TestBackend.dataManager().doGetStoryItemApiCall(TestBackend.dataManager().getCurrentUserId(), 0)
                .blockingFirst().getData().size());
    }

    @Test
    public void premiumUserSharesAStoryPaidWithCoins() throws Exception {
        TestUsers.create("Kaan", MALE, city);
        FeedTestStore.ownSubscription("premium_one_month");
        launch();
        idleUntil(() -> TestBackend.dataManager().getCurrentPremiumStatus() == 1);
        RecyclerView strip = activity.findViewById(R.id.story_recyclerview);

        // Without coins the confirmed story leads to the coin store.
        row(strip, 0).findViewById(R.id.story_add).performClick();
        assertEquals(activity.getString(R.string.buy_info_for_story).replace("#coins#", "100"), latestAlertMessage());
        confirmLatestAlert();
        idleUntil(() -> activity.getString(R.string.buy_token_package_for_story).equals(latestAlertMessage()));
        confirmLatestAlert();
        assertStarted(InAppPurchaseActivity.class);

        TestUsers.buy("coins_800");
        row(strip, 0).findViewById(R.id.story_add).performClick();
        confirmLatestAlert();
        idleUntil(() -> findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.upload_from_gallery)) != null);
        clickInLatestDialog(activity.getString(R.string.upload_from_gallery));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestUsers.imageFile())));

        idleUntil(() -> activity.getString(R.string.upload_story_photo).equals(ShadowToast.getTextOfLatestToast()));
        String myId = TestBackend.dataManager().getCurrentUserId();
        assertEquals(1, TestBackend.dataManager().doGetStoryItemApiCall(myId, 0).blockingFirst().getData().size());
        assertEquals(700, balance("COINS_BALANCE"));
    }

    @Test
    public void showcaseBoostNeedsARightAndThenRuns() throws Exception {
        TestUsers.create("Kaan", MALE, city);
        launch();

        row(grid(), 0).findViewById(R.id.feed_me_showcase).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("boost", assertStarted(InAppPurchaseActivity.class).getStringExtra("tab"));

        TestUsers.buy("boost_1");
        row(grid(), 0).findViewById(R.id.feed_me_showcase).performClick();
        idleUntil(() -> activity.getString(R.string.want_to_showcase).equals(latestAlertMessage()));
        confirmLatestAlert();
        idleUntil(() -> activity.getString(R.string.on_start_showcase).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, balance("BOOST_BALANCE"));
        TextView button = row(grid(), 0).findViewById(R.id.feed_me_showcase);
        assertEquals(activity.getString(R.string.feed_showcase_active), button.getText().toString());
        row(grid(), 0).performClick();
        assertEquals(activity.getString(R.string.boost_already_available), latestAlertMessage());
    }

    @Test
    public void headerShowsTheBalancesAndOpensItsScreens() throws Exception {
        TestUsers.create("Kaan", MALE, city);
        TestUsers.buy("coins_800");
        TestUsers.buy("superlike_5");
        launch();
        idleUntil(() -> "800".equals(text(R.id.coinBalanceText)) && "5".equals(text(R.id.superLikeBalanceText)));

        activity.findViewById(R.id.coinBalancePill).performClick();
        assertEquals("coins", assertStarted(InAppPurchaseActivity.class).getStringExtra("tab"));
        activity.findViewById(R.id.superLikeBalancePill).performClick();
        assertEquals("superlike", assertStarted(InAppPurchaseActivity.class).getStringExtra("tab"));
        activity.findViewById(R.id.visitorsButton).performClick();
        assertStarted(VisitActivity.class);
        activity.findViewById(R.id.vipButton).performClick();
        assertStarted(SubsPurchaseActivity.class);
    }

    @Test
    public void premiumHeldInTheStoreIsConfirmedWithTheBackend() throws Exception {
        TestUsers.create("Kaan", MALE, city);
        FeedTestStore.ownSubscription("premium_one_month");
        launch();

        idleUntil(() -> TestBackend.dataManager().getCurrentPremiumStatus() == 1);
        String isPremium = TestBackend.dataManager().doGetProfileInfoApiCall().blockingFirst().getData().getIsPremium();
        assertEquals("1", TestUsers.decrypt(isPremium));
        activity.findViewById(R.id.vipButton).performClick();
        assertStarted(SubsOrderSuccessActivity.class);
    }

    @Test
    public void premiumWithoutAStoreSubscriptionIsRevoked() throws Exception {
        TestUsers.create("Kaan", MALE, city);
        TestBackend.dataManager().setCurrentPremiumStatus(DataManager.ActiveStatus.STATUS_ACTIVE);
        launch();

        idleUntil(() -> TestBackend.dataManager().getCurrentPremiumStatus() == 0);
    }

    @Test
    public void blockMadeOnTheProfileIsKeptOnTheCard() throws Exception {
        TestUsers.Account her = TestUsers.create("Selin", FEMALE, city);
        TestUsers.create("Kaan", MALE, city);
        launch();
        activity.findViewById(R.id.tab_online).performClick();
        idleUntil(() -> positionOf(grid(), her.name) > 0);

        row(grid(), positionOf(grid(), her.name)).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        OtherUserActivity profile = org.robolectric.Robolectric.buildActivity(OtherUserActivity.class, opened.intent)
                .setup().get();
        profile.findViewById(R.id.report_user).performClick();
        clickInLatestDialog(profile.getString(R.string.block_this_member));
        clickInLatestDialog(profile.getString(R.string.block_user_text));
        idleUntil(() -> profile.findViewById(R.id.blocked_view).getVisibility() == View.VISIBLE);
        profile.onBackPressed();
        shadowOf(activity).receiveResult(opened.intent, shadowOf(profile).getResultCode(),
                shadowOf(profile).getResultIntent());

        row(grid(), positionOf(grid(), her.name)).performClick();
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("1", TestUsers.decrypt(((FeedResponse.Feed) again.getSerializableExtra("data")).getIsBlocked()));
    }

    private void launch() {
        activity = FeedScreens.launchMain();
        assertNotNull(FeedScreens.shownTab(activity, FeedFragment.class));
        idleUntil(() -> grid().getAdapter().getItemCount() > 0);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.feed_recyclerview);
    }

    private DialogFragment storyView() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("StoryView");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity the screen started, which must be of the given class. */
    private Intent assertStarted(Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(intent.toString(), type.getName(), String.valueOf(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        return intent;
    }

    private static int balance(String key) {
        MyPurchaseHistoryResponse history = TestBackend.dataManager().doGetMyPurchaseHistoryApiCall().blockingFirst();
        assertTrue(history.getStatus().getIsSuccess());
        MyPurchaseHistoryResponse.Balance balance = history.getData().getBalance();
        String value = "BOOST_BALANCE".equals(key) ? balance.getBoostBalance() : balance.getCoinsBalance();
        return Integer.parseInt(TestUsers.decrypt(value));
    }
}
