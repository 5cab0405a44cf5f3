/*
 * Runs the story reels screen's network calls on the io scheduler and handles results on the ui
 * scheduler, adding each subscription to the CompositeDisposable obtained from BasePresenter. The
 * list requests turn responses into StoryReelUser objects or file lists and report to a callback
 * supplied by the caller. Upload, message, gift, report and super like calls report to the
 * attached view and check isViewAttached first. Outgoing JSON fields pass through
 * getAesEncryptValue and incoming fields through getAesDecryptValue. Failures branch on the server
 * error code where one is read, and thrown errors are logged and turned into the matching failure
 * callback.
 */
package nortaren.com.ui.activity.storyreels;

import android.net.Uri;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.PublicResponse;
import nortaren.com.data.network.model.StoryReelFeedResponse;
import nortaren.com.data.network.model.StoryResponse;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.DebugLog;
import nortaren.com.utils.ReportBad;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Hikaye makarası ekranının sunucu çağrıları: hikaye listeleri, gerçek hikayeler, hikaye yükleme,
 * mesaj/medya/hediye gönderimi, şikayet ve süperlike.
 */
public class StoryReelsPresenter<V extends StoryReelsMvpView> extends BasePresenter<V>
        implements StoryReelsMvpPresenter<V> {

    private static final String TAG = "StoryReelsPresenter";

    /**
     * The three dependencies go to BasePresenter, and the methods below reach them through
     * getDataManager, getSchedulerProvider and getCompositeDisposable.
     */
    @Inject
    public StoryReelsPresenter(DataManager dataManager,
                               SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isPremium() {
        // Only the exact value 1 counts as premium; 0 or any other status reads as false.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public void requestRealStories(String userId, RealStoriesCallback callback) {
        // This method never checks isViewAttached, so the callback still fires after the view
        // detaches, unless the disposable has been cleared first.
        getCompositeDisposable().add(
                getDataManager().doGetStoryItemApiCall(userId, 0)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            // A missing status, a false success flag or a null data list all count
                            // as failure. An empty data list still succeeds and yields two empty
                            // lists.
                            if (response.getStatus() == null || !response.getStatus().getIsSuccess()
                                    || response.getData() == null) {
                                callback.onError();
                                return;
                            }
                            ArrayList<String> files = new ArrayList<>();
                            ArrayList<String> times = new ArrayList<>();
                            for (StoryResponse.Data s : response.getData()) {
                                String file = getAesDecryptValue(s.getImageName());
                                // Entries whose image name decodes to null or empty are skipped
                                // before their time is read, which keeps files and times the same
                                // length. Example: three entries where the second has no name give
                                // two files and two times.
                                if (file == null || file.isEmpty()) continue;
                                files.add(file);
                                String time = getAesDecryptValue(s.getCreationDate());
                                // A missing time becomes an empty string instead of dropping the
                                // entry, so indexes stay paired.
                                times.add(time == null ? "" : time);
                            }
                            callback.onLoaded(files, times);
                        }, throwable -> {
                            DebugLog.e(TAG, "requestRealStories error", throwable);
                            callback.onError();
                        }));
    }

    @Override
    public void requestStoryUsers(ReelFeedCallback callback) {
        // Success depends only on the status flag. If data is null, mapUsers returns an empty list
        // and the callback gets onLoaded with no users.
        getCompositeDisposable().add(
                getDataManager().doStoryUsersApiCall()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (response.getStatus() != null && response.getStatus().getIsSuccess()) {
                                callback.onLoaded(mapUsers(response));
                            } else {
                                logApiError("storyUsers", response);
                                // handleApiError runs only with an attached view and a non-null
                                // status. The callback gets onError on every failure path,
                                // whatever the view state.
                                if (isViewAttached() && response.getStatus() != null) {
                                    handleApiError("storyUsers", response.getStatus());
                                }
                                callback.onError();
                            }
                        }, throwable -> {
                            DebugLog.e(TAG, "requestStoryUsers error", throwable);
                            // Exceptions reach handleApiCrash with the exception message, which
                            // may be null.
                            if (isViewAttached()) {
                                handleApiCrash("storyUsers", throwable.getMessage());
                            }
                            callback.onError();
                        }));
    }

    @Override
    public void requestReelFeed(String excludeUserIds, ReelFeedCallback callback) {
        // Same flow as requestStoryUsers, but against the reel feed call, with the caller's
        // exclusion string forwarded unchanged and a fixed 10 as the second argument.
        getCompositeDisposable().add(
                getDataManager().doStoryReelFeedApiCall(excludeUserIds, 10)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (response.getStatus() != null && response.getStatus().getIsSuccess()) {
                                callback.onLoaded(mapUsers(response));
                            } else {
                                logApiError("storyReelFeed", response);
                                if (isViewAttached() && response.getStatus() != null) {
                                    handleApiError("storyReelFeed", response.getStatus());
                                }
                                callback.onError();
                            }
                        }, throwable -> {
                            DebugLog.e(TAG, "requestReelFeed error", throwable);
                            if (isViewAttached()) {
                                handleApiCrash("storyReelFeed", throwable.getMessage());
                            }
                            callback.onError();
                        }));
    }

    /**
     * Hikaye listesi neden yüklenemedi: sunucunun döndürdüğü hata kodunu ve mesajını loglar.
     */
    private void logApiError(String label, StoryReelFeedResponse response) {
        // When the response, status or error object is missing, the defaults -1 and null are
        // logged, so -1 in the log means no error object came back.
        int code = -1;
        String message = null;
        if (response != null && response.getStatus() != null && response.getStatus().getError() != null) {
            code = response.getStatus().getError().getCode();
            message = response.getStatus().getError().getMessage();
        }
        DebugLog.w(TAG, label + " isSuccess=false -> code=" + code + " msg=" + message
                + " (kod HTTP_UNAUTHORIZED ise token yenilenip tekrar denenecek)");
    }

    /** Yanıtı UI listesine dönüştürür: alanların şifresi çözülür, userId'si olmayanlar ve
     *  galeri görseli olmayan reel kullanıcıları elenir, galleryImages (virgüllü) ayrıştırılır. */
    private ArrayList<StoryReelUser> mapUsers(StoryReelFeedResponse response) {
        ArrayList<StoryReelUser> out = new ArrayList<>();
        // Success is checked again here, so a null or failed response gives an empty list instead
        // of a NullPointerException.
        boolean success = response != null && response.getStatus() != null
                && response.getStatus().getIsSuccess();
        // Counted before filtering so the debug line can compare received and kept entries.
        int raw = (response == null || response.getData() == null) ? 0 : response.getData().size();
        if (success && response.getData() != null) {
            for (StoryReelFeedResponse.Data d : response.getData()) {
                // mapUser returns null for entries to drop, and kept users stay in response order.
                StoryReelUser user = mapUser(d);
                if (user != null) {
                    out.add(user);
                }
            }
        }
        // raw=0 ise sunucudan veri gelmemiştir; raw>0 ama mapped=0 ise kayıtlar eşlemede elenmiştir.
        DebugLog.d(TAG, "mapUsers: isSuccess=" + success + " raw=" + raw + " mapped=" + out.size());
        return out;
    }

    private StoryReelUser mapUser(StoryReelFeedResponse.Data d) {
        // An entry with no decodable user id is dropped before any other field is decoded.
        String uid = getAesDecryptValue(d.getUserId());
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        // A flag is true only when its decoded value is exactly "1". Null, "0" or any other text
        // reads false, and calling equals on the literal keeps a null decode from throwing.
        boolean isReel = "1".equals(getAesDecryptValue(d.getIsReel()));
        StoryReelUser user = new StoryReelUser();
        user.setUserId(uid);
        user.setUsername(getAesDecryptValue(d.getUsername()));
        user.setCity(getAesDecryptValue(d.getCity()));
        user.setProfileImage(getAesDecryptValue(d.getProfileImage()));
        user.setReel(isReel);
        user.setUnread("1".equals(getAesDecryptValue(d.getIsUnread())));
        user.setPremium("1".equals(getAesDecryptValue(d.getIsPremium())));
        // Non-reel users get no image list here; only reel users must carry at least one file.
        if (isReel) {
            String raw = getAesDecryptValue(d.getGalleryImages());
            ArrayList<String> files = new ArrayList<>();
            if (raw != null && !raw.isEmpty()) {
                // Example: " a.jpg, ,b.jpg " splits into " a.jpg", " " and "b.jpg ". Trimming and
                // skipping blanks then gives [a.jpg, b.jpg].
                for (String f : raw.split(",")) {
                    String s = f.trim();
                    if (!s.isEmpty()) {
                        files.add(s);
                    }
                }
            }
            // A reel user whose gallery yields no file names is dropped entirely.
            if (files.isEmpty()) {
                return null;
            }
            user.setImageFiles(files);
        }
        return user;
    }

    @Override
    public void sendMessage(String otherUserId, String text) {
        // Null, empty or whitespace-only text is ignored: no request is made and no view callback
        // fires.
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        // The JSON body is built at once on the calling thread; subscribeOn moves only the network
        // call to io.
        getCompositeDisposable().add(
                getDataManager().doSetSendMessageTextUsingCoinsApiCall(
                                sendMessageTextToJSONString(otherUserId, text))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            // If the view has detached, the result is dropped without logging.
                            if (!isViewAttached()) {
                                return;
                            }
                            boolean success = response.getStatus() != null && response.getStatus().getIsSuccess();
                            // Code and message default to -1 and null when the status or error is
                            // missing, which falls to the final failure branch.
                            int code = response.getStatus() != null && response.getStatus().getError() != null
                                    ? response.getStatus().getError().getCode() : -1;
                            String message = response.getStatus() != null && response.getStatus().getError() != null
                                    ? response.getStatus().getError().getMessage() : null;
                            // Code 15 goes to the insufficient-rights callback. Code 16 and every
                            // other failure pass the server message, possibly null, to
                            // onMessageFailed.
                            if (success) {
                                getMvpView().onMessageSent();
                            } else if (code == 15) {
                                // Mesaj hakkı yetersiz.
                                getMvpView().onInsufficientMessageRights();
                            } else if (code == 16) {
                                getMvpView().onMessageFailed(message);
                            } else {
                                getMvpView().onMessageFailed(message);
                            }
                        }, throwable -> {
                            DebugLog.e(TAG, "sendMessage error", throwable);
                            if (isViewAttached()) {
                                // A thrown error carries no server message, so null is passed.
                                getMvpView().onMessageFailed(null);
                            }
                        }));
    }

    @Override
    public void uploadStory(Uri fileUri) {
        // The Uri needs a file-system path. A null Uri or path reports failure at once, with no
        // request.
        if (fileUri == null || fileUri.getPath() == null) {
            if (isViewAttached()) {
                getMvpView().onStoryUploadFailed();
            }
            return;
        }
        // The file comes straight from the Uri path. A stall past 30 seconds raises a
        // TimeoutException, which the error consumer reports as a failed upload.
        getCompositeDisposable().add(
                getDataManager().doUploadStoryApiCall(toMultipartBodyFile(new File(fileUri.getPath())))
                        .timeout(30L, TimeUnit.SECONDS)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            // A failure with code 15 maps to onStoryUploadInsufficient; any other
                            // failure, including one with no error object, maps to
                            // onStoryUploadFailed.
                            if (response.getStatus() != null && response.getStatus().getIsSuccess()) {
                                getMvpView().onStoryUploaded();
                            } else if (response.getStatus() != null
                                    && response.getStatus().getError() != null
                                    && response.getStatus().getError().getCode() == 15) {
                                getMvpView().onStoryUploadInsufficient();
                            } else {
                                getMvpView().onStoryUploadFailed();
                            }
                        }, throwable -> {
                            DebugLog.e(TAG, "uploadStory error", throwable);
                            if (isViewAttached()) {
                                getMvpView().onStoryUploadFailed();
                            }
                        }));
    }

    @Override
    public void sendMessageImage(String otherUserId, Uri fileUri) {
        // Same path guard as uploadStory, but failure is reported through onMediaFailed.
        if (fileUri == null || fileUri.getPath() == null) {
            if (isViewAttached()) {
                getMvpView().onMediaFailed();
            }
            return;
        }
        // The recipient id is sent as a text/plain part beside the file part, with a 60 second
        // timeout for images.
        getCompositeDisposable().add(
                getDataManager().doUploadMessageImageApiCall(
                                toMultipartBodyFile(new File(fileUri.getPath())),
                                toRequestBodyText(otherUserId))
                        .timeout(60, TimeUnit.SECONDS)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::handleMediaResponse, throwable -> {
                            DebugLog.e(TAG, "sendMessageImage error", throwable);
                            if (isViewAttached()) {
                                getMvpView().onMediaFailed();
                            }
                        }));
    }

    @Override
    public void sendMessageVideo(String otherUserId, Uri fileUri) {
        if (fileUri == null || fileUri.getPath() == null) {
            if (isViewAttached()) {
                getMvpView().onMediaFailed();
            }
            return;
        }
        // Mirrors the image send against the video call with a longer 120 second timeout; both
        // route responses through handleMediaResponse.
        getCompositeDisposable().add(
                getDataManager().doUploadMessageVideoApiCall(
                                toMultipartBodyFile(new File(fileUri.getPath())),
                                toRequestBodyText(otherUserId))
                        .timeout(120, TimeUnit.SECONDS)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::handleMediaResponse, throwable -> {
                            DebugLog.e(TAG, "sendMessageVideo error", throwable);
                            if (isViewAttached()) {
                                getMvpView().onMediaFailed();
                            }
                        }));
    }

    /**
     * Maps success to onMediaSent, code 15 to onInsufficientMessageRights and any other failure to
     * onMediaFailed, and does nothing once the view is gone.
     */
    private void handleMediaResponse(PublicResponse response) {
        if (!isViewAttached()) {
            return;
        }
        boolean success = response.getStatus() != null && response.getStatus().getIsSuccess();
        int code = response.getStatus() != null && response.getStatus().getError() != null
                ? response.getStatus().getError().getCode() : -1;
        if (success) {
            getMvpView().onMediaSent();
        } else if (code == 15) {
            getMvpView().onInsufficientMessageRights();
        } else {
            getMvpView().onMediaFailed();
        }
    }

    @Override
    public void sendGift(String otherUserId, int amount, String gosterimHediye) {
        // Only the recipient and amount go into the request. The display text is never sent; it is
        // only handed back through onGiftSent on success.
        getCompositeDisposable().add(
                getDataManager().doSetInAppConsumptionApiCall(
                                inAppConsumptionToJSONString(otherUserId, amount))
                        .timeout(30L, TimeUnit.SECONDS)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            boolean success = response.getStatus() != null && response.getStatus().getIsSuccess();
                            int code = response.getStatus() != null && response.getStatus().getError() != null
                                    ? response.getStatus().getError().getCode() : -1;
                            if (success) {
                                getMvpView().onGiftSent(gosterimHediye);
                            } else if (code == 15) {
                                getMvpView().onInsufficientMessageRights();
                            } else {
                                getMvpView().onGiftFailed();
                            }
                        }, throwable -> {
                            DebugLog.e(TAG, "sendGift error", throwable);
                            if (isViewAttached()) {
                                getMvpView().onGiftFailed();
                            }
                        }));
    }

    /**
     * Dosyayı multipart parça olarak sarar ("fileName" alan adı).
     */
    private MultipartBody.Part toMultipartBodyFile(File file) {
        // The media type is multipart/form-data whatever the file's real type, and the file's own
        // name becomes the part's filename. OkHttp reads the file only when it writes the request,
        // so a missing file fails at send time.
        RequestBody requestFile = RequestBody.create(file,
                MediaType.parse("multipart/form-data"));
        return MultipartBody.Part.createFormData("fileName",
                file.getName(), requestFile);
    }

    /**
     * Düz metni text/plain RequestBody'sine sarar (medya yüklemelerinde hedef kullanıcı alanı için).
     */
    private RequestBody toRequestBodyText(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /**
     * Each value, including the amount as decimal text, goes through getAesEncryptValue. A
     * JSONException is only logged, and whatever was put so far is still returned.
     */
    private String inAppConsumptionToJSONString(String otherUserId, int amount) {
        JSONObject json = new JSONObject();
        try {
            json.put("consumptionType", getAesEncryptValue("gift"));
            json.put("amount", getAesEncryptValue(String.valueOf(amount)));
            json.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            DebugLog.e(TAG, "gift json build error", e);
        }
        return json.toString();
    }

    /**
     * Recipient and message are each encoded with getAesEncryptValue. If an encoded value is null,
     * JSONObject.put leaves that key out of the body.
     */
    private String sendMessageTextToJSONString(String otherUserId, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("otherUserId", getAesEncryptValue(otherUserId));
            json.put("message", getAesEncryptValue(msg));
        } catch (JSONException e) {
            DebugLog.e(TAG, "json build error", e);
        }
        return json.toString();
    }

    @Override
    public void reportUser(String otherUserId, ReportBad.Complaint complaint) {
        // On failure, handleApiError runs before onReportFailed, so the view gets both the
        // standard error handling and the report-specific callback.
        getCompositeDisposable().add(
                getDataManager().doSetUserReportApiCall(userReportToJSONString(otherUserId, complaint))
                        .timeout(30L, TimeUnit.SECONDS)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            if (response.getStatus() != null && response.getStatus().getIsSuccess()) {
                                getMvpView().onReportSuccess();
                            } else {
                                handleApiError("doSetUserReportApiCall", response.getStatus());
                                getMvpView().onReportFailed();
                            }
                        }, throwable -> {
                            DebugLog.e(TAG, "reportUser error", throwable);
                            if (isViewAttached()) {
                                getMvpView().onReportFailed();
                            }
                        }));
    }

    private String userReportToJSONString(String otherUserId, ReportBad.Complaint c) {
        JSONObject json = new JSONObject();
        try {
            // Only the complaint's type is sent, as its decimal string passed through
            // getAesEncryptValue.
            json.put("reportType", getAesEncryptValue(String.valueOf(c.getType())));
            json.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            DebugLog.e(TAG, "report json build error", e);
        }
        return json.toString();
    }

    @Override
    public void sendSuperLike(String otherUserId) {
        // A null or empty id returns with no request and no view callback.
        if (otherUserId == null || otherUserId.isEmpty()) return;
        getCompositeDisposable().add(
                getDataManager().doSetSuperLikeApiCall(superLikeToJSONString(otherUserId))
                        .timeout(30L, TimeUnit.SECONDS)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (!isViewAttached()) return;
                            if (response.getStatus() != null && response.getStatus().getIsSuccess()) {
                                getMvpView().onSuperLikeSent();
                            } else {
                                // Code 17 goes to onSuperLikeInsufficient. Any other failure,
                                // including a missing error object (code -1), goes to
                                // handleApiError, which is the only view reaction in that case.
                                int code = response.getStatus() != null && response.getStatus().getError() != null
                                        ? response.getStatus().getError().getCode() : -1;
                                if (code == 17) {
                                    // Süperlike limiti aşıldı (code 17).
                                    getMvpView().onSuperLikeInsufficient();
                                } else {
                                    // Diğer hatalar standart hata işleyicisine gider.
                                    handleApiError("doSetSuperLikeApiCall", response.getStatus());
                                }
                            }
                        }, throwable -> {
                            DebugLog.e(TAG, "sendSuperLike error", throwable);
                            // A thrown error goes to handleApiCrash instead of a super-like
                            // callback.
                            if (isViewAttached()) handleApiCrash("doSetSuperLikeApiCall", throwable.getMessage());
                        }));
    }

    /**
     * The body holds only the encoded recipient id.
     */
    private String superLikeToJSONString(String otherUserId) {
        JSONObject json = new JSONObject();
        try {
            json.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            DebugLog.e(TAG, "super like json build error", e);
        }
        return json.toString();
    }
}
