package nortaren.com.ui.activity.user;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * What a user does with the dialogs and sheets of the user screens.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The dialog shown last that is of this type and still showing.
     */
    public static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " is showing");
    }

    /**
     * Whether a dialog of this type is showing.
     */
    public static boolean isShowing(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether an alert with this message is showing.
     */
    public static boolean showsAlert(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView text = dialog.findViewById(android.R.id.message);
                if (text != null && message.contentEquals(text.getText())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps "Tamam" on the alert shown last.
     */
    public static void confirmAlert() {
        shown(AlertDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Taps the row with this text in the dialog (an action sheet) shown last.
     */
    public static void tapInSheet(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                View row = find(dialogs.get(i).getWindow().getDecorView(), text);
                if (row != null) {
                    row.performClick();
                    return;
                }
            }
        }
        fail("no sheet shows \"" + text + "\"");
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
