/*
 * Lets the user change the birthday. The field is filled from the presenter during setup; a tap on
 * it opens a spinner date dialog seeded from the field's current text, and the chosen date is
 * written back as text. A save, whether from the toolbar's save item or after a successful
 * authorization for the profile update endpoint, sends the trimmed text to the presenter, which
 * checks for emptiness and makes the network call.
 */
package nortaren.com.ui.activity.user.update.birthday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;

/**
 * Edits the birthday: a tap on the field opens the date spinners (within the sign-up range), and
 * "Kaydet" in the toolbar sends the date as "dd/MM/yyyy".
 */
public class BirthdayUpdateActivity extends BaseActivity implements BirthdayUpdateMvpView {

    @Inject
    BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView> mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.birthdayEdit)
    TextInputEditText birthdayEdit;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BirthdayUpdateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_update);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> onBackPressed());
        toolbar.inflateMenu(R.menu.update_profile_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_save) {
                onHandleSave();
                return true;
            }
            return false;
        });
        // The date is changed by tapping rather than typing; the field's text is what onHandleSave
        // reads, whether it came from onLoadData or from the dialog.
        birthdayEdit.setOnClickListener(v -> showDatePicker());
        mPresenter.onHandleLoad();
    }

    private void onHandleSave() {
        mPresenter.onHandleSave(birthdayEdit.getText().toString().trim());
    }

    /**
     * Opens the spinners on the shown date (or the latest allowed one when there is none); the
     * picked date replaces the field's text.
     */
    private void showDatePicker() {
        // Starts at the latest allowed date and keeps it when the field's text is empty or does
        // not parse.
        Calendar shown = Calendar.getInstance();
        shown.set(2014, Calendar.DECEMBER, 31);
        try {
            // A text such as "05/03/1990" moves the dialog to 5 March 1990; SimpleDateFormat is
            // lenient by default, so "32/01/1990" becomes 1 February 1990 instead of failing.
            shown.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(birthdayEdit.getText().toString().trim()));
        } catch (ParseException ignored) {
        }

        // Months are zero-based on both sides: shown.get(Calendar.MONTH) seeds the dialog as it
        // is, and the callback adds one only when it formats the text.
        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback((datePicker, year, monthOfYear, dayOfMonth) ->
                        // monthOfYear is zero-based: day 5 of monthOfYear 2 in 1990 gives "05/03/1990".
                        birthdayEdit.setText(String.format(Locale.US, "%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year)))
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH))
                .maxDate(2014, Calendar.DECEMBER, 31)
                .minDate(1945, Calendar.JANUARY, 1)
                .build()
                .show();
    }

    @Override
    public void onLoadData(String birthday) {
        birthdayEdit.setText(birthday);
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        // The presenter reports its update under this name.
        if (endPoint.equals("doProfileUpdateApiCall")) {
            // Sends the save again with the field's current text, not the text of the earlier
            // attempt.
            onHandleSave();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
