package nortaren.com.ui.activity.user.update.gender;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseMvpView;

/**
 * What the gender update presenter tells its screen.
 */
public interface GenderUpdateMvpView extends BaseMvpView {

    /**
     * The stored gender, to show selected.
     */
    void onLoadData(DataManager.Gender gender);
}
