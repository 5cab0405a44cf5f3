package nortaren.com.ui.activity.drawer.main;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to BaseMvpPresenter: the menu screen asks the server nothing.
 */
public interface DrawerMvpPresenter<V extends DrawerMvpView> extends BaseMvpPresenter<V> {
}
