/*
 * Checks how the launcher routes. With no session, the device obtains access and secret tokens and
 * is sent to registration. When a registered user is marked logged in, the main screen opens with
 * the push extras "type" and "userId" passed on as Strings.
 */
package nortaren.com.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.main.MainActivity;

/**
 * The launcher routes by login state: a logged-out device gets a session and the register screen,
 * a logged-in user the main screen with the push extras as Strings.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private DataManager mDataManager;

    @Before
    public void setUp() {
        // The backend must be ready before the data manager is taken from it.
        TestBackend.awaitReady();
        mDataManager = TestBackend.dataManager();
    }

    @Test
    public void loggedOutDeviceGetsASessionAndTheRegisterScreen() {
        // setUp creates no session, so this device starts logged out.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Awaited rather than read at once, since this route also obtains the tokens checked
        // below.
        Intent started = Screens.awaitStarted(activity);

        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(mDataManager.getCurrentAccessToken().isEmpty());
        assertFalse(mDataManager.getCurrentSecretKey().isEmpty());
    }

    @Test
    public void loggedInUserOpensMainWithThePushExtras() throws Exception {
        TestBackend.createSession(mDataManager);
        TestBackend.registerUser(mDataManager);
        // Marks the device logged in, which sends the launcher to the main screen.
        mDataManager.setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER);
        // userId is put as the int 1001, but the main screen receives the String "1001".
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("type", "message")
                .putExtra("userId", 1001);

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, push).setup().get();

        // Read without waiting, because on this route the main screen has already started by the
        // end of setup.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("message", started.getStringExtra("type"));
        assertEquals("1001", started.getStringExtra("userId"));
    }
}
