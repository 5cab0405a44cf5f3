package nortaren.com.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.main.MainActivity;

/**
 * The launcher: opens the main screen for a logged-in user and the register screen otherwise.
 * It has no views of its own and finishes as soon as it has routed.
 */
public class SplashActivity extends BaseActivity implements SplashMvpView {

    /**
     * The push extras MainActivity reads (with getIntentStringData) to open the screen a
     * notification is about.
     */
    private static final String[] PUSH_EXTRAS = {"type", "channelId", "callToken", "userId", "username", "userProfilePhoto"};

    @Inject
    SplashMvpPresenter<SplashMvpView> mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setUp();
        // The presenter routes on attach.
        mPresenter.onAttach(SplashActivity.this);
    }

    @Override
    protected void setUp() {
    }

    @Override
    public void openMainActivity() {
        Intent intent = MainActivity.getStartIntent(SplashActivity.this);
        // Push extras are passed on as Strings, whatever type they came in.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : PUSH_EXTRAS) {
                Object value = extras.get(key);
                if (value != null) {
                    intent.putExtra(key, String.valueOf(value));
                }
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void openRegisterActivity() {
        startActivity(RegisterActivity.getStartIntent(SplashActivity.this));
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
