/*
 * Drives the password reset end to end in Robolectric against TestBackend. setUp waits for the
 * backend, takes its DataManager and opens a session. The test then registers a user, logs out,
 * reaches the reset screen by clicking on the login screen, submits the e-mail, and follows the
 * confirmation alert back to login.
 */
package nortaren.com.ui.activity.auth.forgotPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.auth.login.LoginActivity;

/**
 * The password reset reached from the login screen: the server takes the request for a known
 * e-mail address, the user is told, and the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        mDataManager = TestBackend.dataManager();
        // Opened before every test so each screen starts with a backend session.
        TestBackend.createSession(mDataManager);
    }

    @Test
    public void resetByEmailFromTheLoginScreen() throws Exception {
        String email = TestBackend.registerUser(mDataManager);
        mDataManager.setUserAsLoggedOut();
        // registerUser leaves the new account signed in. Logging out and then opening a session,
        // as setUp does, returns the app to the logged-out state the login screen expects.
        TestBackend.createSession(mDataManager);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgotPasswordButton).performClick();
        // The click only records the intent. The reset screen is then built from that same intent,
        // so any extras the login screen put on it reach the reset screen.
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());

        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        ((EditText) activity.findViewById(R.id.emailEdit)).setText(email);
        activity.findViewById(R.id.sendBtn).performClick();

        // The request is answered asynchronously, so the test waits up to 10 000 ms for an alert
        // before reading its text.
        TestBackend.idleUntil(() -> Screens.alertMessage() != null, 10_000);
        assertEquals(activity.getString(R.string.current_password_sent), Screens.alertMessage());
        // Confirming the alert is what starts the login screen and finishes this one, which the
        // two checks below rely on.
        Screens.confirmAlert();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
