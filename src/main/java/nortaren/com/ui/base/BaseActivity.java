package nortaren.com.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.Unbinder;

import java.io.Serializable;

import javax.inject.Inject;

import nortaren.com.MainApplication;
import nortaren.com.R;
import nortaren.com.di.component.ActivityComponent;
import nortaren.com.di.component.DaggerActivityComponent;
import nortaren.com.di.module.ActivityModule;
import nortaren.com.ui.activity.auth.register.RegisterActivity;

/**
 * Base of the app's screens: builds the activity graph the screen injects itself from, keeps the
 * view bindings until the screen is destroyed, and gives presenters and screens the loading
 * indicator, messages, dialogs, keyboard and status-bar helpers.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseMvpView {

    @Inject
    BaseMvpPresenter<BaseMvpView> mPresenter;

    private ActivityComponent mActivityComponent;

    private Unbinder mUnBinder;

    private Dialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((MainApplication) getApplication()).getApplicationComponent())
                .build();
    }

    /**
     * The graph of this activity; its fragments inject themselves from it too.
     */
    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    /**
     * Keeps the ButterKnife binding so that it is released in onDestroy.
     */
    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    /**
     * Sets up the screen's views; each screen calls it once its views are bound.
     */
    protected abstract void setUp();

    /**
     * A String extra of the starting intent, or "" when there is none.
     */
    public String getIntentStringData(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * A Serializable extra of the starting intent, or null when there is none.
     */
    public Serializable getIntentData(String key) {
        return getIntent().getSerializableExtra(key);
    }

    /**
     * Switches to the theme without action bar whose content runs under the status bar; call it
     * before setContentView.
     */
    public void setAppThemeNoActionBarFullImage() {
        setTheme(R.style.AppTheme_NoActionBarFullImage);
    }

    /**
     * Lets the content run under a transparent status bar.
     */
    public void transparentStatusBar() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The plain status bar: white, with dark icons.
     */
    public void defaultStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(true);
    }

    /**
     * Hides the navigation bar; a swipe from the edge shows it for a moment.
     */
    public void hideSystemUI() {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Lifts the content above the keyboard while it is open, for screens drawn edge to edge.
     */
    public void applyKeyboardAwareInsets() {
        View content = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(content);
    }

    /**
     * Asks the user with the given message: "Tamam" runs listener, "İptal" closes the dialog.
     */
    public void showAlertDialog(DialogInterface.OnClickListener listener, @StringRes int message) {
        showAlertDialog(listener, getString(message));
    }

    /**
     * Asks the user with the given message: "Tamam" runs listener, "İptal" closes the dialog.
     */
    public void showAlertDialog(DialogInterface.OnClickListener listener, String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.okay_text, listener)
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }

    @Override
    public void showLoading() {
        hideLoading();
        mProgressDialog = new Dialog(this);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setContentView(new ProgressBar(this));
        if (mProgressDialog.getWindow() != null) {
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onError(@StringRes int resId) {
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Called after the token was refreshed; screens extend it to send again the call named by
     * endPoint.
     */
    @Override
    public void authorizationSuccessful(String endPoint) {
    }

    /**
     * The session is over (the presenter has already logged the user out): opens the logged-out
     * start screen in a new task, so no screen of the session stays behind it.
     */
    @Override
    public void failedToRefreshToken() {
        Intent intent = RegisterActivity.getStartIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Called when the fragment with the given tag is done; screens that host fragments remove it.
     */
    public void onFragmentDetached(String tag) {
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
