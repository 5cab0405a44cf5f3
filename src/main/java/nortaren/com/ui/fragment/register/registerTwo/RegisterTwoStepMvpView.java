package nortaren.com.ui.fragment.register.registerTwo;

import nortaren.com.ui.base.BaseMvpView;

/**
 * The second register step as its presenter sees it.
 */
public interface RegisterTwoStepMvpView extends BaseMvpView {
}
