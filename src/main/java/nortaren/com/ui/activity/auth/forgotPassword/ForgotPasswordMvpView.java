package nortaren.com.ui.activity.auth.forgotPassword;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the password reset screen.
 */
public interface ForgotPasswordMvpView extends BaseMvpView {

    /**
     * The server accepted the request: tells the user and goes on to login.
     */
    void openLoginActivity();
}
