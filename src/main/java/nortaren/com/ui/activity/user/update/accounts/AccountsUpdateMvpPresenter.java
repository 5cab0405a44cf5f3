package nortaren.com.ui.activity.user.update.accounts;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the social accounts update screen asks of its presenter.
 */
public interface AccountsUpdateMvpPresenter<V extends AccountsUpdateMvpView> extends BaseMvpPresenter<V> {

    void onHandleLoad();

    /**
     * Sends both account names to the server; they are stored once the server accepts them.
     */
    void onHandleSave(String facebookAccount, String InstagramAccount);
}
