/*
 * Shows the first register screen and forwards its four buttons to the hosting RegisterActivity.
 * The two social buttons hand the activity this fragment's presenter, the third opens the form
 * step and the fourth opens the login screen. Injection, view binding and attaching the presenter
 * happen in onCreateView only when an activity component exists. Successful registration and
 * re-authorization are both passed back to the activity, which opens the main screen or repeats
 * the sign-up.
 */
package nortaren.com.ui.fragment.register.registerZero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.di.component.ActivityComponent;
import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.base.BaseFragment;

/**
 * The first register step: sign up with Google or Facebook, go on to the phone/e-mail form, or
 * go to login.
 */
public class RegisterZeroStepFragment extends BaseFragment implements RegisterZeroStepMvpView {

    @Inject
    RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> mPresenter;

    /**
     * Given by the activity graph with the presenter.
     */
    @Inject
    DataManager mDataManager;

    @BindView(R.id.signUpWithGoogle)
    TextView signUpWithGoogleButton;

    @BindView(R.id.signUpWithFacebook)
    TextView signUpWithFacebookButton;

    @BindView(R.id.registerWithPhoneOrEmail)
    TextView registerWithPhoneOrEmailButton;

    @BindView(R.id.loginLinkButton)
    TextView loginLinkButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before the component check, so a view is returned even when
        // injection is skipped; the injected and bound fields then stay null.
        View view = inflater.inflate(R.layout.fragment_register_zero_step, container, false);

        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            // The presenter is shared with the form step; the step shown last receives its
            // callbacks.
            mPresenter.onAttach(RegisterZeroStepFragment.this);
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        // These listeners use the bound buttons, so they need the ButterKnife binding from
        // onCreateView to have run first.
        signUpWithGoogleButton.setOnClickListener(v -> getRegisterActivity().signUpWithGoogle(mPresenter));
        signUpWithFacebookButton.setOnClickListener(v -> getRegisterActivity().signUpWithFacebook(mPresenter));
        registerWithPhoneOrEmailButton.setOnClickListener(v -> getRegisterActivity().openRegisterOneStep());
        loginLinkButton.setOnClickListener(v -> getRegisterActivity().openLoginActivity());
    }

    /**
     * Casts without a check, so the fragment must be hosted by RegisterActivity; once detached,
     * getActivity() is null and so is the result.
     */
    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    @Override
    public void onSuccessfulRegistration(String method) {
        // The null check covers a result that arrives after the fragment has left its activity.
        if (getActivity() != null) {
            getRegisterActivity().openMainActivity(method);
        }
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        // The base handling runs first; the activity then repeats the sign-up for the endpoint
        // that needed authorization.
        super.authorizationSuccessful(callEndPoint);
        if (getActivity() != null) {
            getRegisterActivity().signUpAgain(callEndPoint);
        }
    }
}
