package nortaren.com.ui.activity.chat;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * What a user does with the dialogs and sheets of the chat and call screens.
 */
public final class ChatScreens {

    private ChatScreens() {
    }

    /**
     * The alert showing this message, or null.
     */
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

    /**
     * Taps the row with this text in the sheet shown last that has it.
     */
    public static void tapInSheet(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View row = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (row != null) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no sheet shows \"" + text + "\"");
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
