/*
 * Starts an outgoing voice call. It posts the callee's encrypted id to the voice-call endpoint on
 * the io scheduler. On success it decrypts the returned channel id and token on the ui scheduler
 * and hands them to the view. Failed statuses and thrown errors are reported under the route name
 * "doSetVideoCallApiCall", which CallVoiceActivity matches in order to send the request again.
 */
package nortaren.com.ui.activity.call.voice.call;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

public class CallVoicePresenter<V extends CallVoiceMvpView> extends BasePresenter<V> implements CallVoiceMvpPresenter<V> {

    @Inject
    public CallVoicePresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onCallVoiceStart(String userId) {
        getCompositeDisposable().add(getDataManager()
                .doSetVoiceCallApiCall(toJSONString(userId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()) {

                        // Both values arrive encrypted and are decrypted with the base presenter's
                        // helper before the view sees them.
                        String channelId = getAesDecryptValue(response.getData().getChannelId());
                        String callToken = getAesDecryptValue(response.getData().getToken());

                        getMvpView().onHandleStartedVoiceCall(channelId, callToken);

                    } else {
                        handleApiError("doSetVideoCallApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    // A thrown error is passed to handleApiCrash only while a view is still
                    // attached.
                    handleApiCrash("doSetVideoCallApiCall", throwable.getMessage());

                }));
    }

    /**
     * Builds a body with one key, otherUserId, holding the encrypted id. A JSONException is
     * printed and the object built so far is returned.
     */
    public String toJSONString(String userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("otherUserId", getAesEncryptValue(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
