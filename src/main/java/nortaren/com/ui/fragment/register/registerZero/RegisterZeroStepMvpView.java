package nortaren.com.ui.fragment.register.registerZero;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the Google / Facebook sign-up (the first register step, and the form step that
 * offers the same buttons).
 */
public interface RegisterZeroStepMvpView extends BaseMvpView {

    /**
     * The account is registered and signed in; method names how ("google", "facebook", ...).
     */
    void onSuccessfulRegistration(String method);
}
