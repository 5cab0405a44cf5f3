package nortaren.com.ui.activity.splash;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Where the start screen goes once the presenter has decided.
 */
public interface SplashMvpView extends BaseMvpView {

    /**
     * A logged-in user: the main screen.
     */
    void openMainActivity();

    /**
     * No user logged in: the register screen, the logged-out start.
     */
    void openRegisterActivity();
}
