package nortaren.com.ui.fragment.register.registerOne;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the phone/e-mail register form.
 */
public interface RegisterOneStepMvpView extends BaseMvpView {

    /**
     * The account is registered and signed in; method is "phone" or "email".
     */
    void onSuccessfulRegistration(String method);
}
