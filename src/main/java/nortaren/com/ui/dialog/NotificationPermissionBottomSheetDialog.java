/*
 * Shows a bottom sheet asking the user to turn on notifications and tells the caller which button
 * was used. onCreate sets the layout, colors part of the title, and wires three buttons: enable
 * calls onEnable, while later and close both call onLater. Each button dismisses the sheet whether
 * or not a CallBack was set.
 */
package nortaren.com.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import nortaren.com.R;

/**
 * Custom notification permission ask, rendered as an in-app bottom sheet. The caller is
 * told whether the user chose to enable notifications or to decide later.
 */
public class NotificationPermissionBottomSheetDialog extends BottomSheetDialog {

    public interface CallBack {
        void onEnable();
        void onLater();
    }

    private CallBack callBack;

    public NotificationPermissionBottomSheetDialog(Context context) {
        super(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_notification_permission);

        TextView enable = findViewById(R.id.notifSoftAskEnable);
        TextView later = findViewById(R.id.notifSoftAskLater);
        ImageView close = findViewById(R.id.notifSoftAskClose);

        TextView title = findViewById(R.id.notifSoftAskTitle);
        // The title is replaced only when the highlight string occurs inside the full title;
        // otherwise the layout's own text stays.
        if (title != null) {
            String full = getContext().getString(R.string.notif_softask_title);
            String accent = getContext().getString(R.string.notif_softask_title_highlight);
            // Only the first occurrence is colored, with an exclusive end of start +
            // accent.length(). For example, a 4-character highlight found at index 10 covers 10 to
            // 14.
            int start = full.indexOf(accent);
            if (start >= 0) {
                SpannableString span = new SpannableString(full);
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.ds_orange_500)),
                        start, start + accent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(span);
            }
        }

        enable.setOnClickListener(v -> {
            if (callBack != null) callBack.onEnable();
            dismiss();
        });
        later.setOnClickListener(v -> {
            if (callBack != null) callBack.onLater();
            dismiss();
        });
        // Closing counts as a deferral, so the caller sees the same onLater as from the later
        // button.
        close.setOnClickListener(v -> {
            if (callBack != null) callBack.onLater();
            dismiss();
        });
    }
}
