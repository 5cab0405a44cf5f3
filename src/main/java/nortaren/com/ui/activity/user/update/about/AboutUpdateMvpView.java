package nortaren.com.ui.activity.user.update.about;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the about update presenter tells its screen.
 */
public interface AboutUpdateMvpView extends BaseMvpView {

    /**
     * The stored about text, to edit.
     */
    void onLoadData(String about);
}
