/*
 * Starts an outgoing video call by sending the chosen user's id, AES-encrypted inside a JSON body,
 * to the video call endpoint. The request runs on the io scheduler and the reply is handled on the
 * ui scheduler. A successful reply carries an encrypted channel id and token, which are decrypted
 * and handed to the view to open the call. A failed status goes to handleApiError, and a thrown
 * error goes to handleApiCrash.
 */
package nortaren.com.ui.activity.call.video.call;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

public class CallVideoPresenter<V extends CallVideoMvpView> extends BasePresenter<V>
        implements CallVideoMvpPresenter<V> {

    @Inject
    public CallVideoPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onCallVideoStart(String UserId) {
        // The subscription joins the presenter's CompositeDisposable alongside its other requests.
        getCompositeDisposable().add(getDataManager()
                .doSetVideoCallApiCall(toJSONString(UserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {


                        // Both values are decrypted here, so the view only ever receives the plain
                        // channel id and token.
                        String channelId = getAesDecryptValue(response.getData().getChannelId());
                        String token = getAesDecryptValue(response.getData().getToken());

                        getMvpView().onHandleStartedVideoCall(channelId,token);

                    } else {
                        // This endpoint name is the same string
                        // CallVideoActivity.authorizationSuccessful compares against to repeat the
                        // request.
                        handleApiError("doSetVideoCallApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doSetVideoCallApiCall", throwable.getMessage());
                }));

    }

    /**
     * Builds a one-key body in which the key stays plain and only the id is encrypted. If put
     * throws, the exception is printed and "{}" is returned.
     */
    public String toJSONString(String selectedUserId) {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("otherUserId", getAesEncryptValue(selectedUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject.toString();
    }

}
