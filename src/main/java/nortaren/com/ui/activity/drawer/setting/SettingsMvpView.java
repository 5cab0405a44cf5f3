package nortaren.com.ui.activity.drawer.setting;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the notification settings screen.
 */
public interface SettingsMvpView extends BaseMvpView {

    /**
     * Called by the presenter on every attach.
     */
    void onPresenterAttached();
}
