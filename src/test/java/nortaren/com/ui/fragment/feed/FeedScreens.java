package nortaren.com.ui.fragment.feed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.ui.main.MainActivity;

/**
 * Acting on the app's screens in the screen tests: the main activity and its tabs, list rows,
 * dialogs and sheets.
 */
public final class FeedScreens {

    private FeedScreens() {
    }

    /**
     * Starts the main activity as the launcher route does for a signed-in user; what it starts by
     * itself (the notification permission request) is set aside.
     */
    public static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** The tab fragment of the given type that the main activity shows, or null. */
    public static <T extends Fragment> T shownTab(MainActivity activity, Class<T> type) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the backend answers on it). */
    public static void idleUntil(BooleanSupplier condition) {
        TestBackend.idleUntil(condition, 20_000);
    }

    /**
     * Like idleUntil, but moves the test clock on by one frame at a time, for screens whose frames
     * are held (ShadowChoreographer paused).
     */
    public static void stepUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 20000 ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs what is due on the main looper, moving the test clock on by one frame. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }

    /** The position of the first row of the list with a text that starts with the given one, or -1. */
    public static int positionOf(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (findTextStartingWith(holder.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    /** The row at the position as the list shows it, after scrolling to it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /** The first view under root that shows exactly the text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean findTextStartingWith(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findTextStartingWith(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the row of the latest dialog or sheet that shows the text. */
    public static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is shown", dialog);
        TextView view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("the dialog shows no \"" + text + "\"", view);
        view.performClick();
        idle();
    }

    /** The message of the latest confirm dialog still shown, or null. */
    public static String latestAlertMessage() {
        AlertDialog dialog = latestAlert();
        if (dialog == null) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Confirms the latest confirm dialog ("Tamam"). */
    public static void confirmLatestAlert() {
        AlertDialog dialog = latestAlert();
        assertNotNull("no confirm dialog is shown", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static AlertDialog latestAlert() {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }
}
