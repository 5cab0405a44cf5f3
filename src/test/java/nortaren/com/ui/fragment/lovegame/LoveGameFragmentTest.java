/*
 * Drives the love-game tab of the main activity under Robolectric against the test backend, and
 * each test creates its own users in a city name unique to that test instance. openLoveGame
 * prepares the deck first: through the API it swipes away every card except the chosen ones, then
 * launches the main activity and waits until the card stack holds them. The tests then tap the
 * tab's buttons and call settle so the card animations finish. They check the stack's top
 * position, started activities, dialogs and toasts, or read the backend's state back through the
 * data manager. TestStore is reset before and after every test so a paid flag set by one test
 * cannot reach another.
 */
package nortaren.com.ui.fragment.lovegame;

import static nortaren.com.TestBackend.idleUntil;
import static nortaren.com.TestBackend.signIn;
import static nortaren.com.TestBackend.signUp;
import static nortaren.com.TestBackend.unique;
import static nortaren.com.ui.Screens.nextStarted;
import static nortaren.com.ui.Screens.tapInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import games.moisoni.google_iab.TestStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.InteractionResponse;
import nortaren.com.data.network.model.LoveGameResponse;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.match.MatchActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.dialog.InsufficientSuperLikeBottomSheetDialog;
import nortaren.com.ui.main.MainActivity;

