package nortaren.com.ui.activity.drawer.main;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Adds nothing to BaseMvpView: the menu screen only opens other screens.
 */
public interface DrawerMvpView extends BaseMvpView {
}
