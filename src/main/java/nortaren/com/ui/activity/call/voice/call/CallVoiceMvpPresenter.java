package nortaren.com.ui.activity.call.voice.call;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Presenter contract of the outgoing voice call screen.
 */
public interface CallVoiceMvpPresenter<V extends CallVoiceMvpView> extends BaseMvpPresenter<V> {

    /**
     * Asks the server to open a voice call with the user.
     */
    void onCallVoiceStart(String userId);
}
