/*
 * Stand-in for themed-toggle-button-group (bryanderidder; nl.bryanderidder:themed-toggle-button-group,
 * not served here). Holds only what the app uses.
 */
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A row of {@link ThemedButton}s of which one at a time is selected. */
public class ThemedToggleButtonGroup extends LinearLayout {

    public ThemedToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Selects the given button from code (no click is reported) and clears the others. */
    public void selectButton(ThemedButton button) {
        select(button);
    }

    /** Selects the given button and clears the others. */
    void select(ThemedButton button) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ThemedButton) {
                child.setSelected(child == button);
            }
        }
    }
}
