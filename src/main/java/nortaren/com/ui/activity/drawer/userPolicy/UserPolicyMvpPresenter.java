package nortaren.com.ui.activity.drawer.userPolicy;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to BaseMvpPresenter: the screen that shows the terms of use asks the server nothing.
 */
public interface UserPolicyMvpPresenter<V extends UserPolicyMvpView> extends BaseMvpPresenter<V> {
}
