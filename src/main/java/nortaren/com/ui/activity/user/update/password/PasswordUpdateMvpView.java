package nortaren.com.ui.activity.user.update.password;

import nortaren.com.ui.base.BaseMvpView;

/**
 * The password update screen; its presenter uses only the base view calls.
 */
public interface PasswordUpdateMvpView extends BaseMvpView {
}
