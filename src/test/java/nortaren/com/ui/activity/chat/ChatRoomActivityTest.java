/*
 * Runs the chat room screen in Robolectric against TestBackend and a live chat socket. setUp signs
 * up the other user and then me, leaving my session current. open builds the screen for the other
 * user and waits for the first page. The helpers act as the user does: type fills the message
 * field and sends it, sendPhoto goes through the attachment sheet and a gallery result, and
 * receiveText switches to the other user's session to send a text before switching back. row binds
 * one adapter position into a new view holder so its text can be read without a laid-out list.
 */
package nortaren.com.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.activity.call.voice.call.CallVoiceActivity;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.rx.AppSchedulerProvider;

/**
 * A conversation between the signed-in user (me) and another user, against the backend stand-in:
 * its history, sending, live messages over the chat socket, the coin rule, blocking and calling.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    private TestBackend.User mOther;
    private TestBackend.User mMe;

    @Before
    public void setUp() throws Exception {
        mOther = TestBackend.signUp(TestBackend.unique("Ayşe"), DataManager.Gender.GENDER_MALE, "İstanbul");
        mMe = TestBackend.signUp(TestBackend.unique("Deniz"), DataManager.Gender.GENDER_MALE, "İstanbul");
    }

    private ChatRoomActivity open() {
        Intent intent = ChatRoomActivity.getStartIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("userId", mOther.id);
        intent.putExtra("username", mOther.name);
        intent.putExtra("profileImage", "");
        ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        // The first page has come when the list or the empty conversation shows.
        TestBackend.idleUntil(() -> activity.chatRoomAdapter.getItemCount() > 0
                || activity.InfoTxt.getVisibility() == View.VISIBLE, 10_000);
        return activity;
    }

    /** Writes and sends a text as the user does. */
    private static void type(ChatRoomActivity activity, String text) {
        // The send view reads the message view, so the text is set before the click.
        activity.recordingView.getMessageView().setText(text);
        activity.recordingView.getSendView().performClick();
    }

    /** The row at position as the list shows it. */
    private static View row(ChatRoomActivity activity, int position) {
        // A new holder is created on each call, so the row does not depend on views the
        // RecyclerView has recycled.
        BaseViewHolder holder = activity.chatRoomAdapter.onCreateViewHolder(activity.chatRoomRecyclerView, 1);
        activity.chatRoomAdapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Sends a text message from the signed-in user, as the chat room sends it. */
    private static void sendText(String toUserId, String message) throws Exception {
        // This goes to the DataManager directly with the same encrypted body the screen sends. The
        // assertion fails the test if the server refuses.
        assertTrue(TestBackend.dataManager().doSetSendMessageTextUsingCoinsApiCall(TestBackend.encryptedJson(
                "otherUserId", toUserId, "message", message)).blockingFirst().getStatus().getIsSuccess());
    }

    /** Picks a photo in the gallery, as the user does, for the screen to send. */
    private static void sendPhoto(ChatRoomActivity activity) throws Exception {
        activity.recordingView.getAttachmentView().performClick();
        Screens.tapInSheet(activity.getString(R.string.chatroom_attach_gallery));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Taking the same intent from the started-activity list as well drains it there. The
        // awaitStarted checks that follow then find the next screen rather than the gallery.
        assertEquals(picker, shadowOf(activity).getNextStartedActivity());
        // The result carries a file URI for TestBackend's image, which the screen then sends.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestBackend.imageFile())));
    }

    /** A text that the other user sent before the screen opens. */
    private void receiveText(String message) throws Exception {
        TestBackend.useSession(mOther);
        // The other user buys coins because sending a text costs coins.
        TestBackend.buy("coins_800");
        sendText(mMe.id, message);
        TestBackend.useSession(mMe);
    }

    @Test
    public void showsTheConversationsHistory() throws Exception {
        receiveText("Merhaba Deniz");

        ChatRoomActivity activity = open();

        // A single item and a hidden empty-conversation text show that the history's one message
        // was loaded.
        assertEquals(1, activity.chatRoomAdapter.getItemCount());
        assertEquals("Merhaba Deniz", text(row(activity, 0), R.id.chat_left_message_text));
        assertEquals(View.GONE, activity.InfoTxt.getVisibility());
        assertEquals(mOther.name, activity.toolbarTitle.getText().toString());
    }

    @Test
    public void aSentTextShowsAndItsCostIsSpent() throws Exception {
        TestBackend.buy("coins_800");
        ChatRoomActivity activity = open();
        // The test waits for the balance on the coin button, 800 from this pack, so the send below
        // happens with coins already loaded.
        TestBackend.idleUntil(() -> "800".contentEquals(activity.recordingView.getCoinBuyButton().getText()), 10_000);

        type(activity, "Selam Ayşe");

        // The text shows as my message at once, before the server answers. The cost then brings
        // 800 down to 790, which is 10 per text.
        assertEquals("Selam Ayşe", text(row(activity, 0), R.id.chat_right_message_text));
        TestBackend.idleUntil(() -> "790".equals(TestBackend.coins()), 10_000);
        // There is still one item after the server's answer, so the sent text is not added a
        // second time.
        assertEquals(1, activity.chatRoomAdapter.getItemCount());
    }

    @Test
    public void aMessageFromTheSocketShowsLive() throws Exception {
        ChatRoomActivity activity = open();
        JSONObject message = new JSONObject();
        message.put("FROM_ID", mOther.id);
        message.put("TO_ID", mMe.id);
        message.put("MESSAGE", "Canlı selam");
        // A second socket client plays the other user and emits to the same server the screen
        // listens on.
        Socket other = IO.socket(AppConstants.SOCKET_URL).connect();
        // Sent again until the screen's socket has joined the room.
        ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor();
        // The message is sent every 200 ms from the start, for up to the 15 seconds waited below.
        sender.scheduleWithFixedDelay(() -> other.emit("newMessage", message), 0, 200, TimeUnit.MILLISECONDS);
        try {
            TestBackend.idleUntil(() -> activity.chatRoomAdapter.getItemCount() > 0, 15_000);
            // The sender stops as soon as a message shows, though copies sent before that may also
            // arrive, which is why shown is counted afterwards.
            sender.shutdownNow();
            assertEquals("Canlı selam", text(row(activity, 0), R.id.chat_left_message_text));

            // The same text again later is a new message, and it shows too.
            int shown = activity.chatRoomAdapter.getItemCount();
            other.emit("newMessage", message);
            TestBackend.idleUntil(() -> activity.chatRoomAdapter.getItemCount() > shown, 10_000);
        } finally {
            // Stopping the sender and disconnecting here also runs when a wait fails, so the
            // thread and socket do not outlive the test.
            sender.shutdownNow();
            other.disconnect();
        }
    }

    @Test
    public void withoutCoinsTheTextIsTakenBackAndTheCoinStoreOpens() {
        ChatRoomActivity activity = open();
        // No coins were bought and the conversation is empty.
        assertEquals(View.VISIBLE, activity.InfoTxt.getVisibility());

        type(activity, "Selam");

        // The refused text is removed from the list, the coin store opens and a toast explains
        // why.
        assertEquals(InAppPurchaseActivity.class.getName(), Screens.awaitStarted(activity).getComponent().getClassName());
        assertEquals(0, activity.chatRoomAdapter.getItemCount());
        assertEquals("Mesaj göndermek için yeterli jetonunuz yok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPhotoOrGiftLeavesTheConversationAsItWas() throws Exception {
        receiveText("Merhaba Deniz");
        ChatRoomActivity activity = open();

        // Without coins the server refuses both; nothing of them was shown, so nothing goes.
        sendPhoto(activity);
        assertEquals(InAppPurchaseActivity.class.getName(), Screens.awaitStarted(activity).getComponent().getClassName());
        // Called on the presenter directly, without going through the gift picker.
        activity.mPresenter.onHandleSendGiftCoin(mOther.id, 50, "Gül");
        assertEquals(InAppPurchaseActivity.class.getName(), Screens.awaitStarted(activity).getComponent().getClassName());

        // The history's one message is all that remains.
        assertEquals(1, activity.chatRoomAdapter.getItemCount());
        assertEquals("Merhaba Deniz", text(row(activity, 0), R.id.chat_left_message_text));
    }

    @Test
    public void aTextThatCannotGoOutIsTakenBack() throws Exception {
        TestBackend.buy("coins_800");
        ChatRoomActivity activity = open();
        DataManager dataManager = TestBackend.dataManager();
        // The proxy fails only the text-sending call, with UnknownHostException, and hands every
        // other method to the real DataManager.
        DataManager offline = (DataManager) Proxy.newProxyInstance(DataManager.class.getClassLoader(),
                new Class<?>[]{DataManager.class}, (proxy, method, args) -> method.getName().equals("doSetSendMessageTextUsingCoinsApiCall")
                        ? Observable.error(new UnknownHostException("no network")) : method.invoke(dataManager, args));
        // A presenter built on the proxy replaces the screen's own. onAttach binds it to the
        // activity so its answers reach the screen.
        activity.mPresenter = new ChatRoomPresenter<>(offline, new AppSchedulerProvider(), new CompositeDisposable());
        activity.mPresenter.onAttach(activity);

        type(activity, "Selam");

        // The failure removes the shown text, and the balance stays at 800 because nothing reached
        // the server.
        TestBackend.idleUntil(() -> activity.chatRoomAdapter.getItemCount() == 0, 10_000);
        assertEquals("800", TestBackend.coins());
    }

    @Test
    public void afterBlockingNoMessageGoesOut() throws Exception {
        TestBackend.buy("coins_800");
        ChatRoomActivity activity = open();

        // Opens the toolbar's more menu as a click would, then picks the block item from the
        // sheet.
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.tapInSheet(activity.getString(R.string.block_user_text));
        TestBackend.idleUntil(() -> activity.getString(R.string.user_block_successful)
                .equals(ShadowToast.getTextOfLatestToast()), 10_000);
        type(activity, "Selam");

        // The server refuses texts to a blocked user. The text is taken back and no coins are
        // spent.
        TestBackend.idleUntil(() -> "Bu kullanıcıya mesaj gönderemezsiniz".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(0, activity.chatRoomAdapter.getItemCount());
        assertEquals("800", TestBackend.coins());
    }

    @Test
    public void theVoiceCallStartsAfterTheBalanceCheckAndAConfirmation() throws Exception {
        TestBackend.buy("coins_800");
        ChatRoomActivity activity = open();

        activity.toolbar.getMenu().performIdentifierAction(R.id.action_voice_call, 0);
        // The question includes the call's cost from AppConstants, so the dialog is found by that
        // exact text.
        String question = activity.getString(R.string.chatroom_call_info, AppConstants.VIDEO_AND_VOICE_CALL_COST);
        // The balance check is answered first, and the dialog shows only after it.
        TestBackend.idleUntil(() -> Screens.alert(question) != null, 10_000);
        Screens.alert(question).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The work done after confirming is posted. Idling the looper runs it before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallVoiceActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(mOther.id, call.getStringExtra("userId"));
    }

    @Test
    public void aSentPhotoShowsAsAPhoto() throws Exception {
        TestBackend.buy("coins_800");
        ChatRoomActivity activity = open();
        sendPhoto(activity);

        TestBackend.idleUntil(() -> activity.chatRoomAdapter.getItemCount() == 1, 10_000);
        // The right-hand image view shows, so the row is drawn as a sent photo. The photo costs 10
        // coins, taking the balance from 800 to 790.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.chat_right_message_image).getVisibility());
        TestBackend.idleUntil(() -> "790".equals(TestBackend.coins()), 10_000);

        // The photo's row, reused for a text, no longer opens the photo when tapped.
        type(activity, "Selam");
        BaseViewHolder holder = activity.chatRoomAdapter.onCreateViewHolder(activity.chatRoomRecyclerView, 1);
        activity.chatRoomAdapter.onBindViewHolder(holder, 0);
        // Binding the photo at position 0 and then the text at position 1 into one holder copies
        // RecyclerView's reuse. A click handler left over from the photo would open a screen here.
        activity.chatRoomAdapter.onBindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.chat_right_view).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A microphone that records a little sound into the recorder's file, as a device's does. */
    @Implements(MediaRecorder.class)
    public static class SoundingMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                // Writing after super.start() means the output path is already set. IOException is
                // rethrown unchecked because start() declares no checked exception.
                Files.write(Paths.get(getOutputPath()), new byte[256]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Test
    @Config(shadows = SoundingMediaRecorder.class)
    public void aHeldMicrophoneSendsAVoiceMessage() throws Exception {
        TestBackend.buy("coins_800");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatRoomActivity activity = open();
        View mic = activity.recordingView.findViewById(R.id.imageViewAudio);

        // Down and up events two seconds apart act as a held press. Both land at 0,0, inside the
        // view.
        long now = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 0, 0, 0));

        TestBackend.idleUntil(() -> activity.chatRoomAdapter.getItemCount() == 1, 10_000);
        View voice = row(activity, 0);
        // A voice message's row shows this label in place of message text.
        assertEquals("Ses Kaydı", text(voice, R.id.chat_right_message_text));
        TestBackend.idleUntil(() -> "790".equals(TestBackend.coins()), 10_000);

        // Played, paused and tapped again, the recording goes on where it stopped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        View bubble = voice.findViewById(R.id.chat_right_view);
        bubble.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = activity.chatRoomAdapter.getMediaPlayer();
        assertTrue(player.isPlaying());
        // These two taps pause and then resume. The same player, still playing, shows the adapter
        // kept it rather than creating a new one.
        bubble.performClick();
        bubble.performClick();
        assertSame(player, activity.chatRoomAdapter.getMediaPlayer());
        assertTrue(player.isPlaying());
    }

    @Test
    public void olderMessagesLoadAtTheTopOfTheList() throws Exception {
        TestBackend.useSession(mOther);
        TestBackend.buy("coins_800");
        // 55 texts are 5 more than the first page of 50, so 5 older texts are left to load.
        for (int i = 1; i <= 55; i++) {
            sendText(mMe.id, "Mesaj " + i);
        }
        TestBackend.useSession(mMe);
        ChatRoomActivity activity = open();
        // The first page holds the newest 50 texts, Mesaj 6 to Mesaj 55.
        assertEquals(50, activity.chatRoomAdapter.getItemCount());
        assertEquals("Mesaj 6", text(row(activity, 0), R.id.chat_left_message_text));

        // Measuring and laying out the window gives the list a size and laid-out rows, so the
        // scroll below can reach the top.
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        // Scrolling far past the top reaches the start of the list, which loads the older
        // messages.
        activity.chatRoomRecyclerView.scrollBy(0, -1_000_000);

        TestBackend.idleUntil(() -> activity.chatRoomAdapter.getItemCount() == 55, 10_000);
        // The five older texts are inserted above the others, so position 0 now holds Mesaj 1.
        assertEquals("Mesaj 1", text(row(activity, 0), R.id.chat_left_message_text));
    }
}
