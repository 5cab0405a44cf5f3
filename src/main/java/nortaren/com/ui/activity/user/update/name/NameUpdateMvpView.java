package nortaren.com.ui.activity.user.update.name;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the name update presenter tells its screen.
 */
public interface NameUpdateMvpView extends BaseMvpView {

    /**
     * The stored user name, to edit.
     */
    void onLoadData(String userName);
}
