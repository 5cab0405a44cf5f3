package nortaren.com.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ProfileInfoResponse;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.menu.kissme.KissActivity;
import nortaren.com.ui.activity.menu.like.LikeActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferActivity;
import nortaren.com.ui.dialog.DiscountedProductDialog;
import nortaren.com.ui.dialog.RegisterSecondStepDialog;
import nortaren.com.utils.AesCipher;

/**
 * The home shell of a signed-in user: tabs and the unread dot from the backend's counts, push
 * extras routed to their screens, the second registration step and the discount offer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private DataManager mDataManager;

    @Test
    public void tabsAndTheUnreadDotFromTheNotificationCounts() throws Exception {
        mDataManager = SignedIn.asNewUser(true);
        OtherUser ayse = OtherUser.register("Ayşe");
        ayse.sendMessage(mDataManager.getCurrentUserId(), "Merhaba");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);

        assertEquals(5, nav.getMenu().size());
        assertEquals("Mesajlar", nav.getMenu().findItem(R.id.ChatFragment).getTitle().toString());
        assertEquals(R.id.FeedFragment, nav.getSelectedItemId());
        TestBackend.idleUntil(() -> nav.getBadge(R.id.ChatFragment) != null, 10_000);
        assertTrue(nav.getBadge(R.id.ChatFragment).isVisible());
    }

    @Test
    public void pushExtrasOpenTheirScreens() throws Exception {
        SignedIn.asNewUser(true);
        Intent kiss = MainActivity.getStartIntent(appContext()).putExtra("type", "kiss");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, kiss).setup();
        assertStarted(controller.get(), KissActivity.class);

        // A push tapped while the app is open arrives through onNewIntent.
        controller.newIntent(new Intent().putExtra("type", "message").putExtra("userId", "42")
                .putExtra("username", "Ayşe"));
        Intent chat = assertStarted(controller.get(), ChatRoomActivity.class);
        assertEquals("42", chat.getStringExtra("userId"));
        assertEquals("Ayşe", chat.getStringExtra("username"));
        assertEquals("", chat.getStringExtra("profileImage"));
    }

    @Test
    public void pushRulesWithoutAUser() throws Exception {
        SignedIn.asNewUser(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        drainStarted(controller.get());

        // A message without its sender opens nothing; a match without one falls back to the likes.
        controller.newIntent(new Intent().putExtra("type", "message"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.newIntent(new Intent().putExtra("type", "match"));
        assertStarted(controller.get(), LikeActivity.class);
    }

    @Test
    public void secondStepDialogCompletesTheProfile() throws Exception {
        mDataManager = SignedIn.asNewUser(false);
        Intent intent = MainActivity.getStartIntent(appContext()).putExtra("withRegistration", "1");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        RegisterSecondStepDialog dialog = shownDialog(RegisterSecondStepDialog.class);

        ((TextView) dialog.findViewById(R.id.userNameEdit)).setText("Deniz");
        dialog.findViewById(R.id.birthdayEdit).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01/01/2000", ((TextView) dialog.findViewById(R.id.birthdayEdit)).getText().toString());
        dialog.findViewById(R.id.complete_registration_btn).performClick();

        TestBackend.idleUntil(() -> !dialog.isShowing(), 10_000);
        assertEquals(1, mDataManager.getProfileState());
        assertTrue(mDataManager.doGetMyPurchaseHistoryApiCall().blockingFirst().getData().isFullProfile());
        ProfileInfoResponse.Data profile = mDataManager.doGetProfileInfoApiCall().blockingFirst().getData();
        String key = mDataManager.getCurrentSecretKey();
        assertEquals("Deniz", AesCipher.decrypt(key, profile.getUserName()).getData());
        assertEquals("MALE", AesCipher.decrypt(key, profile.getGender()).getData());
        assertEquals("İstanbul", AesCipher.decrypt(key, profile.getCity()).getData());
        // During the sign-up handoff the discount offer is not shown.
        assertNull(findDialog(DiscountedProductDialog.class));
    }

    @Test
    public void secondStepDialogKeepsAnEmptyFormOpen() throws Exception {
        mDataManager = SignedIn.asNewUser(false);
        Intent intent = MainActivity.getStartIntent(appContext()).putExtra("withRegistration", "1");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        RegisterSecondStepDialog dialog = shownDialog(RegisterSecondStepDialog.class);

        TextInputEditText name = dialog.findViewById(R.id.userNameEdit);
        name.setText("");
        dialog.findViewById(R.id.complete_registration_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("Kullanıcı adı boş olamaz", String.valueOf(name.getError()));
        assertEquals("Lütfen doğum tarihini seç",
                String.valueOf(((TextView) dialog.findViewById(R.id.birthdayEdit)).getError()));
        assertFalse(mDataManager.doGetMyPurchaseHistoryApiCall().blockingFirst().getData().isFullProfile());
    }

    @Test
    public void discountPopupOpensTheOffer() throws Exception {
        SignedIn.asNewUser(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TestBackend.idleUntil(() -> findDialog(DiscountedProductDialog.class) != null, 10_000);
        DiscountedProductDialog offer = findDialog(DiscountedProductDialog.class);
        offer.findViewById(R.id.in_app_buy).performClick();

        assertFalse(offer.isShowing());
        assertStarted(activity, InAppPurchaseSpecialOneOfferActivity.class);
    }

    /** The next started activity of that class (others started before it are skipped). */
    static Intent assertStarted(Activity activity, Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private static void drainStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // skip
        }
    }

    private static <T extends Dialog> T findDialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private static <T extends Dialog> T shownDialog(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T dialog = findDialog(type);
        if (dialog == null) {
            throw new AssertionError(type.getSimpleName() + " is not shown");
        }
        return dialog;
    }

    private static Context appContext() {
        return RuntimeEnvironment.getApplication();
    }
}
