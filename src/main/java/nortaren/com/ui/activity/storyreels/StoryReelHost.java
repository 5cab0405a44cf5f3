package nortaren.com.ui.activity.storyreels;

import nortaren.com.utils.ReportBad;

/**
 * Hikaye makarasının barındıran ekrandan ihtiyaç duyduğu dar arayüz.
 */
public interface StoryReelHost {

    /** Bir kullanıcının hikayeleri bittiğinde çağrılır. */
    void onUserComplete(int userPos);

    /** Medya seç. */
    void onPickMedia(String targetUserId);

    /**
     * Carries the text typed in the reel together with the id of the user whose story is on
     * screen.
     */
    void onSendMessage(String targetUserId, String text);

    /** Hediye Gönder. */
    void onSendGift(String targetUserId);

    /** Süperlike Gönder. */
    void onSuperLike(String targetUserId);

    /** Bir kullanıcının gerçek tarihli hikayelerini ister. */
    void onRequestRealStories(String userId, StoryReelsMvpPresenter.RealStoriesCallback cb);

    /** Şikayet Et. */
    void onReportUser(String targetUserId, ReportBad.Complaint complaint);

    /**
     * Takes no user id, unlike the other actions here.
     */
    void onBoostStory();

    /** Makara kapanınca çağrılır. */
    void onCloseReels();
}
