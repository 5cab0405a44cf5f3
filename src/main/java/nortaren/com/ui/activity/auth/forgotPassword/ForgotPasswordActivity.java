/*
 * Runs the forgot-password screen, where the user enters either an e-mail address or a phone
 * number with a country code and asks for the password to be sent. The send button reads the
 * fields, picks the e-mail if it has any text and otherwise the phone, and passes the value and
 * its type to the injected presenter. The presenter reports back through openLoginActivity, which
 * shows a dialog and then moves on to the login screen. Focus and country changes attach or remove
 * phone formatting on the phone field. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package nortaren.com.ui.activity.auth.forgotPassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.activity.auth.login.LoginActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.PhoneTextFormatter;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordMvpView {

    /**
     * Set during onCreate by the activity component; it is null until
     * getActivityComponent().inject runs.
     */
    @Inject
    ForgotPasswordMvpPresenter<ForgotPasswordMvpView> mPresenter;

    @BindView(R.id.phoneNumberEdit)
    TextInputEditText phoneNumberEdit;

    @BindView(R.id.sendBtn)
    TextView sendBtn;

    @BindView(R.id.countryCodePicker)
    CountryCodePicker countryCodePicker;

    @BindView(R.id.phoneNumberView)
    View phoneNumberView;

    @BindView(R.id.emailEdit)
    TextInputEditText emailEdit;

    /**
     * Holds the formatter now attached to phoneNumberEdit, or null if none is attached, so
     * editPhoneTxtFormat can remove it before adding another.
     */
    private PhoneTextFormatter phoneTextFormatter;

    public ForgotPasswordActivity() {
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Injection comes before onAttach, because mPresenter is null until this line runs.
        getActivityComponent().inject(this);

        // Views must be bound before setUp, which sets listeners on them.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(ForgotPasswordActivity.this);

        transparentStatusBar();
        setUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with a slide-down animation.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {

        // The request is built from the field contents at click time, not at setup.
        sendBtn.setOnClickListener(view -> onHandleForgotPassRequest());

        countryCodePicker.setOnCountryChangeListener(() -> editPhoneTxtFormat(true));

        // Formatting is active only while the phone field has focus, and the outline drawable
        // changes to match.
        phoneNumberEdit.setOnFocusChangeListener((view, hasFocus) -> {
            editPhoneTxtFormat(hasFocus);
            if (hasFocus) {
                phoneNumberView.setBackground(getResources().getDrawable(R.drawable.input_edit_bg));
            } else {
                phoneNumberView.setBackground(getResources().getDrawable(R.drawable.input_edit_passive_bg));
            }
        });

        // Focusing the field here fires the focus listener, which turns on formatting for the
        // starting country.
        phoneNumberEdit.requestFocus();
    }

    /**
     * The e-mail field takes priority, so a filled e-mail address wins even when a phone number
     * was also typed.
     */
    void onHandleForgotPassRequest() {
        String value;
        String type;
        if (emailEdit.getText().length() > 0) {
            value = emailEdit.getText().toString();
            type  = "email";
        } else {
            // The picker's country code is prefixed to the phone text after
            // CommonUtils.clearOnlyNumber; with code "90" the value is "90" followed by the
            // cleaned digits.
            value = countryCodePicker.getSelectedCountryCode() + CommonUtils.clearOnlyNumber(phoneNumberEdit.getText().toString());
            type = "phone";
        }

        mPresenter.onHandleForgotPassword(ForgotPasswordActivity.this,value,type);
    }

    public void openLoginActivity() {
        // The dialog shows current_password_sent, and only its button leads to the login screen.
        showAlertDialog((dialogInterface, nSelectedIndex) -> {
            dialogInterface.dismiss();
            startActivity(LoginActivity.getStartIntent(ForgotPasswordActivity.this));
            // Finishing removes this screen so back from login does not come back here.
            finish();
        }, R.string.current_password_sent);
    }

    /**
     * Keeps at most one PhoneTextFormatter attached: any earlier one is removed first, then a new
     * one is added only for "TR" while active.
     */
    void editPhoneTxtFormat(boolean isActive) {
        if (phoneTextFormatter != null) {
            phoneNumberEdit.removeTextChangedListener(phoneTextFormatter);
            phoneTextFormatter = null;
        }
        if (isActive) {
            if (countryCodePicker.getSelectedCountryNameCode().equals("TR")) {
                phoneTextFormatter = new PhoneTextFormatter(phoneNumberEdit, "### ### ####");
                phoneNumberEdit.addTextChangedListener(phoneTextFormatter);
                // For "TR" the picker stops managing the field, so the local mask is the only
                // formatting.
                countryCodePicker.deregisterCarrierNumberEditText();
                phoneNumberEdit.setHint("\u00f6rn: 545 111 11 11");
            } else {
                // For other countries formatting is left to the picker, and no local formatter is
                // attached.
                countryCodePicker.registerCarrierNumberEditText(phoneNumberEdit);
            }
        } else {
            phoneNumberEdit.setHint("");
            // On focus loss both formatting sources are removed and the hint is cleared.
            countryCodePicker.deregisterCarrierNumberEditText();
        }
    }

    @Override
    protected void onDestroy() {
        // Detach runs before super.onDestroy so the presenter lets go of the view first.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        // After the base class handles authorization, the request is sent again from the current
        // field contents.
        onHandleForgotPassRequest();
    }
}
