/*
 * Presenter for actions on another user identified by an id: it loads that user's gallery, blocks
 * or unblocks them, reports them, sends friendship, kiss and super-like requests, spends coins on
 * a social action and checks the coin balance before a call. Each handler builds a JSON body with
 * one of the ...ToJSONString helpers, runs the matching DataManager call on the io scheduler and
 * handles the result on the ui scheduler against the view from getMvpView(). Every subscription
 * goes into the CompositeDisposable held by BasePresenter. Failed statuses go to handleApiError
 * and stream errors to handleApiCrash, each tagged with the API call's name.
 */
package nortaren.com.ui.activity.user.otherUser;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.ReportBad;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Generic over the view type so any OtherUserMvpView subtype can use it; the view is reached only
 * through getMvpView() from BasePresenter.
 */
public class OtherUserPresenter<V extends OtherUserMvpView> extends BasePresenter<V>
        implements OtherUserMvpPresenter<V> {

    /**
     * All three collaborators go straight to BasePresenter, and the handlers read them back
     * through getDataManager, getSchedulerProvider and getCompositeDisposable.
     */
    @Inject
    public OtherUserPresenter(DataManager mDataManager,
                              SchedulerProvider mSchedulerProvider,
                              CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public String getCurrentUserId() {
        return getDataManager().getCurrentUserId();
    }

    @Override
    public boolean isPremium() {
        // Premium means the stored status is exactly 1; any other value, 0 included, counts as not
        // premium.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public void onHandleGalleryData(String Id) {
        // Unlike most handlers here, no loading indicator is shown; on success the response data
        // is handed directly to onLoadGallery.
        getCompositeDisposable().add(getDataManager().doGalleryApiCall(Id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                getMvpView().onLoadGallery(response.getData());
                            } else {
                                handleApiError("doGalleryApiCall", response.getStatus());
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            throwable.printStackTrace();
                            handleApiCrash("doGalleryApiCall", throwable.getMessage());
                        }
                ));
    }

    @Override
    public void onHandleBlockUser(String otherUserId) {
        // A null id returns before any request is made or loading is shown, so no view callback
        // fires.
        if (otherUserId == null) return;
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown only after the attachment check; both response branches below hide it
        // again.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager().doSetUserBlockApiCall(userBlockToJSONString(otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            // A response with no data ends the flow after hiding loading, even if
                            // its status reports success, so neither the success callback nor
                            // handleApiError runs.
                            if (response == null || response.getData() == null) {
                                getMvpView().hideLoading();
                                return;
                            }
                            getMvpView().hideLoading();
                            if (response.getStatus().getIsSuccess()) {
                                getMvpView().onHandleUserBlockSuccessful();
                                getMvpView().showMessage(R.string.user_block_successful);
                            } else {
                                handleApiError("doSetUserBlockApiCall", response.getStatus());
                            }
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            handleApiCrash("doSetUserBlockApiCall", throwable.getMessage());
                        }
                ));
    }

    @Override
    public void onHandleDeleteBlockUser(String otherUserId) {
        // Here the raw id is passed to the data layer, with no JSON body built and no loading
        // indicator shown.
        if (otherUserId == null) return;
        getCompositeDisposable().add(getDataManager().doSetDeleteUserBlockApiCall(otherUserId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            // A response with null data is dropped without any view feedback.
                            if (response == null || response.getData() == null) return;
                            if (response.getStatus().getIsSuccess()) {
                                getMvpView().onHandleDeleteUserBlockSuccessful();
                                getMvpView().showMessage(R.string.delete_user_block_successful);
                            } else {
                                handleApiError("doSetDeleteUserBlockApiCall", response.getStatus());
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            handleApiCrash("doSetDeleteUserBlockApiCall", throwable.getMessage());
                        }
                ));
    }

    @Override
    public void onHandleConsumptionForSocial(String socialType) {
        // socialType is not part of the request body; it is only echoed back to the view callback
        // so the view can match the result to its action.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().doSetInAppConsumptionApiCall(socialConsumptionToJSONString())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                // applyCoinSpend, from the base class, gets the response and the
                                // fixed SOCIAL_COST, and runs before the view is told of success.
                                applyCoinSpend(response, AppConstants.SOCIAL_COST);
                                getMvpView().onCallBackConsumptionForSocial(socialType, true);
                            } else if (response.getStatus().getError().getCode() == 17) {
                                getMvpView().onCallBackConsumptionForSocial(socialType, false);
                            } else {
                                handleApiError("doSetInAppConsumptionApiCall", response.getStatus());
                            }

                            if (!isViewAttached()) {
                                return;
                            }
                            // Loading is hidden after every status branch; on stream errors the
                            // handler below only hides loading and reports nothing else.
                            getMvpView().hideLoading();
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().hideLoading();
                        }
                ));
    }

    @Override
    public void onHandleUserComplaint(ReportBad.Complaint complaint, String otherUserId) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown only if a view is attached, since the handler may be called after
        // detach.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager().doSetUserReportApiCall(userReportToJSONString(complaint, otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            // Loading is hidden before the status is checked, so it clears for
                            // both success and API errors.
                            getMvpView().hideLoading();
                            if (response.getStatus().getIsSuccess()) {
                                getMvpView().complaintSuccessful();
                            } else {
                                handleApiError("doSetUserReportApiCall", response.getStatus());
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            handleApiCrash("doSetUserReportApiCall", throwable.getMessage());
                        }
                ));
    }

    @Override
    public void onHandleRequestFriendShip(String otherUserId, int friendStatus) {
        getCompositeDisposable().add(getDataManager().doSetFriendShipApiCall(requestFriendShipToJSONString(otherUserId, friendStatus))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            // Success produces no view callback; only failures are reported.
                            if (response.getStatus().getIsSuccess()) {
                                return;
                            } else {
                                handleApiError("doSetFriendShipApiCall", response.getStatus());
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            handleApiCrash("doSetFriendShipApiCall", throwable.getMessage());
                        }
                ));
    }

    @Override
    public void sendKissToUser(String otherUserId) {
        getCompositeDisposable().add(getDataManager().doSetKissingApiCall(kissingToJSONString(otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                // On success the view shows the kiss_sent string resource.
                                getMvpView().showMessage(R.string.kiss_sent);
                            } else {
                                handleApiError("doSetKissingApiCall", response.getStatus());
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            handleApiCrash("doSetKissingApiCall", throwable.getMessage());
                        }
                ));
    }

    @Override
    public void onHandleInAppProductBalance(DataManager.ConsumptionType consumptionType) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            // Both balances arrive encrypted; each is decrypted with
                            // getAesDecryptValue and parsed with
                            // CommonUtils.validateAndConvertNumber, before the status is checked.
                            String coinBalance = getAesDecryptValue(response.getData().getBalance().getCoinsBalance());
                            String coinNoGiftBalance = getAesDecryptValue(response.getData().getBalance().getCoinsNoGiftBalance());
                            int currentCoins = CommonUtils.validateAndConvertNumber(coinBalance);
                            int noGiftBalance = CommonUtils.validateAndConvertNumber(coinNoGiftBalance);
                            if (response.getStatus().getIsSuccess()) {
                                // Only VIDEO_CALL and VOICE_CALL have a case, both against
                                // VIDEO_AND_VOICE_CALL_COST; any other type gets no view callback
                                // and loading is just hidden. The test is >=, so if the cost were
                                // 50, a balance of 50 calls executeProcess and 49 calls
                                // insufficientBalance.
                                switch (consumptionType) {
                                    case VIDEO_CALL:
                                    case VOICE_CALL:
                                        if (currentCoins >= AppConstants.VIDEO_AND_VOICE_CALL_COST) {
                                            getMvpView().executeProcess(consumptionType);
                                        } else {
                                            getMvpView().insufficientBalance(consumptionType);
                                        }
                                        break;
                                }
                            } else {
                                handleApiError("doGetMyPurchaseHistoryApiCall", response.getStatus());
                            }

                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().hideLoading();
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().hideLoading();
                            handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());
                        }
                ));
    }

    /**
     * Each ...ToJSONString helper puts encrypted string values into a new JSONObject; a
     * JSONException is printed and whatever was put so far is still serialized, possibly as {}.
     */
    public String userBlockToJSONString(String otherUserId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String userReportToJSONString(ReportBad.Complaint type, String otherUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The complaint is sent as its numeric type turned into a string, then encrypted like
            // the user id.
            jsonObject.put("reportType", getAesEncryptValue(String.valueOf(type.getType())));
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String requestFriendShipToJSONString(String otherUserId, int friendStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
            // friendStatus becomes a decimal string before encryption, so 2 is encrypted as "2".
            jsonObject.put("friendStatus", getAesEncryptValue(String.valueOf(friendStatus)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    public void requestSuperLike(String otherUserId) {
        getCompositeDisposable().add(getDataManager().doSetSuperLikeApiCall(superLikeToJSONString(otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            // Statuses with isSuccess true go straight to onSuperLikeSuccess; the
                            // rest are split by error code below.
                            if (response.getStatus().getIsSuccess()) {
                                getMvpView().onSuperLikeSuccess();
                            } else {
                                // A missing status or error yields -1, which goes to
                                // handleApiError.
                                int code = (response.getStatus() != null && response.getStatus().getError() != null)
                                        ? response.getStatus().getError().getCode()
                                        : -1;
                                // Code 17 gets its own view callback instead of the generic error
                                // handling.
                                if (code == 17) {
                                    getMvpView().onSuperLikeInsufficient();
                                } else {
                                    handleApiError("doSetSuperLikeApiCall", response.getStatus());
                                }
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            handleApiCrash("doSetSuperLikeApiCall", throwable.getMessage());
                        }
                ));
    }


    /**
     * Same single-key body as the block and kiss requests: only the encrypted otherUserId.
     */
    public String superLikeToJSONString(String otherUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    public String kissingToJSONString(String otherUserId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Takes no argument: the body always carries the SOCIAL type from DataManager.ConsumptionType,
     * encrypted, whatever socialType the handler received.
     */
    public String socialConsumptionToJSONString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("consumptionType", getAesEncryptValue(DataManager.ConsumptionType.SOCIAL.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
