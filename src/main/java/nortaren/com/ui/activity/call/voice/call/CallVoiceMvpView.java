package nortaren.com.ui.activity.call.voice.call;

import nortaren.com.ui.base.BaseMvpView;

/**
 * The outgoing voice call screen, as its presenter drives it.
 */
public interface CallVoiceMvpView extends BaseMvpView {

    /**
     * The server opened the call: the channel to join and its token, both decrypted.
     */
    void onHandleStartedVoiceCall(String channelId, String token);
}
