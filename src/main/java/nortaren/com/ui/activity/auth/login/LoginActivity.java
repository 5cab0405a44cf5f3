/*
 * Collects login input and hands it to the presenter, which answers through openMainActivity or an
 * error. Phone or e-mail mode decides which field onHandleLoginRequest reads. Google and Facebook
 * tokens are kept in fields, so authorizationSuccessful can resend the same call once a token
 * refresh succeeds, chosen by the endpoint name. Phone formatting follows focus and the selected
 * country through the static editPhoneTxtFormat, which the register screen shares. onCreate must
 * inject and bind before attaching the presenter and running setUp, since setUp reads both.
 */
package nortaren.com.ui.activity.auth.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import java.util.Arrays;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.main.MainActivity;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.PhoneTextFormatter;

/**
 * Login screen: phone number or e-mail address with password, Google or Facebook, and a quick
 * re-login as the user who logged out last on this device. "Forgot password" opens the reset
 * screen.
 */
public class LoginActivity extends BaseActivity implements LoginMvpView {

    /**
     * Ties the Google chooser's result in onActivityResult to this request; other request codes
     * only reach super.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    @Inject
    LoginMvpPresenter<LoginMvpView> mPresenter;

    @BindView(R.id.quickLoginButton)
    TextView quickLoginButton;

    @BindView(R.id.phoneNumberView)
    View phoneNumberView;

    @BindView(R.id.countryCodePicker)
    CountryCodePicker countryCodePicker;

    @BindView(R.id.phoneNumberEdit)
    TextInputEditText phoneNumberEdit;

    @BindView(R.id.emailPlaceView)
    View emailPlaceView;

    @BindView(R.id.emailEdit)
    TextInputEditText emailEdit;

    @BindView(R.id.toggleEmailPhone)
    TextView toggleEmailPhone;

    @BindView(R.id.passwordView)
    View passwordView;

    @BindView(R.id.passwordEdit)
    TextInputEditText passwordEdit;

    @BindView(R.id.forgotPasswordButton)
    TextView forgotPasswordButton;

    @BindView(R.id.loginButton)
    TextView loginButton;

    @BindView(R.id.signInWithGoogle)
    TextView signInWithGoogle;

    @BindView(R.id.signInWithFacebook)
    TextView signInWithFacebook;

    /**
     * True while the e-mail field is shown instead of the phone field.
     */
    private boolean mEmailMode = false;

    /**
     * The formatter attached to the phone field, or null. It is kept so that it is added only once
     * and can be removed when another country is picked.
     */
    private PhoneTextFormatter mPhoneTextFormatter;

    /**
     * Replaced by a new instance on each Facebook attempt.
     */
    private CallbackManager mCallbackManager;

