package nortaren.com.ui.activity.user.update.about;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the about update screen asks of its presenter.
 */
public interface AboutUpdateMvpPresenter<V extends AboutUpdateMvpView> extends BaseMvpPresenter<V> {

    void onHandleLoad();

    /**
     * Sends the about text to the server; it is stored once the server accepts it.
     */
    void onHandleSave(String about);
}
