/*
 * Builds the Google or Facebook register body, sends it through the matching DataManager call and
 * reports the outcome to the view. Both handlers encrypt the social token and user id (Google also
 * the e-mail address) and add the notification token as rid. They then pass the call to one
 * doRegister, which differs per path only in API name, login mode and method string. On success
 * the user is stored, and the display name saved, before the view is checked, so the session stays
 * even with a detached view.
 */
package nortaren.com.ui.fragment.register.registerZero;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.LoginResponse;
import nortaren.com.ui.activity.auth.login.LoginPresenter;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Registers Google and Facebook accounts and stores the session and profile the server answers.
 * The account's display name is kept as the social login name, which the profile details dialog
 * on the main screen offers as the user name.
 */
public class RegisterZeroStepPresenter<V extends RegisterZeroStepMvpView> extends BasePresenter<V>
        implements RegisterZeroStepMvpPresenter<V> {

    @Inject
    public RegisterZeroStepPresenter(DataManager dataManager,
                                     SchedulerProvider schedulerProvider,
                                     CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onHandleRegisterWithGoogle(String googleToken, String googleUserId, String emailAddress, String displayName) {
        JSONObject body = new JSONObject();
        // A JSONException is only printed; the body built so far is still sent.
        try {
            body.put("googleToken", getAesEncryptValue(googleToken));
            body.put("googleUserId", getAesEncryptValue(googleUserId));
            body.put("emailAddress", getAesEncryptValue(emailAddress));
            body.put("rid", getDataManager().getCurrentNotificationToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The display name is not sent with the request; it travels to doRegister only to be
        // stored after a successful registration.
        doRegister(getDataManager().doRegisterWithGoogleApiCall(body.toString()),
                "doRegisterWithGoogleApiCall", DataManager.LoggedInMode.LOGGED_IN_MODE_GOOGLE, "google", displayName);
    }

    @Override
    public void onHandleRegisterWithFacebook(String facebookToken, String facebookUserId, String displayName) {
        JSONObject body = new JSONObject();
        // Unlike the Google body, no e-mail address is sent.
        try {
            body.put("facebookToken", getAesEncryptValue(facebookToken));
            body.put("facebookUserId", getAesEncryptValue(facebookUserId));
            body.put("rid", getDataManager().getCurrentNotificationToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doRegister(getDataManager().doRegisterWithFacebookApiCall(body.toString()),
                "doRegisterWithFacebookApiCall", DataManager.LoggedInMode.LOGGED_IN_MODE_FB, "facebook", displayName);
    }

    /**
     * A social account has no password of the app's own, so an empty one is stored.
     */
    private void doRegister(Observable<LoginResponse> registerCall, String apiName,
                            DataManager.LoggedInMode loggedInMode, String method, String displayName) {
        // Loading is shown directly, before subscribing and without an attachment check, so the
        // handlers expect an attached view.
        getMvpView().showLoading();
        getCompositeDisposable().add(registerCall
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        LoginPresenter.updateSignedInUser(getDataManager(), response.getData(), loggedInMode, "");
                        // Saved only when registration succeeds, so a failed attempt leaves any
                        // earlier social name in place.
                        getDataManager().setSocialLoginUserName(displayName);
                    }

                    // A detached view gets no callback, but the store above has already happened.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().onSuccessfulRegistration(method);
                    } else {
                        handleApiError(apiName, response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    // Network or parsing errors skip the status check and report only the
                    // throwable's message.
                    handleApiCrash(apiName, throwable.getMessage());
                }));
    }
}
