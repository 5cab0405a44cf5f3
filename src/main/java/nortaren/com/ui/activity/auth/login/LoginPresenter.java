/*
 * Drives the login screen's calls. Each of the four login handlers encrypts its inputs and hands
 * the call to doLogin, which runs it on the io scheduler, stores the answer through
 * updateSignedInUser, then opens the main screen or reports the error. Quick re-login instead
 * copies the saved session into the current one on the calling thread, then fetches the profile
 * the same way. Both paths write to DataManager before checking that the view is still attached,
 * so a login that finishes after the screen is gone still leaves the user stored. Each
 * subscription is added to the shared CompositeDisposable.
 */
package nortaren.com.ui.activity.auth.login;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.LoginResponse;
import nortaren.com.data.network.model.ProfileInfoResponse;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.AesCipher;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Sends the login calls and stores the session and profile they answer; the quick re-login takes
 * back the session ProfilePresenter saved at logout and loads its profile.
 */
public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V>
        implements LoginMvpPresenter<V> {

    @Inject
    public LoginPresenter(DataManager dataManager,
                          SchedulerProvider schedulerProvider,
                          CompositeDisposable compositeDisposable) {
        // Dagger builds this through LoginPresenter_Factory; the constructor only passes the
        // dependencies to BasePresenter.
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onHandleLoginWithPhoneNumber(String phoneNumber, String password) {
        // The arguments are evaluated before doLogin runs, so the inputs are encrypted with
        // whatever key is current at tap time. The plain password goes separately into doLogin,
        // and on success it is stored as the current password.
        doLogin(getDataManager().doLoginWithPhoneNumberApiCall(getAesEncryptValue(phoneNumber),
                        getAesEncryptValue(password), getDataManager().getCurrentNotificationToken()),
                "doLoginWithPhoneNumberApiCall", DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER, password);
    }

    @Override
    public void onHandleLoginWithEmailAddress(String emailAddress, String password) {
        doLogin(getDataManager().doLoginWithEmailAddressApiCall(getAesEncryptValue(emailAddress),
                        getAesEncryptValue(password), getDataManager().getCurrentNotificationToken()),
                "doLoginWithEmailAddressApiCall", DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER, password);
    }

    @Override
    public void onHandleLoginWithGoogle(String googleToken, String googleUserId) {
        // Social logins have no password, so an empty string is what gets stored as the current
        // password. The mode passed (GOOGLE or FB) is what updateSignedInUser records.
        doLogin(getDataManager().doLoginWithGoogleApiCall(getAesEncryptValue(googleToken),
                        getAesEncryptValue(googleUserId), getDataManager().getCurrentNotificationToken()),
                "doLoginWithGoogleApiCall", DataManager.LoggedInMode.LOGGED_IN_MODE_GOOGLE, "");
    }

    @Override
    public void onHandleLoginWithFacebook(String facebookToken, String facebookUserId) {
        doLogin(getDataManager().doLoginWithFacebookApiCall(getAesEncryptValue(facebookToken),
                        getAesEncryptValue(facebookUserId), getDataManager().getCurrentNotificationToken()),
                "doLoginWithFacebookApiCall", DataManager.LoggedInMode.LOGGED_IN_MODE_FB, "");
    }

    /**
     * The values are sent encrypted with the current (anonymous) session's key; the push id goes
     * plain, as the server keeps it. On success the session, profile and password are stored.
     */
    private void doLogin(Observable<LoginResponse> loginCall, String apiName,
                         DataManager.LoggedInMode loggedInMode, String password) {
        // Keyboard hiding and the loading indicator run synchronously before subscribing. Every
        // path back through the subscriber hides the loading again, unless the view has detached.
        getMvpView().hideKeyboard();
        getMvpView().showLoading();
        getCompositeDisposable().add(loginCall
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // On success the session is stored first, whether or not the view is still
                    // attached, so the stored login does not depend on the screen still being
                    // there.
                    if (response.getStatus().getIsSuccess()) {
                        updateSignedInUser(getDataManager(), response.getData(), loggedInMode, password);
                    }

                    // Once the view has detached it must not be touched; past this point the
                    // answer is dropped silently.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().openMainActivity();
                    } else {
                        // apiName tells handleApiError which call failed. For example, the e-mail
                        // path passes "doLoginWithEmailAddressApiCall".
                        handleApiError(apiName, response.getStatus());
                    }
                }, throwable -> {
                    // Network and parsing failures land here, and nothing is stored. Only the
                    // throwable's message is passed on, so a null message goes on as null.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    handleApiCrash(apiName, throwable.getMessage());
                }));
    }

    /**
     * Stores the answer of a login or register call: the user id on the request header, the new
     * tokens and secret key, then the profile row (decrypted with that key) with the given
     * sign-in mode and password, and the premium status. The row carries no relation type or
     * phone visibility, so those start empty and passive. The register presenters store their
     * answers the same way.
     */
    public static void updateSignedInUser(DataManager dataManager, LoginResponse.Data data,
                                          DataManager.LoggedInMode loggedInMode, String password) {
        // Header and tokens are updated before anything is decrypted. As a result, the secret key
        // read below is the one this answer just stored, and the profile fields are decrypted with
        // the new session's key rather than the previous one.
        dataManager.updateApiHeaderUserId(data.getUserId());
        dataManager.updateAuthToken(data.getAccessToken(), data.getIat(), data.getExp(),
                data.getRefreshToken(), data.getSecretKey(), data.getAnonymousUserID());

        String secretKey = dataManager.getCurrentSecretKey();
        ProfileInfoResponse.Data user = data.getUser();
        // Decrypted once and used twice: inside the profile row and again in updatePremiumStatus
        // below.
        DataManager.ActiveStatus premiumStatus = DataManager.ActiveStatus.fromString(decrypt(secretKey, user.getIsPremium()));
        dataManager.updateUserInfo(loggedInMode,
                decrypt(secretKey, user.getUserName()),
                decrypt(secretKey, user.getBirthday()),
                decrypt(secretKey, user.getPhoneNumber()),
                decrypt(secretKey, user.getEmailAddress()),
                decrypt(secretKey, user.getCity()),
                decrypt(secretKey, user.getHoroscope()),
                DataManager.Gender.fromString(decrypt(secretKey, user.getGender())),
                DataManager.ActiveStatus.STATUS_PASSIVE,
                decrypt(secretKey, user.getAbout()),
                decrypt(secretKey, user.getImageName()),
                "",
                decrypt(secretKey, user.getAccounts()),
                premiumStatus,
                password);
        dataManager.updatePremiumStatus(premiumStatus);
    }

    private static String decrypt(String secretKey, String value) {
        // AesCipher returns a result wrapper; only its data is returned.
        return AesCipher.decrypt(secretKey, value).getData();
    }

    @Override
    public boolean hasSavedCredentials() {
        return getDataManager().hasSavedCredentials();
    }

    @Override
    public String getSavedUsername() {
        return getDataManager().getSavedUsername();
    }

    /**
     * The saved set is used once: it becomes the current session and is then dropped, so a
     * session the server no longer takes is not offered again.
     */
    @Override
    public void onHandleQuickLogin() {
        DataManager dataManager = getDataManager();
        // Order matters here. The header user id and tokens are set first, so the profile call
        // below goes out as the saved user. Every saved value is read before clearSavedCredentials
        // drops the set.
        dataManager.updateApiHeaderUserId(dataManager.getSavedUserId());
        // The saved access and refresh tokens are paired with the current iat and exp values; no
        // saved iat or exp is read.
        dataManager.updateAuthToken(dataManager.getSavedAccessToken(),
                dataManager.getCurrentAuthAit(),
                dataManager.getCurrentAuthExp(),
                dataManager.getSavedRefreshToken(),
                dataManager.getSavedSecretKey(),
                dataManager.getSavedAnonymousUserId());
        dataManager.setCurrentUserName(dataManager.getSavedUsername());
        dataManager.setCurrentPassword(dataManager.getSavedPassword());
        dataManager.clearSavedCredentials();

        // The profile call runs with the restored session. If it fails, the saved set is already
        // gone and the restored tokens stay current.
        onHandleQuickLoginProfile();
    }

    /**
     * The profile answer fills what the logout blanked; only then does the user count as logged
     * in.
     */
    @Override
    public void onHandleQuickLoginProfile() {
        // Unlike doLogin, this does not hide the keyboard.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().doGetProfileInfoApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Stored before the attach check, as in doLogin. The user name set here
                    // replaces the saved name copied in onHandleQuickLogin.
                    if (response.getStatus().getIsSuccess()) {
                        DataManager dataManager = getDataManager();
                        dataManager.setCurrentUserName(getAesDecryptValue(response.getData().getUserName()));
                        dataManager.setCurrentGender(DataManager.Gender.fromString(getAesDecryptValue(response.getData().getGender())));
                        dataManager.setCurrentBirthday(getAesDecryptValue(response.getData().getBirthday()));
                        dataManager.setCurrentCity(getAesDecryptValue(response.getData().getCity()));
                        dataManager.setCurrentPhoneNumber(getAesDecryptValue(response.getData().getPhoneNumber()));
                        dataManager.setCurrentEmailAddress(getAesDecryptValue(response.getData().getEmailAddress()));
                        dataManager.setCurrentSocialAccounts(getAesDecryptValue(response.getData().getAccounts()));
                        dataManager.setCurrentProfileImage(getAesDecryptValue(response.getData().getImageName()));
                        dataManager.setCurrentAbout(getAesDecryptValue(response.getData().getAbout()));
                        dataManager.updatePremiumStatus(DataManager.ActiveStatus.fromString(getAesDecryptValue(response.getData().getIsPremium())));
                        // The mode is set to LOGGED_IN_MODE_SERVER; the mode of the session being
                        // taken back is not read here.
                        dataManager.setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER);
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().openMainActivity();
                    } else {
                        // On a rejected profile call nothing from the answer is stored, and the
                        // view only gets the error.
                        handleApiError("doGetProfileInfoApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    handleApiCrash("doGetProfileInfoApiCall", throwable.getMessage());
                }));
    }
}
