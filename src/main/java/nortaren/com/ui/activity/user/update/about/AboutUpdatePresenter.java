/*
 * Drives the about-text edit screen. onHandleLoad pushes the locally stored about text to the
 * view, and onHandleSave sends edited text to the server, storing it locally only when the
 * response status reports success. The request body comes from toJSONString, which encrypts both a
 * fixed section name and the value. The network call is subscribed on the io scheduler, its result
 * is handled on the ui scheduler, and the subscription is held in the shared CompositeDisposable.
 */
package nortaren.com.ui.activity.user.update.about;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

public class AboutUpdatePresenter<V extends AboutUpdateMvpView> extends BasePresenter<V>
        implements AboutUpdateMvpPresenter<V> {
    @Inject
    public AboutUpdatePresenter(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    //Load the current about text into the view
    @Override
    public void onHandleLoad() {
        getMvpView().onLoadData(getDataManager().getCurrentAbout());

    }

    //Send data to server and report the result
    @Override
    public void onHandleSave(String data) {
        getMvpView().hideKeyboard();
        getMvpView().showLoading();
        // Adding the subscription to the composite lets it be disposed together with the
        // presenter's other subscriptions.
        getCompositeDisposable().add(getDataManager()
                .doProfileItemUpdateApiCall(toJSONString(data))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()){
                        // The local copy changes only after server success, so a failed save
                        // leaves the old text for the next onHandleLoad.
                        getDataManager().setCurrentAbout(data);
                        getMvpView().showMessage(R.string.update_successful);
                    }else {
                        handleApiError("doProfileUpdateApiCall",response.getStatus());
                    }
                    // Checked before hideLoading because the view may have detached while the
                    // request was in flight.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    handleApiCrash("doProfileUpdateApiCall",throwable.getMessage());
                }));

    }

    /**
     * Result has two keys: "subview" holding the encrypted literal "about" and "about" holding the
     * encrypted value. On a JSONException the trace is printed and the partly filled object is
     * still returned.
     */
    public String toJSONString(String value) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("subview",getAesEncryptValue("about"));
            jsonObject.put("about",getAesEncryptValue(value));


        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObject.toString();

    }
}
