package nortaren.com.ui.activity.auth.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import java.util.Arrays;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.service.external.analytics.FirebaseAnalyticsHelper;
import nortaren.com.ui.activity.auth.login.LoginActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepFragment;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepFragment;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpView;
import nortaren.com.ui.main.MainActivity;

/**
 * The logged-out start: hosts the register steps (the choice of Google, Facebook or phone/e-mail,
 * then the phone/e-mail form), runs the Google and Facebook sign-up for them, and hands a new
 * user over to the main screen, which then asks for the profile details.
 */
public class RegisterActivity extends BaseActivity implements RegisterMvpView {

    private static final int RC_GOOGLE_SIGN_UP = 9002;

    @Inject
    RegisterMvpPresenter<RegisterMvpView> mPresenter;

    private CallbackManager mCallbackManager;

    /**
     * The presenter that registers the Google or Facebook account, and that account's values,
     * kept to send the sign-up again after a token refresh.
     */
    private RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> mSocialPresenter;
    private String mSocialToken;
    private String mSocialUserId;
    private String mSocialEmail;
    private String mSocialName;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getActivityComponent().inject(this);
        mPresenter.onAttach(RegisterActivity.this);
        setUp();
    }

    @Override
    protected void setUp() {
        // A recreated activity gets its steps back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.registerContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.registerContainer, new RegisterZeroStepFragment())
                    .commit();
        }
    }

    /**
     * The phone/e-mail form; Back returns to the first step.
     */
    public void openRegisterOneStep() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.registerContainer, new RegisterOneStepFragment())
                .addToBackStack(null)
                .commit();
    }

    public void openLoginActivity() {
        startActivity(LoginActivity.getStartIntent(RegisterActivity.this));
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    /**
     * The user is registered (method: "phone", "email", "google" or "facebook"): the sign-up is
     * logged, and the main screen opens with "withRegistration" so that it asks for the profile
     * details. Nothing of the register flow stays behind it.
     */
    public void openMainActivity(String method) {
        FirebaseAnalyticsHelper.getInstance(getApplicationContext()).addRegisterEvent(method);

        Intent intent = MainActivity.getStartIntent(RegisterActivity.this);
        intent.putExtra("withRegistration", method);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens Google's account chooser; the chosen account is registered through socialPresenter.
     */
    public void signUpWithGoogle(RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> socialPresenter) {
        mSocialPresenter = socialPresenter;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, gso).getSignInIntent(), RC_GOOGLE_SIGN_UP);
    }

    /**
     * Opens Facebook's login; the account is registered through socialPresenter. When the SDK
     * refuses to start it, the user is told.
     */
    public void signUpWithFacebook(RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> socialPresenter) {
        mSocialPresenter = socialPresenter;
        try {
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    AccessToken accessToken = loginResult.getAccessToken();
                    Profile profile = Profile.getCurrentProfile();
                    mSocialToken = accessToken.getToken();
                    mSocialUserId = accessToken.getUserId();
                    mSocialEmail = null;
                    mSocialName = profile != null ? profile.getName() : null;
                    mSocialPresenter.onHandleRegisterWithFacebook(mSocialToken, mSocialUserId, mSocialName);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    RegisterActivity.this.onError(R.string.facebook_sign_in_failed);
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(this, mCallbackManager, Arrays.asList("public_profile", "email"));
        } catch (FacebookException e) {
            onError(R.string.facebook_sign_in_failed);
        }
    }

    /**
     * Sends the last Google or Facebook sign-up again, as callEndPoint names it.
     */
    public void signUpAgain(String callEndPoint) {
        if (mSocialPresenter == null) {
            return;
        }
        if (callEndPoint.equals("doRegisterWithGoogleApiCall")) {
            mSocialPresenter.onHandleRegisterWithGoogle(mSocialToken, mSocialUserId, mSocialEmail, mSocialName);
        } else if (callEndPoint.equals("doRegisterWithFacebookApiCall")) {
            mSocialPresenter.onHandleRegisterWithFacebook(mSocialToken, mSocialUserId, mSocialName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_UP && mSocialPresenter != null) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                mSocialToken = account.getIdToken();
                mSocialUserId = account.getId();
                mSocialEmail = account.getEmail();
                mSocialName = account.getDisplayName();
                mSocialPresenter.onHandleRegisterWithGoogle(mSocialToken, mSocialUserId, mSocialEmail, mSocialName);
            } catch (ApiException e) {
                onError(R.string.google_sign_in_failed);
            }
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
