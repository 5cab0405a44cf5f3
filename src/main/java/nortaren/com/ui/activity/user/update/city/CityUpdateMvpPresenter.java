package nortaren.com.ui.activity.user.update.city;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the city update screen asks of its presenter.
 */
public interface CityUpdateMvpPresenter<V extends CityUpdateMvpView> extends BaseMvpPresenter<V> {

    void onHandleLoad();

    /**
     * Sends the new city to the server; it is stored once the server accepts it.
     */
    void onHandleSave(String city);
}
