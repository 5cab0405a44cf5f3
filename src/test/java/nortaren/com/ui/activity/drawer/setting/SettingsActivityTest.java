/*
 * Tests notification settings. Switch changes must survive building a fresh SettingsActivity and
 * show up in DataManager. The test-notification button must end in the expected toast whether the
 * user has a push id, has none, or holds a rejected access token. Every test waits for the shared
 * backend in setUp before it uses DataManager.
 */
package nortaren.com.ui.activity.drawer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;

/**
 * Notification settings: the switches are kept on the device, and the test notification goes
 * through the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private DataManager dataManager;

    @Before
    public void setUp() {
        // awaitReady comes before dataManager() so that no test issues calls against a backend
        // that is still starting.
        TestBackend.awaitReady();
        dataManager = TestBackend.dataManager();
    }

    private SettingsActivity open() {
        // Each call builds a new activity, so a later open() reads the stored switch values
        // instead of the state of an earlier instance.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** A new user whose push id, when not null, the backend keeps as the app sends it. */
    private void signUp(String pushId) throws Exception {
        TestBackend.signUp("Ben", DataManager.Gender.GENDER_FEMALE, "İzmir");
        if (pushId != null) {
            // The push id goes through the real API call while the new user is the session, and
            // the test stops here if the backend rejects it.
            assertTrue(dataManager.doSetUpdateNotificationApiCall(pushId).blockingFirst().getStatus().getIsSuccess());
        }
    }

    private void sendTestAndWaitFor(String message) {
        open().findViewById(R.id.test_notification).performClick();
        // The wait ends only when the latest toast equals the message exactly. Any other toast
        // keeps it polling until the 10_000 limit.
        TestBackend.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void switchesArePersisted() {
        SettingsActivity activity = open();
        SwitchCompat visitors = activity.findViewById(R.id.settingVisitors);
        // The visitors switch starts checked on a fresh install.
        assertTrue(visitors.isChecked());

        visitors.performClick();

        assertEquals("Bilgilerin güncellendi.", ShadowToast.getTextOfLatestToast());
        // Turning the switch off is expected to store 0 through DataManager right away.
        assertEquals(0, dataManager.getCurrentNotificationSettingsVisitors());
        // A second, fresh activity must read the switch back as off, which proves the value was
        // persisted and not just held in the view.
        assertFalse(((SwitchCompat) open().findViewById(R.id.settingVisitors)).isChecked());
        // The messages switch is not affected by changing the visitors switch.
        assertTrue(((SwitchCompat) open().findViewById(R.id.settingMessages)).isChecked());
    }

    @Test
    public void testNotificationIsSent() throws Exception {
        signUp("push-id-1");

        sendTestAndWaitFor("Test bildirimi gönderildi.");
    }

    @Test
    public void testNotificationWithoutPushIdShowsTheServerMessage() throws Exception {
        signUp(null);

        // With no push id registered, the expected toast is the backend's own error message rather
        // than an app-side text.
        sendTestAndWaitFor("Bildirim kimliği kayıtlı değil");
    }

    @Test
    public void testNotificationIsSentAgainAfterAnExpiredToken() throws Exception {
        signUp("push-id-2");
        // The token is set to "expired" after sign-up. The test still expects the same success
        // toast, so the request must get through after the backend rejects that token.
        TestBackend.setAccessToken("expired");

        sendTestAndWaitFor("Test bildirimi gönderildi.");
    }
}
