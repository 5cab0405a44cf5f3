/*
 * Sends a user report end to end against the test backend. Two users are signed up, and the intent
 * carries the reported user's id, name and a title value of 3. The test types a message, presses
 * send, waits for the activity to finish and then checks the confirmation toast.
 */
package nortaren.com.ui.activity.drawer.report;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;

/**
 * Reporting a user, as the feed's story opens the screen (Id, username, title 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void reportIsSent() throws Exception {
        // Ayşe is created only to supply an id to report. The later sign-up is the account the
        // report is expected to be sent from, as the other tests rely on the last sign-up being
        // the active session.
        TestBackend.User other = TestBackend.signUp("Ayşe", DataManager.Gender.GENDER_FEMALE, "İzmir");
        TestBackend.signUp("Ben", DataManager.Gender.GENDER_FEMALE, "İzmir");
        Intent intent = ReportActivity.getStartIntent(RuntimeEnvironment.getApplication());
        // The extra keys "Id", "username" and "title" must match what ReportActivity reads, or the
        // screen opens with no target.
        intent.putExtra("Id", other.id);
        intent.putExtra("username", "Ayşe");
        intent.putExtra("title", 3);

        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // The heading is built from the username extra, not from the id.
        assertEquals("Ayşe adlı kullanıcıyı şikayet et", ((TextView) activity.findViewById(R.id.reportUserName)).getText().toString());
        ((EditText) activity.findViewById(R.id.reportMessageEdit)).setText("Hikayesinde hakaret var.");
        activity.findViewById(R.id.reportSendButton).performClick();

        // Finishing the activity is taken as the sign that the send succeeded, and 10_000 is the
        // limit handed to idleUntil. The toast is read only after that, so a slow response cannot
        // race the assertion.
        TestBackend.idleUntil(activity::isFinishing, 10_000);
        assertEquals("Şikayetin alındı. Bildirdiğin için teşekkürler.", ShadowToast.getTextOfLatestToast());
    }
}
