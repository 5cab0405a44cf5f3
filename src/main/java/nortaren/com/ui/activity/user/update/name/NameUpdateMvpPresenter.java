package nortaren.com.ui.activity.user.update.name;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the name update screen asks of its presenter.
 */
public interface NameUpdateMvpPresenter<V extends NameUpdateMvpView> extends BaseMvpPresenter<V> {

    void onHandleLoad();

    /**
     * Checks the name and sends it to the server; it is stored once the server accepts it.
     */
    void onHandleSave(String userName);
}
