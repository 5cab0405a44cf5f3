package nortaren.com.ui.activity.auth.login;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the login screen.
 */
public interface LoginMvpView extends BaseMvpView {

    /**
     * The user is logged in: the main screen, with nothing of the login flow left behind it.
     */
    void openMainActivity();
}
