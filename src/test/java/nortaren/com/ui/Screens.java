package nortaren.com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.ui.main.MainActivity;

/**
 * What a user does on the app's screens in the tests: the main activity and its tabs, list rows,
 * dialogs and sheets, and the screens an action starts.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs what is due on the main looper, moving the test clock on by one frame. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * Like TestBackend.idleUntil, but moves the test clock on by one frame each time the condition
     * fails, for screens whose frames are held (ShadowChoreographer paused): their animators, such
     * as a story bar, then move only while such a wait draws.
     */
    public static void stepUntil(BooleanSupplier condition) {
        TestBackend.idleUntil(() -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle();
            return false;
        });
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

    /** The row at this position of a list, laid out at phone size. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view of the row at this position, laid out at phone size. */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The first view under root that shows exactly the text, or null. */
    public static TextView findText(View root, String text) {
        return find(root, text, false);
    }

    /** The dialog of this type shown last that still shows, or null. */
    public static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /** The alert showing this message, or null. */
    public static AlertDialog alert(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView text = dialog.findViewById(android.R.id.message);
                if (text != null && message.contentEquals(text.getText())) {
                    return (AlertDialog) dialog;
                }
            }
        }
        return null;
    }

    /** The message of the alert shown last that still shows, or null. */
    public static String alertMessage() {
        Dialog alert = latestAlert();
        if (alert == null) {
            return null;
        }
        TextView message = alert.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Taps "Tamam" on the alert (or picker) shown last that still shows. */
    public static void confirmAlert() {
        Dialog alert = latestAlert();
        assertNotNull("no alert is shown", alert);
        if (alert instanceof AlertDialog) {
            ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** Taps the row with this text in the dialog or sheet shown last that has it. */
    public static void tapInSheet(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View row = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text, true) : null;
            if (row != null) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no sheet shows \"" + text + "\"");
    }

    /** Waits until the screen has started an activity, and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next activity the screen started, which must be of the given class. */
    public static Intent nextStarted(Activity activity, Class<? extends Activity> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(intent.toString(), type.getName(),
                String.valueOf(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        return intent;
    }

    /** The first activity of the given class the screen started; those started before it are passed over. */
    public static Intent firstStarted(Activity activity, Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static Dialog latestAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if ((dialog instanceof AlertDialog || dialog instanceof android.app.AlertDialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static TextView find(View view, String text, boolean clickable) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && (!clickable || view.hasOnClickListeners())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
