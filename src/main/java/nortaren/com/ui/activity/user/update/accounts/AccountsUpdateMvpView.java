package nortaren.com.ui.activity.user.update.accounts;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the social accounts update presenter tells its screen.
 */
public interface AccountsUpdateMvpView extends BaseMvpView {

    /**
     * The stored accounts, "facebook&instagram".
     */
    void onLoadData(String accounts);
}
