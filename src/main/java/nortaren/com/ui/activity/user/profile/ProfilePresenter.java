/*
 * Drives the user profile screen by fetching visitors, gallery images, purchase balances and
 * profile info through the DataManager on the io scheduler. Each response field is decrypted with
 * getAesDecryptValue, written into DataManager storage and passed to the attached view on the ui
 * scheduler. The apply-cached methods redraw the view from stored values without any network call,
 * so the screen can be filled before a request returns. The gallery is stored as one delimited
 * string that requestProfileGallery writes and deleteGalleryImage edits. Every subscription joins
 * the shared CompositeDisposable, and logout flushes pending purchases and saves quick-login
 * credentials before marking the user logged out.
 */
package nortaren.com.ui.activity.user.profile;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.data.network.model.InteractionResponse;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.service.internal.billing.PurchaseRetryManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.DebugLog;
import nortaren.com.utils.rx.SchedulerProvider;

public class ProfilePresenter<V extends ProfileMvpView> extends BasePresenter<V>
        implements ProfileMvpPresenter<V> {

    @Inject
    public ProfilePresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }


    @Override
    public void onHandleCloseProfileActivity() {
        getMvpView().closeProfileActivity();
    }

    @Override
    public void onHandleUserData() {
        if (!isViewAttached()) {
            return;
        }

        // initData reads only values already stored in the DataManager, so this shows the last
        // saved profile and makes no request.
        getMvpView().onLoadUserData(initData());

    }

    @Override
    public void requestVisitorCount() {
        // The "visitor" argument selects the interaction list, and the empty error consumer leaves
        // both the view and the stored counts unchanged on failure.
        getCompositeDisposable().add(getDataManager().doInteractionsApiCall("visitor")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(cb -> {
                    // Nothing is stored unless the view is attached, the status is successful and
                    // data is present, so a detached view also skips updating the stored counts.
                    if (isViewAttached() && cb.getStatus().getIsSuccess() && cb.getData() != null) {
                        int total = cb.getData().size();
                        int unseen = 0;
                        for (InteractionResponse.Data v : cb.getData()) {
                            // A decrypted status of "0" counts as unseen; for example, five
                            // entries with two "0" statuses give total 5 and unseen 2. Comparing
                            // from the constant side means a null decrypted value just counts as
                            // seen.
                            if ("0".equals(getAesDecryptValue(v.getStatus()))) unseen++;
                        }
                        // The counts are stored so applyCachedVisitorCount can redraw them later
                        // without a request.
                        getDataManager().setCurrentVisitorCount(total);
                        getDataManager().setCurrentVisitorUnseen(unseen);
                        getMvpView().onVisitorCount(total, unseen);
                    }
                }, e -> {}));
    }

    @Override
    public void applyCachedVisitorCount() {
        if (!isViewAttached()) return;
        getMvpView().onVisitorCount(
                getDataManager().getCurrentVisitorCount(),
                getDataManager().getCurrentVisitorUnseen());
    }

    @Override
    public void requestProfileGallery() {
        // The user id is read when the call is built, and requestProfileInfo calls this again
        // after it sees a different user id.
        getCompositeDisposable().add(getDataManager().doGalleryApiCall(getDataManager().getCurrentUserId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(gallery -> {
                    if (!isViewAttached()) return;
                    if (!gallery.getStatus().getIsSuccess()) return;

                    // Cache format: entries "id|imageName|verifyStatus" joined by ";;"
                    StringBuilder sb = new StringBuilder();
                    if (gallery.getData() != null) {
                        for (GalleryResponse.Data img : gallery.getData()) {
                            // Decrypted values are written back into the same objects, so the view
                            // receives the plain values in the list passed below.
                            img.setId(getAesDecryptValue(img.getId()));
                            img.setImageName(getAesDecryptValue(img.getImageName()));
                            img.setVerifyStatus(getAesDecryptValue(img.getVerifyStatus()));
                            // For two images this builds "12|a.jpg|0;;13|b.jpg|1". A null id or
                            // name is written as empty, and a null verify status is written as
                            // "1", the same default that applyCachedGallery uses when reading.
                            if (sb.length() > 0) sb.append(";;");
                            sb.append(img.getId() != null ? img.getId() : "")
                                    .append("|").append(img.getImageName() != null ? img.getImageName() : "")
                                    .append("|").append(img.getVerifyStatus() != null ? img.getVerifyStatus() : "1");
                        }
                    }

                    // A failed status returns early above, so the previous cache survives; on
                    // success the view is updated first and then the cache is replaced.
                    getMvpView().onProfileGallery(gallery.getData());
                    getDataManager().setCurrentGalleryCache(sb.toString());
                }, e -> {}));
    }

    /**
     * Rebuilds the cache, dropping each entry whose first field equals imageId; removing "12" from
     * "12|a.jpg|0;;13|b.jpg|1" leaves "13|b.jpg|1", and removing the only entry leaves an empty
     * string. A null id or an empty cache changes nothing.
     */
    private void removeFromGalleryCache(String imageId) {
        if (imageId == null) return;
        String cached = getDataManager().getCurrentGalleryCache();
        if (cached == null || cached.isEmpty()) return;

        StringBuilder sb = new StringBuilder();
        for (String entry : cached.split(";;")) {
            // The limit of 3 keeps any further pipes inside the third field, and an entry with no
            // pipe is treated entirely as its id.
            String[] parts = entry.split("\\|", 3);
            String id = parts.length > 0 ? parts[0] : "";
            if (!imageId.equals(id)) {
                if (sb.length() > 0) sb.append(";;");
                sb.append(entry);
            }
        }
        getDataManager().setCurrentGalleryCache(sb.toString());
    }

    @Override
    public void applyCachedGallery() {
        if (!isViewAttached()) return;
        String cached = getDataManager().getCurrentGalleryCache();
        List<GalleryResponse.Data> gallery = new ArrayList<>();
        if (cached != null && !cached.isEmpty()) {
            GalleryResponse holder = new GalleryResponse();
            for (String entry : cached.split(";;")) {
                String[] parts = entry.split("\\|", 3);
                // Data is an inner class, so it needs an enclosing GalleryResponse instance, and
                // this throwaway holder supplies it.
                GalleryResponse.Data img = holder.new Data();
                img.setId(parts.length > 0 ? parts[0] : "");
                img.setImageName(parts.length > 1 ? parts[1] : "");
                // Missing fields fall back to "" for id and name and "1" for the verify status,
                // matching the defaults the writer uses.
                img.setVerifyStatus(parts.length > 2 ? parts[2] : "1");
                gallery.add(img);
            }
        }
        getMvpView().onProfileGallery(gallery);
    }

    @Override
    public void requestProfileBalances() {
        getCompositeDisposable().add(getDataManager().doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(historyResponse -> {
                    if (!isViewAttached()) return;
                    if (!historyResponse.getStatus().getIsSuccess()) return;
                    // A missing balance block stops the method before anything is stored, so all
                    // three balances update together or not at all.
                    if (historyResponse.getData().getBalance() == null) return;
                    int tokenBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(historyResponse.getData().getBalance().getCoinsBalance()));
                    int superLike    = CommonUtils.validateAndConvertNumber(getAesDecryptValue(historyResponse.getData().getBalance().getSuperLikeBalance()));
                    int boost        = CommonUtils.validateAndConvertNumber(getAesDecryptValue(historyResponse.getData().getBalance().getBoostBalance()));

                    // The coin balance goes to CoinBalanceManager, while the super-like and boost
                    // balances go to the DataManager setters.
                    CoinBalanceManager.get().set(tokenBalance);
                    getDataManager().setCurrentSuperLikeBalance(superLike);
                    getDataManager().setCurrentBoostBalance(boost);
                    getMvpView().onProfileBalances(tokenBalance, superLike, boost);
                }, e -> {}));
    }

    @Override
    public void deleteGalleryImage(String imageId) {
        // Returning before showLoading means an empty id never leaves a loading indicator waiting
        // for a response.
        if (imageId == null || imageId.isEmpty()) return;
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().doGalleryImageDeleteApiCall(imageId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    if (response.getStatus().getIsSuccess()) {
                        // The response data becomes the new profile image, and a null value is
                        // stored as an empty string.
                        String newUrl = response.getData() != null ? response.getData() : "";
                        getDataManager().setCurrentProfileImage(newUrl);
                        // The cache is edited first so that applyCachedGallery shows the gallery
                        // without the deleted image at once. requestProfileGallery then replaces
                        // that list with the server's copy.
                        removeFromGalleryCache(imageId);
                        getMvpView().onLoadUserData(initData());
                        applyCachedGallery();
                        requestProfileGallery();
                    } else {
                        // On failure the cache and profile image are left as they were.
                        handleApiError("doGalleryImageDeleteApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    handleApiCrash("doGalleryImageDeleteApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void applyCachedBalances() {
        if (!isViewAttached()) return;
        getMvpView().onProfileBalances(
                getDataManager().getCurrentTokenBalance(),
                getDataManager().getCurrentSuperLikeBalance(),
                getDataManager().getCurrentBoostBalance());
    }

    /**
     * Builds the fixed-key map the view reads for profile fields, taking every value from
     * DataManager storage. The about text and username are shortened with cutText to 20, and
     * numeric balances are turned into decimal strings.
     */
    private HashMap<String, String> initData() {
        // A fixed placeholder is shown in place of the password, so the stored password never
        // enters the map.
        final String MASKED_PASSWORD = "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022";
        HashMap<String, String> data = new HashMap<>();
        data.put("about", CommonUtils.cutText(getDataManager().getCurrentAbout(), 20));
        data.put("profileImage", getDataManager().getCurrentProfileImage());
        data.put("username", CommonUtils.cutText(getDataManager().getCurrentUserName(), 20));
        data.put("horoscope", getDataManager().getCurrentHoroscope());
        data.put("gender", CommonUtils.getGenderToString(getDataManager().getCurrentGender()));
        data.put("birthday", CommonUtils.getBirthdayFormat(getDataManager().getCurrentBirthday()));
        data.put("phoneNumber", CommonUtils.getPhoneFormat(getDataManager().getCurrentPhoneNumber()));
        data.put("emailAddress", getDataManager().getCurrentEmailAddress());
        data.put("city", getDataManager().getCurrentCity());
        data.put("password", MASKED_PASSWORD);
        data.put("accounts", getDataManager().getCurrentSocialAccounts());
        data.put("tokenBalance", String.valueOf(getDataManager().getCurrentTokenBalance()));
        data.put("tokenGiftBalance", String.valueOf(getDataManager().getCurrentTokenGiftBalance()));
        data.put("callUnitFee", String.valueOf(getDataManager().getCallUnitFee()));
        data.put("tokenSpent", getDataManager().getTokenSpent());
        return data;
    }

    @Override
    public void requestProfileInfo() {
        getCompositeDisposable().add(getDataManager().doGetProfileInfoApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()) {

                        String userId = getAesDecryptValue(response.getData().getId());
                        // Only a non-empty id that differs from the stored one updates the API
                        // header user id and requests the gallery again.
                        if (userId != null && !userId.isEmpty() && !userId.equals(getDataManager().getCurrentUserId())) {
                            getDataManager().updateApiHeaderUserId(userId);
                            requestProfileGallery();
                        }

                        String realName = getAesDecryptValue(response.getData().getUserName());
                        String birthDay = getAesDecryptValue(response.getData().getBirthday());
                        String phoneNumber = getAesDecryptValue(response.getData().getPhoneNumber());
                        String email = getAesDecryptValue(response.getData().getEmailAddress());
                        String city = getAesDecryptValue(response.getData().getCity());
                        DataManager.Gender gender = DataManager.Gender.fromString(getAesDecryptValue(response.getData().getGender()));
                        String about = getAesDecryptValue(response.getData().getAbout());
                        String profileImage = getAesDecryptValue(response.getData().getImageName());
                        DataManager.ActiveStatus activeStatus = DataManager.ActiveStatus.fromString(getAesDecryptValue(response.getData().getIsPremium()));
                        String socialAccounts = getAesDecryptValue(response.getData().getAccounts());
                        String serverTokenBalance = getAesDecryptValue(response.getData().getTokenBalance());
                        String tokenGiftBalance = getAesDecryptValue(response.getData().getTokenGiftBalance());
                        String callUnitFee = getAesDecryptValue(response.getData().getCallUnitFee());
                        // The balances and fee are converted to ints with validateAndConvertNumber
                        // before storing, while tokenSpent stays a string.
                        int numericTokenBalance = CommonUtils.validateAndConvertNumber(serverTokenBalance);
                        int numericTokenGiftBalance = CommonUtils.validateAndConvertNumber(tokenGiftBalance);
                        int numericCallUnitFee = CommonUtils.validateAndConvertNumber(callUnitFee);
                        String tokenSpent = getAesDecryptValue(response.getData().getTokenSpent());

                        // Every value is stored before onLoadUserData because initData reads them
                        // back from the DataManager, not from this response.
                        getDataManager().setCurrentUserName(realName);
                        getDataManager().setCurrentGender(gender);
                        getDataManager().setCurrentBirthday(birthDay);
                        getDataManager().setCurrentCity(city);
                        getDataManager().setCurrentPhoneNumber(phoneNumber);
                        getDataManager().setCurrentEmailAddress(email);
                        getDataManager().setCurrentSocialAccounts(socialAccounts);
                        getDataManager().setCurrentProfileImage(profileImage);
                        getDataManager().setCurrentAbout(about);
                        getDataManager().updatePremiumStatus(activeStatus);
                        CoinBalanceManager.get().set(numericTokenBalance);
                        getDataManager().setCurrentTokenGiftBalance(numericTokenGiftBalance);
                        getDataManager().setCallUnitFee(numericCallUnitFee);
                        getDataManager().setTokenSpent(tokenSpent);
                        getMvpView().onLoadUserData(initData());


                    } else {
                        handleApiError("doGetProfileInfoApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }
                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doGetProfileInfoApiCall", throwable.getMessage());

                }));
    }

    @Override
    public boolean isPremium() {
        // Only a stored premium status of 1 counts as premium.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public void onUploadAlbum(Uri imageUri) {
        getMvpView().hideKeyboard();
        getMvpView().showLoading();
        // The file is built from the Uri's path component, so this expects a Uri whose path points
        // to a readable local file.
        File file = new File(imageUri.getPath());
        getCompositeDisposable().add(getDataManager().doUploadAlbumApiCall(toMultipartBodyFile(file))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // The returned data becomes the current profile image, and the gallery is
                        // then fetched again so the new photo appears in it.
                        getDataManager().setCurrentProfileImage(response.getData());
                        getMvpView().onLoadUserData(initData());
                        getMvpView().showMessage(R.string.upload_album_photo);
                        requestProfileGallery();
                    } else {
                        handleApiError("doUploadAlbumApiCall", response.getStatus());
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

                    handleApiCrash("doUploadAlbumApiCall", throwable.getMessage());
                }));


    }

    @Override
    public void onHandlePremiumCheck() {
        // The stored premium status is used as an ordinal into VerifyStatus; for example, a stored
        // 1 selects the second constant.
        getMvpView().isPremium(DataManager.VerifyStatus.values()[getDataManager().getCurrentPremiumStatus()]);
    }

    @Override
    public void onHandleLogOut() {
        // The callback reports how many purchases are still pending, and logout goes ahead
        // whatever that count is.
        PurchaseRetryManager.getInstance().flushBeforeLogout(pendingCount -> {
            if (pendingCount > 0) {
                DebugLog.d("CIVARDA_LOGOUT",
                        pendingCount + " pending purchases left in DB, will retry after re-login");
            }
            // Posting to the main looper makes performLogout, including its view call, run on the
            // main thread whichever thread delivers the callback.
            new Handler(Looper.getMainLooper()).post(this::performLogout);
        });
    }

    private void performLogout() {
        // This runs first so the current session values are copied before the logged-out state is
        // written.
        saveCurrentUserForQuickLogin();
        getDataManager().setDarkMode(false);
        getDataManager().setUserAsLoggedOut();
        if (!isViewAttached()) return;
        getMvpView().onOpenLoginActivity();
    }

    private void saveCurrentUserForQuickLogin() {
        String username     = getDataManager().getCurrentUserName();
        getDataManager().setSavedAccessToken(getDataManager().getCurrentAccessToken());
        getDataManager().setSavedRefreshToken(getDataManager().getCurrentRefreshToken());
        getDataManager().setSavedSecretKey(getDataManager().getCurrentSecretKey());
        getDataManager().setSavedAnonymousUserId(getDataManager().getCurrentAnonymousUserId());
        getDataManager().setSavedUsername(username);
        getDataManager().setSavedPassword(getDataManager().getCurrentPassword());
        getDataManager().setSavedUserId(getDataManager().getCurrentUserId());
    }

    @Override
    public void setDarkMode(boolean enabled) {
        getDataManager().setDarkMode(enabled);
    }

    /**
     * Sends the whole file as a multipart part named "fileName", using the file's own name and the
     * multipart/form-data media type.
     */
    public MultipartBody.Part toMultipartBodyFile(File file) {
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        return MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);
    }
}
