package nortaren.com.ui.fragment.register.registerOne;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Registers an account with a phone number or an e-mail address and a password.
 */
public interface RegisterOneStepMvpPresenter<V extends RegisterOneStepMvpView> extends BaseMvpPresenter<V> {

    /**
     * phoneNumber is the country code followed by the number's digits.
     */
    void onHandleRegisterWithPhoneNumber(String phoneNumber, String password);

    void onHandleRegisterWithEmailAddress(String emailAddress, String password);
}
