package nortaren.com.ui.activity.call.video.call;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Presenter contract of the outgoing video call screen.
 */
public interface CallVideoMvpPresenter<V extends CallVideoMvpView> extends BaseMvpPresenter<V> {

    /**
     * Asks the server to open a video call with the user.
     */
    void onCallVideoStart(String userId);
}
