package nortaren.com.ui.activity.user.update.birthday;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the birthday update presenter tells its screen.
 */
public interface BirthdayUpdateMvpView extends BaseMvpView {

    /**
     * The stored birthday, to edit.
     */
    void onLoadData(String birthday);
}
