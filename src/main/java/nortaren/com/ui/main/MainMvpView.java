package nortaren.com.ui.main;

import android.graphics.drawable.Drawable;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Contract that declares all kinds of interaction or behaviour that
 * a view need to interact with a
 * {@link MainMvpPresenter}.
 */
public interface MainMvpView extends BaseMvpView {

    /**
     * Called to retry the consent dialog once the presenter knows the region.
     */
    void maybeShowConsentDialog();

    void onHandleOpenAcceptCallVideo(String channelId, String callToken);

    void onHandleOpenAcceptCallVoice(String channelId, String callToken);

    void onHandleOpenChatRoom(String userId, String username, String userProfilePhoto);

    void onHandleOpenVisit();

    void onHandleOpenKiss();

    void onHandleOpenLike();

    void onHandleOpenMatch(String userId, String username, String userProfilePhoto, String myProfileImage);

    /**
     * Zero hides the chat badge; any other value shows a dot without a number.
     */
    void setBadgeMessages(int num);

    /**
     * Zero hides the badge; any other value is shown as the count.
     */
    void setBadgeNotifications(int num);

    void onSuccessfulRegistrationSecondStep();

    /**
     * Repeated calls while the dialog is open show nothing new.
     */
    void showProfileCompletionGate();

    void onHandleShowDiscountedProductDialog();

    void setMenuProfileImage(Drawable profileImage);

}
