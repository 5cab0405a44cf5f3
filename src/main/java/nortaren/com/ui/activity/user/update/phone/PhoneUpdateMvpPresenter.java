package nortaren.com.ui.activity.user.update.phone;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the phone number update screen asks of its presenter.
 */
public interface PhoneUpdateMvpPresenter<V extends PhoneUpdateMvpView> extends BaseMvpPresenter<V> {

    void onHandleLoad();

    /**
     * Sends the new phone number (country code and digits) to the server; it is stored once the server accepts it.
     */
    void onHandleSave(String phoneNumber);
}
