/*
 * Drives FeedFragment inside MainActivity with accounts created per test in a city named with a
 * random suffix, so users from other tests don't appear in the city-based lists. Before each test
 * it waits for the backend, resets TestStore and zeroes FeedFragment's static
 * lastSubscriptionVerificationTime by reflection so the store check runs again. After each test it
 * unpauses the Choreographer and resets the store. launch builds MainActivity and waits until the
 * grid has at least one item. positionOf binds every adapter position into a fresh holder and
 * searches its texts. row scrolls to a position and lays the list out to return the shown item
 * view. Tests sign up the other users first and sign in the tested user last.
 */
package nortaren.com.ui.fragment.feed;

import static nortaren.com.TestBackend.idleUntil;
import static nortaren.com.TestBackend.signIn;
import static nortaren.com.TestBackend.signUp;
import static nortaren.com.TestBackend.unique;
import static nortaren.com.ui.Screens.alertMessage;
import static nortaren.com.ui.Screens.confirmAlert;
import static nortaren.com.ui.Screens.findText;
import static nortaren.com.ui.Screens.nextStarted;
import static nortaren.com.ui.Screens.tapInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import games.moisoni.google_iab.TestStore;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.service.internal.distance.CityPopulationCache;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.drawer.report.ReportActivity;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;
import nortaren.com.ui.activity.user.profile.ProfileActivity;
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

    /**
     * Eight characters of a random UUID; as an instance field it differs in each test, since JUnit
     * creates a new instance for every test method.
     */
    private final String city = "Kent " + UUID.randomUUID().toString().substring(0, 8);
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        TestStore.reset();
        // The store check runs at most every 15 minutes per process; each test starts afresh.
        Field lastCheck = FeedFragment.class.getDeclaredField("lastSubscriptionVerificationTime");
        lastCheck.setAccessible(true);
        // The field is static, so the target passed to setLong is null; 0 marks the last check as
        // long past.
        lastCheck.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a Choreographer paused by the story test is never left
        // paused for the next test.
        ShadowChoreographer.setPaused(false);
        TestStore.reset();
    }

    @Test
    public void tabsListTheirUsersAndRefreshShowsNewOnes() throws Exception {
        TestBackend.User her = signUp(unique("Selin"), FEMALE, city);
        TestBackend.User me = signIn(signUp(unique("Kaan"), MALE, city));
        launch();

        // "featured" comes first: she is neither premium nor boosted.
        assertEquals(-1, positionOf(grid(), her.name));
        // On the online tab she appears after position 0, which the grid keeps for the user's own
        // card.
        activity.findViewById(R.id.tab_online).performClick();
        idleUntil(() -> positionOf(grid(), her.name) > 0);
        activity.findViewById(R.id.tab_nearme).performClick();
        // Near-me holds exactly two items: the own card at 0 and her at 1.
        idleUntil(() -> grid().getAdapter().getItemCount() == 2 && positionOf(grid(), her.name) == 1);

        TestBackend.User newcomer = signUp(unique("Derya"), FEMALE, city);
        // The tested user is signed in again after the newcomer's signup, so the refresh runs with
        // his session.
        signIn(me);
        // onRefresh is called directly on the shown fragment, as a pull-to-refresh would call it.
        Screens.shownTab(activity, FeedFragment.class).onRefresh();
        idleUntil(() -> positionOf(grid(), newcomer.name) > 0);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // 21 neighbours are one more than a page of 20, so exactly one is left for the second
        // page.
        for (int i = 0; i < 21; i++) {
            signUp(unique("Komşu"), FEMALE, city);
        }
        signIn(signUp(unique("Kaan"), MALE, city));
        launch();
        activity.findViewById(R.id.tab_nearme).performClick();
        // The own card and a first page of 20.
        idleUntil(() -> grid().getAdapter().getItemCount() == 21);

        // Scrolling far past the end triggers the next page: 21 items plus the one remaining
        // neighbour gives 22.
        grid().scrollBy(0, 100_000);
        idleUntil(() -> grid().getAdapter().getItemCount() == 22);

        // A refresh starts the paging again, so the end of its first page loads the second one.
        Screens.shownTab(activity, FeedFragment.class).onRefresh();
        // Going back to 21 shows the refresh replaced the list with a first page again instead of
        // appending to it.
        idleUntil(() -> grid().getAdapter().getItemCount() == 21);
        // Returning to the top and idling first lets the next scroll pass the end again and
        // trigger the load.
        grid().scrollToPosition(0);
        Screens.idle();
        grid().scrollBy(0, 100_000);
        idleUntil(() -> grid().getAdapter().getItemCount() == 22);
    }

    @Test
    public void nearMeBannerShowsTheCityAndOffersPremium() throws Exception {
        TestBackend.User her = signUp(unique("Selin"), FEMALE, city);
        signIn(signUp(unique("Kaan"), MALE, city));
        launch();
        activity.findViewById(R.id.tab_nearme).performClick();
        // Position 1 is the first card after the own card, so she is the first neighbour listed.
        idleUntil(() -> positionOf(grid(), her.name) == 1);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.nearme_banner).getVisibility());
        assertEquals(city, text(R.id.nearmeCityText));
        // The count line is built from the nearme_city_count string and CityPopulationCache's
        // formatted count.
        assertEquals(activity.getString(R.string.nearme_city_count,
                CityPopulationCache.getInstance(activity).getFormattedCount()), text(R.id.nearmeCountText));
        activity.findViewById(R.id.nearmePremiumBtn).performClick();
        nextStarted(activity, SubsPurchaseActivity.class);
        // Without premium the near-me cards stay closed.
        row(grid(), 1).performClick();
        nextStarted(activity, SubsPurchaseActivity.class);
    }

    @Test
    public void storyOpensAndItsOwnerCanBeReportedOrVisited() throws Exception {
        TestBackend.User her = signUp(unique("Selin"), FEMALE, city);
        // The story is shared after her signup and before the viewer signs up; the later checks
        // expect it to belong to her.
        TestBackend.shareStory();
        signIn(signUp(unique("Kaan"), MALE, city));
        launch();
        RecyclerView strip = activity.findViewById(R.id.story_recyclerview);
        // Position 0 of the story strip is the own add tile, so her story appears after it.
        idleUntil(() -> positionOf(strip, her.name) > 0);
        // The story bars fill in frames of the test clock: it moves only in small steps now, so
        // the viewer stays open.
        ShadowChoreographer.setPaused(true);
        row(strip, positionOf(strip, her.name)).performClick();
        // stepUntil advances the paused clock in small steps until the StoryView dialog exists and
        // has a view.
        Screens.stepUntil(() -> storyView() != null && storyView().getView() != null);
        findText(storyView().getView(), activity.getString(R.string.report_user_text)).performClick();
        // Reporting from the story first asks for confirmation with the report_sure text.
        assertEquals(activity.getString(R.string.report_sure), alertMessage());
        confirmAlert();
        Intent report = nextStarted(activity, ReportActivity.class);
        assertEquals(her.id, report.getStringExtra("Id"));
        assertEquals(her.name, report.getStringExtra("username"));
        // The report screen receives her id and name, and 3 in its title extra.
        assertEquals(3, report.getIntExtra("title", 0));

        // The title opens her profile.
        ((View) findText(storyView().getView(), her.name).getParent().getParent()).performClick();
        Intent profile = nextStarted(activity, OtherUserActivity.class);
        // The profile intent carries a FeedResponse.Feed whose user id is encrypted, so it is
        // decrypted before comparing.
        assertEquals(her.id, TestBackend.decrypt(((FeedResponse.Feed) profile.getSerializableExtra("data")).getUserId()));
    }

    @Test
    public void storyUploadAsksNonPremiumUsersToGoPremium() throws Exception {
        signIn(signUp(unique("Kaan"), MALE, city));
        // Coins are bought but no premium, so the add tile must still lead to the subscription
        // screen and store no story.
        TestBackend.buy("coins_800");
        launch();
        RecyclerView strip = activity.findViewById(R.id.story_recyclerview);

        row(strip, 0).findViewById(R.id.story_add).performClick();
        nextStarted(activity, SubsPurchaseActivity.class);
        assertEquals(0, TestBackend.dataManager().doGetStoryItemApiCall(TestBackend.dataManager().getCurrentUserId(), 0)
                .blockingFirst().getData().size());
    }

    @Test
    public void premiumUserSharesAStoryPaidWithCoins() throws Exception {
        signIn(signUp(unique("Kaan"), MALE, city));
        // TestStore reports an owned subscription; the wait below shows the feed's store check
        // turned it into premium status 1.
        TestStore.ownSubscription("premium_one_month");
        launch();
        idleUntil(() -> TestBackend.dataManager().getCurrentPremiumStatus() == 1);
        RecyclerView strip = activity.findViewById(R.id.story_recyclerview);

        // Without coins the confirmed story leads to the coin store.
        row(strip, 0).findViewById(R.id.story_add).performClick();
        // The #coins# placeholder is filled with the story's price of 100.
        assertEquals(activity.getString(R.string.buy_info_for_story).replace("#coins#", "100"), alertMessage());
        confirmAlert();
        // Confirming without enough coins leads to a second alert that offers a coin package;
        // confirming that opens InAppPurchaseActivity.
        idleUntil(() -> activity.getString(R.string.buy_token_package_for_story).equals(alertMessage()));
        confirmAlert();
        nextStarted(activity, InAppPurchaseActivity.class);

        TestBackend.buy("coins_800");
        row(strip, 0).findViewById(R.id.story_add).performClick();
        confirmAlert();
        // With 800 coins the confirmation opens the upload sheet; the wait looks for its gallery
        // option in the latest dialog's window.
        idleUntil(() -> findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.upload_from_gallery)) != null);
        tapInSheet(activity.getString(R.string.upload_from_gallery));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestBackend.imageFile())));

        idleUntil(() -> activity.getString(R.string.upload_story_photo).equals(ShadowToast.getTextOfLatestToast()));
        String myId = TestBackend.dataManager().getCurrentUserId();
        assertEquals(1, TestBackend.dataManager().doGetStoryItemApiCall(myId, 0).blockingFirst().getData().size());
        // The story cost 100 of the 800 coins, leaving 700.
        assertEquals("700", TestBackend.coins());
    }

    @Test
    public void showcaseBoostNeedsARightAndThenRuns() throws Exception {
        signIn(signUp(unique("Kaan"), MALE, city));
        launch();

        // Row 0 is the own card, whose showcase button needs a boost right; without one it opens
        // the store on the "boost" tab.
        row(grid(), 0).findViewById(R.id.feed_me_showcase).performClick();
        // The store is opened after an asynchronous check, so the test waits for a started
        // activity before reading it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("boost", nextStarted(activity, InAppPurchaseActivity.class).getStringExtra("tab"));

        TestBackend.buy("boost_1");
        row(grid(), 0).findViewById(R.id.feed_me_showcase).performClick();
        idleUntil(() -> activity.getString(R.string.want_to_showcase).equals(alertMessage()));
        confirmAlert();
        idleUntil(() -> activity.getString(R.string.on_start_showcase).equals(ShadowToast.getTextOfLatestToast()));
        // boost_1 gave a balance of one, and starting the showcase spends it, leaving 0.
        assertEquals("0", TestBackend.decrypt(TestBackend.purchaseHistory().getBalance().getBoostBalance()));
        TextView button = row(grid(), 0).findViewById(R.id.feed_me_showcase);
        assertEquals(activity.getString(R.string.feed_showcase_active), button.getText().toString());
        row(grid(), 0).performClick();
        // Tapping the own card while the boost runs shows the boost_already_available alert
        // instead of starting another boost.
        assertEquals(activity.getString(R.string.boost_already_available), alertMessage());
    }

    @Test
    public void headerShowsTheBalancesAndOpensItsScreens() throws Exception {
        signIn(signUp(unique("Kaan"), MALE, city));
        TestBackend.buy("coins_800");
        TestBackend.buy("superlike_5");
        launch();
        // The balances arrive asynchronously; 800 coins and 5 superlikes match the two purchases
        // above.
        idleUntil(() -> "800".equals(text(R.id.coinBalanceText)) && "5".equals(text(R.id.superLikeBalanceText)));

        activity.findViewById(R.id.coinBalancePill).performClick();
        // Each balance pill opens InAppPurchaseActivity on the tab named in its "tab" extra.
        assertEquals("coins", nextStarted(activity, InAppPurchaseActivity.class).getStringExtra("tab"));
        activity.findViewById(R.id.superLikeBalancePill).performClick();
        assertEquals("superlike", nextStarted(activity, InAppPurchaseActivity.class).getStringExtra("tab"));
        activity.findViewById(R.id.visitorsButton).performClick();
        nextStarted(activity, VisitActivity.class);
        activity.findViewById(R.id.vipButton).performClick();
        nextStarted(activity, SubsPurchaseActivity.class);
    }

    @Test
    public void premiumHeldInTheStoreIsConfirmedWithTheBackend() throws Exception {
        signIn(signUp(unique("Kaan"), MALE, city));
        TestStore.ownSubscription("premium_one_month");
        launch();

        idleUntil(() -> TestBackend.dataManager().getCurrentPremiumStatus() == 1);
        String isPremium = TestBackend.dataManager().doGetProfileInfoApiCall().blockingFirst().getData().getIsPremium();
        // The backend reports isPremium encrypted; decrypted it must read "1".
        assertEquals("1", TestBackend.decrypt(isPremium));
        activity.findViewById(R.id.vipButton).performClick();
        // For a premium user the VIP button opens the order success screen instead of the purchase
        // screen.
        nextStarted(activity, SubsOrderSuccessActivity.class);
    }

    /** The backend still reports premium; the revocation stands when the profile page reloads it. */
    @Test
    public void premiumWithoutAStoreSubscriptionIsRevokedAndStaysOff() throws Exception {
        signIn(signUp(unique("Kaan"), MALE, city));
        // Premium is registered with the backend only, while TestStore owns nothing, so the store
        // check brings the status down to 0.
        TestBackend.buyPremium("premium_one_month");
        launch();
        idleUntil(() -> TestBackend.dataManager().getCurrentPremiumStatus() == 0);

        // The local name is changed so that seeing "Kaan" again proves ProfileActivity reloaded
        // the profile from the backend; premium status must still be 0 after that reload.
        TestBackend.dataManager().setCurrentUserName("Eski");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.userNameTxt);
        idleUntil(() -> name.getText().toString().startsWith("Kaan"));
        assertEquals(0, TestBackend.dataManager().getCurrentPremiumStatus());
    }

    @Test
    public void blockMadeOnTheProfileIsKeptOnTheCard() throws Exception {
        TestBackend.User her = signUp(unique("Selin"), FEMALE, city);
        signIn(signUp(unique("Kaan"), MALE, city));
        launch();
        activity.findViewById(R.id.tab_online).performClick();
        idleUntil(() -> positionOf(grid(), her.name) > 0);

        row(grid(), positionOf(grid(), her.name)).performClick();
        // The card opens OtherUserActivity for result; the test builds that activity itself from
        // the captured intent.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        OtherUserActivity profile = org.robolectric.Robolectric.buildActivity(OtherUserActivity.class, opened.intent)
                .setup().get();
        profile.findViewById(R.id.report_user).performClick();
        tapInSheet(profile.getString(R.string.block_this_member));
        tapInSheet(profile.getString(R.string.block_user_text));
        idleUntil(() -> profile.findViewById(R.id.blocked_view).getVisibility() == View.VISIBLE);
        // The back press sets the profile's result, which is handed to the main activity through
        // receiveResult.
        profile.onBackPressed();
        shadowOf(activity).receiveResult(opened.intent, shadowOf(profile).getResultCode(),
                shadowOf(profile).getResultIntent());

        row(grid(), positionOf(grid(), her.name)).performClick();
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The card's next intent carries isBlocked as encrypted "1", so the feed applied the block
        // status returned from the profile.
        assertEquals("1", TestBackend.decrypt(((FeedResponse.Feed) again.getSerializableExtra("data")).getIsBlocked()));
    }

    private void launch() {
        activity = Screens.launchMain();
        assertNotNull(Screens.shownTab(activity, FeedFragment.class));
        // At least one item means the own card is there, so the grid has loaded.
        idleUntil(() -> grid().getAdapter().getItemCount() > 0);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.feed_recyclerview);
    }

    private DialogFragment storyView() {
        // Null until the story viewer has been shown under the "StoryView" tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("StoryView");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The position of the first row of the list with a text that starts with the given one, or -1. */
    private static int positionOf(RecyclerView list, String text) {
        // Binds every position into a new holder, so rows that are off screen are found too,
        // unlike row.
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The holder is created with the view type of that position so its layout matches the
            // bound item.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The match uses startsWith, so a label that begins with the name also counts; the
            // first matching position wins.
            if (showsTextStartingWith(holder.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search over the view tree for a TextView whose text starts with the given text.
     */
    private static boolean showsTextStartingWith(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsTextStartingWith(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row at the position as the list shows it, after scrolling to it. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling let the list bind the row at that position.
        list.scrollToPosition(position);
        Screens.idle();
        // Measuring and laying out again at the list's current size makes
        // findViewHolderForAdapterPosition see the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with a message naming the position when the row is still not laid out.
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }
}
