package nortaren.com.ui.fragment.register.registerZero;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Registers a Google or Facebook account.
 */
public interface RegisterZeroStepMvpPresenter<V extends RegisterZeroStepMvpView> extends BaseMvpPresenter<V> {

    /**
     * With what Google's sign-in gave: the ID token, the account id, its e-mail address and the
     * display name (kept to fill in the user name later).
     */
    void onHandleRegisterWithGoogle(String googleToken, String googleUserId, String emailAddress, String displayName);

    /**
     * With what Facebook's login gave: the access token, the user id and the display name.
     */
    void onHandleRegisterWithFacebook(String facebookToken, String facebookUserId, String displayName);
}
