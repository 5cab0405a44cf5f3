/*
 * Shows the privacy policy from a string resource in a WebView. It shares the activity_policy_text
 * layout with the KVKK screen. onCreate injects fields and binds views before attaching the
 * presenter and calling setUp, which needs both. Closing by button or by Back slides the screen
 * down.
 */
package nortaren.com.ui.activity.drawer.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;

/**
 * Shows the privacy policy, from the app's own text.
 */
public class PrivacyActivity extends BaseActivity implements PrivacyMvpView {

    @Inject
    PrivacyMvpPresenter<PrivacyMvpView> mPresenter;

    @BindView(R.id.privacyWebView)
    WebView privacyWebView;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PrivacyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_text);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        // Needs the inject call above; before it, mPresenter is null.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // The content is the privacy_policy_html string resource. Because the base URL is null,
        // relative links have no base.
        privacyWebView.loadDataWithBaseURL(null, getString(R.string.privacy_policy_html), "text/html", "UTF-8", null);

        toolbarCloseButton.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Gives the Back key the same slide-down exit as the close button.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
