/*
 * Presenter for the main screen. It loads the circular menu avatar, routes push-notification
 * payloads to the matching screen, refreshes the unread and unseen badge counts, submits the
 * second registration step, checks whether the profile is complete and fetches the consent region.
 * Each network call goes through DataManager on the io scheduler and delivers on the ui scheduler.
 * Each call is also added to the CompositeDisposable held by BasePresenter. Server values pass
 * through getAesDecryptValue on the way in and getAesEncryptValue on the way out. A static flag
 * shared by every instance in the process lets ensureProfileComplete skip repeat checks.
 */
package nortaren.com.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.service.external.analytics.ConsentManager;
import nortaren.com.service.external.analytics.FbAdvancedMatchingHelper;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.ui.component.NoTintBitmapDrawable;
import nortaren.com.ui.dialog.RegisterSecondStepDialog;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

public class MainPresenter<V extends MainMvpView> extends BasePresenter<V> implements MainMvpPresenter<V> {

    @Inject
    public MainPresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onHandleMenuProfileImage(Context context) {
        // The image address is the stored profile image name appended to IMAGES_APP_IMAGE_URL.
        // Glide decodes it as a bitmap and crops it to a circle before onResourceReady runs.
        Glide.with(context)
                .asBitmap()
                .circleCrop()
                .load(AppConstants.IMAGES_APP_IMAGE_URL + getDataManager().getCurrentProfileImage())
                .into(new CustomTarget<Bitmap>() {
                    // Nothing keeps the bitmap after it is delivered, so there is nothing to
                    // release when Glide clears the target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The BitmapDrawable takes the context's resources so it is scaled for the
                        // screen density. It is then wrapped in NoTintBitmapDrawable before the
                        // view receives it.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
                        NoTintBitmapDrawable noTintBitmapDrawable = new NoTintBitmapDrawable(bitmapDrawable);
                        getMvpView().setMenuProfileImage(noTintBitmapDrawable);
                    }
                });
    }

    @Override
    public void onNotificationState(String PUSH_TYPE, String CALL_CID, String CALL_TOKEN, String USER_ID, String USER_NAME, String USER_IMAGE) {
        // A null or empty push type returns before the switch, which would throw on a null string.
        // Types the switch does not list do nothing.
        if (PUSH_TYPE == null || PUSH_TYPE.isEmpty()) return;

        switch (PUSH_TYPE) {
            case "message":
                // A chat room needs a user id, so a message push without one is dropped.
                if (USER_ID != null && !USER_ID.isEmpty()) {
                    getMvpView().onHandleOpenChatRoom(USER_ID, USER_NAME, USER_IMAGE);
                }
                break;
            case "call-voice":
                // The call id and token are passed on without checks, even when they are null.
                getMvpView().onHandleOpenAcceptCallVoice(CALL_CID, CALL_TOKEN);
                break;
            case "call-video":
                getMvpView().onHandleOpenAcceptCallVideo(CALL_CID, CALL_TOKEN);
                break;
            case "visitor":
                getMvpView().onHandleOpenVisit();
                break;
            // superlike and like open the same screen.
            case "superlike":
            case "like":
                getMvpView().onHandleOpenLike();
                break;
            case "match":
                // With a user id, the match screen gets the other user's details plus the current
                // user's stored profile image. Without one, it falls back to the likes screen.
                if (USER_ID != null && !USER_ID.isEmpty()) {
                    getMvpView().onHandleOpenMatch(USER_ID, USER_NAME, USER_IMAGE, getDataManager().getCurrentProfileImage());
                } else {
                    getMvpView().onHandleOpenLike();
                }
                break;
            case "kiss":
                getMvpView().onHandleOpenKiss();
                break;
        }
    }

    @Override
    public void onHandleNotificationBadge() {
        // Reads both counts and may also open the discounted-product dialog.
        // onHandleNotificationBadgeUpdate sends the same request but only updates the two badges.
        getCompositeDisposable().add(getDataManager()
                .doGetNotificationsApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()) {
                        // Each count is decrypted and then converted by
                        // CommonUtils.validateAndConvertNumber before it reaches a badge.
                        int unReadMessageCount = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getUnReadMessageCount()));
                        int unSeenOtherCount = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getUnSeenOther()));

                        getMvpView().setBadgeMessages(unReadMessageCount);
                        getMvpView().setBadgeNotifications(unSeenOtherCount);
                        // The discount flag is decrypted the same way and converted to a boolean.
                        // Only a true value shows the dialog.
                        if (CommonUtils.validateAndConvertBoolean(getAesDecryptValue(response.getData().getIsDiscountedProduct()))) {
                            getMvpView().onHandleShowDiscountedProductDialog();
                        }
                    }

                    if (!isViewAttached()) {
                        return;
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                }));
    }

    @Override
    public void onHandleNotificationBadgeUpdate() {
        getCompositeDisposable().add(getDataManager()
                .doGetNotificationsApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()) {
                        int unReadMessageCount = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getUnReadMessageCount()));
                        int unSeenOtherCount = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getUnSeenOther()));
                        getMvpView().setBadgeMessages(unReadMessageCount);
                        getMvpView().setBadgeNotifications(unSeenOtherCount);
                    }

                    if (!isViewAttached()) {
                        return;
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                }));
    }

    @Override
    public void onHandleCompleteRegistrationSecondStep(RegisterSecondStepDialog.RegisterSecondStepModel registerSecondStepModel) {
        // Loading is shown before the request. It is hidden on both success and error, but only
        // while a view is still attached.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .doRegisterSecondStepApiCall(profileInfoToJSONString(registerSecondStepModel))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // On success the draft username is cleared, the view is told, the gender
                        // is stored, and the profile fields go to FbAdvancedMatchingHelper with a
                        // fixed source label.
                        getDataManager().clearDraftUsername();
                        getMvpView().onSuccessfulRegistrationSecondStep();
                        // Only FEMALE, in any letter case, stores the female gender. Any other
                        // value, including null, stores male.
                        if ("FEMALE".equalsIgnoreCase(registerSecondStepModel.getGender())) {
                            getDataManager().setCurrentGender(DataManager.Gender.GENDER_FEMALE);
                        } else {
                            getDataManager().setCurrentGender(DataManager.Gender.GENDER_MALE);
                        }
                        FbAdvancedMatchingHelper.applyWithProfile(
                                getDataManager(),
                                registerSecondStepModel.getGender(),
                                registerSecondStepModel.getBirthday(),
                                registerSecondStepModel.getCity(),
                                "HookD/feedModal");
                    } else {
                        // Failure statuses go to the shared handleApiError, labelled with the call
                        // name.
                        handleApiError("doRegisterSecondStepApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();
                }));
    }

    /**
     * If a put throws JSONException, the stack trace is printed. The string then holds only the
     * fields added before the failure.
     */
    public String profileInfoToJSONString(RegisterSecondStepDialog.RegisterSecondStepModel registerSecondStepModel) {
        JSONObject userObject = new JSONObject();
        try {
            userObject.put("username", getAesEncryptValue(registerSecondStepModel.getName()));
            userObject.put("birthday", getAesEncryptValue(registerSecondStepModel.getBirthday()));
            userObject.put("gender", getAesEncryptValue(registerSecondStepModel.getGender()));
            userObject.put("city", getAesEncryptValue(registerSecondStepModel.getCity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userObject.toString();
    }

    /** Set once the purchase-history check has succeeded in this process. */
    private static volatile boolean profileValidatedThisProcess = false;

    /**
     * Profile state 1 is written for a complete profile and 2 for an incomplete one. The static
     * flag is set only on a usable response, so the first call in each process always asks the
     * server. Later calls skip the request only while the state is 1. A stored 2 keeps sending the
     * request on every call.
     */
    @Override
    public void ensureProfileComplete() {
        // Skip only when the profile is stored as complete and was already checked in this process.
        if (getDataManager().getProfileState() == 1 && profileValidatedThisProcess) {
            return;
        }

        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A success status without data is treated as a failure and passed to
                    // handleApiError.
                    if (response.getStatus().getIsSuccess() && response.getData() != null) {
                        boolean complete = response.getData().isFullProfile();
                        profileValidatedThisProcess = true;
                        getDataManager().setProfileState(complete ? 1 : 2);
                        // The stored state is updated either way. The completion gate appears only
                        // for an incomplete profile and only while a view is attached.
                        if (!complete && isViewAttached()) {
                            getMvpView().showProfileCompletionGate();
                        }
                    } else {
                        handleApiError("doGetMyPurchaseHistoryApiCall", response.getStatus());
                    }
                }, throwable -> {
                    // Only an error whose message trims to exactly HTTP 401 is passed to
                    // handleApiCrash. Every other error is dropped.
                    String errorMessage = throwable != null ? throwable.getMessage() : null;
                    if (errorMessage != null && errorMessage.trim().equals("HTTP 401")) {
                        handleApiCrash("doGetMyPurchaseHistoryApiCall", errorMessage);
                    }
                }));
    }

    @Override
    public void fetchConsentRegionIfNeeded() {
        // The application context is used, so the consent checks do not depend on the view's
        // context.
        android.content.Context ctx = nortaren.com.MainApplication.getContext();
        // Devices judged non-DMA need no region lookup.
        if (ConsentManager.isDeviceLikelyNonDma(ctx)) {
            return;
        }
        // Skip when ConsentManager reports no region fetch is needed.
        if (!ConsentManager.needsRegionFetch(ctx)) {
            return;
        }
        getCompositeDisposable().add(getDataManager()
                .doGetRegionApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The region is stored only when the response carries data. ConsentManager
                    // gets the country and the DMA flag first, and then the view's
                    // maybeShowConsentDialog decides whether to show anything.
                    if (response != null && response.getData() != null) {
                        ConsentManager.onRegionReceived(ctx,
                                response.getData().getCountry(),
                                response.getData().isDma());
                        if (isViewAttached()) {
                            getMvpView().maybeShowConsentDialog();
                        }
                    }
                }, throwable -> {
                    // Errors are ignored; no dialog is shown.
                }));
    }
}
