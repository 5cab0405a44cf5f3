/*
 * Makes the first occurrence of a substring inside a TextView clickable. The span calls a
 * no-argument callback and can be drawn with or without an underline. clickify attaches the span
 * to the view's text and makes sure the view uses LinkMovementMethod so taps reach it.
 */
package nortaren.com.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ClickSpan extends ClickableSpan {

    private OnClickListener listener;
    private boolean withUnderline;

    /**
     * This overload always draws the link underlined.
     */
    public static void clickify(TextView view, final String clickableText,
                                final OnClickListener listener) {
        clickify(view, clickableText, true, listener);
    }

    public static void clickify(TextView view, final String clickableText, boolean withUnderline, final OnClickListener listener) {
        CharSequence text = view.getText();
        String string = text.toString();
        ClickSpan span = new ClickSpan(withUnderline, listener);

        // Only the first match is used. If clickableText is absent, the text and the movement
        // method are left untouched.
        int start = string.indexOf(clickableText);
        int end = start + clickableText.length();
        if (start == -1) return;

        // Text that is already Spannable takes the span in place. Other text is copied into a
        // SpannableString, which then replaces the view's text.
        if (text instanceof Spannable) {
            ((Spannable) text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(s);
        }

        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so
        // onClick would never run.
        MovementMethod m = view.getMovementMethod();
        if (!(m instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public ClickSpan(boolean withUnderline, OnClickListener listener) {
        this.withUnderline = withUnderline;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) listener.onClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour and underline, and the underline is then replaced by the
        // withUnderline setting.
        super.updateDrawState(ds);
        ds.setUnderlineText(withUnderline);
    }

    public interface OnClickListener {
        void onClick();
    }
}
