/*
 * Opens the seeded user Ayşe's profile as Deniz, a new male user in İstanbul, using the row for
 * her in Deniz's nearMe feed. Each test then checks what the profile shows or what an action does.
 * mAyse is a second session signed in as Ayşe; it uploads her photo and reads her lists to confirm
 * that Deniz's kiss and friend request arrived. Coin-costing actions are checked with and without
 * bought coins: unlocking spends coins when there are enough, and otherwise an offer to buy coins
 * or super-likes shows. Blocking is checked by the locked view appearing and clearing.
 */
package nortaren.com.ui.activity.user.otherUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.user.zoom.ZoomActivity;
import nortaren.com.ui.dialog.InsufficientCoinsBottomSheetDialog;
import nortaren.com.ui.dialog.InsufficientSuperLikeBottomSheetDialog;

/**
 * Another user's profile (a seeded user, Ayşe, opened from the signed-in user's feed): what it
 * shows and what the user can do there, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserActivityTest {

    private DataManager mDataManager;
    /**
     * Acts as Ayşe on the backend, apart from the app's own signed-in user.
     */
    private TestBackend.OtherSession mAyse;

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        mDataManager = TestBackend.dataManager();
        // The seeded user whose profile the tests open (stubs/backend/seed.json).
        mAyse = TestBackend.OtherSession.signIn("phone", "+905550000001", "deneme1");
        // Deniz is signed up last, so the app's data manager acts as him.
        TestBackend.signUp("Deniz", DataManager.Gender.GENDER_MALE, "İstanbul");
    }

    private OtherUserActivity open() {
        return Robolectric.buildActivity(OtherUserActivity.class, OtherUserActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), feedRow("Ayşe"))).setup().get();
    }

    /** The feed row of the user with this name, among the women near the signed-in user. */
    private FeedResponse.Feed feedRow(String username) {
        // Asks for page 0 of the "nearMe" feed for "MALE" in "İstanbul"; usernames arrive
        // encrypted and are decrypted for the comparison.
        for (FeedResponse.Feed feed : mDataManager.doFeedApiCall("nearMe", "MALE", "İstanbul", 0).blockingFirst().getData().getFeed()) {
            if (username.equals(TestBackend.decrypt(feed.getUsername()))) {
                return feed;
            }
        }
        // Fails clearly when the seeded user is missing, instead of opening the profile with null.
        throw new AssertionError(username + " is not in the feed");
    }

    @Test
    public void showsTheOtherUsersProfileAndPhotos() throws Exception {
        // Uploaded first, so the photos card has a photo to show.
        mAyse.uploadPhoto(TestBackend.imageFile());

        OtherUserActivity activity = open();

        // The profile loads asynchronously; a visible photos card marks the load as done.
        TestBackend.idleUntil(() -> activity.photosCard.getVisibility() == View.VISIBLE, 10_000);
        assertTrue(activity.userNameTxt.getText().toString().startsWith("Ayşe, "));
        assertEquals("İstanbul", activity.cityTxt.getText().toString());
        assertEquals("Kitap ve kahve.", activity.aboutTxt.getText().toString());
        assertEquals("Kadın", activity.aboutGenderChip.getText().toString());

        TestBackend.idleUntil(() -> activity.photosRecycler.getChildCount() > 0, 10_000);
        activity.photosRecycler.getChildAt(0).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the URL of the uploaded image, which ends in ".png".
        assertTrue(zoom.getStringExtra("imageUrl").endsWith(".png"));
    }

    @Test
    public void kissAndFriendRequestReachTheOtherUser() throws Exception {
        OtherUserActivity activity = open();

        activity.userKissing.performClick();
        // The friend request is offered in the sheet that the report button opens.
        activity.reportUser.performClick();
        Screens.tapInSheet("Arkadaş olarak ekle");

        TestBackend.idleUntil(() -> "Öpücüğün gönderildi.".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The request shows in Ayşe's friendship requests list under Deniz's name; the kiss is
        // then checked in her interactions.
        TestBackend.idleUntil(() -> names("friendship?type=requests&pageNumber=0").contains("Deniz"), 10_000);
        assertTrue(names("interactions?subView=kiss").contains("Deniz"));
    }

    @Test
    public void unlockingASocialAccountSpendsItsCost() throws Exception {
        // Gives Deniz 800 coins, so the unlock can be paid.
        TestBackend.buy("coins_800");
        OtherUserActivity activity = open();

        activity.whatsappAccountButton.performClick();
        // Accepts the cost prompt, which spends the coins.
        Screens.confirmAlert();

        // Ayşe keeps her number hidden, so once the coins are spent a notice shows instead of
        // WhatsApp.
        TestBackend.idleUntil(() -> Screens.alert(activity.getString(R.string.user_phone_number_secret)) != null, 10_000);
        // 800 minus 750 leaves a cost of 50. The local cached balance and the server balance must
        // both show it.
        assertEquals(750, CoinBalanceManager.get().balance());
        assertEquals("750", TestBackend.coins());
    }

    @Test
    public void unlockingWithoutEnoughCoinsOffersCoins() {
        OtherUserActivity activity = open();

        // No coins are bought here, so after the cost is accepted the buy-package prompt follows.
        activity.instagramAccountButton.performClick();
        Screens.confirmAlert();
        TestBackend.idleUntil(() -> Screens.alert(activity.getString(R.string.buy_communication_package)) != null, 10_000);
        // Accepting that prompt opens the insufficient-coins sheet.
        Screens.confirmAlert();

        TestBackend.idleUntil(() -> Screens.showing(InsufficientCoinsBottomSheetDialog.class) != null, 10_000);
    }

    @Test
    public void superLikeWithoutRightsOffersThem() {
        OtherUserActivity activity = open();

        // A new user has no super-likes, so the offer sheet shows instead of a send.
        activity.userSuperLike.performClick();

        TestBackend.idleUntil(() -> Screens.showing(InsufficientSuperLikeBottomSheetDialog.class) != null, 10_000);
    }

    @Test
    public void callingWithoutEnoughCoinsOffersCoins() {
        OtherUserActivity activity = open();

        // Without coins, a call shows the buy-token-package prompt.
        activity.voiceCallButton.performClick();

        TestBackend.idleUntil(() -> Screens.alert(activity.getString(R.string.buy_token_package)) != null, 10_000);
    }

    @Test
    public void blockingLocksTheProfileAndUnblockingOpensIt() {
        OtherUserActivity activity = open();

        activity.reportUser.performClick();
        // Blocking takes two sheets: choosing the action, then confirming it.
        Screens.tapInSheet("Bu üyeyi engelle");
        Screens.tapInSheet(activity.getString(R.string.block_user_text));
        TestBackend.idleUntil(() -> activity.blockedView.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(activity.getString(R.string.profile_blocked), activity.blockedText.getText().toString());

        // On a blocked profile the same button unblocks, and the action buttons show again.
        activity.blockUser.performClick();
        TestBackend.idleUntil(() -> activity.blockedView.getVisibility() == View.GONE, 10_000);
        assertEquals(View.VISIBLE, activity.buttonsView.getVisibility());
    }

    /** The names in one of Ayşe's lists. */
    private List<String> names(String path) {
        try {
            // column throws a checked exception; wrapping it lets the idleUntil lambdas call
            // names.
            return mAyse.column(path, "USER_NAME");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
