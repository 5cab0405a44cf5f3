/*
 * Shows a help page from a string resource in a WebView, and closes with a slide-down animation.
 * onCreate sets the layout, injects fields, binds views and attaches the presenter before setUp,
 * because setUp needs the bound views. onDestroy detaches the presenter before the base teardown.
 */
package nortaren.com.ui.activity.drawer.help;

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
 * Shows the help page: frequent questions and how to report a problem, from the app's own text.
 */
public class HelpActivity extends BaseActivity implements HelpMvpView {

    @Inject
    HelpMvpPresenter<HelpMvpView> mPresenter;

    @BindView(R.id.helpWebView)
    WebView helpWebView;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        // mPresenter stays null until the inject call above, so attaching has to come after it.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // A null base URL makes the page load as if from about:blank, so relative links in the
        // HTML have nothing to resolve against.
        helpWebView.loadDataWithBaseURL(null, getString(R.string.help_html), "text/html", "UTF-8", null);

        toolbarCloseButton.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Overriding the transition after super gives Back the same slide-down exit as the close
        // button.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
