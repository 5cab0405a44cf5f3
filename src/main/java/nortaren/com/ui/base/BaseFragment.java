package nortaren.com.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import nortaren.com.R;
import nortaren.com.di.component.ActivityComponent;
import nortaren.com.service.internal.billing.CoinBalanceManager;

/**
 * Base of the app's fragments: injects from the graph of the BaseActivity that hosts it, calls
 * setUp once the view exists, and hands the view callbacks of its presenter to that activity.
 */
public abstract class BaseFragment extends Fragment implements BaseMvpView {

    private Unbinder mUnBinder;

    private CoinBalanceManager.Listener mCoinBalanceListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    /**
     * Sets up the fragment's views; called right after onCreateView.
     */
    protected abstract void setUp(View view);

    /**
     * The host activity's graph, or null when the host is no BaseActivity.
     */
    public ActivityComponent getActivityComponent() {
        BaseActivity activity = getBaseActivity();
        return activity != null ? activity.getActivityComponent() : null;
    }

    /**
     * Keeps the ButterKnife binding so that it is released in onDestroy.
     */
    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    private BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void transparentStatusBar() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.transparentStatusBar();
        }
    }

    public void defaultStatusBar() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.defaultStatusBar();
        }
    }

    /**
     * Shows the coin balance in view and keeps it current until the view is destroyed.
     */
    public void bindCoinBalance(TextView view) {
        CoinBalanceManager manager = CoinBalanceManager.get();
        if (manager == null || view == null) {
            return;
        }
        // One listener per fragment: a second call (each onResume) replaces the first.
        if (mCoinBalanceListener != null) {
            manager.removeListener(mCoinBalanceListener);
        }
        view.setText(String.valueOf(manager.balance()));
        mCoinBalanceListener = balance -> view.setText(String.valueOf(balance));
        manager.addListener(mCoinBalanceListener);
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
        showAlertDialog(listener, null, message);
    }

    /**
     * Asks the user with the given message: "Tamam" runs positive, "İptal" runs negative.
     */
    public void showAlertDialog(DialogInterface.OnClickListener positive,
                                DialogInterface.OnClickListener negative,
                                @StringRes int message) {
        showAlertDialog(positive, negative, getString(message));
    }

    private void showAlertDialog(DialogInterface.OnClickListener positive,
                                 DialogInterface.OnClickListener negative,
                                 String message) {
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.okay_text, positive)
                .setNegativeButton(R.string.cancel_text, negative)
                .show();
    }

    @Override
    public void showLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void onError(@StringRes int resId) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.onError(resId);
        }
    }

    @Override
    public void onError(String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.onError(message);
        }
    }

    @Override
    public void showMessage(String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showMessage(message);
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showMessage(resId);
        }
    }

    @Override
    public void hideKeyboard() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    /**
     * Called after the token was refreshed; fragments extend it to send again the call named by
     * endPoint.
     */
    @Override
    public void authorizationSuccessful(String endPoint) {
    }

    /**
     * The session is over: the host activity leaves for the logged-out start screen.
     */
    @Override
    public void failedToRefreshToken() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.failedToRefreshToken();
        }
    }

    @Override
    public void onDestroyView() {
        CoinBalanceManager manager = CoinBalanceManager.get();
        if (manager != null && mCoinBalanceListener != null) {
            manager.removeListener(mCoinBalanceListener);
            mCoinBalanceListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
