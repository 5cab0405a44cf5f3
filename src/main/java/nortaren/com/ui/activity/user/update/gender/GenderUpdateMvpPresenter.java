package nortaren.com.ui.activity.user.update.gender;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the gender update screen asks of its presenter.
 */
public interface GenderUpdateMvpPresenter<V extends GenderUpdateMvpView> extends BaseMvpPresenter<V> {

    void onHandleLoad();

    /**
     * Sends the chosen gender to the server.
     */
    void onHandleSave(DataManager.Gender gender);
}
