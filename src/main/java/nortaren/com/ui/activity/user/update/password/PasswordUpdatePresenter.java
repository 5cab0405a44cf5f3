/*
 * Validates a new password, then sends it as encrypted JSON through the profile item update call.
 * The request runs on the io scheduler and its reply on the ui scheduler, and the subscription is
 * held in the presenter's composite disposable. An accepted reply saves the password locally and
 * shows a success message. A refused reply or a thrown error goes to the base handlers under the
 * endpoint name that the activity matches on.
 */
package nortaren.com.ui.activity.user.update.password;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Sends a new password to the profile update API; the password
 * is stored locally only after the server accepts it.
 */
public class PasswordUpdatePresenter<V extends PasswordUpdateMvpView> extends BasePresenter<V>
        implements PasswordUpdateMvpPresenter<V> {

    @Inject
    public PasswordUpdatePresenter(DataManager dataManager,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onHandleSave(String password) {
        // The keyboard is hidden even when the check below fails.
        getMvpView().hideKeyboard();

        // Only null or empty is refused; whitespace-only passwords pass, since the activity sends
        // the text untrimmed.
        if (password == null || password.isEmpty()) {
            getMvpView().onError(R.string.empty_password);
            return;
        }

        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doProfileItemUpdateApiCall(toJSONString(password))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // The argument as received is what gets stored locally, not its encrypted
                        // form.
                        getDataManager().setCurrentPassword(password);
                        getMvpView().showMessage(R.string.update_successful);
                    } else {
                        handleApiError("doProfileUpdateApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                }, throwable -> {
                    // A failed call hides loading and passes the throwable's message to
                    // handleApiCrash, but only while a view is attached.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    handleApiCrash("doProfileUpdateApiCall", throwable.getMessage());
                }));
    }

    /**
     * The selector and the value, both encrypted:
     * {"subview": enc("password"), "password": enc(value)}.
     */
    public String toJSONString(String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subview", getAesEncryptValue("password"));
            jsonObject.put("password", getAesEncryptValue(password));
        } catch (JSONException e) {
            // On a JSONException the keys already put remain, and that partial object is what gets
            // returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
