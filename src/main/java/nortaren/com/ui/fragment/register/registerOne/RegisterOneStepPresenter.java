/*
 * Turns a phone number or e-mail address plus a password into a JSON body, sends it through the
 * matching DataManager register call and reports back to the view. Both public handlers build the
 * body with registerToJSONString and give the call to doRegister. The two paths differ only in the
 * API name used for error reports and the method string passed to onSuccessfulRegistration. On
 * success the user is stored before the view is checked, so a view that has gone away still leaves
 * the new account signed in.
 */
package nortaren.com.ui.fragment.register.registerOne;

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
 * Sends the phone or e-mail registration and stores the session, profile and password the new
 * account signs in with.
 */
public class RegisterOneStepPresenter<V extends RegisterOneStepMvpView> extends BasePresenter<V>
        implements RegisterOneStepMvpPresenter<V> {

    @Inject
    public RegisterOneStepPresenter(DataManager dataManager,
                                    SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onHandleRegisterWithPhoneNumber(String phoneNumber, String password) {
        doRegister(getDataManager().doRegisterWithPhoneNumberApiCall(registerToJSONString("phoneNumber", phoneNumber, password)),
                "doRegisterWithPhoneNumberApiCall", "phone", password);
    }

    @Override
    public void onHandleRegisterWithEmailAddress(String emailAddress, String password) {
        doRegister(getDataManager().doRegisterWithEmailAddressApiCall(registerToJSONString("emailAddress", emailAddress, password)),
                "doRegisterWithEmailAddressApiCall", "email", password);
    }

    /**
     * The account value and password are encrypted; the push id goes plain, as the server keeps
     * it.
     */
    public String registerToJSONString(String accountKey, String accountValue, String password) {
        JSONObject body = new JSONObject();
        // A JSONException here is only printed: the keys put before it stay, and the partial body
        // is still returned and sent.
        try {
            body.put(accountKey, getAesEncryptValue(accountValue));
            body.put("password", getAesEncryptValue(password));
            body.put("rid", getDataManager().getCurrentNotificationToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    private void doRegister(Observable<LoginResponse> registerCall, String apiName, String method, String password) {
        // These calls reach the view directly, without the isViewAttached check the callbacks
        // make, so the handlers expect an attached view.
        getMvpView().hideKeyboard();
        getMvpView().showLoading();
        // The subscription joins the shared CompositeDisposable, so disposing or clearing that
        // container cancels a pending request.
        getCompositeDisposable().add(registerCall
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The user is stored before the attachment check, so a successful registration
                    // is saved even if the view left while the request ran.
                    if (response.getStatus().getIsSuccess()) {
                        LoginPresenter.updateSignedInUser(getDataManager(), response.getData(), DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER, password);
                    }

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

                    // A transport or parsing failure carries no status, so only the throwable's
                    // message reaches handleApiCrash.
                    handleApiCrash(apiName, throwable.getMessage());
                }));
    }
}
