package nortaren.com.ui.activity.call.video.call;

import nortaren.com.ui.base.BaseMvpView;

/**
 * The outgoing video call screen, as its presenter drives it.
 */
public interface CallVideoMvpView extends BaseMvpView {

    /**
     * The server opened the call: the channel to join and its token, both decrypted.
     */
    void onHandleStartedVideoCall(String channelId, String token);
}
