package nortaren.com.ui.activity.drawer.userPolicy;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Adds nothing to BaseMvpView: the screen that shows the terms of use only uses the base view calls.
 */
public interface UserPolicyMvpView extends BaseMvpView {
}
