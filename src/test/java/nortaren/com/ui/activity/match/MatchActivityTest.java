/*
 * Tests the match screen started with a user id, a full name and two image names. Sending a first
 * message must start ChatRoomActivity with the id, the trimmed text and the autoSend flag, then
 * close the match screen. Keep swiping must close the screen without starting anything.
 */
package nortaren.com.ui.activity.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nortaren.com.R;
import nortaren.com.ui.activity.chat.ChatRoomActivity;

/**
 * The match screen: it names the other user, sends a first message through the chat, or closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {

    private MatchActivity launch() {
        // "1042" is the other user's id, and it must come back unchanged as the chat's userId
        // extra.
        Intent intent = MatchActivity.getStartIntent(RuntimeEnvironment.getApplication(), "1042",
                "Selin Yılmaz", "selin.jpg", "kaan.jpg");
        return Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
    }

    @Test
    public void firstMessageIsSentThroughTheChat() {
        MatchActivity activity = launch();
        // The subtitle uses only the first word of "Selin Yılmaz", formatted into match_subtitle.
        assertEquals(activity.getString(R.string.match_subtitle, "Selin"),
                ((TextView) activity.findViewById(R.id.match_subtitle)).getText().toString());

        ((EditText) activity.findViewById(R.id.match_input)).setText("  Merhaba!  ");
        activity.findViewById(R.id.match_send_button).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1042", chat.getStringExtra("userId"));
        // The input was typed with spaces around it, so the draft must arrive trimmed to
        // "Merhaba!".
        assertEquals("Merhaba!", chat.getStringExtra("draftMessage"));
        assertTrue(chat.getBooleanExtra("autoSend", false));
        // The match screen finishes as soon as the chat is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepSwipingClosesWithoutAChat() {
        MatchActivity activity = launch();

        activity.findViewById(R.id.match_keep_swiping).performClick();

        // null means no activity was started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
