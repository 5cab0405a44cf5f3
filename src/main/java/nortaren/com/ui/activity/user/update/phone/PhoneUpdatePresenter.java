/*
 * Puts the stored phone number into the view on load and sends a new one through the profile item
 * update call. onHandleSave rejects an empty number, shows loading, and builds the request body
 * with toJSONString. It runs the call on the io scheduler and handles the answer on the ui
 * scheduler. The local copy in DataManager changes only when the response status reports success.
 * Failed statuses and thrown errors go to the base class's handlers tagged
 * "doProfileUpdateApiCall", the same name the activity matches to send again.
 */
package nortaren.com.ui.activity.user.update.phone;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Shows the stored phone number on load and sends a new one to the profile update API; the
 * number is stored locally only after the server accepts it.
 */
public class PhoneUpdatePresenter<V extends PhoneUpdateMvpView> extends BasePresenter<V>
        implements PhoneUpdateMvpPresenter<V> {

    @Inject
    public PhoneUpdatePresenter(DataManager dataManager,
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
        // getMvpView() is used without an attachment check, so this has to run while a view is
        // attached, as it does from the activity's setUp.
        getMvpView().onLoadData(getDataManager().getCurrentPhoneNumber());
    }

    @Override
    public void onHandleSave(String phoneNumber) {
        getMvpView().hideKeyboard();

        // The activity turns a field without digits into "", so empty input stops here with an
        // error and no request is made.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            getMvpView().onError(R.string.empty_phone_number);
            return;
        }

        getMvpView().showLoading();
        // Adding the subscription to the composite disposable lets it be disposed together with
        // the presenter's other work.
        getCompositeDisposable().add(getDataManager()
                .doProfileItemUpdateApiCall(toJSONString(phoneNumber))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // Only a successful status changes the stored number; on a failed status
                        // the old number stays.
                        getDataManager().setCurrentPhoneNumber(phoneNumber);
                        getMvpView().showMessage(R.string.update_successful);
                    } else {
                        handleApiError("doProfileUpdateApiCall", response.getStatus());
                    }

                    // Only hideLoading waits for this check; the message and the error handling
                    // above run before it.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    // Loading is hidden first, then the throwable's message is reported under the
                    // same call name that a failed status uses.
                    handleApiCrash("doProfileUpdateApiCall", throwable.getMessage());
                }));
    }

    /**
     * The selector and the value, both encrypted:
     * {"subview": enc("phoneNumber"), "phoneNumber": enc(value)}.
     */
    public String toJSONString(String phoneNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The field selector and the number both go through the base class's AES helper before
            // they are put into the object.
            jsonObject.put("subview", getAesEncryptValue("phoneNumber"));
            jsonObject.put("phoneNumber", getAesEncryptValue(phoneNumber));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
