/*
 * Presenter for the forgot-password screen: it sends the request to the server and then drives the
 * view. It encrypts the value and type into a JSON body, sends it through the DataManager on the
 * io scheduler, and handles the answer on the ui scheduler. On success it tells the view to open
 * login; otherwise it hands the server status or the exception to the base error handlers. The
 * subscription is added to the shared CompositeDisposable.
 */
package nortaren.com.ui.activity.auth.forgotPassword;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

public class ForgotPasswordPresenter<V extends ForgotPasswordMvpView> extends BasePresenter<V>
        implements ForgotPasswordMvpPresenter<V> {

    @Inject
    public ForgotPasswordPresenter(DataManager mDataManager,
                                   SchedulerProvider mSchedulerProvider,
                                   CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);

    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

    }

    @Override
    public void onHandleForgotPassword(Context context, String value,String type) {
        // Loading starts before the call and is hidden on both the success and the error path.
        getMvpView().hideKeyboard();
        getMvpView().showLoading();
        getCompositeDisposable().add(
                getDataManager().doSetForgotPassApiCall(resetPassToJSONString(value,type))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    // A reply can arrive with a failure status instead of an error; that case goes
                    // to handleApiError with the server status.
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().openLoginActivity();
                    } else {
                        handleApiError("doSetForgotPassApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }


                    getMvpView().hideLoading();
                }, throwable -> {
                    // If the view was detached while the call was running, nothing is shown.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    handleApiCrash("doSetForgotPassApiCall", throwable.getMessage());
                }));
    }

    // The same encrypted value is sent as both phone number and e-mail address; "type" tells which one applies.
    public String resetPassToJSONString(String value,String type) {
        // Each field is encrypted on its own; for value "a@b" and type "email" the body holds
        // encrypted "a@b" twice and encrypted "email".
        JSONObject body = new JSONObject();
        try {
            body.put("phoneNumber", getAesEncryptValue(value));
            body.put("emailAddress", getAesEncryptValue(value));
            body.put("type", getAesEncryptValue(type));
        }catch (JSONException e) {
            e.printStackTrace();
        }

        return body.toString();
    }
}
