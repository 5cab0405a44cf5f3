package nortaren.com.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a bar (toolbar, header) clear of the status bar when the screen draws under it.
 */
public final class SafeAreaHelper {

    private SafeAreaHelper() {
    }

    /**
     * Adds the status bar height to view's top padding, now and whenever the window insets change;
     * the padding the layout gave stays underneath.
     */
    public static void applyStatusBarInsets(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        final int paddingTop = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), paddingTop + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        // The window may already have its insets; they are applied at once then.
        WindowInsetsCompat current = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (current != null) {
            Insets bars = current.getInsets(WindowInsetsCompat.Type.statusBars());
            view.setPadding(view.getPaddingLeft(), paddingTop + bars.top, view.getPaddingRight(), view.getPaddingBottom());
        }
        ViewCompat.requestApplyInsets(view);
    }
}
