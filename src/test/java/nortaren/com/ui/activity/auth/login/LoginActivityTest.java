/*
 * Runs the login screen in Robolectric against TestBackend and checks what each login path leaves
 * behind: the started screen, the logged-in mode and the user fields stored in the DataManager.
 * setUp waits for the backend and opens a session before every test. Tests that need their own
 * account register one, log out and open a new session first. saveForQuickLoginAndLogOut copies
 * the current session into the saved fields, and the quick-login button's label and action come
 * from those fields.
 */
package nortaren.com.ui.activity.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.main.MainActivity;

/**
 * Logging in with a phone number or an e-mail address, the quick re-login of the user who logged
 * out last, and what the server's refusals do on this screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        mDataManager = TestBackend.dataManager();
        TestBackend.createSession(mDataManager);
    }

    @Test
    public void phoneLoginOpensMainAsTheUser() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A seeded account: +90 555 000 00 01, Ayşe.
        ((EditText) activity.findViewById(R.id.phoneNumberEdit)).setText("555 000 00 01");
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText("deneme1");

        activity.findViewById(R.id.loginButton).performClick();

        // awaitStarted waits for the login request's answer. Robolectric records the main screen's
        // intent but does not open it, so the intent is what gets checked.
        Intent started = Screens.awaitStarted(activity);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The CLEAR_TASK flag drops the login screens from the back stack once the main screen
        // opens.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Reading the mode, name, gender and password back shows that the server's answer was
        // stored, not only that a screen opened.
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER.getType(), mDataManager.getCurrentUserLoggedInMode());
        assertEquals("Ayşe", mDataManager.getCurrentUserName());
        assertEquals(DataManager.Gender.GENDER_FEMALE, mDataManager.getCurrentGender());
        assertEquals("deneme1", mDataManager.getCurrentPassword());
    }

    /**
     * Android creates the content providers that the manifest declares before the application
     * starts, Facebook's start-up among them; Robolectric leaves that out, so it is done here.
     */
    @Test
    public void facebookButtonStartsFacebooksLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // Class.forName needs each declared provider class on the test classpath. A provider
            // that is missing fails the test here rather than at the click.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.signInWithFacebook).performClick();

        // Only the started component is checked. The login is handed over with
        // startActivityForResult, and no result is sent back.
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void emailLoginOpensMainAsTheUser() throws Exception {
        String email = TestBackend.registerUser(mDataManager);
        // The id is read before logging out, so the check below proves the e-mail login returns
        // this same account.
        String userId = mDataManager.getCurrentUserId();
        mDataManager.setUserAsLoggedOut();
        TestBackend.createSession(mDataManager);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The form starts on phone input. The toggle switches it to e-mail before the address is
        // typed.
        activity.findViewById(R.id.toggleEmailPhone).performClick();
        ((EditText) activity.findViewById(R.id.emailEdit)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText("gizli-parola");
        activity.findViewById(R.id.loginButton).performClick();

        assertEquals(MainActivity.class.getName(), Screens.awaitStarted(activity).getComponent().getClassName());
        assertEquals(userId, mDataManager.getCurrentUserId());
        assertEquals(email, mDataManager.getCurrentEmailAddress());
    }

    @Test
    public void quickLoginTakesBackTheSavedSession() throws Exception {
        TestBackend.registerUser(mDataManager);
        String userId = mDataManager.getCurrentUserId();
        // Kept so the checks below can show that quick login reuses the saved session instead of
        // creating a new one.
        String accessToken = mDataManager.getCurrentAccessToken();
        saveForQuickLoginAndLogOut("Deniz", "gizli-parola");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView quickLogin = activity.findViewById(R.id.quickLoginButton);
        // The label is built from the username passed to saveForQuickLoginAndLogOut.
        assertEquals("Deniz olarak devam et", quickLogin.getText().toString());

        quickLogin.performClick();

        assertEquals(MainActivity.class.getName(), Screens.awaitStarted(activity).getComponent().getClassName());
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER.getType(), mDataManager.getCurrentUserLoggedInMode());
        assertEquals(userId, mDataManager.getCurrentUserId());
        assertEquals(accessToken, mDataManager.getCurrentAccessToken());
        assertEquals("gizli-parola", mDataManager.getCurrentPassword());
        // A successful quick login uses up the saved credentials.
        assertFalse(mDataManager.hasSavedCredentials());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneNumberEdit)).setText("555 000 00 01");
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText("yanlis");

        activity.findViewById(R.id.loginButton).performClick();

        // The refusal arrives as a toast carrying the server's text. No screen opens and the mode
        // stays logged out.
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals("Telefon numarası veya şifre hatalı", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType(), mDataManager.getCurrentUserLoggedInMode());
    }

    /**
     * BaseActivity.failedToRefreshToken: a session the server no longer takes (402, here a saved
     * session that was never a user's) logs the user out and opens the register screen in a new
     * task.
     */
    @Test
    public void endedSessionLogsOutToTheRegisterScreen() {
        saveForQuickLoginAndLogOut("Deniz", "gizli-parola");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.quickLoginButton).performClick();

        Intent started = Screens.awaitStarted(activity);
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType(), mDataManager.getCurrentUserLoggedInMode());
        // An empty access token shows that the logout cleared the current session as well as the
        // mode.
        assertEquals("", mDataManager.getCurrentAccessToken());
    }

    /**
     * What ProfilePresenter does at logout: the current session is saved for a quick login, then
     * the user is logged out.
     */
    private void saveForQuickLoginAndLogOut(String username, String password) {
        // Every current value is copied before setUserAsLoggedOut. After logout the current access
        // token reads as empty, as the test above checks.
        mDataManager.setSavedAccessToken(mDataManager.getCurrentAccessToken());
        mDataManager.setSavedRefreshToken(mDataManager.getCurrentRefreshToken());
        mDataManager.setSavedSecretKey(mDataManager.getCurrentSecretKey());
        mDataManager.setSavedAnonymousUserId(mDataManager.getCurrentAnonymousUserId());
        mDataManager.setSavedUsername(username);
        mDataManager.setSavedPassword(password);
        mDataManager.setSavedUserId(mDataManager.getCurrentUserId());
        mDataManager.setUserAsLoggedOut();
    }
}
