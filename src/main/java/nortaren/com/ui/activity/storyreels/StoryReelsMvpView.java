package nortaren.com.ui.activity.storyreels;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Hikaye makarası ekranındaki akışlar için sonuç (success/fail) callback'leri.
 */
public interface StoryReelsMvpView extends BaseMvpView {

    void onStoryUploaded();

    void onStoryUploadFailed();

    /**
     * Used when the upload response carries error code 15.
     */
    void onStoryUploadInsufficient();

    void onMessageSent();

    /**
     * Error code 15 from text messages, media messages and gifts all lead here.
     */
    void onInsufficientMessageRights();

    /**
     * serverMessage is null after a network error or when the response has no error object.
     */
    void onMessageFailed(String serverMessage);

    void onReportSuccess();

    void onReportFailed();

    /** Süperlike gönderildi. */
    void onSuperLikeSent();

    /** Süperlike limiti aşıldı (code 17). */
    void onSuperLikeInsufficient();

    /** Hediye gönderildi; gösterilecek metin iletilir. */
    void onGiftSent(String serverMessage);

    void onGiftFailed();

    /** Mesaj medyası (fotoğraf/video) başarıyla gönderildi. */
    void onMediaSent();

    void onMediaFailed();
}
