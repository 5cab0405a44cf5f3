package nortaren.com.ui.activity.user.update.birthday;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the birthday update screen asks of its presenter.
 */
public interface BirthdayUpdateMvpPresenter<V extends BirthdayUpdateMvpView> extends BaseMvpPresenter<V> {

    void onHandleLoad();

    /**
     * Sends the new birthday ("dd/MM/yyyy") to the server; it is stored once the server accepts it.
     */
    void onHandleSave(String birthday);
}
