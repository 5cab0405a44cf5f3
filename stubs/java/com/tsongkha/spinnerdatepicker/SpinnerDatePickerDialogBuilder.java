/*
 * Stand-in for spinnerdatepicker (tsongkha; com.tsongkha.spinnerdatepicker:spinnerdatepicker, not served
 * here). Holds only what the app calls.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Collects the picker's settings and builds its {@link DatePickerDialog}. Months are zero-based. */
public class SpinnerDatePickerDialogBuilder {

    private Context mContext;
    private DatePickerDialog.OnDateSetListener mCallback;
    private int mSpinnerTheme;
    private boolean mShowTitle = true;
    private boolean mShowDaySpinner = true;
    private Calendar mDefaultDate = Calendar.getInstance();
    private Calendar mMinDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    private Calendar mMaxDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);

    public SpinnerDatePickerDialogBuilder context(Context context) {
        mContext = context;
        return this;
    }

    /** Receives the date chosen with the dialog's OK button. */
    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        mCallback = callback;
        return this;
    }

    /** Style resource the number spinners are themed with. */
    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        mSpinnerTheme = spinnerTheme;
        return this;
    }

    /** Whether the dialog title shows the date being picked. */
    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        mShowTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        mShowDaySpinner = showDaySpinner;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        mDefaultDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        mMinDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        mMaxDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public DatePickerDialog build() {
        DatePicker picker = new DatePicker(mContext, mSpinnerTheme, mMinDate, mMaxDate, mShowDaySpinner);
        picker.setDate(mDefaultDate);
        return new DatePickerDialog(mContext, picker, mCallback, mShowTitle);
    }
}
