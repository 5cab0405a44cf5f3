/*
 * Presenter of the birthday screen. onHandleLoad passes the locally stored birthday to the view.
 * onHandleSave rejects an empty value, shows loading, and sends a JSON body with an encrypted
 * selector and value to the profile item update call, subscribing on the io scheduler and handling
 * the result on the ui scheduler. The subscription is added to the shared CompositeDisposable.
 */
package nortaren.com.ui.activity.user.update.birthday;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Shows the stored birthday on load and sends a new one to the profile update API; the birthday
 * is stored locally only after the server accepts it.
 */
public class BirthdayUpdatePresenter<V extends BirthdayUpdateMvpView> extends BasePresenter<V>
        implements BirthdayUpdateMvpPresenter<V> {

    @Inject
    public BirthdayUpdatePresenter(DataManager dataManager,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onHandleLoad() {
        getMvpView().onLoadData(getDataManager().getCurrentBirthday());
    }

    @Override
    public void onHandleSave(String birthday) {
        // The keyboard is hidden even when the value is rejected just after.
        getMvpView().hideKeyboard();

        // null and "" stop here with the empty-birthday error and no request; the text's format is
        // not checked.
        if (birthday == null || birthday.isEmpty()) {
            getMvpView().onError(R.string.empty_birthday);
            return;
        }

        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doProfileItemUpdateApiCall(toJSONString(birthday))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Only a successful status writes the new birthday locally; a failed one goes
                    // to handleApiError under "doProfileUpdateApiCall", the same name
                    // BirthdayUpdateActivity compares in authorizationSuccessful.
                    if (response.getStatus().getIsSuccess()) {
                        getDataManager().setCurrentBirthday(birthday);
                        getMvpView().showMessage(R.string.update_successful);
                    } else {
                        handleApiError("doProfileUpdateApiCall", response.getStatus());
                    }

                    // The local write and the message above run whether or not the screen is still
                    // attached; only hideLoading is skipped when it is not.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    // Any error from the call reaches handleApiCrash with its message, under the
                    // same endpoint name.
                    handleApiCrash("doProfileUpdateApiCall", throwable.getMessage());
                }));
    }

    /**
     * The selector and the value, both encrypted:
     * {"subview": enc("birthday"), "birthday": enc(value)}.
     */
    public String toJSONString(String birthday) {
        // If a put throws, the trace is printed and the object is returned with whatever was put
        // before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subview", getAesEncryptValue("birthday"));
            jsonObject.put("birthday", getAesEncryptValue(birthday));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
