/*
 * Stand-in for spinnerdatepicker (tsongkha; com.tsongkha.spinnerdatepicker:spinnerdatepicker, not served
 * here). Holds only what the app calls.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;

import java.text.DateFormat;

/** A dialog around a {@link DatePicker}; its OK button hands the picked date to the listener. */
public class DatePickerDialog extends AlertDialog {

    /** Receives the picked date; monthOfYear is zero-based. */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, DatePicker picker, OnDateSetListener callback, boolean showTitle) {
        super(context);
        setView(picker);
        setButton(BUTTON_POSITIVE, "Tamam", (dialog, which) -> {
            if (callback != null) {
                callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, "İptal", (dialog, which) -> dialog.cancel());
        if (showTitle) {
            Runnable showDate = () -> setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(picker.getDate()));
            picker.setOnDateChanged(showDate);
            showDate.run();
        }
    }
}
