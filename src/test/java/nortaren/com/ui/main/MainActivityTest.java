/*
 * Tests MainActivity under Robolectric, and every test first signs a user into the test backend.
 * signUpAndSignIn gives a user with a finished profile. signUpWithoutProfile gives the blank state
 * of a fresh e-mail registration, which the second-step dialog starts from. Activities are built
 * with buildActivity(...).setup(), and their effects are read from the shadows and views. Started
 * intents come through Screens.firstStarted, dialogs through Screens.showing, and the tab badge
 * and form errors from the views. Results that depend on the backend are waited for with idleUntil
 * and an explicit bound of 10_000. mDataManager keeps the signed-in user's data manager for the
 * tests that check backend state afterwards.
 */
package nortaren.com.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.TestBackend.OtherSession;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ProfileInfoResponse;
import nortaren.com.service.external.onesignal.notificationBuilder.LocalNotificationForCallBuilder;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceActivity;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.menu.kissme.KissActivity;
import nortaren.com.ui.activity.menu.like.LikeActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferActivity;
import nortaren.com.ui.dialog.DiscountedProductDialog;
import nortaren.com.ui.dialog.RegisterSecondStepDialog;

/**
 * The home shell of a signed-in user: tabs and the unread dot from the backend's counts, push
 * extras routed to their screens, the second registration step and the discount offer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private DataManager mDataManager;

    @Test
    public void tabsAndTheUnreadDotFromTheNotificationCounts() throws Exception {
        mDataManager = signUpAndSignIn();
        OtherSession ayse = OtherSession.register("Ayşe");
        // A message from another registered user gives the signed-in user an unread count for the
        // chat tab's badge to show.
        ayse.sendMessage(mDataManager.getCurrentUserId(), "Merhaba");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);

        assertEquals(5, nav.getMenu().size());
        assertEquals("Mesajlar", nav.getMenu().findItem(R.id.ChatFragment).getTitle().toString());
        // Without any extras the activity opens on the feed tab.
        assertEquals(R.id.FeedFragment, nav.getSelectedItemId());
        // The badge exists only after the notification counts arrive from the backend, so the test
        // waits for it before checking that it is visible.
        TestBackend.idleUntil(() -> nav.getBadge(R.id.ChatFragment) != null, 10_000);
        assertTrue(nav.getBadge(R.id.ChatFragment).isVisible());
    }

    @Test
    public void pushExtrasOpenTheirScreens() throws Exception {
        signUpAndSignIn();
        // A "type" extra of "kiss" in the launch intent opens the kiss screen as soon as setup
        // finishes.
        Intent kiss = MainActivity.getStartIntent(appContext()).putExtra("type", "kiss");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, kiss).setup();
        Screens.firstStarted(controller.get(), KissActivity.class);

        // A push tapped while the app is open arrives through onNewIntent.
        controller.newIntent(new Intent().putExtra("type", "message").putExtra("userId", "42")
                .putExtra("username", "Ayşe"));
        Intent chat = Screens.firstStarted(controller.get(), ChatRoomActivity.class);
        assertEquals("42", chat.getStringExtra("userId"));
        assertEquals("Ayşe", chat.getStringExtra("username"));
        // The message push carries no profile image, and the chat intent then gets an empty string
        // for it.
        assertEquals("", chat.getStringExtra("profileImage"));
    }

    @Test
    public void anIncomingCallNotificationOpensItsAnswerScreen() throws Exception {
        signUpAndSignIn();
        new LocalNotificationForCallBuilder(appContext()).createNotification("Gelen Sesli Arama", "Ayşe", "",
                "call-voice", "kanal-1", "jeton-1", false, false);
        NotificationManager notifications = appContext().getSystemService(NotificationManager.class);
        // The notification is found by the builder's call notification id, and its content intent
        // is what a tap would fire.
        PendingIntent tap = shadowOf(notifications).getNotification(LocalNotificationForCallBuilder.CALL_NOTIFICATION_ID).contentIntent;

        // Since Android 12 a notification may open a screen only as an activity, not by a broadcast.
        assertTrue(shadowOf(tap).isActivityIntent());
        // Building the activity from the intent the tap would send stands for the user tapping the
        // notification.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(tap).getSavedIntent()).setup().get();
        // The answer screen gets the channel id given to createNotification, "kanal-1".
        assertEquals("kanal-1", Screens.firstStarted(activity, AcceptCallVoiceActivity.class).getStringExtra("channelId"));
        // Once the answer screen is opened from it, the call notification is gone from the
        // manager.
        assertNull(shadowOf(notifications).getNotification(LocalNotificationForCallBuilder.CALL_NOTIFICATION_ID));
    }

    @Test
    public void pushRulesWithoutAUser() throws Exception {
        signUpAndSignIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup may already have started screens, for example from the discount offer. Draining
        // them means the assertNull below judges only the pushes sent afterwards.
        drainStarted(controller.get());

        // A message without its sender opens nothing; a match without one falls back to the likes.
        controller.newIntent(new Intent().putExtra("type", "message"));
        // getNextStartedActivity also takes the intent off the queue, so the match check below
        // sees only what the match push starts.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.newIntent(new Intent().putExtra("type", "match"));
        Screens.firstStarted(controller.get(), LikeActivity.class);
    }

    @Test
    public void secondStepDialogCompletesTheProfile() throws Exception {
        mDataManager = signUpWithoutProfile();
        // The withRegistration extra of "1" makes the activity show the second registration step.
        Intent intent = MainActivity.getStartIntent(appContext()).putExtra("withRegistration", "1");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        RegisterSecondStepDialog dialog = shownSecondStepDialog();

        ((TextView) dialog.findViewById(R.id.userNameEdit)).setText("Deniz");
        dialog.findViewById(R.id.birthdayEdit).performClick();
        // Confirming the date picker without changes takes its default date, which the next line
        // expects to read 01/01/2000.
        Screens.confirmAlert();
        assertEquals("01/01/2000", ((TextView) dialog.findViewById(R.id.birthdayEdit)).getText().toString());
        dialog.findViewById(R.id.complete_registration_btn).performClick();

        // The dialog closes only after the backend accepts the form, so the checks that follow see
        // saved data.
        TestBackend.idleUntil(() -> !dialog.isShowing(), 10_000);
        // After completion the profile state is 1 locally, and the backend reports the profile as
        // full.
        assertEquals(1, mDataManager.getProfileState());
        assertTrue(mDataManager.doGetMyPurchaseHistoryApiCall().blockingFirst().getData().isFullProfile());
        ProfileInfoResponse.Data profile = mDataManager.doGetProfileInfoApiCall().blockingFirst().getData();
        assertEquals("Deniz", TestBackend.decrypt(profile.getUserName()));
        assertEquals("MALE", TestBackend.decrypt(profile.getGender()));
        assertEquals("İstanbul", TestBackend.decrypt(profile.getCity()));
        // During the sign-up handoff the discount offer is not shown.
        assertNull(Screens.showing(DiscountedProductDialog.class));
    }

    @Test
    public void secondStepDialogKeepsAnEmptyFormOpen() throws Exception {
        mDataManager = signUpWithoutProfile();
        Intent intent = MainActivity.getStartIntent(appContext()).putExtra("withRegistration", "1");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        RegisterSecondStepDialog dialog = shownSecondStepDialog();

        TextInputEditText name = dialog.findViewById(R.id.userNameEdit);
        // Clearing the name and never picking a date leaves both required fields empty.
        name.setText("");
        dialog.findViewById(R.id.complete_registration_btn).performClick();
        // One idle of the main looper is enough for the validation to run and the errors to
        // appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("Kullanıcı adı boş olamaz", String.valueOf(name.getError()));
        assertEquals("Lütfen doğum tarihini seç",
                String.valueOf(((TextView) dialog.findViewById(R.id.birthdayEdit)).getError()));
        // Validation stops the form before anything is sent, so the backend still reports the
        // profile as not full.
        assertFalse(mDataManager.doGetMyPurchaseHistoryApiCall().blockingFirst().getData().isFullProfile());
    }

    @Test
    public void discountPopupOpensTheOffer() throws Exception {
        signUpAndSignIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The offer dialog comes up on its own for a signed-in user with a finished profile, after
        // a backend round trip.
        TestBackend.idleUntil(() -> Screens.showing(DiscountedProductDialog.class) != null, 10_000);
        DiscountedProductDialog offer = Screens.showing(DiscountedProductDialog.class);
        offer.findViewById(R.id.in_app_buy).performClick();

        // The buy tap closes the dialog before it opens the offer screen.
        assertFalse(offer.isShowing());
        Screens.firstStarted(activity, InAppPurchaseSpecialOneOfferActivity.class);
    }

    /** A new user with a finished profile, signed in as a login leaves the app. */
    private static DataManager signUpAndSignIn() throws Exception {
        // signUp makes the user and signIn sets them as the current user of the shared data
        // manager that is returned.
        TestBackend.signIn(TestBackend.signUp("Deniz", DataManager.Gender.GENDER_MALE, "İstanbul"));
        return TestBackend.dataManager();
    }

    /**
     * A new user signed in with the empty profile a fresh e-mail registration leaves, before the
     * second registration step.
     */
    private static DataManager signUpWithoutProfile() throws Exception {
        TestBackend.awaitReady();
        DataManager dataManager = TestBackend.dataManager();
        // A session is created before the user is registered, as the registration call is made in
        // that session.
        TestBackend.createSession(dataManager);
        TestBackend.registerUser(dataManager);
        // The local fields are then set to a server login with no premium, a male user, a blank
        // name, city and birthday, and profile state 0. The second registration step is meant to
        // fill these in.
        dataManager.setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER);
        dataManager.setCurrentPremiumStatus(DataManager.ActiveStatus.STATUS_PASSIVE);
        dataManager.setCurrentGender(DataManager.Gender.GENDER_MALE);
        dataManager.setCurrentUserName("");
        dataManager.setCurrentCity("");
        dataManager.setCurrentBirthday("");
        dataManager.setProfileState(0);
        return dataManager;
    }

    private static void drainStarted(Activity activity) {
        // Each call removes one queued started intent, so the empty loop ends once the queue is
        // empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // skip
        }
    }

    private static RegisterSecondStepDialog shownSecondStepDialog() {
        // The dialog is shown from a task posted to the main looper, so the looper runs once
        // before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RegisterSecondStepDialog dialog = Screens.showing(RegisterSecondStepDialog.class);
        assertNotNull("RegisterSecondStepDialog is not shown", dialog);
        return dialog;
    }

    private static Context appContext() {
        return RuntimeEnvironment.getApplication();
    }
}
