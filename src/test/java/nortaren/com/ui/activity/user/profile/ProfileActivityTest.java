/*
 * Drives ProfileActivity under Robolectric for a freshly signed-up account. setUp registers the
 * user through TestBackend before the activity is built, so the screen starts with that account
 * already signed in. Each test taps a view and then checks what the tap produced: the started
 * intent, the latest toast, or what DataManager and the backend now hold. Waits poll through
 * TestBackend.idleUntil with a 10-second limit instead of sleeping for a fixed time.
 */
package nortaren.com.ui.activity.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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
import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;

/**
 * My account page: the account from the backend, a new photo, logging out and the VIP row.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Read by the tests to see what the screen stored locally and to query the backend directly,
     * independent of the UI.
     */
    private DataManager mDataManager;
    private ProfileActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mDataManager = TestBackend.dataManager();
        TestBackend.signUp("Deniz", DataManager.Gender.GENDER_MALE, "İstanbul");
        mActivity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @Test
    public void uploadsAPhotoFromTheGallery() throws Exception {
        // The name label starting with "Deniz, " shows that the account came back from the backend
        // and was rendered, so the photo flow starts only on a loaded page.
        TestBackend.idleUntil(() -> mActivity.userNameTxt.getText().toString().startsWith("Deniz, "), 10_000);

        mActivity.addImageBtn.performClick();
        Screens.tapInSheet(mActivity.getString(R.string.upload_from_gallery));
        // The gallery option must start an activity for result with ACTION_GET_CONTENT; the test
        // answers it with RESULT_OK and a file Uri, as a picker returning an image would.
        ShadowActivity.IntentForResult picker = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(mActivity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestBackend.imageFile())));

        TestBackend.idleUntil(() -> mActivity.getString(R.string.upload_album_photo).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The gallery endpoint is asked for the current user, so the single item proves the upload
        // reached the backend, not just the screen.
        assertEquals(1, mDataManager.doGalleryApiCall(mDataManager.getCurrentUserId()).blockingFirst().getData().size());
        assertTrue(mDataManager.getCurrentProfileImage().endsWith(".png"));
    }

    @Test
    public void logoutKeepsTheQuickLoginCopyAndOpensRegister() {
        // Captured before logging out so the test can check that these values move into the saved
        // quick-login copy.
        String accessToken = mDataManager.getCurrentAccessToken();
        String userId = mDataManager.getCurrentUserId();

        mActivity.exitAccountView.performClick();
        Screens.tapInSheet(mActivity.getString(R.string.log_out_text));

        Intent next = Screens.awaitStarted(mActivity);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // A bitwise AND on the flags checks that CLEAR_TASK is set among whatever other flags the
        // intent carries.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(accessToken, mDataManager.getSavedAccessToken());
        assertEquals(userId, mDataManager.getSavedUserId());
        // After logout the current token is empty while the saved copy above still holds the old
        // one.
        assertEquals("", mDataManager.getCurrentAccessToken());
    }

    @Test
    public void premiumRowOffersVipWithoutAnActiveSubscription() {
        // The new account has no subscription, so the premium row leads to SubsPurchaseActivity.
        mActivity.premiumTextView.performClick();

        assertEquals(SubsPurchaseActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
