/*
 * Runs each love game server call through the DataManager on the io scheduler and handles the
 * response on the ui scheduler. The response status is turned into calls on the attached view.
 * Every subscription is added to the CompositeDisposable held by BasePresenter. Request bodies are
 * JSON objects whose values each go through getAesEncryptValue, and balances coming back go
 * through getAesDecryptValue. Unsuccessful statuses usually go to handleApiError with the call's
 * name. Thrown errors go to handleApiCrash only while a view is attached. Swipes and super likes
 * also take the fragment so that getBack can be called on it after a failure.
 */
package nortaren.com.ui.fragment.lovegame;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.ReportBad;
import nortaren.com.utils.rx.SchedulerProvider;

public class LoveGamePresenter<V extends LoveGameMvpView> extends BasePresenter<V>
        implements LoveGameMvpPresenter<V> {

    /**
     * Injected constructor; LoveGamePresenter_Factory calls it with its three provided values.
     */
    @Inject
    public LoveGamePresenter(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void requestLoveGameList(final int pageNum) {
        getCompositeDisposable().add(getDataManager().doLoveGameApiCall(pageNum)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        if (pageNum == 0) {
                            getMvpView().onResponseLoveGame(response.getData());
                        }
                        if (pageNum > 0) {
                            getMvpView().onResponseLoveGamePaginate(response.getData());
                        }
                    } else {
                        handleApiError("doLoveGameApiCall", response.getStatus());
                    }

                    isViewAttached();
                }, throwable -> {
                    // In the error path nothing reaches the view once it is detached.
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiCrash("doLoveGameApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void requestSwipe(String otherUserId, int likeStatus, final LoveGameFragment fragment) {
        getCompositeDisposable().add(getDataManager().doSetLoveGameApiCall(loveGameToJSONString(otherUserId, likeStatus))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        if (response.getStatus().getError().getCode() == 1) {
                            getMvpView().onOpenPayActivity();
                        } else if ("MATCH".equals(response.getData())) {
                            getMvpView().onMatch();
                        }
                    } else if (response.getStatus().getError().getCode() == 7) {
                        getMvpView().onOpenPayActivity();
                    } else {
                        handleApiError("doSetLoveGameApiCall", response.getStatus());
                        fragment.getBack();
                    }

                    isViewAttached();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiCrash("doSetLoveGameApiCall", throwable.getMessage());
                    // Anything getBack throws is swallowed here, so it does not leave the error
                    // consumer after the crash has already been reported.
                    try {
                        fragment.getBack();
                    } catch (Exception e) {
                    }
                }));
    }

    @Override
    public void requestHeaderBalances() {
        getCompositeDisposable().add(getDataManager().doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess() && response.getData().getBalance() != null) {
                        int coins = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getBalance().getCoinsBalance()));
                        int superLikes = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getBalance().getSuperLikeBalance()));
                        getMvpView().onHeaderBalances(coins, superLikes);
                    }
                    isViewAttached();
                }, throwable -> isViewAttached()));
    }

    @Override
    public void requestSuperLike(String otherUserId, final LoveGameFragment fragment) {
        getCompositeDisposable().add(getDataManager().doSetSuperLikeApiCall(superLikeToJSONString(otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // Response data is "<result>|<remaining super likes>"
                        String raw = response.getData();
                        // The pipe is escaped because split takes a regular expression, in which a
                        // bare | is alternation and would not split on the pipe character.
                        String[] parts = raw != null ? raw.split("\\|") : new String[0];
                        int remaining = parts.length > 1
                                ? CommonUtils.validateAndConvertNumber(parts[1]) : -1;
                        getMvpView().onSuperLikeSuccess(remaining);
                        if (parts.length > 0 && "MATCH".equals(parts[0])) {
                            getMvpView().onMatch();
                        }
                    } else if (response.getStatus().getError().getCode() == 17) {
                        getMvpView().onSuperLikeInsufficient();
                    } else {
                        handleApiError("doSetSuperLikeApiCall", response.getStatus());
                        fragment.getBack();
                    }
                    isViewAttached();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiCrash("doSetSuperLikeApiCall", throwable.getMessage());
                    try {
                        fragment.getBack();
                    } catch (Exception e) {
                    }
                }));
    }

    @Override
    public void requestBoost() {
        getCompositeDisposable().add(getDataManager().doSetBoostShowcaseApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The attachment check comes before any view call, so a boost response
                    // arriving after the view detached is dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().onBoostSuccess();
                    } else if (response.getStatus().getError().getCode() == 17) {
                        getMvpView().onBoostInsufficient();
                    } else {
                        handleApiError("doSetBoostShowcaseApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiCrash("doSetBoostShowcaseApiCall", throwable.getMessage());
                }));
    }

    /**
     * Builds {"otherUserId": <encrypted id>} for the super like call. If put throws a
     * JSONException, the trace is printed and the object is returned without that key.
     */
    public String superLikeToJSONString(String otherUserId) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toString();
    }

    @Override
    public String getCurrentUserId() {
        // Both getters read straight from the DataManager with no network call.
        return getDataManager().getCurrentUserId();
    }

    @Override
    public String getCurrentProfileImage() {
        return getDataManager().getCurrentProfileImage();
    }

    @Override
    public void onHandleUserComplaint(ReportBad.Complaint complaint, String otherUserId) {
        // The loading indicator is shown before the request is subscribed and is hidden first
        // thing in the response consumer.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager().doSetUserReportApiCall(userReportToJSONString(complaint, otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getMvpView().hideLoading();
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().complaintSuccessful();
                    } else {
                        handleApiError("doSetUserReportApiCall", response.getStatus());
                    }
                    isViewAttached();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiCrash("doSetUserReportApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void onHandleDeleteBlockUser(String otherUserId) {
        // Unlike the other calls, the user id is handed to the DataManager as it is, without JSON
        // wrapping or encryption in this class.
        getCompositeDisposable().add(getDataManager().doSetDeleteUserBlockApiCall(otherUserId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // The view callback runs before the confirmation message is shown.
                        getMvpView().onHandleDeleteUserBlockSuccessful();
                        getMvpView().showMessage(R.string.delete_user_block_successful);
                    } else {
                        handleApiError("doSetDeleteUserBlockApiCall", response.getStatus());
                    }
                    isViewAttached();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiCrash("doSetDeleteUserBlockApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void onHandleBlockUser(String otherUserId) {
        // A block request builds its body with userBlockToJSONString, which encrypts the id inside
        // a JSON object.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager().doSetUserBlockApiCall(userBlockToJSONString(otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getMvpView().hideLoading();
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().onHandleUserBlockSuccessful();
                        getMvpView().showMessage(R.string.user_block_successful);
                    } else {
                        handleApiError("doSetUserBlockApiCall", response.getStatus());
                    }
                    isViewAttached();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiCrash("doSetUserBlockApiCall", throwable.getMessage());
                }));
    }

    /**
     * likeStatus is turned into its decimal string before encryption, so likeStatus 1 is sent as
     * the encrypted "1". Each key's value is encrypted separately.
     */
    public String loveGameToJSONString(String otherUserId, int likeStatus) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("otherUserId", getAesEncryptValue(otherUserId));
            jsonParams.put("likeStatus", getAesEncryptValue(String.valueOf(likeStatus)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toString();
    }

    public String userBlockToJSONString(String otherUserId) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toString();
    }

    /**
     * reportType comes from complaint.getType() as a string, so complaint must not be null or a
     * NullPointerException is thrown before any JSON is built.
     */
    public String userReportToJSONString(ReportBad.Complaint complaint, String otherUserId) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("reportType", getAesEncryptValue(String.valueOf(complaint.getType())));
            jsonParams.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toString();
    }

}