/**
 * The love-game tab in the main activity, against the backend stand-in: swiping, the match, the
 * daily like limit, paging, super likes, messaging the card and reporting or blocking it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoveGameFragmentTest {

    private static final DataManager.Gender MALE = DataManager.Gender.GENDER_MALE;
    private static final DataManager.Gender FEMALE = DataManager.Gender.GENDER_FEMALE;

    /**
     * JUnit builds a new instance for each test method, so every test gets its own random city and
     * signs its users up there.
     */
    private final String city = "Kent " + UUID.randomUUID().toString().substring(0, 8);
    private MainActivity activity;

    @Before
    public void setUp() {
        TestBackend.awaitReady();
        // Resetting here as well as in tearDown means a test starts from an unpaid store even if
        // an earlier run stopped before its teardown.
        TestStore.reset();
    }

    @After
    public void tearDown() {
        TestStore.reset();
    }

    @Test
    public void likingSomeoneWhoLikedMeOpensTheMatch() throws Exception {
        TestBackend.User me = signUp(unique("Kaan"), MALE, city);
        TestBackend.User her = signUp(unique("Selin"), FEMALE, city);
        // swipe acts as whoever is signed in, and it is called right after her sign-up, so this is
        // her like of me. That mutual like is what turns my like on her card into a match.
        swipe(me.id, true);
        // She joins after Selin, so openLoveGame's kept cards lie in that order: position 0 is
        // her, position 1 is the other woman.
        TestBackend.User other = signUp(unique("Ece"), FEMALE, city);
        openLoveGame(me, her.id, other.id);
        // The name view may hold more than the bare name, hence startsWith rather than equals.
        assertTrue(topName().startsWith(her.name));

        activity.findViewById(R.id.like_button).performClick();
        settle();
        // The match screen is started only after the backend answers the like, so the test waits
        // for a started activity before reading it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent match = nextStarted(activity, MatchActivity.class);
        assertEquals(her.id, match.getStringExtra("userId"));
        assertEquals(her.name, match.getStringExtra("username"));

        // After the like the top is position 1. A skip moves it to 2 and the rewind brings it back
        // to 1, which must again show the other woman's card.
        activity.findViewById(R.id.skip_button).performClick();
        settle();
        assertEquals(2, manager().getTopPosition());
        activity.findViewById(R.id.rewind_button).performClick();
        settle();
        assertEquals(1, manager().getTopPosition());
        assertTrue(topName().startsWith(other.name));
    }

    @Test
    public void lastLikeOfTheDayOpensThePayScreen() throws Exception {
        // There are twenty women, and nineteen are liked through the API. The like on the one card
        // left is therefore this user's twentieth.
        List<String> women = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            women.add(signUp(unique("Komşu"), FEMALE, city).id);
        }
        TestBackend.User me = signUp(unique("Kaan"), MALE, city);
        for (String id : women.subList(0, 19)) {
            swipe(id, true);
        }
        openLoveGame(me, women.get(19));

        activity.findViewById(R.id.like_button).performClick();
        settle();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        nextStarted(activity, SubsPurchaseActivity.class);
        settle();
        // Top position 0 means the refused like did not swipe the card away; it is still on top
        // after the pay screen opens.
        assertEquals(0, manager().getTopPosition());
    }

    @Test
    public void nextPageIsAddedWhenTenCardsAreLeft() throws Exception {
        List<String> women = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            women.add(signUp(unique("Komşu"), FEMALE, city).id);
        }
        TestBackend.User me = signUp(unique("Kaan"), MALE, city);
        openLoveGame(me, women.toArray(new String[0]));
        // A first load holds at most twenty cards, so five of the twenty-five stay on the server's
        // next page.
        assertEquals(20, stack().getAdapter().getItemCount());
        List<String> inserted = new ArrayList<>();
        // The observer records each insertion as "start+count" so the test can check where the
        // next page went and how big it was.
        stack().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        // Ten skips out of twenty leave ten cards, which is the point at which the next page is
        // fetched.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.skip_button).performClick();
            settle();
        }
        idleUntil(() -> stack().getAdapter().getItemCount() == 25);
        // The stack is told of the five new cards after the twenty it holds.
        assertEquals(List.of("20+5"), inserted);
        // Ten more skips put the top at position 20, the first card of the appended page, and that
        // card must already have a laid-out view.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.skip_button).performClick();
            settle();
        }
        assertEquals(20, manager().getTopPosition());
        assertNotNull(manager().findViewByPosition(20));
    }

    @Test
    public void superLikeWithoutRightsOffersAPackAndIsSentAfterBuyingIt() throws Exception {
        TestBackend.User her = signUp(unique("Selin"), FEMALE, city);
        TestBackend.User me = signUp(unique("Kaan"), MALE, city);
        openLoveGame(me, her.id);

        activity.findViewById(R.id.super_like_button).performClick();
        settle();
        // Without super-like rights the button opens the pack sheet instead of sending.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InsufficientSuperLikeBottomSheetDialog);
        settle();
        // The card stays at position 0 while the sheet is open; the super like has not been spent.
        assertEquals(0, manager().getTopPosition());

        // Marking the store paid makes the buy tap succeed. The super like then goes out on its
        // own, as the toast shows.
        TestStore.setPaid(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_buy).performClick();
        idleUntil(() -> activity.getString(R.string.super_like_sent).equals(ShadowToast.getTextOfLatestToast()));
        TextView count = activity.findViewById(R.id.superLikeBalanceText);
        assertTrue(Integer.parseInt(count.getText().toString()) > 0);
        // Her likes are read as her, so the test signs in as her to see that the super like
        // reached the backend.
        signIn(her);
        assertTrue(likers().contains(me.id));
    }

    @Test
    public void messageButtonOpensTheChatWithTheTopCard() throws Exception {
        TestBackend.User her = signUp(unique("Selin"), FEMALE, city);
        TestBackend.User me = signUp(unique("Kaan"), MALE, city);
        openLoveGame(me, her.id);

        activity.findViewById(R.id.love_game_message_button).performClick();
        Intent chat = nextStarted(activity, ChatRoomActivity.class);
        assertEquals(her.id, chat.getStringExtra("userId"));
        assertEquals(her.name, chat.getStringExtra("username"));
    }

    @Test
    public void cardOwnerCanBeReportedAndBlocked() throws Exception {
        TestBackend.User her = signUp(unique("Selin"), FEMALE, city);
        TestBackend.User other = signUp(unique("Ece"), FEMALE, city);
        TestBackend.User me = signUp(unique("Kaan"), MALE, city);
        openLoveGame(me, her.id, other.id);

        // The report control lives on the card view itself, so it is looked up inside the top card
        // at position 0.
        manager().findViewByPosition(0).findViewById(R.id.reportUser).performClick();
        tapInSheet(activity.getString(R.string.report_user_text));
        tapInSheet(activity.getString(R.string.complaint_spam));
        // The thank-you text appears in a dialog after the backend answers, so the test searches
        // the latest dialog's window until the text is there.
        idleUntil(() -> Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.thank_you_for_reporting_this_to_us)) != null);

        manager().findViewByPosition(0).findViewById(R.id.reportUser).performClick();
        tapInSheet(activity.getString(R.string.block_user_text));
        idleUntil(() -> activity.getString(R.string.user_block_successful).equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The blocked card is swiped away and she is gone from the love game.
        assertEquals(1, manager().getTopPosition());
        assertTrue(loveGameIds().contains(other.id));
        assertFalse(loveGameIds().contains(her.id));
    }

    /** Signs in as me, swipes away every card but the kept users' (in the order they joined), opens the tab. */
    private void openLoveGame(TestBackend.User me, String... keptIds) throws Exception {
        signIn(me);
        Set<String> kept = new HashSet<>(List.of(keptIds));
        // Pages are read from 0 upward until the first empty one, and every non-kept card on each
        // page is disliked. The kept users' cards stay in their joining order.
        for (int page = 0; ; page++) {
            List<LoveGameResponse.Data> rows = TestBackend.dataManager().doLoveGameApiCall(page).blockingFirst().getData();
            if (rows.isEmpty()) {
                break;
            }
            for (LoveGameResponse.Data row : rows) {
                // Row ids come back encrypted and are compared as plain ids.
                String id = TestBackend.decrypt(row.getId());
                if (!kept.contains(id)) {
                    swipe(id, false);
                }
            }
        }
        activity = Screens.launchMain();
        activity.findViewById(R.id.LoveGameFragment).performClick();
        // Waits for both the stack view and its cards. The expected count is capped at the first
        // page's twenty, so twenty-five kept users give 20 and two kept users give 2.
        idleUntil(() -> activity.findViewById(R.id.card_stack_view) != null
                && stack().getAdapter().getItemCount() == Math.min(keptIds.length, 20));
        settle();
    }

    /** Likes or dislikes the user as the signed-in user. */
    private static void swipe(String otherUserId, boolean like) throws Exception {
        // likeStatus "1" is a like and "0" a dislike. blockingFirst waits for the answer so the
        // next step already sees the swipe.
        TestBackend.dataManager().doSetLoveGameApiCall(TestBackend.encryptedJson("otherUserId", otherUserId,
                "likeStatus", like ? "1" : "0")).blockingFirst();
    }

    /** The users who liked the signed-in user. */
    private static Set<String> likers() {
        Set<String> ids = new HashSet<>();
        // Asks for the "likes" interactions of the signed-in user and decrypts each row's user id.
        for (InteractionResponse.Data row : TestBackend.dataManager().doInteractionsApiCall("likes").blockingFirst().getData()) {
            ids.add(TestBackend.decrypt(row.getUserId()));
        }
        return ids;
    }

    /**
     * Reads only page 0 of the love game as the signed-in user, enough for the few cards the tests
     * keep.
     */
    private static Set<String> loveGameIds() {
        Set<String> ids = new HashSet<>();
        for (LoveGameResponse.Data row : TestBackend.dataManager().doLoveGameApiCall(0).blockingFirst().getData()) {
            ids.add(TestBackend.decrypt(row.getId()));
        }
        return ids;
    }

    /** Lets the card animations run to their end. */
    private static void settle() {
        // Runs the main looper for two seconds of simulated time, so delayed tasks such as card
        // animations fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private CardStackView stack() {
        return activity.findViewById(R.id.card_stack_view);
    }

    private CardStackLayoutManager manager() {
        return (CardStackLayoutManager) stack().getLayoutManager();
    }

    private String topName() {
        // Takes the view at the current top position; that view is only there once the stack has
        // laid it out.
        View top = manager().findViewByPosition(manager().getTopPosition());
        return ((TextView) top.findViewById(R.id.item_name)).getText().toString();
    }
}
