/*
 * Collects the second registration step (user name, birthday, gender and city) in a dialog that
 * cannot be cancelled, then hands a filled model to RegisterSecondStepDialogCallBack. onCreate
 * builds the gender and city dropdowns with defaults and opens a spinner date picker for the
 * birthday. When a DataManager was given, it also saves the typed name as a draft and prefills the
 * name from a stored social-login name. The complete button checks all four inputs, marks each
 * empty one, and calls the callback only when none failed. The dialog never dismisses itself.
 */
package nortaren.com.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.utils.CommonUtils;

public class RegisterSecondStepDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    public Dialog dialog;
    private MaterialButton materialButton;
    private TextInputEditText birthdayEdit;
    private TextInputEditText userNameEdit;
    private AutoCompleteTextView genderDropdown;
    private TextInputLayout genderEdit;
    private TextInputLayout cityEdit;
    private AutoCompleteTextView cityDropdown;

    /**
     * The date the picker opens on. The month is zero-based, so 0 is January. The picker callback
     * updates these fields, so reopening starts from the last chosen date.
     */
    private int datePickerYear = 2000;
    private int datePickerMonth = 0;
    private int datePickerDay = 1;
    /**
     * Holds the value sent onward, "MALE" or "FEMALE", not the Turkish label shown in the
     * dropdown.
     */
    private String genderName;
    private String cityName;
    /**
     * Null when the one-argument constructor is used; draft saving and name prefill are then
     * skipped.
     */
    private DataManager dataManager;

    private String countryCode;
    public RegisterSecondStepDialog(Activity a) {
        super(a);
        this.activity = a;

    }
    public RegisterSecondStepDialog(Activity a,DataManager dataManager) {
        super(a);
        this.activity = a;
        this.dataManager = dataManager;

    }

    /**
     * Must be set before the complete button is pressed; otherwise validation runs but no model is
     * handed out.
     */
    public void setCallBack(RegisterSecondStepDialogCallBack registerSecondStepDialogCallBack) {
        this.registerSecondStepDialogCallBack = registerSecondStepDialogCallBack;
    }

    private RegisterSecondStepDialogCallBack registerSecondStepDialogCallBack;

    /**
     * Sosyal medya girişi sonrasında kullanıcı adını otomatik doldurmak için public method.
     * Mevcut displayName kullanıcı adı olarak set edilir.
     * @param displayName Sosyal medya displayName'inden gelen kullanıcı adı
     */
    public void setSocialLoginUserName(String displayName) {
        // Has no effect before onCreate has found userNameEdit, or when no DataManager was given.
        if (userNameEdit != null && dataManager != null) {
            String username = displayName;
            // Falls back in order: the given name, then the saved draft, then a generated name.
            // Math.random() * 999999 cast to int gives 0 to 999998 with no zero padding, so the
            // suffix has 1 to 6 digits.
            if (username == null || username.isEmpty()) {
                // Yedek: Draft'tan al
                username = dataManager.getDraftUsername();
                if (username == null || username.isEmpty()) {
                    // Son çare: Rastgele kullanıcı adı oluştur
                    username = "kullanici_" + (int) (Math.random() * 999999);
                    // Stored as the draft, the same place the previous fallback read from.
                    dataManager.setDraftUsername(username);
                }
            }
            // When called from onCreate, the TextWatcher is already attached, so this text is also
            // written to the draft.
            userNameEdit.setText(username);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_register_two_step);

        // The dialog spans the full width with content height, and the default window background
        // is replaced by a transparent one.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside taps do nothing, so only code outside this class can close the
        // form.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        materialButton = findViewById(R.id.complete_registration_btn);
        birthdayEdit = findViewById(R.id.birthdayEdit);
        userNameEdit = findViewById(R.id.userNameEdit);
        genderDropdown = findViewById(R.id.gender_dropdown);
        cityDropdown = findViewById(R.id.city_dropdown);
        genderEdit = findViewById(R.id.genderEdit);
        cityEdit = findViewById(R.id.cityEdit);

        // Label order matters: the listener below maps position 0 to MALE and any other position
        // to FEMALE.
        String[] items = {"Erkek", "Kadın"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, items);
        genderDropdown.setAdapter(adapter);
        
        genderDropdown.setOnItemClickListener((parent, view, position, id) -> {
            genderName = position == 0 ? "MALE" : "FEMALE";
            genderEdit.setError(null);
        });
        
        // Varsayılan değer
        genderDropdown.setText("Erkek", false);
        // Set by hand, because setText does not fire the item listener, and genderName must match
        // the shown label.
        genderName = "MALE";
        
        countryCode = CommonUtils.getCountryCode(getContext());
        // Looks up a string-array resource named after the country code, so a code c gives
        // c_cities. getIdentifier returns 0 when no such array exists, which selects Other_cities
        // instead.
        String cityKey = countryCode + "_cities";
        int cityResId = getContext().getResources().getIdentifier(cityKey, "array", getContext().getPackageName());
        String[] cities;
        if (cityResId != 0) {
            cities = getContext().getResources().getStringArray(cityResId);
        } else {
            cities = getContext().getResources().getStringArray(R.array.Other_cities);
        }
        
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, cities);
        cityDropdown.setAdapter(cityAdapter);
        
        cityDropdown.setOnItemClickListener((parent, view, position, id) -> {
            // cityName changes only when an entry is picked from the list; typed text alone does
            // not update it.
            cityName = cityAdapter.getItem(position);
            cityEdit.setErrorEnabled(false);
        });
        
        // İstanbul varsayılan
        cityDropdown.setText("İstanbul", false);
        // Preset together with the shown text, so validation passes without the user opening the
        // city list.
        cityName = "İstanbul";


        // These fields open lists or a picker instead of taking typed text, so the keyboard is
        // hidden first.
        genderDropdown.setOnClickListener(v -> hideKeyboard());
        cityDropdown.setOnClickListener(v -> hideKeyboard());

         birthdayEdit.setOnClickListener(v -> {
            hideKeyboard();
            showDatePicker();
        });

        if (dataManager != null) {
            userNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // Blank or whitespace-only text is not saved, so clearing the field keeps the
                    // previous draft.
                    if (s != null && s.toString().trim().length() > 0) {
                        dataManager.setDraftUsername(s.toString().trim());
                    }
                }
            });
            
            String socialLoginUsername = dataManager.getSocialLoginUserName();
            // Called even for an empty or null social name, which makes setSocialLoginUserName
            // fall back to the draft or a generated name.
            setSocialLoginUserName(socialLoginUsername);
            if (socialLoginUsername != null && !socialLoginUsername.isEmpty()) {
                // Consume the value so it is not re-used if the dialog is recreated.
                dataManager.setSocialLoginUserName("");
            }
        }

       materialButton.setOnClickListener(v -> {
           hideKeyboard();

           // All four checks run even after one fails, so every empty field shows its error at
           // once.
           boolean isError = false;

            if (userNameEdit.getText() != null && !userNameEdit.getText().toString().trim().isEmpty()) {
                userNameEdit.setError(null);
            } else {
              userNameEdit.setError(getContext().getString(R.string.empty_user_name));
                isError = true;
            }

           if (genderName == null) {
              genderEdit.setError(getContext().getString(R.string.empty_gender));
               isError = true;
           }

            if (cityName == null || cityName.trim().isEmpty()) {
             cityEdit.setError(getContext().getString(R.string.empty_city));
                isError = true;
            }
            // The birthday is only checked for presence; its text format comes from the picker
            // callback.
            if (birthdayEdit.getText() != null && !birthdayEdit.getText().toString().trim().isEmpty()) {
                birthdayEdit.setError(null);
            } else {
              birthdayEdit.setError(getContext().getString(R.string.empty_birthday));
                isError = true;
            }

            // Nothing is sent when there are errors or no callback; the dialog stays open in every
            // case, and each valid tap sends a new model.
            if (!isError && registerSecondStepDialogCallBack != null) {
                RegisterSecondStepModel registerSecondStepModel = new RegisterSecondStepModel();
                // The name is sent as typed, surrounding spaces included; only the emptiness check
                // trims it.
                registerSecondStepModel.setName(userNameEdit.getText().toString());
                registerSecondStepModel.setBirthday(birthdayEdit.getText().toString());
                registerSecondStepModel.setGender(genderName);
                registerSecondStepModel.setCity(cityName);
                registerSecondStepDialogCallBack.onChangeDialog(registerSecondStepModel);
            }
        });
    }

    private void showDatePicker() {

        // Limits choices to 1 January 1945 through 31 December 2014 (month 11 is December) and
        // opens on the last picked date.
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback((datePicker, year, monthOfYear, dayOfMonth) -> {
                    datePickerYear = year;
                    datePickerMonth = monthOfYear;
                    datePickerDay = dayOfMonth;

                    // One is added because monthOfYear is zero-based. Day and month are padded to
                    // two digits, so year 1990, month index 2 and day 5 give 05/03/1990.
                    String strMonth = String.valueOf(monthOfYear + 1);
                    String strDate = String.valueOf(dayOfMonth);

                    // monthOfYear < 9 means the shown month, monthOfYear + 1, is below 10.
                    if (monthOfYear < 9) {
                        strMonth = "0" + strMonth;
                    }

                    if (dayOfMonth < 10) {
                        strDate = "0" + strDate;
                    }
                    birthdayEdit.setText(strDate + "/" + strMonth + "/" + year);
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(datePickerYear, datePickerMonth, datePickerDay)
                .maxDate(2014, 11, 31)
                .minDate(1945, 0, 1);

        builder.build().show();
    }

    public void hideKeyboard() {

        // Uses the dialog's focused view for the window token; with nothing focused, the keyboard
        // is left as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    public void onClick(View view) {

    }

    /**
     * Holds the validated values: the name as typed, the birthday as dd/MM/yyyy text, the gender
     * as MALE or FEMALE, and the picked or default city.
     */
    public static class RegisterSecondStepModel {
        private String name;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        private String birthday;
        private String gender;
        private String city;
    }
    public interface RegisterSecondStepDialogCallBack {

        void onChangeDialog(RegisterSecondStepModel registerSecondStepModel);
    }
}
