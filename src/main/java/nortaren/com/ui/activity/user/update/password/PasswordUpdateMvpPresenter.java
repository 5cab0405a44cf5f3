package nortaren.com.ui.activity.user.update.password;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the password update screen asks of its presenter.
 */
public interface PasswordUpdateMvpPresenter<V extends PasswordUpdateMvpView> extends BaseMvpPresenter<V> {

    /**
     * Sends the new password to the server; it is stored once the server accepts it.
     */
    void onHandleSave(String password);
}
