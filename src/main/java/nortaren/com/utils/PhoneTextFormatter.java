/*
 * Formats text while it is typed by inserting the fixed characters of a mask, where # accepts any
 * character. The constructor caps the field at the mask's length. onTextChanged rewrites the text
 * whenever it stops matching the mask.
 */
package nortaren.com.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public class PhoneTextFormatter implements TextWatcher {
    private final String TAG = this.getClass().getSimpleName();

    private String mPattern;
    private TextInputEditText mEditText;

    public PhoneTextFormatter(TextInputEditText editText, String pattern) {
        mEditText = editText;
        mPattern = pattern;
        // The length cap counts the mask's fixed characters as well as its # slots.
        int maxLength = mPattern.length();
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        mEditText.setFilters(filters);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        StringBuilder builder = new StringBuilder(s);
        // Only insertions are reformatted. Deletions, where count is 0, leave the text as the user
        // edited it.
        if (count > 0) {
            try {
                if (!isValid(builder.toString())) {
                    int index;
                    // Walks the mask and inserts each fixed character where the text differs from
                    // it. With mask "(###) ###-####" and text "(5555", index 4 expects ")" but
                    // finds "5", so ")" is inserted. A space then goes in at index 5, giving
                    // "(555) 5".
                    for (index = 0; index < builder.length() && index < mPattern.length(); index++) {
                        char mask = mPattern.charAt(index);
                        if (mask != '#') {
                            if (mask != builder.charAt(index)) {
                                builder.insert(index, mask);
                            }
                        }
                    }
                    // setText triggers onTextChanged again, but the rewritten text now passes
                    // isValid, so it stops after one round. The cursor is then moved to the end.
                    mEditText.setText(builder);
                    mEditText.setSelection(mEditText.getText().length());
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Compares the text with the mask position by position. A # matches anything; every other mask
     * character must match exactly.
     */
    private boolean isValid(String text) {
        try {
            for (int i = 0; i < text.length(); i++) {
                char currentPattern = mPattern.charAt(i);
                if (currentPattern != '#' && currentPattern != text.charAt(i)) return false;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return true;
    }

}
