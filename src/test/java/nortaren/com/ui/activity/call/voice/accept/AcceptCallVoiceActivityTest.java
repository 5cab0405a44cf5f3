/*
 * Tests the voice-call accept screen against TestBackend. setUp signs up two users, the second of
 * whom is the current session user, and grants the microphone permission; tearDown destroys the
 * calls engine. openedCall asks the backend for a voice call and puts its decrypted channel and
 * token into the accept intent. join builds the screen from an intent and waits until it shows the
 * waiting text. Each test buys a coin pack, which sets the balance it checks.
 */
package nortaren.com.ui.activity.call.voice.accept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import io.agora.rtc2.RtcEngine;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.CallResponse;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.call.voice.call.CallVoiceActivity;

/**
 * A voice call from the signed-in user (me) to another user: opening it on the backend stand-in,
 * joining its channel on the calls engine's stand-in, and the coins its time costs.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptCallVoiceActivityTest {

    private TestBackend.User mOther;
    private TestBackend.User mMe;

    @Before
    public void setUp() throws Exception {
        mOther = TestBackend.signUp(TestBackend.unique("Ayşe"), DataManager.Gender.GENDER_MALE, "İstanbul");
        mMe = TestBackend.signUp(TestBackend.unique("Deniz"), DataManager.Gender.GENDER_MALE, "İstanbul");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        RtcEngine.destroy();
    }

    /** The in-call screen for this intent, once it has joined the call's channel. */
    private static AcceptCallVoiceActivity join(Intent intent) {
        AcceptCallVoiceActivity activity = Robolectric.buildActivity(AcceptCallVoiceActivity.class, intent).setup().get();
        // The method returns only after the waiting text shows, so mRtcEngine has been set up by
        // the time tests read it.
        TestBackend.idleUntil(() -> activity.getString(R.string.callscreen_waiting)
                .contentEquals(activity.progress_txt.getText()), 10_000);
        return activity;
    }

    /** The call the backend opens from me to the other user, as the accept screen's intent. */
    private Intent openedCall() throws Exception {
        // The backend returns the channel and token encrypted. They are decrypted here because the
        // screen reads plain values from the extras.
        CallResponse.Data call = TestBackend.dataManager().doSetVoiceCallApiCall(
                TestBackend.encryptedJson("otherUserId", mOther.id)).blockingFirst().getData();
        Intent intent = AcceptCallVoiceActivity.getStartIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("channelId", TestBackend.decrypt(call.getChannelId()));
        intent.putExtra("callToken", TestBackend.decrypt(call.getToken()));
        return intent;
    }

    @Test
    public void aStartedCallJoinsItsChannelWithTheBackendsToken() throws Exception {
        TestBackend.buy("coins_800");
        // Starting from CallVoiceActivity goes through the outgoing-call screen, which opens the
        // call itself and starts the accept screen with its own intent.
        Intent start = CallVoiceActivity.getStartIntent(RuntimeEnvironment.getApplication());
        start.putExtra("userId", mOther.id);
        start.putExtra("username", mOther.name);
        CallVoiceActivity calling = Robolectric.buildActivity(CallVoiceActivity.class, start).setup().get();
        Intent accept = Screens.awaitStarted(calling);

        AcceptCallVoiceActivity activity = join(accept);

        // The channel id is the caller's id, an underscore, then the callee's id. For example, ids
        // a and b give a_b.
        assertEquals(mMe.id + "_" + mOther.id, activity.mRtcEngine.getChannelId());
        assertEquals(accept.getStringExtra("channelId"), activity.mRtcEngine.getChannelId());
        assertEquals(accept.getStringExtra("callToken"), activity.mRtcEngine.getToken());
        assertEquals(mOther.name, activity.userNameTxt.getText().toString());
    }

    @Test
    public void eachStartedMinuteIsChargedAndALowBalanceWarns() throws Exception {
        // This pack gives a balance of 45. The first charge of 10 leaves 35, and the second leaves
        // 25, where the warning appears.
        TestBackend.buy("coins_45");
        AcceptCallVoiceActivity activity = join(openedCall());

        // The other user's join moves the screen to the connected state, from which minutes are
        // charged.
        activity.mRtcEventHandler.onUserJoined(7, 0);
        TestBackend.idleUntil(() -> activity.getString(R.string.callscreen_connected)
                .contentEquals(activity.progress_txt.getText()), 10_000);
        // One second of looper time is enough for the first minute's 10 coins to be charged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.idleUntil(() -> "Harcanan: 10 jeton".contentEquals(activity.spentCoinsText.getText()), 10_000);
        assertEquals("35", TestBackend.coins());
        assertEquals(View.GONE, activity.lowBalanceWarning.getVisibility());

        // A minute later the second minute starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        TestBackend.idleUntil(() -> "Harcanan: 20 jeton".contentEquals(activity.spentCoinsText.getText()), 10_000);
        // After 66 seconds of looper time the timer reads 01:0x. Only the prefix is checked, since
        // the exact second depends on when the call connected.
        assertTrue(activity.connectionTime.getText().toString().startsWith("01:0"));
        assertEquals("25", TestBackend.coins());
        // At 25 coins the warning shows, while at 35 it did not.
        assertEquals(View.VISIBLE, activity.lowBalanceWarning.getVisibility());
    }

    @Test
    public void aBalanceOfJustTheCallCostDoesNotStartTheCall() throws Exception {
        // This pack buys exactly the call's cost, which is not enough for the screen to join.
        TestBackend.buy("coins_10");
        Intent intent = openedCall();

        AcceptCallVoiceActivity activity = Robolectric.buildActivity(AcceptCallVoiceActivity.class, intent).setup().get();

        // With no screen to wait for, the test waits for the warning instead. A null engine shows
        // the channel was never joined.
        TestBackend.idleUntil(() -> activity.lowBalanceWarning.getVisibility() == View.VISIBLE, 10_000);
        assertNull(activity.mRtcEngine);
    }
}
