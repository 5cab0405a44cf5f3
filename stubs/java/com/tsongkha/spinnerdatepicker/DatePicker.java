/*
 * Stand-in for spinnerdatepicker (tsongkha; com.tsongkha.spinnerdatepicker:spinnerdatepicker, not served
 * here). Holds only what the app calls.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** Day, month and year spinners kept within a minimum and maximum date. */
public class DatePicker extends LinearLayout {

    private final NumberPicker mDayPicker;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mYearPicker;
    private final Calendar mMinDate;
    private final Calendar mMaxDate;
    private final Calendar mDate = Calendar.getInstance();
    private final String[] mMonthNames = Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);
    private Runnable mOnDateChanged;

    DatePicker(Context context, int spinnerTheme, Calendar minDate, Calendar maxDate, boolean showDaySpinner) {
        super(context);
        setOrientation(HORIZONTAL);
        mMinDate = minDate;
        mMaxDate = maxDate;
        Context themed = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;
        mDayPicker = addPicker(themed);
        mMonthPicker = addPicker(themed);
        mYearPicker = addPicker(themed);
        mDayPicker.setVisibility(showDaySpinner ? View.VISIBLE : View.GONE);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onPicked());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Reads the spinners; a day past the month's end becomes its last day. */
    private void onPicked() {
        mDate.clear();
        mDate.set(mYearPicker.getValue(), mMonthPicker.getValue(), 1);
        mDate.set(Calendar.DAY_OF_MONTH,
                Math.min(mDayPicker.getValue(), mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        show();
    }

    void setDate(Calendar date) {
        mDate.setTimeInMillis(date.getTimeInMillis());
        show();
    }

    /** Clamps the date into the allowed range and sets each spinner's range and value. */
    private void show() {
        if (mDate.before(mMinDate)) {
            mDate.setTimeInMillis(mMinDate.getTimeInMillis());
        } else if (mDate.after(mMaxDate)) {
            mDate.setTimeInMillis(mMaxDate.getTimeInMillis());
        }
        int year = mDate.get(Calendar.YEAR);
        int month = mDate.get(Calendar.MONTH);
        boolean minYear = year == mMinDate.get(Calendar.YEAR);
        boolean maxYear = year == mMaxDate.get(Calendar.YEAR);
        boolean minMonth = minYear && month == mMinDate.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == mMaxDate.get(Calendar.MONTH);

        setRange(mYearPicker, mMinDate.get(Calendar.YEAR), mMaxDate.get(Calendar.YEAR), year);
        int firstMonth = minYear ? mMinDate.get(Calendar.MONTH) : Calendar.JANUARY;
        int lastMonth = maxYear ? mMaxDate.get(Calendar.MONTH) : Calendar.DECEMBER;
        mMonthPicker.setDisplayedValues(null);
        setRange(mMonthPicker, firstMonth, lastMonth, month);
        mMonthPicker.setDisplayedValues(Arrays.copyOfRange(mMonthNames, firstMonth, lastMonth + 1));
        setRange(mDayPicker,
                minMonth ? mMinDate.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? mMaxDate.get(Calendar.DAY_OF_MONTH) : mDate.getActualMaximum(Calendar.DAY_OF_MONTH),
                mDate.get(Calendar.DAY_OF_MONTH));
        if (mOnDateChanged != null) {
            mOnDateChanged.run();
        }
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    void setOnDateChanged(Runnable onDateChanged) {
        mOnDateChanged = onDateChanged;
    }

    Date getDate() {
        return mDate.getTime();
    }

    int getYear() {
        return mDate.get(Calendar.YEAR);
    }

    /** Zero-based month. */
    int getMonth() {
        return mDate.get(Calendar.MONTH);
    }

    int getDayOfMonth() {
        return mDate.get(Calendar.DAY_OF_MONTH);
    }
}
