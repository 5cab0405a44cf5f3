/*
 * Declares what the story reels screen asks of its presenter: a premium check, story upload,
 * sending text, images, video and gifts, reporting, super likes, and three list requests. Upload
 * and send results go back through the attached StoryReelsMvpView. The list requests instead
 * report to the callback interfaces declared here, through onLoaded or onError.
 */
package nortaren.com.ui.activity.storyreels;

import android.net.Uri;

import java.util.ArrayList;

import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.utils.ReportBad;

public interface StoryReelsMvpPresenter<V extends StoryReelsMvpView> extends BaseMvpPresenter<V> {

    /** Mevcut kullanıcı premium mu. */
    boolean isPremium();

    void uploadStory(Uri fileUri);
    void sendMessage(String otherUserId, String text);
    void sendMessageImage(String otherUserId, Uri fileUri);
    void sendMessageVideo(String otherUserId, Uri fileUri);
    void sendGift(String otherUserId, int amount, String displayText);
    void reportUser(String otherUserId, ReportBad.Complaint complaint);

    /** Süperlike Gönder (hikayeler ekranından). */
    void sendSuperLike(String otherUserId);

    /** Hikayesi olan kullanıcıları getirir. */
    void requestStoryUsers(ReelFeedCallback callback);

    void requestReelFeed(String excludeUserIds, ReelFeedCallback callback);

    /**
     * Receives the mapped user list on success; StoryReelsPresenter can pass an empty list here
     * when the response carries no usable users.
     */
    interface ReelFeedCallback {
        void onLoaded(ArrayList<StoryReelUser> users);
        void onError();
    }

    /**
     * Bir kullanıcının gerçek (tarihli) hikayelerini getirir: çözülmüş dosya adları
     * ve oluşturulma tarihleri.
     */
    void requestRealStories(String otherUserId, RealStoriesCallback callback);

    /**
     * StoryReelsPresenter fills both lists together, so the same index pairs a file with its time,
     * which is an empty string when no time decodes.
     */
    interface RealStoriesCallback {
        void onLoaded(ArrayList<String> realFiles, ArrayList<String> realStoryTimes);
        void onError();
    }
}
