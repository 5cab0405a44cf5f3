/*
 * Tests the register screen in Robolectric against TestBackend. setUp waits for the backend, opens
 * a session and builds a new RegisterActivity, which every test uses through mActivity. Form tests
 * first call openForm to reveal the phone/e-mail form, then fill it with fillPasswordsAndTerms.
 * The outcome is read from the started intent, the latest toast and the DataManager's logged-in
 * mode.
 */
package nortaren.com.ui.activity.auth.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.main.MainActivity;

/**
 * Registering from the logged-out start: the phone/e-mail form and its rules, and the hand-over
 * to Google's sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private DataManager mDataManager;
    private RegisterActivity mActivity;

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        mDataManager = TestBackend.dataManager();
        TestBackend.createSession(mDataManager);
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void emailRegistrationOpensMainToCompleteTheProfile() {
        openForm();
        // A random UUID keeps repeated runs from reusing an address that is already registered on
        // the backend.
        String email = "yeni-" + UUID.randomUUID() + "@example.com";
        mActivity.findViewById(R.id.toggleEmailPhone).performClick();
        ((EditText) mActivity.findViewById(R.id.emailEdit)).setText(email);
        fillPasswordsAndTerms("parola1", "parola1", true);

        mActivity.findViewById(R.id.nextStepButton).performClick();

        Intent started = Screens.awaitStarted(mActivity);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The withRegistration extra names the method used, email here, which the main screen
        // continues from to complete the profile.
        assertEquals("email", started.getStringExtra("withRegistration"));
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER.getType(), mDataManager.getCurrentUserLoggedInMode());
        assertEquals(email, mDataManager.getCurrentEmailAddress());
        assertEquals("parola1", mDataManager.getCurrentPassword());
    }

    @Test
    public void registeringNeedsTheTermsAndTheSamePasswordTwice() {
        openForm();
        ((EditText) mActivity.findViewById(R.id.phoneNumberEdit)).setText("555 123 45 67");
        fillPasswordsAndTerms("parola1", "parola2", false);

        // The terms are checked first. With both rules broken, only the terms toast shows.
        mActivity.findViewById(R.id.nextStepButton).performClick();
        assertEquals("Devam etmek için sözleşmeleri kabul etmelisin.", ShadowToast.getTextOfLatestToast());

        ((CheckBox) mActivity.findViewById(R.id.privacyPolicyCheck)).setChecked(true);
        // Once the terms are accepted, the mismatched passwords are reported next.
        mActivity.findViewById(R.id.nextStepButton).performClick();
        assertEquals("Şifreler eşleşmiyor.", ShadowToast.getTextOfLatestToast());

        // Neither refused attempt started a screen or logged the user in.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType(), mDataManager.getCurrentUserLoggedInMode());
    }

    /**
     * Google's service is not reachable here: the app opens Google's account chooser, and an
     * answer without an account is reported to the user.
     */
    @Test
    public void googleSignUpOpensGooglesChooserAndReportsAFailedAnswer() {
        mActivity.findViewById(R.id.signUpWithGoogle).performClick();

        ShadowActivity.IntentForResult chooser = shadowOf(mActivity).getNextStartedActivityForResult();
        assertTrue(chooser.intent.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin"));

        // receiveResult runs the activity's onActivityResult with RESULT_CANCELED and null data,
        // as a real return from the chooser would.
        shadowOf(mActivity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);

        assertEquals("Google ile giriş yapılamadı.", ShadowToast.getTextOfLatestToast());
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType(), mDataManager.getCurrentUserLoggedInMode());
    }

    private void openForm() {
        mActivity.findViewById(R.id.registerWithPhoneOrEmail).performClick();
        // The click's view change is posted to the main looper. Idling the looper makes the form's
        // fields present before they are filled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passing acceptTerms as false leaves the privacy checkbox unchecked, so the terms rule can be
     * tested.
     */
    private void fillPasswordsAndTerms(String password, String passwordAgain, boolean acceptTerms) {
        ((EditText) mActivity.findViewById(R.id.passwordEdit)).setText(password);
        ((EditText) mActivity.findViewById(R.id.passwordAgainEdit)).setText(passwordAgain);
        ((CheckBox) mActivity.findViewById(R.id.privacyPolicyCheck)).setChecked(acceptTerms);
    }
}
