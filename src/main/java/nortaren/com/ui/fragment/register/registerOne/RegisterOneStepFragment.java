/*
 * Collects the register credentials: either a phone number or an e-mail address, the password
 * twice, and acceptance of the terms. It then hands them to the injected register presenter. A
 * second presenter from the first register step serves the Google and Facebook buttons through
 * RegisterActivity. Both presenters are attached in onCreateView, and setUp wires the field
 * listeners, the clickable policy names and the buttons. When authorization succeeds for one of
 * the register endpoints, the same request is sent again from the form; for any other endpoint,
 * the activity is told to sign up again.
 */
package nortaren.com.ui.fragment.register.registerOne;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.di.component.ActivityComponent;
import nortaren.com.ui.activity.auth.login.LoginActivity;
import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity;
import nortaren.com.ui.base.BaseFragment;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpView;
import nortaren.com.utils.ClickSpan;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.PhoneTextFormatter;

/**
 * The register form: a phone number or (toggled) an e-mail address, the password twice and the
 * accepted terms. It also offers the Google and Facebook sign-up, through the first step's
 * presenter, and the way to login.
 */
public class RegisterOneStepFragment extends BaseFragment implements RegisterOneStepMvpView, RegisterZeroStepMvpView {

    /**
     * Makes the phone-number and e-mail register requests built in onHandleRegisterRequest.
     */
    @Inject
    RegisterOneStepMvpPresenter<RegisterOneStepMvpView> mPresenter;

    /**
     * Passed to RegisterActivity for the Google and Facebook sign-up.
     */
    @Inject
    RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> socialPresenter;

    @BindView(R.id.nextStepButton)
    View nextStepButton;

    @BindView(R.id.phoneTxt)
    TextView phoneTxt;

    @BindView(R.id.phoneNumberEdit)
    TextInputEditText phoneNumberEdit;

    @BindView(R.id.emailAddressTxt)
    TextView emailAddressTxt;

    @BindView(R.id.passwordEdit)
    TextInputEditText passwordEdit;

    @BindView(R.id.passwordAgainEdit)
    TextInputEditText passwordAgainEdit;

    @BindView(R.id.passwordView)
    View passwordView;

    @BindView(R.id.passwordAgainView)
    View passwordAgainView;

    @BindView(R.id.passwordAgainTxt)
    TextView passwordAgainTxt;

    /**
     * The terms check box (a TextView by its binding) with the three documents' names clickable.
     */
    @BindView(R.id.privacyPolicyCheck)
    TextView privacyPolicyCheck;

    @BindView(R.id.countryCodePicker)
    CountryCodePicker countryCodePicker;

    @BindView(R.id.emailEdit)
    TextInputEditText emailEdit;

    @BindView(R.id.emailPlaceView)
    View emailPlaceView;

    @BindView(R.id.phoneNumberView)
    View phoneNumberView;

    @BindView(R.id.toggleEmailPhone)
    TextView toggleEmailPhone;

    @BindView(R.id.signUpWithGoogle)
    TextView signUpWithGoogleButton;

    @BindView(R.id.signUpWithFacebook)
    TextView signUpWithFacebookButton;

    @BindView(R.id.loginLinkButton)
    TextView loginLinkButton;

    /**
     * True while the e-mail field is shown instead of the phone field.
     */
    private boolean mEmailMode = false;

