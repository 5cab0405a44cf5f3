/*
 * Checks the video-call accept screen against TestBackend. Two users are signed up, coins are
 * bought and permissions granted. The backend then opens a video call, its encrypted channel and
 * token are decrypted into the start intent, and the screen is built from that intent. The calls
 * engine is destroyed after each test so the next test starts without it.
 */
package nortaren.com.ui.activity.call.video.accept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;

import io.agora.rtc2.RtcEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.CallResponse;

/**
 * A video call opened on the backend stand-in: the screen joins its channel on the calls engine's
 * stand-in and shows the other user's video once they are in.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptCallVideoActivityTest {

    @After
    public void tearDown() {
        RtcEngine.destroy();
    }

    @Test
    public void theOtherUsersVideoReplacesTheirPhotoOnceTheyJoin() throws Exception {
        TestBackend.User other = TestBackend.signUp(TestBackend.unique("Ayşe"), DataManager.Gender.GENDER_MALE, "İstanbul");
        TestBackend.signUp(TestBackend.unique("Deniz"), DataManager.Gender.GENDER_MALE, "İstanbul");
        // The call costs coins, so a pack is bought first so the call is not refused for a low
        // balance.
        TestBackend.buy("coins_800");
        // Both permissions are granted up front so the screen does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        CallResponse.Data call = TestBackend.dataManager().doSetVideoCallApiCall(
                TestBackend.encryptedJson("otherUserId", other.id)).blockingFirst().getData();
        Intent intent = AcceptCallVideoActivity.getStartIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("channelId", TestBackend.decrypt(call.getChannelId()));
        intent.putExtra("callToken", TestBackend.decrypt(call.getToken()));

        AcceptCallVideoActivity activity = Robolectric.buildActivity(AcceptCallVideoActivity.class, intent).setup().get();
        // The waiting text shows once the screen has set up the engine with the call. The token is
        // compared only after that.
        TestBackend.idleUntil(() -> activity.getString(R.string.callscreen_waiting)
                .contentEquals(activity.progressTxt.getText()), 10_000);
        assertEquals(intent.getStringExtra("callToken"), activity.mRtcEngine.getToken());
        // The handler is called directly, as the engine would call it when the other user joins.
        activity.mRtcEventHandler.onUserJoined(7, 0);

        // The other user's video is added to the container as a SurfaceView, and the profile photo
        // is hidden.
        assertTrue(activity.remoteVideoViewContainer.getChildAt(0) instanceof SurfaceView);
        assertEquals(View.GONE, activity.profileImageView.getVisibility());
    }
}
