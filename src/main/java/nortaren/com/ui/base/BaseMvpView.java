/*
 * Callbacks a presenter makes on its screen: BaseActivity carries them out itself, and
 * BaseFragment forwards each one to its host when that host is a BaseActivity.
 */
package nortaren.com.ui.base;

import androidx.annotation.StringRes;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseMvpView {

    void showLoading();

    void hideLoading();

    void authorizationSuccessful(String endPoint);

    void failedToRefreshToken();

    void onError(@StringRes int resId);

    void onError(String message);

    void showMessage(String message);

    void showMessage(@StringRes int resId);

    void hideKeyboard();
}