    /**
     * The formatter returned by the last editPhoneTxtFormat call, passed back into the next call;
     * it is null until the first call.
     */
    private PhoneTextFormatter mPhoneTextFormatter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_one_step, container, false);

        // Injection, view binding and presenter attaching all depend on the component; without
        // one, the injected and bound fields stay unset.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            // Binding runs after injection, and the unbinder is handed to the base fragment.
            setUnBinder(ButterKnife.bind(this, view));
            mPresenter.onAttach(RegisterOneStepFragment.this);
            // The social presenter is the first step's; attached here, its callbacks come to
            // this step while it is shown.
            socialPresenter.onAttach(RegisterOneStepFragment.this);
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        // Each clickify call makes one named part of the same terms text clickable, and each part
        // opens its own document with a slide-up entry.
        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_1), () -> {
            startActivity(UserPolicyActivity.getStartIntent(getActivity()));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_2), () -> {
            startActivity(PrivacyActivity.getStartIntent(getActivity()));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        ClickSpan.clickify(privacyPolicyCheck, getString(R.string.policy_clickable_part_3), () -> {
            startActivity(KVKKTextActivity.getStartIntent(getActivity()));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        // Flipping the mode only swaps which fields are visible; the hidden field keeps its text,
        // but submission reads only the field of the current mode.
        toggleEmailPhone.setOnClickListener(v -> {
            mEmailMode = !mEmailMode;
            emailAddressTxt.setVisibility(mEmailMode ? View.VISIBLE : View.GONE);
            emailPlaceView.setVisibility(mEmailMode ? View.VISIBLE : View.GONE);
            phoneTxt.setVisibility(mEmailMode ? View.GONE : View.VISIBLE);
            phoneNumberView.setVisibility(mEmailMode ? View.GONE : View.VISIBLE);
            toggleEmailPhone.setText(mEmailMode ? R.string.auth_use_phone : R.string.auth_use_email);
        });

        // A country change reformats as if the field were focused, so the new country's format
        // applies right away.
        countryCodePicker.setOnCountryChangeListener(() -> editPhoneTxtFormat(true));
        // Focus changes both reformat the number and switch the field's background.
        phoneNumberEdit.setOnFocusChangeListener((v, hasFocus) -> {
            editPhoneTxtFormat(hasFocus);
            setFieldBackground(phoneNumberView, hasFocus);
        });
        emailEdit.setOnFocusChangeListener((v, hasFocus) -> setFieldBackground(emailPlaceView, hasFocus));
        passwordEdit.setOnFocusChangeListener((v, hasFocus) -> setFieldBackground(passwordView, hasFocus));
        passwordAgainEdit.setOnFocusChangeListener((v, hasFocus) -> setFieldBackground(passwordAgainView, hasFocus));

        nextStepButton.setOnClickListener(v -> onHandleRegisterRequest());

        signUpWithGoogleButton.setOnClickListener(v -> getRegisterActivity().signUpWithGoogle(socialPresenter));
        signUpWithFacebookButton.setOnClickListener(v -> getRegisterActivity().signUpWithFacebook(socialPresenter));
        loginLinkButton.setOnClickListener(v -> getRegisterActivity().openLoginActivity());
    }

    /**
     * Registers only with the terms accepted and the password typed the same twice (a mismatch
     * marks the second password's label). The value is the e-mail address, or the picker's
     * country code followed by the phone number's digits.
     */
    void onHandleRegisterRequest() {
        // The bound view is declared as a TextView but cast here, so the layout's view must be a
        // CompoundButton or this throws ClassCastException.
        if (!((CompoundButton) privacyPolicyCheck).isChecked()) {
            onError(R.string.register_accept_terms);
            return;
        }

        // The password is compared exactly as typed, without trimming.
        String password = passwordEdit.getText().toString();
        boolean passwordsMatch = password.equals(passwordAgainEdit.getText().toString());
        // The label colour is set on every attempt, so it goes back to textPrimary once the two
        // passwords match.
        passwordAgainTxt.setTextColor(ContextCompat.getColor(requireContext(), passwordsMatch ? R.color.textPrimary : R.color.ds_red_error));
        if (!passwordsMatch) {
            onError(R.string.register_password_mismatch);
            return;
        }

        if (mEmailMode) {
            // Only the e-mail address is trimmed.
            mPresenter.onHandleRegisterWithEmailAddress(emailEdit.getText().toString().trim(), password);
        } else {
            // For example, country code "90" and the field "(532) 123 45 67" give "905321234567",
            // with no plus sign.
            String phoneNumber = countryCodePicker.getSelectedCountryCode() + CommonUtils.clearOnlyNumber(phoneNumberEdit.getText().toString());
            mPresenter.onHandleRegisterWithPhoneNumber(phoneNumber, password);
        }
    }

    /**
     * Formats the phone field as the login screen does.
     */
    void editPhoneTxtFormat(boolean isActive) {
        mPhoneTextFormatter = LoginActivity.editPhoneTxtFormat(countryCodePicker, phoneNumberEdit, mPhoneTextFormatter, isActive);
    }

    /**
     * A focused field gets the active background; a field that loses focus goes back to the
     * passive one.
     */
    private void setFieldBackground(View field, boolean hasFocus) {
        field.setBackground(ContextCompat.getDrawable(requireContext(), hasFocus ? R.drawable.input_edit_bg : R.drawable.input_edit_passive_bg));
    }

    /**
     * Assumes the host activity is a RegisterActivity; the cast throws otherwise.
     */
    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    @Override
    public void onSuccessfulRegistration(String method) {
        // The callback can arrive after the fragment has left its activity, and then nothing
        // opens.
        if (getActivity() != null) {
            getRegisterActivity().openMainActivity(method);
        }
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        // The base handling runs first; callEndPoint must not be null, since equals is called on
        // it.
        super.authorizationSuccessful(callEndPoint);
        if (getActivity() == null) {
            return;
        }
        if (callEndPoint.equals("doRegisterWithPhoneNumberApiCall") || callEndPoint.equals("doRegisterWithEmailAddressApiCall")) {
            // Sends the register request again with the form's current contents, so the terms and
            // password checks run again.
            onHandleRegisterRequest();
        } else {
            getRegisterActivity().signUpAgain(callEndPoint);
        }
    }
}
