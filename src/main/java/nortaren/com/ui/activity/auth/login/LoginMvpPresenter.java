package nortaren.com.ui.activity.auth.login;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the login screen makes on its presenter: the four ways to log in and the quick re-login
 * of the user who logged out last on this device.
 */
public interface LoginMvpPresenter<V extends LoginMvpView> extends BaseMvpPresenter<V> {

    /**
     * phoneNumber is the country code followed by the number's digits.
     */
    void onHandleLoginWithPhoneNumber(String phoneNumber, String password);

    void onHandleLoginWithEmailAddress(String emailAddress, String password);

    /**
     * With the ID token and account id Google's sign-in gave.
     */
    void onHandleLoginWithGoogle(String googleToken, String googleUserId);

    /**
     * With the access token and user id Facebook's login gave.
     */
    void onHandleLoginWithFacebook(String facebookToken, String facebookUserId);

    /**
     * True when a user's session was saved at logout for a quick re-login.
     */
    boolean hasSavedCredentials();

    /**
     * The name of the saved user, shown on the quick login button.
     */
    String getSavedUsername();

    /**
     * Takes the saved session back as the current one and loads its profile.
     */
    void onHandleQuickLogin();

    /**
     * Loads the profile of the session taken back by onHandleQuickLogin; sent again after a token
     * refresh.
     */
    void onHandleQuickLoginProfile();
}
