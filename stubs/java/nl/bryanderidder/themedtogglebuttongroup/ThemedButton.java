/*
 * Stand-in for themed-toggle-button-group (bryanderidder; nl.bryanderidder:themed-toggle-button-group,
 * not served here). Holds only what the app uses.
 */
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** One choice of a {@link ThemedToggleButtonGroup}; a click selects it in its group. */
public class ThemedButton extends TextView {

    public ThemedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (getParent() instanceof ThemedToggleButtonGroup) {
            ((ThemedToggleButtonGroup) getParent()).select(this);
        }
        return super.performClick();
    }

    /** A selected button is shown in bold, the others in normal weight. */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTypeface(getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
