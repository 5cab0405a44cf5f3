package nortaren.com.ui.activity.call.video.accept;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Presenter contract of the in-call video screen: the balance check before the call, the charge
 * for call time and gifts to the other user.
 */
public interface AcceptCallVideoMvpPresenter<V extends AcceptCallVideoMvpView> extends BaseMvpPresenter<V> {

    boolean isPremium();

    void onHandleSendGiftCoin(String otherUserId, int coins, String giftName);

    /**
     * Reports the call's total duration in seconds; the server charges the started minutes.
     */
    void onHandleCoinConsumption(int callDuration);

    /**
     * The other user's id, read from the channel id and the current user's id.
     */
    String getOtherUserId(String channelId);

    void onHandleInAppProductBalance();
}