    /**
     * The last Google or Facebook token and user id, sent again after a token refresh.
     */
    private String mSocialToken;
    private String mSocialUserId;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must come before onAttach, and binding before setUp, which puts listeners on
        // the bound views; in any other order these would be null.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(LoginActivity.this);
        setUp();
    }

    @Override
    protected void setUp() {
        // Shown only when the presenter holds saved credentials; otherwise the button keeps the
        // layout's visibility and has no listener.
        if (mPresenter.hasSavedCredentials()) {
            quickLoginButton.setText(getString(R.string.login_quick_login, mPresenter.getSavedUsername()));
            quickLoginButton.setVisibility(View.VISIBLE);
            quickLoginButton.setOnClickListener(v -> mPresenter.onHandleQuickLogin());
        }

        toggleEmailPhone.setOnClickListener(v -> {
            // Each tap flips which field is visible and which one onHandleLoginRequest reads. The
            // hidden field keeps its text.
            mEmailMode = !mEmailMode;
            emailPlaceView.setVisibility(mEmailMode ? View.VISIBLE : View.GONE);
            phoneNumberView.setVisibility(mEmailMode ? View.GONE : View.VISIBLE);
            toggleEmailPhone.setText(mEmailMode ? R.string.auth_use_phone : R.string.auth_use_email);
        });

        // A country change reapplies formatting as if the field had focus, so moving away from TR
        // removes the formatter at once and moving to TR adds it.
        countryCodePicker.setOnCountryChangeListener(() -> editPhoneTxtFormat(true));
        // Focus drives both the phone formatting and hint and the field's background.
        phoneNumberEdit.setOnFocusChangeListener((view, hasFocus) -> {
            editPhoneTxtFormat(hasFocus);
            setFieldBackground(phoneNumberView, hasFocus);
        });
        emailEdit.setOnFocusChangeListener((view, hasFocus) -> setFieldBackground(emailPlaceView, hasFocus));
        passwordEdit.setOnFocusChangeListener((view, hasFocus) -> setFieldBackground(passwordView, hasFocus));

        loginButton.setOnClickListener(v -> onHandleLoginRequest());

        forgotPasswordButton.setOnClickListener(v -> {
            startActivity(ForgotPasswordActivity.getStartIntent(LoginActivity.this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        signInWithGoogle.setOnClickListener(v -> onHandleGoogleSignIn());
        signInWithFacebook.setOnClickListener(v -> onHandleFacebookSignIn());
    }

    /**
     * Logs in with what the shown field holds: the e-mail address, or the picker's country code
     * followed by the phone number's digits.
     */
    void onHandleLoginRequest() {
        String password = passwordEdit.getText().toString();
        if (mEmailMode) {
            mPresenter.onHandleLoginWithEmailAddress(emailEdit.getText().toString().trim(), password);
        } else {
            // For example, picker code 90 and field text "545 111 11 11" give "905451111111", with
            // nothing placed between code and number.
            String phoneNumber = countryCodePicker.getSelectedCountryCode() + CommonUtils.clearOnlyNumber(phoneNumberEdit.getText().toString());
            mPresenter.onHandleLoginWithPhoneNumber(phoneNumber, password);
        }
    }

    /**
     * Opens Google's account chooser; its answer arrives in onActivityResult.
     */
    void onHandleGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .build();
        // The requested ID token is what onActivityResult later stores in mSocialToken.
        startActivityForResult(GoogleSignIn.getClient(this, gso).getSignInIntent(), RC_GOOGLE_SIGN_IN);
    }

    /**
     * Opens Facebook's login; its answer arrives in the callback. When the SDK refuses to start
     * it, the user is told.
     */
    void onHandleFacebookSignIn() {
        try {
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    AccessToken accessToken = loginResult.getAccessToken();
                    // The token and user id are stored before the call, so authorizationSuccessful
                    // can resend the same values.
                    mSocialToken = accessToken.getToken();
                    mSocialUserId = accessToken.getUserId();
                    mPresenter.onHandleLoginWithFacebook(mSocialToken, mSocialUserId);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    LoginActivity.this.onError(R.string.facebook_sign_in_failed);
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(this, mCallbackManager, Arrays.asList("public_profile", "email"));
        } catch (FacebookException e) {
            onError(R.string.facebook_sign_in_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google chooser's result is handled here. A failed or cancelled sign-in throws
        // ApiException and shows the failure message.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                mSocialToken = account.getIdToken();
                mSocialUserId = account.getId();
                mPresenter.onHandleLoginWithGoogle(mSocialToken, mSocialUserId);
            } catch (ApiException e) {
                onError(R.string.google_sign_in_failed);
            }
        }
    }

    /**
     * With focus and "TR" selected, the "### ### ####" formatter is put on the field (once); with
     * any other country the picker formats it. Losing focus clears the hint and the picker's link.
     */
    void editPhoneTxtFormat(boolean isActive) {
        mPhoneTextFormatter = editPhoneTxtFormat(countryCodePicker, phoneNumberEdit, mPhoneTextFormatter, isActive);
    }

    /**
     * The same for any phone field and its picker (the register screen's too): formatter is the
     * one the field has, or null; the one it has afterwards is returned.
     */
    public static PhoneTextFormatter editPhoneTxtFormat(CountryCodePicker countryCodePicker, TextInputEditText phoneNumberEdit,
                                                        PhoneTextFormatter formatter, boolean isActive) {
        if (isActive) {
            // The first focus with TR selected creates and adds the formatter. Later focus events
            // reuse the same one, because formatter is no longer null, so text listeners never
            // pile up.
            if (countryCodePicker.getSelectedCountryNameCode().equals("TR")) {
                // Unlinking the picker stops its own formatting from competing with the TR
                // pattern.
                countryCodePicker.deregisterCarrierNumberEditText();
                if (formatter == null) {
                    formatter = new PhoneTextFormatter(phoneNumberEdit, "### ### ####");
                    phoneNumberEdit.addTextChangedListener(formatter);
                }
                phoneNumberEdit.setHint("\u00f6rn: 545 111 11 11");
            } else {
                if (formatter != null) {
                    phoneNumberEdit.removeTextChangedListener(formatter);
                    // Removing the formatter also clears every input filter on the field.
                    phoneNumberEdit.setFilters(new InputFilter[0]);
                    formatter = null;
                }
                // For any other country the picker formats the field while it is linked.
                countryCodePicker.registerCarrierNumberEditText(phoneNumberEdit);
            }
        } else {
            // On blur only the hint and the picker's link are reset. A TR formatter stays attached
            // and is reused at the next focus.
            phoneNumberEdit.setHint(R.string.auth_phone_number);
            countryCodePicker.deregisterCarrierNumberEditText();
        }
        return formatter;
    }

    private void setFieldBackground(View field, boolean hasFocus) {
        field.setBackground(getResources().getDrawable(hasFocus ? R.drawable.input_edit_bg : R.drawable.input_edit_passive_bg));
    }

    @Override
    public void openMainActivity() {
        Intent intent = MainActivity.getStartIntent(LoginActivity.this);
        // Clearing the task stops back navigation from Main returning to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super so it no longer calls back into a destroyed view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * After a token refresh the call named by callEndPoint is sent again.
     */
    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        // callEndPoint names the call that failed authorization. Phone and e-mail both go through
        // onHandleLoginRequest, which rereads the fields, so the current mode decides which call
        // is resent. Names not listed here are ignored.
        switch (callEndPoint) {
            case "doLoginWithPhoneNumberApiCall":
            case "doLoginWithEmailAddressApiCall":
                onHandleLoginRequest();
                break;
            case "doLoginWithGoogleApiCall":
                // This resends the token and id stored from the last Google result.
                mPresenter.onHandleLoginWithGoogle(mSocialToken, mSocialUserId);
                break;
            case "doLoginWithFacebookApiCall":
                mPresenter.onHandleLoginWithFacebook(mSocialToken, mSocialUserId);
                break;
            case "doGetProfileInfoApiCall":
                // This resends the profile request made during quick login.
                mPresenter.onHandleQuickLoginProfile();
                break;
            default:
                break;
        }
    }
}
