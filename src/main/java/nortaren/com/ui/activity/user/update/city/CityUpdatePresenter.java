/*
 * Loads the stored city into the view and saves a new one through the profile item update call.
 * onHandleSave checks the text, shows loading, and sends the JSON built by toJSONString on the io
 * scheduler. The reply is handled on the ui scheduler, and the subscription joins the presenter's
 * composite disposable. Failures go to the base error handlers under the endpoint name that the
 * activity matches on.
 */
package nortaren.com.ui.activity.user.update.city;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Shows the stored city on load and sends a new one to the profile update API; the city
 * is stored locally only after the server accepts it.
 */
public class CityUpdatePresenter<V extends CityUpdateMvpView> extends BasePresenter<V>
        implements CityUpdateMvpPresenter<V> {

    @Inject
    public CityUpdatePresenter(DataManager dataManager,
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
        // Needs an attached view; the activity calls this from setUp after onAttach.
        getMvpView().onLoadData(getDataManager().getCurrentCity());
    }

    @Override
    public void onHandleSave(String city) {
        getMvpView().hideKeyboard();

        // Checked before showLoading, so an empty city shows the error without any loading
        // indicator.
        if (city == null || city.isEmpty()) {
            getMvpView().onError(R.string.empty_city);
            return;
        }

        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doProfileItemUpdateApiCall(toJSONString(city))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Only an accepted reply changes the stored city; a refused one leaves the old
                    // value in place.
                    if (response.getStatus().getIsSuccess()) {
                        getDataManager().setCurrentCity(city);
                        getMvpView().showMessage(R.string.update_successful);
                    } else {
                        handleApiError("doProfileUpdateApiCall", response.getStatus());
                    }

                    // The loading indicator is hidden only while a view is still attached.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    handleApiCrash("doProfileUpdateApiCall", throwable.getMessage());
                }));
    }

    /**
     * The selector and the value, both encrypted:
     * {"subview": enc("city"), "city": enc(value)}.
     */
    public String toJSONString(String city) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subview", getAesEncryptValue("city"));
            jsonObject.put("city", getAesEncryptValue(city));
        } catch (JSONException e) {
            // On a JSONException the keys already put are kept, and that partial object is still
            // returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
