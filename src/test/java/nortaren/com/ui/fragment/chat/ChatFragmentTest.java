/*
 * Tests the chat tab of MainActivity for the signed-in user "Deniz". Other accounts, registered
 * through OtherSession, send messages or friend requests to that user through the backend. Each
 * test builds MainActivity, selects the chat tab with openChatTab, and reads rows through rows and
 * row. Those helpers force a 1080x1920 measure and layout so the RecyclerView has child views to
 * read. The live-message test also waits for SocketManager to connect before the message is sent,
 * so the update arrives over the socket rather than through a reload.
 */
package nortaren.com.ui.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.TestBackend.OtherSession;
import nortaren.com.data.DataManager;
import nortaren.com.service.internal.socket.SocketManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.menu.friend.FriendActivity;
import nortaren.com.ui.activity.menu.kissme.KissActivity;
import nortaren.com.ui.activity.menu.like.LikeActivity;
import nortaren.com.ui.main.MainActivity;

/**
 * The chat tab of a signed-in user: the conversations from the backend, a message arriving live
 * over the socket, the unread filter and search, and the shortcuts of its header.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private DataManager mDataManager;
    /**
     * Id of the signed-in user; the other sessions send their messages and requests to it.
     */
    private String mMe;

    @Before
    public void setUp() throws Exception {
        TestBackend.signIn(TestBackend.signUp("Deniz", DataManager.Gender.GENDER_MALE, "İstanbul"));
        mDataManager = TestBackend.dataManager();
        mMe = mDataManager.getCurrentUserId();
    }

    @Test
    public void conversationsAndALiveMessage() throws Exception {
        OtherSession zeynep = OtherSession.register("Zeynep");
        zeynep.sendMessage(mMe, "Selam");
        OtherSession ayse = OtherSession.register("Ayşe");
        ayse.sendMessage(mMe, "Merhaba");
        // Both read already: no unread message, no dot.
        mDataManager.doChatRoomApiCall(zeynep.id, 0).blockingFirst();
        mDataManager.doChatRoomApiCall(ayse.id, 0).blockingFirst();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatFragment chat = openChatTab(activity);
        TestBackend.idleUntil(() -> rows(chat, R.id.chat_user_name).size() == 2, 10_000);
        // Newest conversation first: Ayşe wrote after Zeynep, so she is on top, and each row shows
        // its last message.
        assertEquals(Arrays.asList("Ayşe", "Zeynep"), rows(chat, R.id.chat_user_name));
        assertEquals(Arrays.asList("Merhaba", "Selam"), rows(chat, R.id.chat_last_message));
        // A GONE unread count on the first row shows that the reads above cleared it.
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.chat_unread_count).getVisibility());

        // Zeynep writes while the list is open: her conversation moves up with one unread message,
        // and the chat tab gets its dot.
        TestBackend.idleUntil(() -> SocketManager.getInstance().isConnected(), 10_000);
        Thread.sleep(300);
        zeynep.sendMessage(mMe, "Nasılsın?");
        TestBackend.idleUntil(() -> rows(chat, R.id.chat_last_message).get(0).equals("Nasılsın?"), 10_000);
        // Zeynep's new message puts her conversation back on top, above Ayşe's.
        assertEquals(Arrays.asList("Zeynep", "Ayşe"), rows(chat, R.id.chat_user_name));
        assertEquals("1", ((TextView) row(chat, 0).findViewById(R.id.chat_unread_count)).getText().toString());
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // getBadge returns null until a badge has been created for the item, so the null check
        // comes before isVisible.
        TestBackend.idleUntil(() -> nav.getBadge(R.id.ChatFragment) != null && nav.getBadge(R.id.ChatFragment).isVisible(), 5_000);

        // Opening it starts her chat room and clears its count.
        row(chat, 0).performClick();
        Intent room = Screens.firstStarted(activity, ChatRoomActivity.class);
        // The chat room receives the other user's id and name as extras.
        assertEquals(zeynep.id, room.getStringExtra("userId"));
        assertEquals("Zeynep", room.getStringExtra("username"));
        // The count goes away on the row that was opened, not only in the room that was started.
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.chat_unread_count).getVisibility());
    }

    @Test
    public void unreadFilterAndSearch() throws Exception {
        OtherSession zeynep = OtherSession.register("Zeynep");
        zeynep.sendMessage(mMe, "Selam");
        OtherSession ayse = OtherSession.register("Ayşe");
        ayse.sendMessage(mMe, "Merhaba");
        // Only Zeynep's room is fetched, so Ayşe's conversation stays unread and the unread filter
        // lists her alone.
        mDataManager.doChatRoomApiCall(zeynep.id, 0).blockingFirst();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatFragment chat = openChatTab(activity);
        TestBackend.idleUntil(() -> rows(chat, R.id.chat_user_name).size() == 2, 10_000);

        chat.filterUnreadTab.performClick();
        assertTrue(chat.filterUnreadTab.isSelected());
        assertEquals(Arrays.asList("Ayşe"), rows(chat, R.id.chat_user_name));
        chat.filterAllTab.performClick();
        // Going back to "all" restores both rows in their earlier order.
        assertEquals(Arrays.asList("Ayşe", "Zeynep"), rows(chat, R.id.chat_user_name));

        chat.searchIcon.performClick();
        assertEquals(View.VISIBLE, chat.searchHeaderRow.getVisibility());
        chat.searchEditText.setText("zey");
        // "zey" matches "Zeynep", so the search ignores case and matches on the name.
        assertEquals(Arrays.asList("Zeynep"), rows(chat, R.id.chat_user_name));
        chat.searchClose.performClick();
        // Closing the search brings back the normal header and the unfiltered list.
        assertEquals(View.VISIBLE, chat.normalHeaderRow.getVisibility());
        assertEquals(Arrays.asList("Ayşe", "Zeynep"), rows(chat, R.id.chat_user_name));
    }

    @Test
    public void shortcutsAndTheFriendRequestCount() throws Exception {
        OtherSession ayse = OtherSession.register("Ayşe");
        ayse.requestFriendship(mMe);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatFragment chat = openChatTab(activity);
        TestBackend.idleUntil(() -> chat.friendBadge.getVisibility() == View.VISIBLE, 10_000);
        // One pending request from Ayşe shows as "1" on the friend badge.
        assertEquals("1", chat.friendBadge.getText().toString());

        // Each header shortcut must start its own activity: kisses, friends and likes.
        chat.myKissAction.performClick();
        Screens.firstStarted(activity, KissActivity.class);
        chat.myFriendAction.performClick();
        Screens.firstStarted(activity, FriendActivity.class);
        chat.likedYouSub.performClick();
        Screens.firstStarted(activity, LikeActivity.class);
    }

    private static ChatFragment openChatTab(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.ChatFragment);
        // Idling the main looper lets the fragment transaction run before the shown tab is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.shownTab(activity, ChatFragment.class);
    }

    /** The text of view id in each row the list shows, after laying it out. */
    private static List<String> rows(ChatFragment chat, int id) {
        RecyclerView list = chat.chatRecyclerView;
        // Exact 1080x1920 specs give the list a size; a RecyclerView that hasn't been measured and
        // laid out has no children, so the loop would read nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so only the rows that fit in 1920 pixels count; the
        // tests keep to a few conversations.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(ChatFragment chat, int position) {
        // Called only for its measure and layout; the texts it returns are ignored.
        rows(chat, R.id.chat_user_name);
        return chat.chatRecyclerView.getChildAt(position);
    }
}
