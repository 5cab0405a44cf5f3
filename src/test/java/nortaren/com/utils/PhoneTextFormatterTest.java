/*
 * Checks under Robolectric that PhoneTextFormatter, attached as a text watcher, shapes digits
 * typed one at a time into its pattern.
 */
package nortaren.com.utils;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneTextFormatterTest {

    private TextInputEditText typeInto(String pattern, String typed) {
        TextInputEditText edit = new TextInputEditText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        edit.addTextChangedListener(new PhoneTextFormatter(edit, pattern));
        // Appending one character at a time makes the watcher run after each keystroke, as in real
        // typing, rather than once for the whole string.
        for (char c : typed.toCharArray()) {
            edit.append(String.valueOf(c));
        }
        return edit;
    }

    @Test
    public void typedDigitsTakeThePatternsSpacesAndStopAtItsLength() {
        // Eleven digits meet ten pattern slots: spaces go between the groups and the last digit,
        // 9, is dropped.
        assertEquals("532 123 4567", typeInto("### ### ####", "53212345679").getText().toString());
    }
}
